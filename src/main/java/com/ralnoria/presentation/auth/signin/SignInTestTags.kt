/*
 * Constant test tags for the sign-in screen, its fields and its email login button.
 */
package com.ralnoria.presentation.auth.signin

object SignInTestTags {

    const val ScreenTestTag = "SignInScreen"
    const val EmailField = "EmailField"
    const val PasswordField = "PasswordField"
    const val LoginWithEmailButton = "LoginWithEmail"
}
