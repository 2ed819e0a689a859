/*
 * One dashboard section with a name, a type string and its list of Songlist entries, Serializable
 * like its parent.
 */
package com.dalmevik.oldhindivideosong.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Dashboard (

	@SerializedName("name") val name : String = "",
	@SerializedName("songlist") val songlist : List<Songlist>,
	@SerializedName("type") val type : String = ""
): Serializable
