/*
 * One shared Function3 that fills the gift button's row. invoke calls GiftButtonContent with the
 * Composer and changed flags 0, ignoring both the RowScope and the incoming flags, and returns
 * Unit. INSTANCE is the single object.
 */
package com.bravevan.myapplication.ui.articles.details.compose;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * The body of ComposableSingletons$StoryDetailsComposeFragmentKt.lambda_1: the gift button's content in its
 * RowScope, the composable GiftButtonContent.
 */
final class ComposableSingletons$StoryDetailsComposeFragmentKt$1 extends Lambda<Unit> implements Function3<RowScope, Composer, Integer, Unit> {
    public static final ComposableSingletons$StoryDetailsComposeFragmentKt$1 INSTANCE = new ComposableSingletons$StoryDetailsComposeFragmentKt$1();

    ComposableSingletons$StoryDetailsComposeFragmentKt$1() {
        // 3 is the arity the Lambda base reports, matching Function3.
        super(3);
    }

    @Override
    public Unit invoke(RowScope rowScope, Composer composer, Integer changed) {
        // The RowScope goes unused because GiftButtonContent takes only the composer and the
        // flags.
        StoryDetailsComposeFragmentKt.GiftButtonContent(composer, 0);
        return Unit.INSTANCE;
    }
}
