/*
 * Keeps a single composable lambda that renders BirthdayDatePickerScreen with default arguments.
 * The lambda is built once in the static initializer, so every caller gets the same instance. Its
 * fixed key identifies it to the composer, and the getter below returns it.
 */
package com.ralnoria.presentation.main.account.loyalty.birthday;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletonsBirthdayDatePickerScreenKt {
    /**
     * Single instance of the holder; the lambda field is static and shared whether or not INSTANCE
     * is used.
     */
    public static final ComposableSingletonsBirthdayDatePickerScreenKt INSTANCE = new ComposableSingletonsBirthdayDatePickerScreenKt();

    // Shows the birthday date picker screen with all of its default arguments
    private static Function2<Composer, Integer, Unit> lambda_1 = (Function2) ComposableLambdaKt.composableLambdaInstance(-1364594598,
            false, new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer, Integer changed) {
                    // The lambda body is skipped only when the low two bits of changed equal 2 and
                    // the composer allows skipping.
                    if ((changed & 3) == 2 && composer.getSkipping()) {
                        // Skipping leaves this group's previous output in place.
                        composer.skipToGroupEnd();
                    } else {
                        // Trace calls are made only while a trace is recording.
                        if (ComposerKt.isTraceInProgress()) {
                            // This trace key must stay equal to the key given to
                            // composableLambdaInstance above.
                            ComposerKt.traceEventStart(-1364594598, changed, -1,
                                    "com.ralnoria.presentation.main.account.loyalty.birthday.ComposableSingletons$BirthdayDatePickerScreenKt.lambda-1.<anonymous> (BirthdayDatePickerScreen.kt:139)");
                        }
                        // The last argument, 3 (binary 11), marks the first two parameters as
                        // defaulted, so the two nulls passed for them are not used.
                        BirthdayDatePickerScreenKt.BirthdayDatePickerScreen(null, null, composer, 0, 3);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    // Unit is returned only because Function2 needs a value.
                    return Unit.INSTANCE;
                }
            });

    /**
     * Returns the same lambda on every call; the only assignment to lambda_1 here is its
     * initializer.
     */
    public final Function2<Composer, Integer, Unit> getLambda_1$app_ralnoriaProductionRelease() {
        return lambda_1;
    }
}
