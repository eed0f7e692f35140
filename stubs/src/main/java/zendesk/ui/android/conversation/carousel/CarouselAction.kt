// Stand-in for zendesk.ui:ui-android (CarouselAction), served only by Zendesk's own repository, not here:
// a carousel cell's action, its label and what a tap on it runs.
package zendesk.ui.android.conversation.carousel

data class CarouselAction(
    val text: String,
    val clickListener: (CarouselAction) -> Unit,
)
