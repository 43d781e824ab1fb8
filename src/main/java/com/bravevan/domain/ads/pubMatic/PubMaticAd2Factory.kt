package com.bravevan.domain.ads.pubMatic

import com.bravevan.data.restructure.ads.pubmitc.PubMaticAd2

/** Makes the PubMatic banners of the ad rows: the older generation's PubMaticAd2 (Koin's utilsModule). */
typealias PubMaticAd2Factory = PubMaticAd2
