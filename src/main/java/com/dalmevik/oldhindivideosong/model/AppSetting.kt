/*
 * Holds app settings read from JSON, each key bound through Gson's @SerializedName to a String
 * field, so numeric-looking values such as counts and version stay strings for callers to parse.
 */
package com.dalmevik.oldhindivideosong.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable so a whole instance can be passed between components.
 */
data class AppSetting (

    @SerializedName("ads_count") val ads_count: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("is_update") val is_update: String = "",
    @SerializedName("Apikey") val Apikey: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("native_count") val native_count: String = "",
    @SerializedName("version") val version: String = "",

): Serializable
