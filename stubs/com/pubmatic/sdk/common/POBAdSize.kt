// Stand-in for PubMatic OpenWrap's ad size (com.pubmatic:openwrap, served by no registry reached here).
// Only what the callers use: the width and height in dp.
package com.pubmatic.sdk.common

class POBAdSize(val adWidth: Int, val adHeight: Int)
