/*
 * Models named events as a sealed hierarchy, with each subtype fixed to a string key passed to the
 * base constructor. Events without values are data objects with no properties. Events carrying
 * values are data classes whose init blocks copy those values into the shared properties map.
 * Callers read that map through eventProperties, so the entries exist as soon as construction
 * finishes.
 */
package com.ralnoria.models.remote_configuration

sealed class RemoteConfigurationEvent(val key: String) {
    /**
     * The base constructor initializes this map before any subclass init block runs, so subclasses
     * can write into it; insertion order is kept, which fixes the order of printed entries.
     */
    protected val properties = mutableMapOf<String, Any>()

    /**
     * Returns the same map instance typed as read-only, not a copy.
     */
    val eventProperties: Map<String, Any>
        get() = properties

    /**
     * a user logging in
     */
    data object SuccessfulLogin : RemoteConfigurationEvent("successful_login")

    /**
     * a user registering
     */
    data object Register : RemoteConfigurationEvent("register")

    data object StartMultiOrder : RemoteConfigurationEvent("start_multiorder")

    data object ReachPayment : RemoteConfigurationEvent("reach_payment")

    /**
     * a user viewing product details
     */
    data object ViewProductDetails : RemoteConfigurationEvent("view_product_details")

    data object SaveOccasion : RemoteConfigurationEvent("save_occasion")

    data object AddAddon : RemoteConfigurationEvent("add_addon")

    data object ApplyFilter : RemoteConfigurationEvent("apply_filter")

    data object ClickToContact : RemoteConfigurationEvent("click_to_contact")

    data object ClickSendAgainAndSave : RemoteConfigurationEvent("click_send_again_and_save")

    data object StartCheckout : RemoteConfigurationEvent("start_checkout")

    data object PauseSubscription: RemoteConfigurationEvent("pause_subscription")

    data object ResumeSubscription: RemoteConfigurationEvent("resume_subscription")

    /**
     * a confirmed order; a missing order id is reported as 0
     */
    data class OrderConfirmed(
        val revenue: Long,
        val orderId: Long?
    ) : RemoteConfigurationEvent("order_confirmed") {
        init {
            properties["revenue"] = revenue
            // A null orderId is stored as 0L, so OrderConfirmed(500, null) yields revenue=500 and
            // order_id=0.
            properties["order_id"] = orderId ?: 0L
        }
    }

    data class ErrorMessageThrown(
        val errorTitle : String?,
        val errorMessage : String?,
        val codeEntered: String?
    ): RemoteConfigurationEvent("error_message_thrown"){
        init {
            // Null title and message become empty strings, so both keys are always present.
            properties["error_title"] = errorTitle ?: ""
            properties["error_message"] = errorMessage ?: ""
            // code_entered is added only when non-null; otherwise the key is absent.
            codeEntered?.let { properties["code_entered"] = it }
        }
    }

    /**
     * user's shopping basket length
     */
    data class ViewBasket(val basketLength: Int) : RemoteConfigurationEvent("view_basket") {
        init {
            properties["basket_length"] = basketLength
        }
    }

    data object NavInteraction : RemoteConfigurationEvent("nav_interaction")

    /**
     * Visiting a tab
     */
    data object VisitWhatsNewTab : RemoteConfigurationEvent("visit_whats_new_tab")

    data object ViewGrid: RemoteConfigurationEvent("view_grid")


    data object ViewSubsDashboard: RemoteConfigurationEvent("view_subs_dashboard")


    override fun toString(): String {
        return StringBuilder().apply {
            append(key)

            // Appends the properties only when there are any, leaving just the key for events
            // without values.
            if (properties.isNotEmpty()) {
                append(", properties=$properties")
            }
        }.toString()
    }
}
