package com.bravevan.data.restructure.ads.google

/**
 * The ad helpers utilsModule provides; no caller of this package calls a member of it yet.
 */
interface AdvertUtils
