// Stand-in for Userzoom's log levels (com.userzoom.sdk, served by no registry reached here).
package com.userzoom.sdk.log

enum class LOG_LEVEL { NONE, ERROR, VERBOSE }
