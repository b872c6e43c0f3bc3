/*
 * Retry handler for the consult list's loading view. It shows the loading container again and
 * reloads the list through loadList(false).
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.view.View;

import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

class ConsultListRetryListener implements LoadingLayout.RetryListener {

	final ConsultListFragment fragment;
	
	ConsultListRetryListener(ConsultListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRetry() {
		fragment.loadingContainer.setVisibility(View.VISIBLE);
		fragment.loadList(false);
	}

}
