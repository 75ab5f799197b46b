/*
 * Declares a member-less marker annotation retained only at source level.
 */
package com.dorrotro.jsq.api

@Retention(AnnotationRetention.SOURCE)
annotation class TabIndex
