/*
 * Shows the doctor's promotion QR code and referral code, which are read from the two Intent
 * extras. The code is drawn into a square bitmap sized from a fixed dp value. The image is hidden
 * when there is nothing to draw or drawing fails.
 */
package com.zenvonex.pavo.doctor.ui.extension;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.QrCodeUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;

/**
 * 推广二维码: draws the doctor's QR code ("qr_code_info", the login's xcode2) and shows the
 * referral code ("my_referral_code"), both passed by the work desk.
 */
public class ExtensionQRCodeActivity extends BaseActivity {

    /**
     * These extra keys must match what the starting screen puts into the Intent.
     */
    public static final String EXTRA_QR_CODE_INFO = "qr_code_info";
    public static final String EXTRA_MY_REFERRAL_CODE = "my_referral_code";

    /** Side of the drawn code, in dp. */
    private static final int QR_CODE_SIZE_DP = 240;

    private ImageView qrCodeImage;
    private TextView referralCodeText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extension_qrcode;
    }

    @Override
    protected void initViews() {
        setTitleText(R.string.extension_qrcode);
        initLeftButton();
        qrCodeImage = (ImageView) findViewById(R.id.iv_qr_code);
        referralCodeText = (TextView) findViewById(R.id.tv_referral_code);

        String qrCodeInfo = getIntent().getStringExtra(EXTRA_QR_CODE_INFO);
        String referralCode = getIntent().getStringExtra(EXTRA_MY_REFERRAL_CODE);
        // A missing referral extra shows an empty text instead of passing null.
        referralCodeText.setText(referralCode == null ? "" : referralCode);

        // Converts dp to pixels. On a density of 3.0 this gives 240 × 3 = 720 px a side, and the
        // cast drops any fraction.
        int size = (int) (QR_CODE_SIZE_DP * getResources().getDisplayMetrics().density);
        // An empty or missing payload skips drawing. A null result from the code generator falls
        // into the same hidden branch below.
        Bitmap bitmap = StringUtils.isEmpty(qrCodeInfo) ? null : QrCodeUtils.createQrCode(qrCodeInfo, size, size);
        if (bitmap != null) {
            qrCodeImage.setImageBitmap(bitmap);
            qrCodeImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the image's space in the layout, so the referral code below it does
            // not move up.
            qrCodeImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListeners() {
    }
}
