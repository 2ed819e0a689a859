/*
 * A read-only record for one song entry parsed by Gson, in which every JSON value, including id,
 * view and publishedAt, is kept as a string.
 */
package com.dalmevik.oldhindivideosong.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All defaults are empty strings, which gives Gson a no-argument constructor, so missing keys read
 * as "" rather than null.
 */
data class Songlist(
    @SerializedName("appId")
    val appId: String = "",
    @SerializedName("flag")
    val flag: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("img")
    val img: String = "",
    @SerializedName("like1")
    val like1: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("publishedAt")
    val publishedAt: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("vId")
    val vId: String = "",
    @SerializedName("view")
    val view: String = ""
) : Serializable
