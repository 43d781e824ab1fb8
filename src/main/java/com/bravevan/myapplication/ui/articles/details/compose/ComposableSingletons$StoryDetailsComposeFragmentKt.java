/*
 * Holds one composable lambda that takes a RowScope, for the story details screen. It is created
 * once when the class loads and kept in a static field, so every caller gets the same instance.
 */
package com.bravevan.myapplication.ui.articles.details.compose;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$StoryDetailsComposeFragmentKt {
    public static final ComposableSingletons$StoryDetailsComposeFragmentKt INSTANCE = new ComposableSingletons$StoryDetailsComposeFragmentKt();
    /**
     * The body comes from the singleton
     * ComposableSingletons$StoryDetailsComposeFragmentKt$1.INSTANCE, and false passes tracked as
     * off.
     */
    public static Function3<RowScope, Composer, Integer, Unit> lambda_1 = (Function3) ComposableLambdaKt.composableLambdaInstance(187698740,
            false, ComposableSingletons$StoryDetailsComposeFragmentKt$1.INSTANCE);

    /**
     * Returns the shared static field rather than building a new lambda.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getLambda_1$app_mLive_redwingsRelease() {
        return lambda_1;
    }
}
