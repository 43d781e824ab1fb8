/*
 * Shows one embedded story element in a WebView inside a Row, with a grey background and a top
 * margin. The WebView's height lives in this component's state and starts at 100. The WebView
 * reports its real height through the changeHeight callback, which updates the state and makes
 * Litho lay the row out again at the new size. The DestroyListener prop is passed straight through
 * to the WebView.
 */
package com.bravevan.index.stories.details.specs

import android.graphics.Color
import com.bravevan.data.restructure.ui.stories.StoryItem
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.StateValue
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateInitialState
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.annotations.OnUpdateState
import com.facebook.litho.annotations.Param
import com.facebook.litho.annotations.Prop
import com.facebook.litho.annotations.State
import com.facebook.yoga.YogaEdge

@LayoutSpec(isPublic = true)
object StoryEmbedComponentSpec {
    /**
     * Top margin in dip, applied through marginDip.
     */
    private const val CONTENT_TOP_MARGIN = 20f

    @OnCreateInitialState
    fun createInitialState(
        c: ComponentContext,
        webViewHeight: StateValue<Int>
    ) {
        // Placeholder height used until the WebView reports a measured one.
        webViewHeight.set(100)
    }

    /**
     * Litho generates StoryEmbedComponent.changeHeight(context, value) from this; each call
     * replaces the height and triggers a new layout.
     */
    @OnUpdateState
    fun changeHeight(webViewHeight: StateValue<Int>, @Param value: Int) {
        webViewHeight.set(value)
    }

    /**
     * The lambda sends each height the WebView reports back into state, and the next layout passes
     * that state to the WebView as webViewHeight.
     */
    @OnCreateLayout
    fun onCreateLayout(
        context: ComponentContext,
        @Prop item: StoryItem,
        @Prop destroyListener: DestroyListener,
        @State webViewHeight: Int
    ): Component =
        Row.create(context)
            .child(
                WebView.create(context)
                    .story(item)
                    .destroyListener(destroyListener)
                    .webViewHeight(webViewHeight)
                    .changeHeight { height ->
                        StoryEmbedComponent.changeHeight(context, height)
                    }
                    .backgroundColor(Color.parseColor("#eeeeee"))
                    .marginDip(YogaEdge.TOP, CONTENT_TOP_MARGIN)
            )
            .build()
}
