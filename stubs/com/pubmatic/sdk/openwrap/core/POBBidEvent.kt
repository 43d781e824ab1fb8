// Stand-in for PubMatic OpenWrap's bid event (com.pubmatic:openwrap, served by no registry reached here).
// Only what the callers use: the reasons a bid is not used.
package com.pubmatic.sdk.openwrap.core

interface POBBidEvent {
    enum class BidEventError { CLIENT_SIDE_AUCTION_LOSS, BID_EXPIRED }
}
