package com.bravevan.data.restructure.utils

/**
 * The ad helpers utilsModule provides; no caller calls a member of it yet.
 */
interface AdsUtils
