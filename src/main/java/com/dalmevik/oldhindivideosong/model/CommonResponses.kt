/*
 * Same wrapper shape, but "data" holds a list of T and an extra integer "next" defaults to 0.
 */
package com.dalmevik.oldhindivideosong.model

import com.google.gson.annotations.SerializedName

data class CommonResponses<T>(
    @SerializedName("msg") val msg: String = "",
    @SerializedName("data") val data: ArrayList<T>,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("next") val next: Int = 0,
)
