/*
 * Holds one promoted app entry as Gson reads it from JSON, with each key mapped by @SerializedName
 * onto a mutable string property.
 */
package com.dalmevik.oldhindivideosong.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter defaults to an empty string, so Kotlin emits a no-argument constructor and Gson
 * leaves absent keys as "" rather than null. Serializable lets instances be put in Bundles.
 */
data class PromotionData(
    @SerializedName("ad_exit")
    var ad_exit: String = "",
    @SerializedName("ad_interstitial")
    var ad_interstitial: String = "",
    @SerializedName("ad_splash")
    var ad_splash: String = "",
    @SerializedName("animated")
    var animated: String = "",
    @SerializedName("appLink")
    var appLink: String = "",
    @SerializedName("banner")
    var banner: String = "",
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("packageName")
    var packageName: String = "",
    @SerializedName("shortDescription")
    var shortDescription: String = "",
    @SerializedName("status")
    var status: String = ""
) : Serializable
