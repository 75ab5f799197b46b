/*
 * Declares a marker annotation kept only in source, discarded at compile time.
 */
package com.dorrotro.jsq.api

@Retention(AnnotationRetention.SOURCE)
annotation class LaunchFrom
