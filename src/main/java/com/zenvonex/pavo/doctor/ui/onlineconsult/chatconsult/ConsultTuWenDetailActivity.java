/*
 * Shows the details of one consultation order. onCreate binds the views and reads the order id and
 * type from the launching Intent. It then attaches a loading overlay to layLoad and calls
 * initTitleBar, which shows the overlay and requests the detail URL with the order id appended.
 * DetailCallback stores the parsed ApiRecord in detailResponse and, on success, hides the overlay
 * and calls showDetail; RetryListener runs initTitleBar again on retry. showDetail fills the text
 * fields and adds one clickable thumbnail per image URL.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult.chatconsult;

import com.zenvonex.pavo.doctor.events.ApiUrls;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.http.HttpManager;
import com.zenvonex.pavo.doctor.response.ApiRecord;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.view.loading.LoadingLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class ConsultTuWenDetailActivity extends BaseActivity {

    @Bind(R.id.tv_order_name)
    TextView tvOrderName;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_order_money_mark)
    TextView tvOrderMoneyMark;
    @Bind(R.id.tv_order_money)
    TextView tvOrderMoney;
    @Bind(R.id.tv_patients_name)
    TextView tvPatientsName;
    @Bind(R.id.lay_img_host)
    LinearLayout layImgHost;
    @Bind(R.id.lay_img)
    LinearLayout layImg;
    @Bind(R.id.tv_patients_info)
    TextView tvPatientsInfo;
    @Bind(R.id.lay_load)
    LinearLayout layLoad;

    /**
     * Both come from the Intent extras "orderid" and "ordertype": orderId is appended to the
     * request URL, and orderType picks the order name label.
     */
    String orderId;
    String orderType;
    //刷新错误后调用
    LoadingLayout loadingLayout;

    /**
     * DetailCallback sets this before calling showDetail. showDetail reads the image URLs from
     * this field, not from its parameter, and the two are the same object on that path.
     */
    ApiRecord detailResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tuwen_detail;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come first, because attachToLayout below needs the bound layLoad view.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderid");
        orderType = intent.getStringExtra("ordertype");
        Log.e("onCreate() returned: ", orderType);
        loadingLayout = new LoadingLayout(this);
        loadingLayout.attachToLayout(layLoad);
        loadingLayout.setRetryListener(new RetryListener(this));
        // The overlay starts hidden, and initTitleBar makes it visible when each request begins.
        loadingLayout.setVisibility(View.GONE);
        initTitleBar();
    }
    /**
     * Starts the detail request rather than building a title bar. It runs from onCreate and again
     * on every retry, and it shows the overlay each time.
     */
    final void initTitleBar(){
        loadingLayout.setVisibility(View.VISIBLE);
        HttpManager.doStringRequest(true, 0, ApiUrls.CHARGE_CONSULTATION_DETAILS_URL + orderId, null, null, new DetailCallback(this));

    }
    void showDetail(final ApiRecord detailResponse) {
        // orderType "1", "2" and "3" each set a fixed label; any other value leaves tvOrderName as
        // the layout set it.
        if(orderType.equals("1")){
            tvOrderName.setText("图文咨询");
        }else if(orderType.equals("2")){
            tvOrderName.setText("电话咨询");

        }else if(orderType.equals("3")){
            tvOrderName.setText("视频咨询");

        }
        // Status 0, 1 and 2 map to three fixed labels; any other status leaves tvOrderStatus
        // unchanged.
        switch (detailResponse.getDetail().getStatus()){
            case 0:
                tvOrderStatus.setText("未咨询");break;
            case 1:
                tvOrderStatus.setText("已咨询");break;
            case 2:
                tvOrderStatus.setText("已取消");break;

        }
        // Appending "" passes setText a string whatever type the amount has.
        tvOrderMoney.setText(detailResponse.getDetail().getAmount()+"");
        tvOrderNum.setText("订单号："+detailResponse.getDetail().getOrderNum());
        // A null time is replaced by fixed text, so "null" is never shown.
        if(detailResponse.getDetail().getTime()!=null){
            tvOrderTime.setText(detailResponse.getDetail().getTime()+"");
        }else{
            tvOrderTime.setText("未知开始时间");
        }

        tvPatientsName.setText(detailResponse.getDetail().getPatientName()+"");
        tvPatientsInfo.setText(detailResponse.getDetail().getPatientInfo());
        // An empty URL string hides the whole image section; otherwise the string is split into
        // one thumbnail per entry.
        if(this.detailResponse.getDetail().getImageUrls().length()>0) {
            // Images are cached on disk but not in memory, and they follow EXIF orientation.
            DisplayImageOptions defaultOptions = new DisplayImageOptions
                    .Builder()
                    .cacheInMemory(false)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
            // Spaces are removed before splitting on commas, so "a.jpg, b.jpg" yields the two
            // entries "a.jpg" and "b.jpg".
            List<String> list = Arrays.asList(this.detailResponse.getDetail().getImageUrls().replace(" ", "").split(","));
            for (int i = 0; i < list.size(); i++) {
                final ImageView imageView = new ImageView(getBaseContext());
                // Each thumbnail is 150 by 150 pixels, with 5 pixel margins on the left, top and
                // right. The RelativeLayout params only carry that size into the LinearLayout
                // params.
                RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(150, 150);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(layoutParam);
                layoutParams.setMargins(5, 5, 5, 0);
                imageView.setLayoutParams(layoutParams);
                layImgHost.addView(imageView);
                ImageLoader.getInstance().displayImage(list.get(i), imageView, defaultOptions);
                final String img=list.get(i);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // Each listener keeps its own URL, so tapping a thumbnail opens that image.
                imageView.setOnClickListener(new ImageClickListener(this, img));
            }
        }else{
            layImg.setVisibility(View.GONE);
        }
    }
}
