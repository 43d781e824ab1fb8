// Stand-in for PubMatic OpenWrap's bid listener (com.pubmatic:openwrap, served by no registry reached here).
// Only what the callers use.
package com.pubmatic.sdk.openwrap.core

import com.pubmatic.sdk.common.POBError

interface POBBidEventListener {
    fun onBidReceived(bidEvent: POBBidEvent, pobBid: POBBid)
    fun onBidFailed(bidEvent: POBBidEvent, pobError: POBError)
}
