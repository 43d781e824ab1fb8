package com.bravevan.myapplication.ui.debug.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * To keep track of singleton instances of composables, file name are a convoluted function in compose compiler
 */
@Suppress("ktlint", "UNCHECKED_CAST")
internal object `ComposableSingletons$SubsectionListItemKt` {
    /**
     * Each lambda is built once, when this object is first used, and then shared by all callers.
     * The cast narrows the returned instance to the row-content signature.
     */
    var lambda_1: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1735810851,
            false,
            ComposableSingletonsSubsectionListItem1
        ) as Function3<RowScope, Composer, Int, Unit>

    var lambda_2: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -25299636,
            false,
            ComposableSingletonsSubsectionListItem2
        ) as Function3<RowScope, Composer, Int, Unit>
}
