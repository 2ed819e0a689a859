/*
 * A Gson envelope that pairs a message and an integer status with a "splash" list of caller-chosen
 * type T.
 */
package com.dalmevik.oldhindivideosong.model

import com.google.gson.annotations.SerializedName

data class SplashResponse<T>(
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("splash")
    val splash: ArrayList<T>,
    @SerializedName("status")
    val status: Int = 0
)
