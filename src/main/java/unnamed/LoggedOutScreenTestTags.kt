/*
 * Holds the constant tag strings that LoggedOutScreen attaches to its container, sections and
 * buttons, giving tests and screen one shared source.
 */
package unnamed

object LoggedOutScreenTestTags {
    const val Screen = "LoggedOutScreen"
    const val AccountAuthPromptSection = "AccountAuthPromptSection"
    const val ActionsSection = "ActionsSection"
    const val AllMyOrdersButton = "AllMyOrdersButton"
    const val AccountDetailsButton = "AccountDetailsButton"
    const val HelpAndFaqsButton = "HelpAndFaqsButton"
    const val MentionMeSection = "MentionMeSection"
}
