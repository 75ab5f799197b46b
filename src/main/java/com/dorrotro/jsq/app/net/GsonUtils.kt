package com.dorrotro.jsq.app.net

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object GsonUtils {

    private val gsonBuilderLazy = lazy { GsonBuilder() }
    private val gsonLazy = lazy { gsonBuilder.create() }

    /**
     * Created once on first use from a default GsonBuilder and shared afterwards.
     */
    val gson: Gson
        get() = gsonLazy.value

    private val gsonBuilder: GsonBuilder
        get() = gsonBuilderLazy.value

    fun toJson(src: Any?): String {
        return gson.toJson(src)
    }



}
