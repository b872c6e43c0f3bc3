/*
 * Opens ReserveDetailActivity for the tapped reservation row.
 */
package com.zenvonex.pavo.doctor.ui.reservation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TransactionReserveItemClickListener implements AdapterView.OnItemClickListener {
    final TransactionReserveFragment fragment;

    TransactionReserveItemClickListener(TransactionReserveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.context, ReserveDetailActivity.class);
        // The row's tagDesc is passed as the "recordId" extra. The position indexes visitRecords
        // directly, so any ListView header views would offset it.
        intent.putExtra("recordId", fragment.adapter.visitRecords.get(position).getTagDesc());
        fragment.startActivity(intent);
    }
}
