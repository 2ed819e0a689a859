/*
 * Wraps a single payload of type T from the "data" key with a status code and message.
 */
package com.dalmevik.oldhindivideosong.model

import com.google.gson.annotations.SerializedName

data class CommonResponse<T>(
    @SerializedName("msg") val msg: String = "",
    @SerializedName("data") val data: T,
    @SerializedName("status") val status: Int = 0,
)
