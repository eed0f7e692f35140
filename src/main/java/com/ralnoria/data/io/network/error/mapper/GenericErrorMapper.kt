/*
 * Turns a decoded error response into domain errors: each entry in errors becomes one BackendError
 * built from its code, detail and title, keeping order, while status is dropped.
 */
package com.ralnoria.data.io.network.error.mapper

import com.ralnoria.data.io.network.ApiMapper
import com.ralnoria.data.io.network.error.model.ApiError
import com.ralnoria.data.io.network.error.model.DefaultApiErrorData
import com.ralnoria.models.error.BackendError

class GenericErrorMapper : ApiMapper<ApiError<DefaultApiErrorData>, List<BackendError>> {

    override fun mapFromApi(input: ApiError<DefaultApiErrorData>): List<BackendError> =
        input.errors.map { BackendError(it.code, it.detail, it.title) }

}
