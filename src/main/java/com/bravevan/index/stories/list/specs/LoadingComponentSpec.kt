/*
 * Builds a loading indicator: a 32 by 32 dip progress spinner, centred horizontally by an inner
 * row and vertically by the outer column.
 */
package com.bravevan.index.stories.list.specs

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.widget.Progress
import com.facebook.yoga.YogaJustify

/**
 * Litho generates a LoadingComponent class from this spec, and callers use that generated class.
 */
@LayoutSpec
object LoadingComponentSpec {
    @OnCreateLayout
    fun onCreateLayout(
        context: ComponentContext
    ): Component {
        // The column centres along its vertical main axis and the row along its horizontal one, so
        // together they put the spinner in the middle of any extra space.
        return Column.create(context)
            .justifyContent(YogaJustify.CENTER)
            .child(
                Row.create(context)
                    .justifyContent(YogaJustify.CENTER)
                    .child(
                        Progress.create(context)
                            .widthDip(32f)
                            .heightDip(32f)
                    )
            )
            .build()
    }
}
