/*
 * Keeps one shared Gson, built lazily from a default GsonBuilder on first use, for turning values
 * into JSON.
 */
package com.dorrotro.jsq.app.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonUtils {

    val gson: Gson by lazy { gsonBuilder.create() }

    private val gsonBuilder: GsonBuilder by lazy { GsonBuilder() }

    fun toJson(src: Any?): String {
        return gson.toJson(src)
    }



}
