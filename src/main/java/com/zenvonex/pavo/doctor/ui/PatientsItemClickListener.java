/*
 * Opens the consult screen for a tapped order row in the patients list. A tap during a pull
 * refresh or pull load only ends that gesture. Otherwise the order is read from the static
 * CosultDataAdapter.orders by list position, and displayMode picks the route: mode 0 first deletes
 * the stored unread record for that order and calls showPendingOrders, then chooses a screen by
 * orderType; mode 1 always opens the detail screen.
 */
package com.zenvonex.pavo.doctor.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import chatDao.UnreadInfo;
import chatDao.UnreadinfoDao;

import com.zenvonex.pavo.doctor.adapter.CosultDataAdapter;
import com.zenvonex.pavo.doctor.core.MyApplication;
import com.zenvonex.pavo.doctor.ui.onlineconsult.ConsultActivity;
import com.zenvonex.pavo.doctor.ui.onlineconsult.chatconsult.ConsultTuWenDetailActivity;

import java.util.List;

class PatientsItemClickListener implements AdapterView.OnItemClickListener {

    final MainPatientsFragment fragment;

    PatientsItemClickListener(MainPatientsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Fragment.startActivity throws IllegalStateException when the fragment is not attached to
        // an activity; such a tap is swallowed by the catch below.
        try {
            // Ending an in-progress refresh is all a tap does here, so no screen opens until the
            // list is idle.
            if (fragment.lvPtientsRecord.isPullRefreshing()) {
                fragment.lvPtientsRecord.onPullDownRefreshComplete();

            } else if (fragment.lvPtientsRecord.isPullLoading()) {
                fragment.lvPtientsRecord.onPullUpRefreshComplete();

            } else {
                if (fragment.adapter.displayMode == 0) {
                    // Unread records are keyed by the order id as a string, so an order id 1024
                    // matches sessionId "1024".
                    List<UnreadInfo> unreadInfos = MyApplication.getInstance().getDaoSession().getUnreadinfoDao().queryBuilder().where(UnreadinfoDao.Properties.sessionId.eq("" + CosultDataAdapter.orders.get(position).getOrderId())).build().list();
                    if (unreadInfos.size() > 0 && unreadInfos != null) {
                        // Only the first match is deleted; any further records with the same
                        // sessionId stay in the table.
                        UnreadInfo mUnreadInfo = unreadInfos.get(0);
                        MyApplication.getInstance().getDaoSession().getUnreadinfoDao().deleteByKey(mUnreadInfo.getId());
                    }
                    fragment.showPendingOrders();
                    // Type 1 opens ConsultActivity with only the order id; types 2 and 3 open
                    // ConsultTuWenDetailActivity with both id and type; any other type opens
                    // nothing.
                    switch (CosultDataAdapter.orders.get(position).getOrderType()) {
                        case 1:
                            Intent intent1 = new Intent(fragment.getActivity(), ConsultActivity.class);
                            intent1.putExtra("orderid", "" + CosultDataAdapter.orders.get(position)
                                    .getOrderId());
                            fragment.startActivity(intent1);
                            break;
                        case 2:
                            Intent intent2 = new Intent(fragment.getActivity(), ConsultTuWenDetailActivity.class);
                            intent2.putExtra("orderid", "" + CosultDataAdapter.orders.get(position)
                                    .getOrderId());
                            intent2.putExtra("ordertype", "" + CosultDataAdapter.orders.get(position).getOrderType());
                            fragment.startActivity(intent2);
                            break;
                        case 3:
                            Intent intent3 = new Intent(fragment.getActivity(), ConsultTuWenDetailActivity.class);
                            intent3.putExtra("orderid", "" + CosultDataAdapter.orders.get(position)
                                    .getOrderId());
                            intent3.putExtra("ordertype", "" + CosultDataAdapter.orders.get(position).getOrderType());
                            fragment.startActivity(intent3);
                            break;
                    }


                } else if (fragment.adapter.displayMode == 1) {
                    // Mode 1 skips the unread cleanup and the type switch, and any displayMode
                    // other than 0 or 1 ignores the tap.
                    Intent intent2 = new Intent(fragment.getActivity(), ConsultTuWenDetailActivity.class);
                    intent2.putExtra("orderid", "" + CosultDataAdapter.orders.get(position)
                            .getOrderId());
                    intent2.putExtra("ordertype", "" + CosultDataAdapter.orders.get(position).getOrderType());
                    Log.e("onItemClick: ", "" + CosultDataAdapter.orders.get(position).getOrderType());
                    fragment.startActivity(intent2);


                }
            }
        } catch (IllegalStateException e) {
            // ignored.
        }
    }
}
