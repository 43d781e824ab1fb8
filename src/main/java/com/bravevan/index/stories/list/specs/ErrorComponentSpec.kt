/*
 * Builds a vertically centred error layout with a fixed message above a Retry button.
 */
package com.bravevan.index.stories.list.specs

import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.annotations.LayoutSpec
import com.facebook.litho.annotations.OnCreateLayout
import com.facebook.litho.widget.Button
import com.facebook.litho.widget.Text
import com.facebook.yoga.YogaJustify

/**
 * Litho generates an ErrorComponent class from this spec, and callers build that generated class
 * rather than using this object directly.
 */
@LayoutSpec
object ErrorComponentSpec {
    @OnCreateLayout
    fun onCreateLayout(
        context: ComponentContext
    ): Component {
        return Column.create(context)
            .justifyContent(YogaJustify.CENTER)
            .child(
                Text.create(context).text("Something went wrong")
            )
            .child(
                Button.create(context)
                    .text("Retry")
            )
            .build()
    }
}
