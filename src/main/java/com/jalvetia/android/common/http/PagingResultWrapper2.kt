/*
 * Two-parameter lifecycle observer that has no members of its own.
 */
package com.jalvetia.android.common.http

import androidx.lifecycle.DefaultLifecycleObserver

class PagingResultWrapper2<R, T> : DefaultLifecycleObserver
{
}
