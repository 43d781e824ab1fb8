/*
 * Holds one composable lambda that takes a SliderState, for the audio content UI. It is created
 * once when the class loads and shared from then on, so callers get the same instance every time.
 */
package com.bravevan.myapplication.ui.articles.details.compose;

import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$AudioContentKt {
    public static final ComposableSingletons$AudioContentKt INSTANCE = new ComposableSingletons$AudioContentKt();
    /**
     * The body comes from the singleton ComposableSingletons$AudioContentKt$1.INSTANCE, and false
     * passes tracked as off.
     */
    public static Function3<SliderState, Composer, Integer, Unit> lambda_1 = (Function3) ComposableLambdaKt.composableLambdaInstance(387267356,
            false, ComposableSingletons$AudioContentKt$1.INSTANCE);

    /**
     * Returns the shared static field rather than building a new lambda.
     */
    public final Function3<SliderState, Composer, Integer, Unit> getLambda_1$app_mLive_redwingsRelease() {
        return lambda_1;
    }
}
