// Stand-in for PubMatic OpenWrap's bid (com.pubmatic:openwrap, served by no registry reached here).
// Only what the callers use: whether the bid has expired.
package com.pubmatic.sdk.openwrap.core

class POBBid(val isExpired: Boolean)
