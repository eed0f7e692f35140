/*
 * Tags the privacy screen applies with testTag, letting UI tests locate it and its buttons.
 */
package com.ralnoria.presentation.main.account.details.privacy

object AccountPrivacyScreenTestTags {
    const val Screen = "AccountPrivacyScreen"
    const val TermsAndConditionsButton = "TermsAndConditionsButton"
    const val DeleteAccountButton = "DeleteAccountButton"
}
