/*
 * Routes the detail list's pull gestures to ConsultDetailActivity.loadSolutions. Pulling down
 * passes true as the first flag, pulling up passes true as the second, and the other flag stays
 * false each time.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import android.widget.ListView;

import com.zenvonex.pavo.doctor.view.pull.PullToRefreshBase;

class ConsultDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final ConsultDetailActivity activity;

	ConsultDetailRefreshListener(ConsultDetailActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadSolutions(true, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadSolutions(false, true);
	}
}
