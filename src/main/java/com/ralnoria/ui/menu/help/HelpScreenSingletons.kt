/*
 * Gathers the eight help-screen composable lambdas under one object, so callers reach each one by
 * a single property name.
 */
package com.ralnoria.ui.menu.help

object HelpScreenSingletons {
    /**
     * Each property copies its holder's instance once, when HelpScreenSingletons is first
     * accessed, and that access also initializes the holder.
     */
    val lambda1 = ComposableHelpScreenLambda1.instance
    val lambda2 = ComposableHelpScreenLambda2.instance
    val lambda3 = ComposableHelpScreenLambda3.instance
    val lambda4 = ComposableHelpScreenLambda4.instance
    val lambda5 = ComposableHelpScreenLambda5.instance
    val lambda6 = ComposableHelpScreenLambda6.instance
    val lambda7 = ComposableHelpScreenLambda7.instance
    val lambda8 = ComposableHelpScreenLambda8.instance
}
