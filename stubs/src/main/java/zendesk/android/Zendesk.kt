// Stand-in for zendesk.android:zendesk-android (Zendesk), served only by Zendesk's own repository, not here, and
// for its chat service, which can't be had: initialization checks the channel key and hands back an instance whose
// messaging says, instead of opening a conversation, that no chat service is reachable.
package zendesk.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingFactory

class Zendesk private constructor(val messaging: Messaging) {

    companion object {
        fun initialize(
            context: Context,
            channelKey: String,
            successCallback: (Zendesk) -> Unit,
            failureCallback: (Throwable) -> Unit,
            messagingFactory: MessagingFactory,
        ) {
            val handler = Handler(Looper.getMainLooper())
            // Only a blank key fails; Zendesk's SDK also checks the key with its service, failing
            // unknown keys.
            if (channelKey.isBlank()) {
                handler.post { failureCallback(IllegalArgumentException("Invalid channel key")) }
            } else {
                val zendesk = Zendesk(messagingFactory.create(context.applicationContext))
                handler.post { successCallback(zendesk) }
            }
        }
    }
}
