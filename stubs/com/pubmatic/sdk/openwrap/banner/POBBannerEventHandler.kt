// Stand-in for PubMatic OpenWrap's banner event handler type (com.pubmatic:openwrap, served by no registry
// reached here): what POBBannerView.init takes. No members are called.
package com.pubmatic.sdk.openwrap.banner

interface POBBannerEventHandler
