package com.ralnoria.data.io.network

interface ApiRequestMapper<I, O> {

    fun mapToApi(input : I) : O

}
