/*
 * Shows three consultation order counts fetched from the server, with a loading overlay attached
 * to lay_load. onCreate builds the overlay and its retry listener, then initTitleBar shows the
 * overlay and starts a request whose reply goes to TotalOrderNumCallback. updateCountViews writes
 * each entry of orderCounts into the text view chosen by that entry's value.
 */
package com.zenvonex.pavo.doctor.ui.income;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.ApiResult;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;

import java.util.List;

/**
 * 被咨询总单数页面
 */
public class TotalOrderNumActivity extends BaseActivity {

    /**
     * This class never assigns it; it must be non-null before updateCountViews runs.
     */
    List<ApiResult.ResultItem> orderCounts;
    @Bind(R.id.lay_load)
    LinearLayout layLoad;
    LoadingLayout loadingLayout;
    @Bind(R.id.tv_dianhua)
    TextView tvDianhua;// 电话咨询总单数
    @Bind(R.id.tv_shipin)
    TextView tvShipin;// 视频咨询总单数
    @Bind(R.id.tv_tuwen)
    TextView tvTuwen;// 图文咨询总单数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_and_num;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingLayout = new LoadingLayout(this);
        // attachToView needs layLoad, which ButterKnife.bind sets in initViews; that binding must
        // already have happened here.
        loadingLayout.attachToView(layLoad);
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setRetryListener(new TotalOrderNumRetryListener(this));
        initTitleBar();
    }

    /**
     * 加载各类咨询的总单数
     */
    final void initTitleBar() {
        // Nothing in this class hides the overlay again once it is shown.
        loadingLayout.setVisibility(View.VISIBLE);
        String url = ApiUrls.ORDER_COUNT_URL;
        HttpManager.doStringRequest(true, 0, url, null, null,
                new TotalOrderNumCallback(this));
    }

    /**
     * 更新单数显示
     */
    final void updateCountViews() {
        // Entries map by value: "1" fills tvDianhua, "2" tvTuwen, "3" tvShipin; other values are
        // skipped and a repeat overwrites. Name "5" is shown as "5次".
        for (int i = 0; i < orderCounts.size(); i++) {
            if (orderCounts.get(i).getValue().equals("1")) {
                tvDianhua.setText(orderCounts.get(i).getName() + "次");
            } else if (orderCounts.get(i).getValue().equals("2")) {
                tvTuwen.setText(orderCounts.get(i).getName() + "次");
            } else if (orderCounts.get(i).getValue().equals("3")) {
                tvShipin.setText(orderCounts.get(i).getName() + "次");
            }
        }
    }
}
