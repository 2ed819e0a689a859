/*
 * Top of a dashboard response: a list of sections under "Dashboard" and banner strings under
 * "banner".
 */
package com.dalmevik.oldhindivideosong.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DashBoardData (

	@SerializedName("Dashboard") val Dashboard : List<Dashboard>,
	@SerializedName("banner") val banner : List<String>
): Serializable
