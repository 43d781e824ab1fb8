/*
 * A plain enum with two access kinds, DIGITAL and EXTERNAL.
 */
package com.bravevan.networkcore.remote.response.cale

enum class Access {
    DIGITAL,
    EXTERNAL
}
