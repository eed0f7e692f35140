package com.ralnoria.data.io.network

/**
 * Maps an API model to O; there is no default, so every implementation must provide it.
 */
interface ApiMapper<I, O> {

    fun mapFromApi(input : I) : O

}
