// Stand-in for zendesk.ui:ui-android (zendesk.ui.android.internal.lazyViewById), served only by Zendesk's own
// repository, not here: a view looked up by id on first use.
package zendesk.ui.android.internal

import android.view.View
import androidx.annotation.IdRes

fun <T : View> View.lazyViewById(@IdRes id: Int): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { checkNotNull(findViewById<T>(id)) { "No view with id $id" } }
