// Stand-in for zendesk.android:zendesk-android (Messaging), served only by Zendesk's own repository, not here:
// the messaging entry point; with no chat service to be had, showing it tells the user so.
package zendesk.android.messaging

import android.content.Context
import android.widget.Toast

interface Messaging {
    fun showMessaging(context: Context)
}

internal class UnavailableMessaging : Messaging {
    override fun showMessaging(context: Context) {
        Toast.makeText(context, "Chat is not available", Toast.LENGTH_LONG).show()
    }
}
