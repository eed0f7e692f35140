package com.ralnoria.data.io.network.error

import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.data.io.network.error.mapper.GenericErrorMapper
import com.ralnoria.data.io.network.error.model.ApiError
import com.ralnoria.data.io.network.error.model.DefaultApiErrorData
import com.ralnoria.models.error.BackendError
import com.ralnoria.models.error.BackendException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import okhttp3.Headers
import retrofit2.HttpException
import retrofit2.Response
import timber.log.Timber
import javax.inject.Inject

/**
 * This class is responsible for handling network errors and mapping them to domain errors.
 */
class NetworkErrorHandler @Inject constructor(val moshi: Moshi) {

  /**
   * This function will wrap a call to a retrofit service and transform the raw http exceptions, as
   * well as converting the network error response into a domain error.
   *
   * @param mapper The implementation of the ApiMapper interface that will be used to map
   * HTTP network response to domain errors in the event of an HTTP exception
   * @param apiCall The function calling the retrofit service
   */
  @OptIn(ExperimentalStdlibApi::class)
  inline fun <reified T : DefaultApiErrorData, R : List<BackendError>, A> handleException(
      mapper: ApiMapper<ApiError<T>, R?>,
      apiCall: () -> A?
  ): A? =
      try {
        // Only HttpException is caught. IO errors and any other failure from apiCall propagate as
        // they are.
        apiCall()
      } catch (e: HttpException) {
        var resultException: Exception = e
        // string() reads the OkHttp body stream to the end and closes it, so the error body can be
        // read only once. Anything that reads this response afterwards finds it already consumed.
        val errorBody = e.response()?.errorBody()?.string()

        if (errorBody != null) {

          // The reified T lets Moshi build an adapter for the concrete ApiError<T> at runtime.
          // That is why this function is inline, and why the experimental typeOf-based adapter
          // needs the opt-in.
          val mapError =
              moshi
                  .adapter<ApiError<T>>()
                  .let { adapter ->
                    runCatching { adapter.fromJson(errorBody)?.let { mapper.mapFromApi(it) } }
                        .onFailure { Timber.e(it, "Error parsing and mapping json") }
                        .getOrNull()
                  }

          // mapError is null when the JSON is malformed, when it parses to null, or when the
          // mapper returns null or throws. In each case the original HttpException is rethrown
          // unchanged.
          if (mapError != null) {
            resultException = BackendException(e, mapError)
          }
        }
        // This is either a BackendException carrying the original HttpException as its cause, or
        // the HttpException itself, so callers can still read the status code.
        throw resultException
      }

  /**
   * This function will wrap a call to a retrofit service and transform the raw http exceptions, as
   * well as converting the network error response into a domain error.
   *
   * While similar to the above function, this will map the error returned from the server using a
   * default implementation of the [GenericErrorMapper] class.
   *
   * @param apiCall The suspend function call the retrofit service
   */
  suspend fun <T : Any?> handleException(apiCall: suspend () -> T): T =
      try {
        apiCall()
      } catch (e: HttpException) {
        throw transform(e)
      }

  /**
   * This function only returns the body of the response. If the response was not successful and
   * contained a body, the [ApiMapper] will be used to map the [Response.errorBody] to a domain
   * error in the event of an HTTP exception
   *
   * @param mapper The implementation of the ApiMapper interface that will be used to map
   * HTTP network response to domain errors in the event of an HTTP exception
   * @param response The full response from which the body and/or error check will be performed
   */
  @OptIn(ExperimentalStdlibApi::class)
  inline fun <reified T : DefaultApiErrorData, R : List<BackendError>, A> handleResponse(
      mapper: ApiMapper<ApiError<T>, R?>,
      response: Response<A?>
  ): A =
      response.body()
          ?: run {
            // This path is taken whenever body() is null. That includes a successful response with
            // no content, such as a 204, which is also thrown as an error.
            val httpException = HttpException(response)
            var resultException: Exception = httpException
            // Reading the error body here consumes the response's error body stream.
            val errorBody = httpException.response()?.errorBody()?.string()

            if (errorBody != null) {

              val mapError =
                  moshi
                      .adapter<ApiError<T>>()
                      .let { adapter ->
                        runCatching { adapter.fromJson(errorBody)?.let { mapper.mapFromApi(it) } }
                            .onFailure { Timber.e(it, "Error parsing and mapping json") }
                            .getOrNull()
                      }

              if (mapError != null) {
                resultException = BackendException(httpException, mapError)
              }
            }
            throw resultException
          }

  /**
   * This function only returns the body of the response. If the response was not successful and
   * contained a body, the default [GenericErrorMapper] will be used to map the [Response.errorBody]
   * to a domain error in the event of an HTTP exception
   *
   * @param response The full response from which the body and/or error check will be performed
   */
  fun <T : Any?> handleResponse(response: Response<T>): T =
      response.body() ?: throw transform(HttpException(response))

  /**
   * This function only returns the body of the response. If the response was not successful and
   * contained a body, the default [GenericErrorMapper] will be used to map the [Response.errorBody]
   * to a domain error in the event of an HTTP exception
   *
   * To return null when the body is empty, make sure the service return the Response as a nullable.
   *
   * @param response The full response from which the body and/or error check will be performed
   */
  fun <T : Any?> handleResponseNullable(response: Response<T>): T? =
      when {
        // This checks success rather than body presence, so a successful response with an empty
        // body returns null instead of throwing.
        response.isSuccessful -> response.body()
        else -> throw transform(HttpException(response))
      }

  /**
   * This function only returns the body along with the headers of the response. If the response was
   * not successful and contained a body, the [ApiMapper] will be used to map the [Response.errorBody]
   * to a domain error in the event of an HTTP exception
   *
   * @param mapper The implementation of the ApiMapper interface that will be used to map
   * HTTP network response to domain errors in the event of an HTTP exception
   * @param response The full response from which the body and/or error check will be performed
   */
  @OptIn(ExperimentalStdlibApi::class)
  inline fun <reified T : DefaultApiErrorData, R : List<BackendError>, A> handleWithHeaders(
      mapper: ApiMapper<ApiError<T>, R?>,
      response: Response<A?>
  ): ResponseWrapper<A> =
      response.body()?.let { ResponseWrapper(body = it, headers = response.headers()) }
          ?: run {
            // As in handleResponse, a successful response without a body is thrown as an error
            // here too.
            val httpException = HttpException(response)
            var resultException: Exception = httpException
            val errorBody = httpException.response()?.errorBody()?.string()

            if (errorBody != null) {

              val mapError =
                  moshi
                      .adapter<ApiError<T>>()
                      .let { adapter ->
                        runCatching { adapter.fromJson(errorBody)?.let { mapper.mapFromApi(it) } }
                            .onFailure { Timber.e(it, "Error parsing and mapping json") }
                            .getOrNull()
                      }

              if (mapError != null) {
                resultException = BackendException(httpException, mapError)
              }
            }
            throw resultException
          }

  /**
   * This function returns the body wrapped in a [ResponseWrapper]. If the response was not
   * successful and contained a body, the default [GenericErrorMapper] will be used to map the
   * [Response.errorBody] to a domain error in the event of an HTTP exception
   *
   * @param response The full response from which the body and/or error check will be performed
   */
  fun <T : Any> handleWithHeaders(response: Response<T>): ResponseWrapper<T> =
      response.body()?.let { ResponseWrapper(body = it, headers = response.headers()) }
          ?: run { throw transform(HttpException(response)) }

  /**
   * This extension function transforms the raw http exception, converting the
   * [Response.errorBody] to a domain error using the given [mapper].
   *
   * @param mapper The implementation of the ApiMapper interface that will be used to map the
   * [Response.errorBody] to a domain errors.
   */
  @OptIn(ExperimentalStdlibApi::class)
  inline fun <reified T : DefaultApiErrorData, R : List<BackendError>> HttpException.transform(
      mapper: ApiMapper<ApiError<T>, R?>,
  ): Exception {
    // This is an extension declared inside the class, so it can only be called where a
    // NetworkErrorHandler is in scope. Inside it, "this" is the HttpException.
    val errorBody = response()?.errorBody()?.string()
    return if (errorBody != null) {

      // runCatching catches every Throwable from parsing and mapping. It logs the failure so that
      // a bad error payload never replaces the HTTP failure it describes.
      val mapError =
          moshi
              .adapter<ApiError<T>>()
              .let { adapter ->
                runCatching { adapter.fromJson(errorBody)?.let { mapper.mapFromApi(it) } }
                    .onFailure { Timber.e(it, "Error parsing and mapping json") }
                    .getOrNull()
              }

      if (mapError != null) {
        BackendException(this, mapError)
      } else {
        // When the mapper produces nothing, the same exception instance is returned unchanged.
        this
      }
    } else {
      this
    }
  }

  /**
   * Transforms the raw http exception, converting the network error response into a domain error
   * using the default [GenericErrorMapper].
   */
  @OptIn(ExperimentalStdlibApi::class)
  private fun transform(
      httpException: HttpException,
  ): Exception {
    // A new GenericErrorMapper is created on every call. Error bodies are always decoded as
    // ApiError<DefaultApiErrorData>.
    val mapper = GenericErrorMapper()
    // The response's error body is consumed here, so it cannot be read again after transform runs.
    val errorBody = httpException.response()?.errorBody()?.string()
    return if (errorBody != null) {
      val mapError =
          moshi
              .adapter<ApiError<DefaultApiErrorData>>()
              .let { adapter ->
                runCatching { adapter.fromJson(errorBody)?.let { mapper.mapFromApi(it) } }
                    .onFailure { Timber.e(it, "Error parsing and mapping json") }
                    .getOrNull()
              }

      if (mapError != null) {
        BackendException(httpException, mapError)
      } else {
        httpException
      }
    } else {
      httpException
    }
  }

  /**
   * The headers come from the same response as the body. They are only available on the success
   * path.
   */
  data class ResponseWrapper<T>(val body: T, val headers: Headers)
}
