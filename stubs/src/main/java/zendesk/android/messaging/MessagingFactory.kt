// Stand-in for zendesk.android:zendesk-android (MessagingFactory), served only by Zendesk's own repository, not here:
// makes the Messaging that Zendesk.initialize hands out.
package zendesk.android.messaging

import android.content.Context

interface MessagingFactory {
    fun create(context: Context): Messaging
}
