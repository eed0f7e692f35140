/*
 * Holds nine composable lambda instances, each built once when the object is first used, by
 * wrapping one of the ComposableSingletonsEditOrderScreenKt1 to 9 objects with
 * composableLambdaInstance. Callers read these fields, so the same instance is reused on every
 * access.
 */
package com.ralnoria.presentation.checkout.edit

import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * composableLambdaInstance returns a ComposableLambda rather than a FunctionN type, so every cast
 * below is unchecked and the warning is silenced for the whole object.
 */
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsEditOrderScreenKt {
  /**
   * Takes SnackbarData plus the composer and changed flags, so it fits a slot that renders one
   * snackbar. The Int argument keys its group and false is passed as the tracked flag.
   */
  internal val lambda_1: Function3<SnackbarData, Composer, Int, Unit> =
      composableLambdaInstance(
          -1194955622,
          false,
          ComposableSingletonsEditOrderScreenKt1
      ) as Function3<SnackbarData, Composer, Int, Unit>

  /**
   * This field and the ones after it take only the composer and changed flags.
   */
  internal val lambda_2: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
          -1720061034,
          false,
          ComposableSingletonsEditOrderScreenKt2
      ) as Function2<Composer, Int, Unit>

  internal val lambda_3: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
          -1626064705,
          false,
          ComposableSingletonsEditOrderScreenKt3
      ) as Function2<Composer, Int, Unit>

  internal val lambda_4: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
          2010044986,
          false,
          ComposableSingletonsEditOrderScreenKt4
      ) as Function2<Composer, Int, Unit>

  internal val lambda_5: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
          -1079106274,
          false,
          ComposableSingletonsEditOrderScreenKt5
      ) as Function2<Composer, Int, Unit>

  internal val lambda_6: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
          1486065623,
          false,
          ComposableSingletonsEditOrderScreenKt6
      ) as Function2<Composer, Int, Unit>

  internal val lambda_7: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
          -1526206664,
          false,
          ComposableSingletonsEditOrderScreenKt7
      ) as Function2<Composer, Int, Unit>

  internal val lambda_8: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
          1602312620,
          false,
          ComposableSingletonsEditOrderScreenKt8
      ) as Function2<Composer, Int, Unit>

  /**
   * Its key is the same one ComposableSingletonsEditOrderScreenKt9 passes to traceEventStart.
   */
  internal val lambda_9: Function2<Composer, Int, Unit> =
      composableLambdaInstance(
          -1310079663,
          false,
          ComposableSingletonsEditOrderScreenKt9
      ) as Function2<Composer, Int, Unit>
}
