// Stand-in for PubMatic OpenWrap's application info (com.pubmatic:openwrap, served by no registry reached here).
package com.pubmatic.sdk.common.models

import java.net.URL

class POBApplicationInfo {
    var storeURL: URL? = null
}
