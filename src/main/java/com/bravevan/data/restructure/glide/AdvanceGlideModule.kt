package com.bravevan.data.restructure.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * The app's Glide module: from it Glide's annotation processor generates GlideApp in this package,
 * which the binding adapters and the Litho image spec load images through. Glide's defaults apply.
 */
@GlideModule
class AdvanceGlideModule : AppGlideModule() {
    // No Glide modules are declared in the manifest, so Glide doesn't parse it for them.
    override fun isManifestParsingEnabled(): Boolean = false
}
