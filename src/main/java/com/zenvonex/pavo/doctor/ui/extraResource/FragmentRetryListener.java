/*
 * Loading-layout retry for the list fragment: it reissues a non-refresh request for the page at
 * the current pageIndex.
 */
package com.zenvonex.pavo.doctor.ui.extraResource;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class FragmentRetryListener implements LoadingLayout.RetryListener {

	final ExtraResourceFragment fragment;
	
	FragmentRetryListener(ExtraResourceFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onRetry() {
		fragment.requestPage(false);
	}

}
