package com.zenvonex.pavo.doctor.ui.extension;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;

import java.util.EnumMap;
import java.util.Map;

/**
 * 推广二维码: draws the doctor's QR code ("qr_code_info", the login's xcode2) and shows the
 * referral code ("my_referral_code"), both passed by the work desk.
 */
public class ExtensionQRCodeActivity extends BaseActivity {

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
        referralCodeText.setText(referralCode == null ? "" : referralCode);

        int size = (int) (QR_CODE_SIZE_DP * getResources().getDisplayMetrics().density);
        Bitmap bitmap = StringUtils.isEmpty(qrCodeInfo) ? null : createQRCode(qrCodeInfo, size);
        if (bitmap != null) {
            qrCodeImage.setImageBitmap(bitmap);
            qrCodeImage.setVisibility(View.VISIBLE);
        } else {
            qrCodeImage.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListeners() {
    }

    /**
     * Encodes the text as a black-on-white QR code of size x size pixels; null when it can't.
     */
    static Bitmap createQRCode(String content, int size) {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            LogUtils.debug("QR code not drawn: " + e.getMessage());
            return null;
        }
    }
}
