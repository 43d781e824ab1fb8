/*
 * One shared Function3 that draws the audio slider's track. invoke hands the SliderState and
 * Composer to AudioTrack with changed flags 0, ignoring the incoming flags, and returns Unit.
 * INSTANCE is the single object.
 */
package com.bravevan.myapplication.ui.articles.details.compose;

import androidx.compose.material3.SliderState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * The body of ComposableSingletons$AudioContentKt.lambda_1: the audio slider's track, the composable
 * AudioTrack.
 */
final class ComposableSingletons$AudioContentKt$1 extends Lambda<Unit> implements Function3<SliderState, Composer, Integer, Unit> {
    public static final ComposableSingletons$AudioContentKt$1 INSTANCE = new ComposableSingletons$AudioContentKt$1();

    ComposableSingletons$AudioContentKt$1() {
        // 3 is the arity the Lambda base reports, matching Function3.
        super(3);
    }

    @Override
    public Unit invoke(SliderState sliderState, Composer composer, Integer changed) {
        AudioContentKt.AudioTrack(sliderState, composer, 0);
        return Unit.INSTANCE;
    }
}
