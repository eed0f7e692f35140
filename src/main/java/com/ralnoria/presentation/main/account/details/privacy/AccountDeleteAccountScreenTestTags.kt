/*
 * Holds the tag strings UI tests use to find the delete-account screen and its button.
 */
package com.ralnoria.presentation.main.account.details.privacy

object AccountDeleteAccountScreenTestTags {
  const val Screen = "AccountDeleteAccountScreen"
  const val DeleteAccountButton = "DeleteAccountButton"
}
