/*
 * Parses the bank card list reply for BankCardListActivity and pushes it into the activity's
 * adapter. A successful reply with non-null results replaces bankCards, hands that same list to
 * the adapter and refreshes it, and shows noCardsLayout when the list is empty. Any other reply
 * toasts the server message, or a generic failure string when there is none, and keeps the current
 * list.
 */
package com.zenvonex.pavo.doctor.ui.income;

import android.view.View;
import android.widget.Toast;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager.HttpCallback;
import com.zenvonex.pavo.doctor.response.BankList;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.zenvonex.pavo.doctor.view.ToastUtil;

class BankListCallback implements HttpCallback {
    final BankCardListActivity activity;

    BankListCallback(final BankCardListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        BankList result = GsonUtils.fromJson2(response, BankList.class);
        if (result != null && result.isSuccess() && result.getResults() != null) {
            activity.bankCards = result.getResults();
            // The adapter shares this list instance, so later changes to bankCards show after the
            // next notify; an empty list also shows noCardsLayout.
            activity.adapter.banks = activity.bankCards;
            activity.adapter.notifyDataSetChanged();
            // This method only ever sets noCardsLayout to VISIBLE; a later non-empty reply does
            // not hide it here.
            if (activity.bankCards.isEmpty()) {
                activity.noCardsLayout.setVisibility(View.VISIBLE);
            }
        } else if (result != null && !StringUtils.isEmpty(result.getMessage())) {
            ToastUtil.showToast(activity, result.getMessage());
        } else {
            ToastUtil.showToastRes(activity, R.string.msg_get_data_failed);
        }
    }

    @Override
    public void onFailure(String error) {
        Toast.makeText(activity, "" + error, Toast.LENGTH_SHORT).show();
    }
}
