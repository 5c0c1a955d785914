/*
 * Callback offering separate retries for a failed refresh and a failed load-more.
 */
package com.elsanix.myframe.adapter.baseadapter.slideadapter;

public interface OnRetryListener {
	void onRefreshRetry();
	void onLoadMoreRetry();
}
