/*
 * Mounts a plain Android View whose background is set to transparent on each mount, giving an
 * empty box sized by its layout.
 */
package com.bravevan.index.stories.common.specs

import android.content.Context
import android.graphics.Color
import android.view.View
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.MountSpec
import com.facebook.litho.annotations.OnCreateMountContent
import com.facebook.litho.annotations.OnMount

@MountSpec
object ViewSpec {
    @OnCreateMountContent
    fun onCreateMountContent(c: Context): View {
        return View(c)
    }

    @OnMount
    fun onMount(c: ComponentContext, view: View) {
        view.setBackgroundColor(Color.TRANSPARENT)
    }
}
