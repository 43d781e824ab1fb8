// Stand-in for PubMatic OpenWrap's error (com.pubmatic:openwrap, served by no registry reached here).
// Only what the callers use: the message.
package com.pubmatic.sdk.common

class POBError(val errorMessage: String)
