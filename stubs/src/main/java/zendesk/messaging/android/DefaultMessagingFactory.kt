// Stand-in for zendesk.messaging:messaging-android (DefaultMessagingFactory), served only by Zendesk's own
// repository, not here: makes the stand-in Messaging.
package zendesk.messaging.android

import android.content.Context
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingFactory
import zendesk.android.messaging.UnavailableMessaging

class DefaultMessagingFactory : MessagingFactory {
    override fun create(context: Context): Messaging = UnavailableMessaging()
}
