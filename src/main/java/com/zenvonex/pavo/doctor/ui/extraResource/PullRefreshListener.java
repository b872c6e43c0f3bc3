/*
 * Links the list's pull gestures to the fragment: pulling down requests page one again as a
 * refresh, and pulling up requests the page at the current pageIndex.
 */
package com.zenvonex.pavo.doctor.ui.extraResource;

import android.widget.ListView;

import com.zenvonex.pavo.doctor.view.pull.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final ExtraResourceFragment fragment;
	
	PullRefreshListener(ExtraResourceFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.requestPage(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With refresh false, ListLoadCallback treats the answer as load-more, unless pageIndex is
		// still 0.
		fragment.requestPage(false);
	}

}
