/*
 * Retrofit interface that fetches reasons from v2/reasons, optionally filtered by kind and
 * visibility.
 */
package com.ralnoria.data.datasources.reason.remote

import com.ralnoria.data.datasources.reason.remote.model.response.ApiReasons
import retrofit2.http.GET
import retrofit2.http.Query

internal interface RemoteReasonSource {
    /**
     * A null kind or visible is left out of the query, so a call with no arguments sends no
     * filters.
     */
    @GET("v2/reasons")
    suspend fun getReasons(
        @Query(QUERY_KIND) kind: ReasonKind? = null,
        @Query(QUERY_VISIBLE) visible: Boolean? = null,
    ): ApiReasons

    enum class ReasonKind(private val queryParam: String) {
        REFUND_RESEND("refund/resend"),
        CANCEL("cancel"),
        LEGACY("legacy"),
        PAUSE("pause"),
        SUBSCRIPTION_DEACTIVATION("subscription_deactivation");

        /**
         * Retrofit's built-in conversion of query values uses toString, so REFUND_RESEND is sent
         * as kind=refund/resend.
         */
        override fun toString(): String {
            return queryParam
        }
    }

    companion object {
        const val QUERY_KIND = "kind"
        const val QUERY_VISIBLE = "visible"
    }
}
