/*
 * Holds two row-content lambdas with empty bodies, each built once when the object initializes and
 * exposed as a static field, so callers reuse one instance instead of creating a new lambda on
 * every composition.
 */
package com.bravevan.myapplication.ui.payment

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/** Cached composable row content lambdas of PostSubscribeLoginFragment. */
@Suppress("ClassName", "UNCHECKED_CAST")
internal object `ComposableSingletons$PostSubscribeLoginFragmentKt` {
    @JvmField
    val lambda_1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(441398207, false) { _: RowScope, _: Composer, _: Int ->
    } as Function3<RowScope, Composer, Int, Unit>

    @JvmField
    val lambda_2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-494534958, false) { _: RowScope, _: Composer, _: Int ->
    } as Function3<RowScope, Composer, Int, Unit>
}
