package com.bravevan.data.restructure.ads.pubmitc

/**
 * Ids for one banner slot: three are passed to init, and dfpAdUnitId goes to the DFP handler.
 */
data class PubMaticInfo(
  val dfpAdUnitId: String,
  val profileId: Int,
  val openWrapAdUnitId: String,
  val pubId: String
)
