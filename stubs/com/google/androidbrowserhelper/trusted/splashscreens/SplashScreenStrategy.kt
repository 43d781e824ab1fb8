// Stand-in for Android Browser Helper's splash screen strategy type (com.google.androidbrowserhelper, served by no
// registry reached here): only the type, which Auth0's library passes as null.
package com.google.androidbrowserhelper.trusted.splashscreens

interface SplashScreenStrategy
