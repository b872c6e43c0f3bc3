/*
 * Shows three order amount totals fetched from the server, with a LoadingLayout attached to
 * lay_load while the request runs. onCreate builds the overlay, gives it a retry listener and
 * calls initTitleBar, which shows the overlay and starts a request whose reply goes to
 * TotalOrderMoneyCallback. updateAmountViews then writes each entry of orderAmounts into a text
 * view chosen by that entry's value. The three consult rows are registered as click targets.
 */
package com.zenvonex.pavo.doctor.ui.income;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.ApiResultList;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;
import com.zenvonex.pavo.doctor.view.order.IncomeDistributionView;

import java.util.List;

/**
 * 总订单金额页面
 */
public class TotalOrderMoneyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * This class never assigns it, so it must be set before updateAmountViews runs or the loop
     * fails on null.
     */
    List<ApiResultList.ResultListItem> orderAmounts;
    @Bind(R.id.lay_load)
    LinearLayout layLoad;
    LoadingLayout loadingLayout;
    @Bind(R.id.tv_dianhua)
    TextView tvDianhua;// 电话咨询总金额
    @Bind(R.id.tv_shipin)
    TextView tvShipin;// 视频咨询总金额
    @Bind(R.id.tv_tuwen)
    TextView tvTuwen;// 图文咨询总金额
    private RelativeLayout imageConsultLayout, phoneConsultLayout, videoConsultLayout;
    private ImageView tuwenArrow, dianhuaArrow, shipinArrow;
    private IncomeDistributionView distributionView = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_and_income;
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        tuwenArrow = (ImageView) findViewById(R.id.iv_arrow_tuwen);
        dianhuaArrow = (ImageView) findViewById(R.id.iv_arrow_dianhua);
        shipinArrow = (ImageView) findViewById(R.id.iv_arrow_shipin);
        imageConsultLayout = (RelativeLayout) findViewById(R.id.rl_image_consulting);
        phoneConsultLayout = (RelativeLayout) findViewById(R.id.rl_telephone_consulting);
        videoConsultLayout = (RelativeLayout) findViewById(R.id.rl_video_consulting);
    }

    @Override
    protected void handleMessage2(Message msg) {
        super.handleMessage2(msg);
        if (distributionView == null) {
            return;
        }
        distributionView.setSweepAngle(msg.what);
        distributionView.invalidate();
    }

    @Override
    protected void initListeners() {
        // The arrows are made non-clickable so that a tap on them falls through to the enclosing
        // RelativeLayout, which is the view given this activity as its click listener.
        tuwenArrow.setClickable(false);
        dianhuaArrow.setClickable(false);
        shipinArrow.setClickable(false);
        imageConsultLayout.setOnClickListener(this);
        phoneConsultLayout.setOnClickListener(this);
        videoConsultLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingLayout = new LoadingLayout(this);
        // attachToView needs layLoad, which ButterKnife.bind sets in initViews; that binding has
        // to happen before this line.
        loadingLayout.attachToView(layLoad);
        // Hidden first; initTitleBar, called at the end of onCreate, makes it visible again as the
        // request starts.
        loadingLayout.setVisibility(View.GONE);
        loadingLayout.setRetryListener(new TotalOrderMoneyRetryListener(this));
        initTitleBar();
    }

    /**
     * 加载各类咨询的订单总金额
     */
    final void initTitleBar() {
        // Nothing in this class hides the overlay again after the request.
        loadingLayout.setVisibility(View.VISIBLE);
        String url = ApiUrls.ORDER_AMOUNT_URL;
        // Both map arguments are null, and the reply is handled by TotalOrderMoneyCallback, which
        // holds this activity.
        HttpManager.doStringRequest(true, 0, url, null, null,
                new TotalOrderMoneyCallback(this));
    }

    /**
     * 更新金额显示
     */
    final void updateAmountViews() {
        // Each entry is matched by its value: "1" fills tvDianhua, "2" fills tvTuwen and "3" fills
        // tvShipin. Any other value is skipped, and a repeated value overwrites the earlier text.
        // The shown text is the entry's name plus a unit suffix, so name "120.00" becomes
        // "120.00元".
        for (int i = 0; i < orderAmounts.size(); i++) {
            if (orderAmounts.get(i).getValue().equals("1")) {
                tvDianhua.setText(orderAmounts.get(i).getName() + "元");
            } else if (orderAmounts.get(i).getValue().equals("2")) {
                tvTuwen.setText(orderAmounts.get(i).getName() + "元");
            } else if (orderAmounts.get(i).getValue().equals("3")) {
                tvShipin.setText(orderAmounts.get(i).getName() + "元");
            }
        }
    }
}
