/*
 * Holds string-keyed, string-valued token data built by PianoTokenAdapter.
 */
package com.bravevan.data.restructure.remote.response.piano.cale

data class RemotePianoToken(
  val data: Map<String, String>,
)
