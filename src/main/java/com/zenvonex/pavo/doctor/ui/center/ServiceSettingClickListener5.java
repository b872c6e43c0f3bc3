/*
 * Forwards each debounced click to ServiceSettingActivity.onClick, which receives the clicked view
 * and decides the action. ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before
 * doClick runs.
 */
package com.zenvonex.pavo.doctor.ui.center;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ServiceSettingClickListener5 extends DebouncingOnClickListener {

    final ServiceSettingActivity$$ViewBinder binder;
    final ServiceSettingActivity activity;

    ServiceSettingClickListener5(ServiceSettingActivity$$ViewBinder binder, ServiceSettingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
