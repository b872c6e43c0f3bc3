/*
 * Lets the user pan and pinch-zoom a picture under a fixed square frame, then saves that square as
 * the clipped image. onCreate reads source and target paths from the Intent, decodes a downsampled
 * copy and centres it with an image matrix, which onTouch then edits. The OK button runs
 * SaveClipTask on a new thread. It calls getClippedBitmap to screenshot the window and cut out
 * ClipView's square, saves it, and posts message 1 through handler. handleMessage2 turns that
 * message into RESULT_OK or code 111 and finishes.
 */
package com.zenvonex.pavo.doctor.utils.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.zenvonex.pavo.doctor.utils.DisplayUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.view.DialogHelper;

/**
 * 头像剪切处理
 */
public class ClipPictureActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * 要裁剪的图片路径
     */
    private String imagePath;
    /**
     * 裁剪后的图片保存路径
     */
    String clipedImagePath;
    /**
     * 原始图片
     */
    private Bitmap bitmap;
    /**
     * 待裁剪的图片
     */
    private ImageView imageView;
    private ClipView clipView;

    /**
     * 完成按钮
     */
    private Button okButton;
    /**
     * Created during field initialisation on the main thread, so it uses that thread's looper and
     * messages from the worker thread are handled there.
     */
    protected Handler handler = new ClipHandler(ClipPictureActivity.this);
    /**
     * 状态栏高度
     */
    int statusBarHeight = 0;
    /**
     * 标题栏高度
     */
    int titleBarHeight = 0;
    /**
     * matrix is the transform imageView shows, and savedMatrix snapshots it at each gesture start.
     * Each move is therefore applied to that snapshot rather than added up step by step.
     */
    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    public static final String EXTRA_IMAGE_PATH = "image_path";
    public static final String EXTRA_CLIPED_IMAGE_PATH = "cliped_image_path";

    public enum STATUS {
        // NONE：无
        // DRAG：拖动
        // ZOOM：缩放
        NONE, DRAG, ZOOM
    }

    // 当前的动作标志
    private STATUS status = STATUS.NONE;
    // 拖动的起始点
    private PointF startPoint = new PointF();
    // 两点之间的中间点
    private PointF midPoint = new PointF();
    // 两点之间的距离
    private float oldDist = 1f;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_clip_picture;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        clipedImagePath = getIntent().getStringExtra(EXTRA_CLIPED_IMAGE_PATH);
        LogUtils.debug("ClipPictureActivity.initview. imagePath=" + imagePath + ", clipedImagePath=" + clipedImagePath);
        initTitleBar();
    }

    private void initTitleBar() {
        imageView = (ImageView) findViewById(R.id.clip_picture_res);
        imageView.setOnTouchListener(this);
        okButton = (Button) findViewById(R.id.clip_picture_ok);
        okButton.setOnClickListener(this);
        clipView = (ClipView) findViewById(R.id.clip_picture_clipview);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // 获取图片尺寸
        BitmapFactory.decodeFile(imagePath, opts);
        int maxWidth = 800;
        // Keeps the longer side near 800. A 3264x2448 photo gives 3264 / shrinkToPowerOf2(3264,
        // 800) = 3264 / 816 = 4.
        int inSampleSize = calculateInSampleSize(opts.outWidth, opts.outHeight, maxWidth);
        LogUtils.debug("ClipPictureActivity.initview. strFromFile" + " outWidth=" + opts.outWidth + ", outHeight="
                + opts.outHeight + ", inSampleSize=" + inSampleSize);
        opts.inSampleSize = inSampleSize;
        opts.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel and no alpha, half the memory of ARGB_8888.
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap = BitmapFactory.decodeFile(imagePath, opts);
        // A null bitmap means the file could not be decoded, and the dialog's button then closes
        // the activity through ClipCloseListener.
        if (bitmap == null) {// 解析失败
            DialogHelper.showAlertDialogByRes(this, null, getResources().getString(R.string.msg_take_picture_failed),
                    R.string.operate_close, 0, 0, new ClipCloseListener(this), false,
                    null);
        } else {
            imageView.setImageBitmap(bitmap);
            adjustImageMatrix(bitmap);
        }
    }

    /**
     * Fits the bitmap inside the screen without enlarging it. The scale stays 1 unless a side is
     * too big, and when both are the smaller ratio wins. For example, a 1600x1200 image on a
     * 1080x1920 screen gets 1080/1600 = 0.675.
     */
    private void adjustImageMatrix(Bitmap bitmap) {
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        int width = DisplayUtils.getWidth();
        int height = DisplayUtils.getHeight();
        float scale = 1.0f;

        // 如果图片宽度大 高度小于等于 屏幕尺寸的情况
        if (imageWidth > width && imageHeight <= height) {
            scale = width * 1.0f / imageWidth;
        }
        // 如果图片高度大 宽度小于等于 屏幕尺寸的情况
        if (imageHeight > height && imageWidth <= width) {
            scale = height * 1.0f / imageHeight;
        }

        // 如果图片宽度、高度都大于 屏幕尺寸的情况
        if (imageWidth > width && imageHeight > height) {
            // 取较小的缩放比例
            scale = Math.min(width * 1.0f / imageWidth, height * 1.0f / imageHeight);
        }
        // It is translated first so its centre sits on the screen centre, then scaled about that
        // centre so it stays centred.
        matrix.postTranslate((width - imageWidth) / 2, (height - imageHeight) / 2);// 将图片平移到屏幕中心
        matrix.postScale(scale, scale, width / 2, height / 2);// 将图片按比例缩放
        imageView.setImageMatrix(matrix);
    }

    @Override
    protected void handleMessage2(Message msg) {
        Intent intent = getIntent();
        switch (msg.what) {
        // SaveClipTask sends this message with a Boolean in obj. Either way the incoming Intent is
        // handed back as result data, with RESULT_OK on success and code 111 on failure.
        case 1:
            boolean success = (Boolean) msg.obj;
            if (success) {
                setResult(Activity.RESULT_OK, intent);
            } else {
                setResult(111, intent);
            }
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        // Masking strips the pointer index, so second-finger down and up events match the POINTER
        // cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            savedMatrix.set(matrix);
            startPoint.set(event.getX(), event.getY());
            status = STATUS.DRAG;
            LogUtils.debug("mode=DRAG");
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            oldDist = spacing(event);
            LogUtils.debug("oldDist=" + oldDist);
            // Zoom starts only if the fingers are more than 10 pixels apart, which keeps oldDist
            // well above zero for the division during moves.
            if (oldDist > 10f) {
                savedMatrix.set(matrix);
                midPoint(midPoint, event);
                status = STATUS.ZOOM;
                LogUtils.debug("mode=ZOOM");
            }
            break;
        case MotionEvent.ACTION_UP:
        // Lifting any finger ends the gesture, so after a pinch the remaining finger does not drag
        // until pressed again.
        case MotionEvent.ACTION_POINTER_UP:
            status = STATUS.NONE;
            LogUtils.debug("mode=NONE");
            break;

        case MotionEvent.ACTION_MOVE:
            if (status == STATUS.DRAG) {
                // Each move restarts from savedMatrix and applies the whole offset since
                // ACTION_DOWN, so small errors do not build up.
                matrix.set(savedMatrix);
                matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
            } else if (status == STATUS.ZOOM) {
                float newDist = spacing(event);
                if (newDist > 10f) {
                    matrix.set(savedMatrix);
                    // Ratio of current to starting finger distance, applied about the midpoint
                    // taken at gesture start: going from 100 to 150 pixels apart gives 1.5.
                    float scale = newDist / oldDist;
                    matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                }
            }
            break;
        }

        // 设置ImageView的Matrix
        view.setImageMatrix(matrix);

        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * 两点间距离
     * 
     * @param event
     * @return
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 两点中间点
     * 
     * @param point
     * @param event
     */
    private void midPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.clip_picture_ok: // 完成
            Thread clipThread = new Thread(new SaveClipTask(ClipPictureActivity.this));
            clipThread.start();
            break;
        }
    }

    /**
     * get the cliped picture
     * 
     * @return
     */
    final Bitmap getClippedBitmap() {
        // Bar heights are refreshed first because the screenshot covers the whole window while
        // ClipView's coordinates start below both bars.
        updateBarHeights();
        // 获取屏幕截图
        Bitmap screenShoot = captureScreen();
        // The cut repeats ClipView's square: the side is half the view height, x is (width -
        // side)/2, and y is a quarter of the height plus both bar heights. A 1080x1600 view gives
        // an 800-pixel square at x 140 and y 400 plus the bars.
        int clipViewW = clipView.getWidth();
        int clipViewH = clipView.getHeight();
        // 按照ClipView的位置裁剪
        Bitmap clippedBitmap = Bitmap.createBitmap(screenShoot, (clipViewW - (clipViewH / 2)) / 2, clipViewH / 4
                + titleBarHeight + statusBarHeight, clipViewH / 2, clipViewH / 2);
        // The full-window screenshot is needed only for the crop and is released at once.
        screenShoot.recycle();
        return clippedBitmap;
    }

    private void updateBarHeights() {
        Rect frame = new Rect();
        // The visible frame's top is the status bar height, and the content view's top minus it is
        // the title bar height.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;
        int contentViewTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        titleBarHeight = contentViewTop - statusBarHeight;
        LogUtils.debug("statusBarHeight = " + statusBarHeight + ", titleBarHeight = " + titleBarHeight);
    }

    private Bitmap captureScreen() {
        View cv = getWindow().getDecorView();
        // Copies the decor view's drawing cache, so the bitmap shows the screen as drawn now,
        // ClipView's mask included.
        cv.setDrawingCacheEnabled(true);
        cv.buildDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(cv.getDrawingCache());
        return bmp;
    }

    private int calculateInSampleSize(int origWidth, int origHeight, int maxSize) {
        int inSampleSize = 1;
        if (origWidth > maxSize || origHeight > maxSize) {
            inSampleSize = max(origWidth, origHeight) / shrinkToPowerOf2(max(origWidth, origHeight), maxSize);
        }
        return inSampleSize;

    }

    private int max(int a, int b) {
        return a > b ? a : b;
    }

    /**
     * Halves value while the half is still at least maxValue. This gives the smallest value/2^k
     * not below maxValue; values at or below maxValue come back unchanged.
     */
    private int shrinkToPowerOf2(int value, int maxValue) {
        while (value > maxValue && value / 2 >= maxValue) {
            value /= 2;
            value = shrinkToPowerOf2(value, maxValue);
        }
        return value;
    }

    @Override
    protected void onDestroy() {
        // Only the displayed source bitmap is released here; SaveClipTask recycles the clipped
        // one.
        if (bitmap != null) {
            // 回收
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        super.onDestroy();
    }
}
