package com.ralnoria.monolith.apis

import com.ralnoria.monolith.models.RetrieveAllSegments200Response
import com.ralnoria.monolith.models.RetrieveContentSegments200Response
import com.ralnoria.monolith.models.RetrieveSegments200Response
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Both identity headers are optional, and a null one is left off the request. The header names
 * differ in style, one upper-case with an underscore and one hyphenated, and are sent exactly as
 * written. retrieveAllSegments sends neither header.
 */
interface SegmentsMonolithApi {
    /**
     * Fetch all segments.
     *
     * @return [RetrieveAllSegments200Response]
     */
    @GET("api/v2/segments/all")
    suspend fun retrieveAllSegments(): Response<RetrieveAllSegments200Response>

    /**
     * Retrieve the segments with content.
     *
     * @param xUserEmail the user&#39;s email to identify them (optional)
     * @param xFingerprint a unique identifier for the user (e.g. a UUID) (optional)
     * @return [RetrieveContentSegments200Response]
     */
    @GET("api/v2/segments/content_segments")
    suspend fun retrieveContentSegments(@Header("X_USER_EMAIL") xUserEmail: kotlin.String? = null, @Header("X-Fingerprint") xFingerprint: kotlin.String? = null): Response<RetrieveContentSegments200Response>

    /**
     * Retrieve the segments.
     *
     * @param xUserEmail the user&#39;s email to identify them (optional)
     * @param xFingerprint a unique identifier for the user (e.g. a UUID) (optional)
     * @return [RetrieveSegments200Response]
     */
    @GET("api/v2/segments")
    suspend fun retrieveSegments(@Header("X_USER_EMAIL") xUserEmail: kotlin.String? = null, @Header("X-Fingerprint") xFingerprint: kotlin.String? = null): Response<RetrieveSegments200Response>

}
