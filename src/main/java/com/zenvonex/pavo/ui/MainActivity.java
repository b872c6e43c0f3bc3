/*
 * Hosts a local H5 page in a WebView and runs two flows around it: the app/resource update check
 * and the photo upload. onCreate loads the page and then queues the update request.
 * parseUpdateJson stores the response in the version fields, and those fields pick an update
 * dialog; that dialog's listeners lead to showDownloadDialog and downloadFile. The photo flow
 * starts when onClick launches the camera or the gallery. onActivityResult then resolves a file
 * path, uploadPicture copies and posts the file, and notifyImageUploaded hands the resulting URL
 * back to the page. Only one AlertDialog is tracked, in mDialog, so each show method calls
 * dismissDialog first.
 */
package com.zenvonex.pavo.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvonex.pavo.core.CacheVersionManager;
import com.zenvonex.pavo.core.PathProvider;
import com.zenvonex.pavo.core.RequestQueueHolder;
import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.util.FileUtils;
import com.zenvonex.pavo.util.Logger;
import com.zenvonex.pavo.util.NetworkUtils;
import com.zenvonex.pavo.util.StorageUtils;
import com.zenvonex.pavo.util.StringUtils;
import com.zenvonex.pavo.util.ToastUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主界面。
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    
    /**
     * loadWebView looks this up from the layout, and onKeyDown and notifyImageUploaded call into
     * it.
     */
    WebView         mWebView            = null;       // 用于载入h5页面
    
    /**
     * Top-level "code" of the update response. parseUpdateJson reads "results" only when this is
     * 1, and -1 means the key was absent.
     */
    private int     mCode               = -1;
    /**
     * newest_flag: 1 means a newer version exists, and together with mVersionType it decides which
     * update dialog appears.
     */
    private int     mNewestFlag         = -1;
    /**
     * force_update_flag: 1 changes the app update dialog's negative button to quit, and also makes
     * the download-failed dialog offer quit instead of cancel.
     */
    int             mForceUpdateFlag    = -1;
    /**
     * downloadFile also uses this to choose between the .apk and the .zip target name.
     */
    int             mVersionType        = -1;         // 在线app的版本类型，0：app，1：资源
    /**
     * When the response omits version_code, this falls back to the locally stored version code
     * from CacheVersionManager.
     */
    int             mVersionCode        = -1;         // 在线app的版本code
    /**
     * Formatted into the app update message; a literal "null" from the server is turned into an
     * empty string.
     */
    private String  mVersionName        = null;       // 在线app的版本名
    private String  mDownloadAddress    = null;       // 下载地址
    /**
     * Stored trimmed and lowercased, and empty when the response has no md5 key.
     */
    String          mMd5                = null;       // md5值
    boolean         mPendingFlag        = false;
    
    Handler         mHandler            = new UpdateHandler( this );

    /**
     * These listeners are attached once, to the mask fade animations that showMask and hideMask
     * build lazily.
     */
    Animation.AnimationListener mFadeInListener  = new FadeInListener( this );
    Animation.AnimationListener mFadeOutListener = new FadeOutListener( this );

    /**
     * Time of the back press that last showed the quit toast. exitApp compares the current time
     * against it using a 2000 ms window.
     */
    private long    mLastBackTime;
    /**
     * The one tracked dialog; each show method dismisses the previous dialog and replaces this
     * reference.
     */
    private AlertDialog mDialog;
    /**
     * showDownloadDialog and showUploadDialog both reassign these progress views from a freshly
     * inflated layout, so they always refer to the most recently shown progress dialog.
     */
    ProgressBar     mProgressBar;                       // 下载进度条
    TextView        mTitleTextView;                     // 下载进度对话框标题
    TextView        mProgressTextView;                  // 下载进度文字
    TextView        mProgressTotalTextView;             // 总进度数
    LinearLayout    mProgressLinearLayout;              // 进度布局
    LinearLayout    mWaittingLinearLayout;              // 等待布局
    /**
     * Kept so that onDestroy can cancel a download that is still running; uploadHandler serves the
     * same purpose for uploads.
     */
    HttpHandler     downloadHandler;                    // 下载时使用的httphandler
    HttpHandler uploadHandler;
    ImageView       maskLayout;
    LinearLayout    selectLayout;                        // 显示选择照片布局

    private Button takePictureButton;                   // 从照相机获取图片按钮
    private Button selectButton;                // 从相册获取图片按钮
    private Button cancelButton;                // 取消按钮
    /**
     * Absolute path of the camera output file. It survives recreation through onSaveInstanceState
     * and onCreate, because the activity can be rebuilt while the camera app is in front, and
     * onActivityResult reads it.
     */
    private String mFilePath;

    private Animation mAnimSlideIn;
    private Animation mAnimSlideOut;
    private Animation mAnimFadeIn;
    private Animation mAnimFadeOut;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int TAKE_PHOTO_ACTION = 1;     // 拍照常量标识
    private static final int TAKE_FILE_ACTION = 2;      // 从相册获取常量标识

    /**
     * Appended as the pavoid query parameter of the upload URL.
     */
    String pavoId = null;
    /**
     * onKeyDown treats any page whose URL ends with index.html as the home page, where the back
     * key exits instead of navigating.
     */
    String indexUrl;



    /////////////////// activity life cycle ////////////////////
    
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // The photo path is restored before anything else, so a camera result delivered after
        // recreation still finds its file.
        if( savedInstanceState != null )
            mFilePath = savedInstanceState.getString( "filePath" );
        setContentView( R.layout.activity_main );
        // initViews must run before bindListeners, because bindListeners dereferences the buttons
        // and mask that initViews looks up.
        initViews();
        bindListeners();
        // Points at html/index.html under the resource root that PathProvider returns.
        indexUrl = "file:///" + PathProvider.getResRootDir( getApplicationContext() ) + "/html/index.html";
        loadWebView( indexUrl );
        // Runs after the page has started loading; with no network it only shows a toast and
        // queues nothing.
        checkUpdate();
        
        
    }

    @Override
    protected void onDestroy() {
        // Dismiss the dialog before the window goes away, then cancel any transfer still running
        // so it stops together with the activity.
        dismissDialog();
        if( downloadHandler != null )
            downloadHandler.cancel();
        if( uploadHandler != null )
            uploadHandler.cancel();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        outState.putString( "filePath", mFilePath );
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key order: close the picker sheet if it is visible; otherwise go back in the page
        // history, except on the index page, where exitApp asks for a second press. Other keys go
        // to super, and its return value is passed through.
        boolean isKeyHandled = true;
        switch( keyCode ) {
        case KeyEvent.KEYCODE_BACK:
            if (selectLayout.getVisibility() == View.VISIBLE) {
                hideSelectLayout();
            } else if (mWebView != null) {
                // getUrl can return null before the first page has loaded, so it is checked before
                // endsWith.
                if (mWebView.getUrl() != null && mWebView.getUrl().endsWith("index.html")) {
                    Logger.debug("MainActivity.onKeyDown(). at index page.");
                    exitApp();
                } else {
                    Logger.debug( "MainActivity.onKeyDown(). go back." );
                    mWebView.goBack();
                }
            }
            else {
                Logger.debug( "MainActivity.onKeyDown(). mWebView == null." );
                exitApp();
            }
            break;
        default:
            isKeyHandled = super.onKeyDown( keyCode, event );
            break;
        }
        return isKeyHandled;
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause( this );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume is skipped when there is no network, while onPause always
        // reports.
        if( !NetworkUtils.isNetworkAvailable( getApplicationContext() ) )
            ToastUtils.showNoNetwork( getApplicationContext() );
        else
            MobclickAgent.onResume( this );
    }
    
    
    
    /////////////////// methods ////////////////////
    
    /**
     * 显示app版本更新前询问对话框
     */
    private void showUpdateDialog( boolean isForce ) {
        // The dialog cannot be cancelled, so the user must press a button. A forced update
        // replaces "next time" with quit; the positive button always starts the download.
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder( MainActivity.this );
        builder.setCancelable( false );
        builder.setTitle( getResources().getString( R.string.prompt ) );
        builder.setMessage( getResources().getString( R.string.app_find_newer_ver, mVersionName ) );

        builder.setPositiveButton( R.string.download_now, new DownloadNowListener( this ) );
        if( isForce ) {
            builder.setNegativeButton( R.string.quit, new ForceUpdateQuitListener( this ) );
        } else {
            builder.setNegativeButton( R.string.next_time, new NextTimeListener( this ) );
        }
        mDialog = builder.create();
        mDialog.show();
        return;
    }
    
    /**
     * 显示下载进度对话框
     */
    private void showDownloadDialog( int type ) {
        // The progress views are assigned before the download starts. Type 1 selects the app title
        // and any other value the resource title, and the same type is passed on to downloadFile.
        dismissDialog();
        // 设置progressdialog的内容
        View view = LayoutInflater.from( MainActivity.this ).inflate( R.layout.comm_progress_dialog, null );
        mProgressBar = (ProgressBar) view.findViewById( R.id.pb_download );
        mTitleTextView = (TextView) view.findViewById( R.id.tv_message );
        mProgressTextView = (TextView) view.findViewById( R.id.tv_current );
        mProgressTotalTextView = (TextView) view.findViewById( R.id.tv_total );
        mProgressLinearLayout = (LinearLayout) view.findViewById( R.id.ll_progress );
        mWaittingLinearLayout = (LinearLayout) view.findViewById( R.id.ll_waitting );

        mTitleTextView.setVisibility( View.VISIBLE );
        mProgressBar.setVisibility( View.VISIBLE );
        mWaittingLinearLayout.setVisibility( View.GONE );
        mProgressLinearLayout.setVisibility( View.VISIBLE );

        if( type == 1 ) {
            mTitleTextView.setText( getResources().getString( R.string.dowanloading_app ) );
        } else {
            mTitleTextView.setText( getResources().getString( R.string.dowanloading_res ) );
        }

        AlertDialog.Builder builder = new AlertDialog.Builder( MainActivity.this );
        // 点击返回键可取消progressdialog
        builder.setCancelable( true );
        // 设置取消时的处理
        builder.setOnCancelListener( new DownloadCancelListener( this ) );
        builder.setView( view );
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside( false ); // 点击外部不可取消
        mDialog.show();
        downloadFile( type );
    }
    
    /**
     * 初始化WebView
     */
    private void loadWebView( String url ) {
        // init WebView
        mWebView = (WebView) findViewById( R.id.wv );
        // set cache mode
        WebSettings settings = mWebView.getSettings();
        settings.setCacheMode( WebSettings.LOAD_DEFAULT ); // 根据cache-control决定是否从网络上取数据
        settings.setJavaScriptEnabled( true );
        // File access is needed because the index page is loaded from a file: URL.
        settings.setAllowFileAccess( true );
        settings.setDomStorageEnabled( true );
        settings.setAppCacheEnabled( true );
        settings.setAppCachePath( getApplicationContext().getCacheDir().getAbsolutePath() );
        settings.setDatabaseEnabled( true );
        settings.setLoadsImagesAutomatically( true );
        mWebView.setScrollBarStyle( WebView.SCROLLBARS_OUTSIDE_OVERLAY ); // 取消滚动条白边效果
        mWebView.requestFocusFromTouch();
        // setAllowUniversalAccessFromFileURLs exists only from API 16, hence the guard. Setting it
        // false keeps file-loaded pages from reading other origins.
        if( Build.VERSION.SDK_INT >= 16 )
            mWebView.getSettings().setAllowUniversalAccessFromFileURLs( false );
        // set WebChromeClient & WebViewClient
        mWebView.setWebChromeClient( new WebChromeHandler( this ) );
        mWebView.setWebViewClient( new WebViewHandler( this ) );
        mWebView.setOnLongClickListener( new WebViewLongClickListener( this ) );
        // 同步并清除会话cookie
        CookieSyncManager.createInstance( this );
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        // Exposes JsBridge to page scripts as window.pavo. It is added before loadUrl so that the
        // page's first load can see it.
        mWebView.addJavascriptInterface( new JsBridge( this ), "pavo" );
        // load web page
        mWebView.loadUrl( url );
        // WebViewDelayedTask runs about 1000 ms after the load is requested.
        mWebView.postDelayed( new WebViewDelayedTask( this ), 1000 );
    }
    
    /**
     * 下载最新的app或res压缩包
     */
    private void downloadFile( int type ) {
        // Target name depends on mVersionType, not on type: 0 writes temp_app.apk and any other
        // value writes temp_res.zip, both in the download directory.
        String fullSavePath = null;
        if( mVersionType == 0 ) { // app
            fullSavePath = PathProvider.getDownloadDir( getApplicationContext() ) + "/temp_app.apk";
        } else { // res
            fullSavePath = PathProvider.getDownloadDir( getApplicationContext() ) + "/temp_res.zip";
        }
        HttpUtils httpUtils = new HttpUtils();
        // The handler is kept so the download can be cancelled. The callback receives 100, the
        // dialog type and the target path.
        downloadHandler = httpUtils.download( mDownloadAddress, fullSavePath, false, true, new DownloadCallback( this, 100, type, fullSavePath ) );
    }
    
    /**
     * 解析更新json
     */
    private void parseUpdateJson( String jsonStr ) {
        // Example: {"code":1,"results":{"newest_flag":1,"version_type":0,"force_update_flag":1}}
        // shows the forced app dialog. With version_type 1 it shows the resource dialog, and with
        // newest_flag 0 it shows nothing. Malformed JSON is only logged.
        try {
            JSONObject obj = new JSONObject( jsonStr );
            mCode = obj.optInt( "code", -1 );
            if( mCode == 1 ) {
                JSONObject result = obj.optJSONObject( "results" );
                if( result == null ) {
                    Logger.error( "MainActivity.parseJson(). results == null" );
                } else {
                    mNewestFlag = result.optInt( "newest_flag", -1 );
                    mForceUpdateFlag = result.optInt( "force_update_flag", -1 );
                    mVersionType = result.optInt( "version_type", -1 );
                    // The default is computed even when version_code is present, because it is an
                    // argument to optInt.
                    mVersionCode = result.optInt( "version_code", CacheVersionManager.getInstance().getLocalVersionCode( getApplicationContext() ) );
                    mVersionName = result.optString( "version_name", "" );
                    // The server can send the text "null", which is treated the same as a missing
                    // name.
                    if( "null".equals( mVersionName.trim() ) )
                        mVersionName = "";
                    mDownloadAddress = result.optString( "download_address" );
                    mMd5 = result.optString( "md5", "" ).trim().toLowerCase();
                    // Any other combination of newest_flag and version_type falls through without
                    // a dialog.
                    if( mNewestFlag == 1 && mVersionType == 0 ) { // 有新版app
                        if( mForceUpdateFlag == 1 ) { // 强制更新
                            showUpdateDialog( true );
                        } else { // 非强制
                            showUpdateDialog( false );
                        }
                    } else if( mNewestFlag == 1 && mVersionType == 1 ) { // 有新版资源
                        showResUpdateDialog();
                    }
                }
            } else { // code != 1
                Logger.error( "MainActivity.parseJson(). code=" + mCode );
            }
        } catch( JSONException e ) {
            Logger.error( "MainActivity.parseJson(). exception " + e.toString() );
            e.printStackTrace();
        }
    }

    /**
     * 在后台线程中处理图片
     */
    final void uploadAsync(final String imgName) {
        // Each call starts a new raw thread running UploadTask for the given name.
        new Thread(new UploadTask(this, imgName)).start();
    }

    /**
     * 上传图片
     */
    private void uploadPicture(final String strFromFile) {
        if (TextUtils.isEmpty(strFromFile) && strFromFile.contains(".") && !strFromFile.endsWith(".")) {
            Logger.debug("MainActivity.uploadPicure. mFilePath is empty.");
            return;
        }
        // Non-image files stop here with a toast, before any dialog appears.
        if (!FileUtils.isImageFile(strFromFile)) {
            ToastUtils.show(getApplicationContext(), R.string.msg_must_image_file);
            return;
        }
        // The extension dot must come after the first character. For example, /x/photo.jpg gives
        // index 6 and the copy /x/photo_temp.jpg.
        int index = strFromFile.lastIndexOf(".");
        if (index <= 0) {
            Logger.error("MainActivity.uploadPicure. index<=0.");
            return;
        }
        // The upload dialog is shown before the copy, and every failure path after this point
        // dismisses it.
        showUploadDialog();
        // copy file
        final String strToFile = strFromFile.substring(0, index) + "_temp" + strFromFile.substring(index);
        Logger.debug("MainActivity.uploadPicure. strFromFile=" + strFromFile + ", strToFile=" + strToFile);
        // The copy, not the original, is what gets uploaded, and its path is also handed to
        // UploadCallback.
        boolean copyRet = FileUtils.copyFile(strFromFile, strToFile);
        if (!copyRet) {
            dismissDialog();
            return;
        }

        // upload picture
        File f = new File(strToFile);
        if (f == null || !f.exists() || !f.isFile()) {
            Logger.error("MainActivity.uploadPicure. tempFile file error.");
            dismissDialog();
            return;
        }
        String url = "http://api.clinic-service.example/doctor/api/v1/doctorcase/imgUpload" + "?pavoid=" + pavoId;// 创建完整的上传服务器地址
        RequestParams params = new RequestParams();
        Logger.debug("MainActivity.uploadPicure. pavoId=" + pavoId);
        // Multipart form fields: uploadFlag set to doctor, and the temp file under the name
        // myfile.
        params.addBodyParameter("uploadFlag", "doctor");
        params.addBodyParameter("myfile", new File(strToFile));
        // uploadHandler is kept so that onDestroy can cancel the upload.
        uploadHandler = new HttpUtils().send(HttpMethod.POST, url, params, new UploadCallback(this, strToFile));
    }

    /**
     * 通知h5图片上传成功
     */
    final void notifyImageUploaded(final String strImgUrl) {
        Logger.debug( "MainActivity.onUploadImgEnd() imgUrl=" + strImgUrl );
        // 转义后放入js字符串字面量
        String escapedUrl = strImgUrl == null ? null : strImgUrl.replace( "\\", "\\\\" ).replace( "'", "\\'" );
        // 通知h5page
        mWebView.loadUrl( "javascript:onUploadImgEnd('" + escapedUrl + "')" );
    }
    
    /**
     * 发送更新请求，检测更新
     */
    private void checkUpdate() {
        // With no network only a toast is shown. Otherwise the request is queued, and its response
        // and error go to the two listeners.
        if( !NetworkUtils.isNetworkAvailable( getApplicationContext() ) ) {
            ToastUtils.showNoNetwork( getApplicationContext() );
            return;
        }
        // 走到这，说明有网
        RequestQueueHolder.getRequestQueue( getApplicationContext() ).add(
                new UpdateRequest( this, 1, "http://api.clinic-service.example/api/v1/app/getAppNewestVersion",
                        new UpdateResponseListener( this ),
                        new UpdateErrorListener( this ) ) );
    }

    /**
     * 显示资源更新对话框
     */
    final void showResUpdateDialog() {
        // Offers only update now or quit; there is no option to postpone a resource update.
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder( MainActivity.this );
        builder.setCancelable( false );
        builder.setTitle( getResources().getString( R.string.prompt ) );
        builder.setMessage( getResources().getString( R.string.res_find_newer_res ) );
        builder.setPositiveButton( R.string.uodate_now, new ResUpdateNowListener( this ) );
        builder.setNegativeButton( R.string.quit, new ResUpdateQuitListener( this ) );
        mDialog = builder.create();
        mDialog.show();
        return;
    }

    /**
     * 资源替换失败，弹出重试dialog
     */
    final void showReplaceFailedDialog() {
        // Offers retry or quit after the resource replacement fails.
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder( MainActivity.this );
        builder.setCancelable( false );
        builder.setTitle( getResources().getString( R.string.prompt ) );
        builder.setMessage( getResources().getString( R.string.replacing_res_failed ) );
        // 设置取消按钮的点击事件
        builder.setNegativeButton( R.string.quit, new ReplaceFailedQuitListener( this ) );
        // 设置确定按钮的点击事件
        builder.setPositiveButton( R.string.operate_retry, new ReplaceRetryListener( this ) );
        mDialog = builder.create();
        mDialog.show();
        return;
    }

    /**
     * 下载更新包发生错误
     */
    final void showDownloadFailedDialog() {
        // The negative button depends on mForceUpdateFlag: quit for a forced update, cancel
        // otherwise. Retry is always offered.
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder( MainActivity.this );
        builder.setCancelable( false );
        builder.setTitle( getResources().getString( R.string.prompt ) );
        builder.setMessage( getResources().getString( R.string.download_failed ) );
        if( mForceUpdateFlag == 1 ) {
            // 设置取消按钮的点击事件
            builder.setNegativeButton( R.string.quit, new DownloadFailedQuitListener( this ) );
        } else {
            builder.setNegativeButton( R.string.operate_cancle, new DownloadFailedCancelListener( this ) );
        }
        // 设置确定按钮的点击事件
        builder.setPositiveButton( R.string.operate_retry, new DownloadRetryListener( this ) );
        mDialog = builder.create();
        mDialog.show();
        return;
    }

    /**
     * 如果有dialog，则dismiss
     */
    final void dismissDialog() {
        // Does nothing when no dialog is showing. The reference is cleared only when a visible
        // dialog is dismissed.
        if( mDialog != null && mDialog.isShowing() ) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
    
    /**
     * 退出app，销毁进程
     */
    private void exitApp() {
        // The first press shows a toast and records the time. A second press within 2000 ms
        // finishes the activity and kills the process; a later press just shows the toast again
        // and restarts the window.
        if( System.currentTimeMillis() - mLastBackTime > 2000 ) {
            mLastBackTime = System.currentTimeMillis();
            ToastUtils.show( getApplicationContext(), R.string.msg_double_click_quit, 0 );
        } else {
            finish();
            android.os.Process.killProcess( android.os.Process.myPid() );
        }
    }

    void initViews() {
        // Looks up the picker sheet, its three buttons and the dark mask behind it.
        selectLayout = (LinearLayout) findViewById(R.id.ll_img_select);
        maskLayout = (ImageView) findViewById(R.id.view_back_black);
        takePictureButton = (Button) findViewById(R.id.btn_take_picture);
        selectButton = (Button) findViewById(R.id.btn_select);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
    }

    void bindListeners() {
        takePictureButton.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // The mask's id matches no case in onClick, so a tap on it is consumed without any action.
        maskLayout.setOnClickListener(this);
    }

    /**
     * 显示上传进度对话框
     */
    public AlertDialog showUploadDialog() {
        // Uses the same layout and view fields as the download dialog, titled with the uploading
        // string. The dialog is returned as well as stored in mDialog.
        dismissDialog();
        // 设置progressdialog的内容
        View view = LayoutInflater.from(this).inflate(R.layout.comm_progress_dialog, null);
        mProgressBar = (ProgressBar) view.findViewById(R.id.pb_download);
        mTitleTextView = (TextView) view.findViewById(R.id.tv_message);
        mProgressTextView = (TextView) view.findViewById(R.id.tv_current);
        mProgressTotalTextView = (TextView) view.findViewById(R.id.tv_total);
        mProgressLinearLayout = (LinearLayout) view.findViewById(R.id.ll_progress);
        mWaittingLinearLayout = (LinearLayout) view.findViewById(R.id.ll_waitting);

        mTitleTextView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
        mWaittingLinearLayout.setVisibility(View.GONE);
        mProgressLinearLayout.setVisibility(View.VISIBLE);

        mTitleTextView.setText(getResources().getString(R.string.uploading));

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // 点击返回键可取消progressdialog
        builder.setCancelable(true);
        // 设置取消时的处理
        builder.setOnCancelListener(new UploadCancelListener(this));
        builder.setView(view);
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false); // 点击外部不可取消
        mDialog.show();
        return mDialog;
    }

    /**
     * 处理activity回传结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug( "MainActivity.onActivityResult. requestCode=" + requestCode + ", resultCode=" + resultCode);
        String strImgPath = "";
        // A cancelled or failed result returns before data is read; data can be null in that case.
        if( resultCode != RESULT_OK ) { // 取消或未保存传递回来的图片
            return;
        }
        switch( requestCode ) {
        case TAKE_PHOTO_ACTION:
            Logger.debug( "MainActivity.onActivityResult. take picture strImgPath=" + mFilePath );
            // The camera writes to the path chosen in onClick, which is why mFilePath must survive
            // activity recreation.
            strImgPath = mFilePath;
            File f = new File( strImgPath );
            if( f == null || !f.isFile() || !f.exists() ) {
                ToastUtils.show( getApplicationContext(), getResources().getString( R.string.msg_take_picture_failed ) );
                break;
            }
            uploadPicture(strImgPath);
            break;
        case TAKE_FILE_ACTION:
            // The gallery returns a Uri, which StorageUtils converts to a filesystem path before
            // the upload.
            Uri uri = data.getData();
            if (uri == null) {
                ToastUtils.show(getApplicationContext(), getResources().getString( R.string.msg_take_picture_failed ));
                Logger.error( "MainActivity.onActivityResult. uri==null" );
                break;
            }
            String filePath = StorageUtils.getPathFromUri(getApplicationContext(), uri);
            if (StringUtils.isEmpty((CharSequence) filePath)) {
                Logger.error( "MainActivity.onActivityResult. mFilePath is empty" );
                ToastUtils.show(getApplicationContext(), getResources().getString( R.string.msg_take_picture_failed ));
                break;
            }
            uploadPicture(filePath);
            break;
        }
    }

    /**
     * 显示选择拍照或是从相册获取图片Layout
     */
    public void showSelectLayout() {
        // 判断网络状态
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // Both network and storage must be available before the sheet opens; otherwise a toast
            // explains why it did not.
            ToastUtils.showNoNetwork(getApplicationContext());
            return;
        }

        // 检查SDCard
        if (!StorageUtils.isSdcardAvailable(getApplicationContext())) {
            ToastUtils.show(getApplicationContext(), getResources().getString(R.string.msg_sdcard_not_available));
            return;
        }

        showMask();
        // 开启动画
        if (mAnimSlideIn == null) {
            // Slides the sheet up from one of its own heights below its resting place, over 500
            // ms; hideSelectLayout plays the reverse motion.
            mAnimSlideIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        }
        mAnimSlideIn.setDuration(500);
        selectLayout.startAnimation(mAnimSlideIn);
    }

    /**
     * 隐藏选择照片布局
     */
    public void hideSelectLayout() {
        hideMask();
        // 开启退出动画
        if (mAnimSlideOut == null) {
            mAnimSlideOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        }

        mAnimSlideOut.setDuration(500);
        selectLayout.startAnimation(mAnimSlideOut);
    }

    /**
     * 显示遮罩层
     */
    public void showMask() {
        // Built once, with the fade listener attached once; only the duration is set again on each
        // call.
        if (mAnimFadeIn == null) {
            mAnimFadeIn = new AlphaAnimation(0, 1);
            mAnimFadeIn.setAnimationListener( mFadeInListener );
        }
        mAnimFadeIn.setDuration(500);
        maskLayout.startAnimation(mAnimFadeIn);
    }

    /**
     * 隐藏遮罩层
     */
    public void hideMask() {
        if (mAnimFadeOut == null) {
            mAnimFadeOut = new AlphaAnimation(1, 0);
            mAnimFadeOut.setAnimationListener( mFadeOutListener );
        }
        mAnimFadeOut.setDuration(500);
        maskLayout.startAnimation(mAnimFadeOut);
    }

    /**
     * 按钮点击事件监听
     */
    @Override
    public void onClick(View v) {
        Logger.debug( "MainActivity.onClick() v.getId()=" + v.getId() );
        switch (v.getId()) {
        // The sheet is hidden first, then the camera intent is given an output file named by the
        // current time.
        case R.id.btn_take_picture:
            hideSelectLayout();

            if (!StorageUtils.isSdcardAvailable(getApplicationContext())) {
                ToastUtils.showSdcardUnavailable(getApplicationContext());
            }
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            mFilePath = PathProvider.getImageDir(getApplicationContext());
            // yyyyMMddHHmmss yields 14 digits, so the file name is those digits plus .jpg, at a
            // resolution of one second.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String filename = sdf.format(new Date());
            filename = filename + ".jpg";
            File file = new File(mFilePath, filename);
            // 如已存在同名文件则删除
            try {
                // A file with the same second-resolution name is deleted first, so the camera
                // output replaces it.
                if (file != null && file.exists()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            mFilePath += filename;
            Uri uri = Uri.fromFile(file);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // An EXTRA_VIDEO_QUALITY of 1 requests high quality.
            intentFromCapture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1); // 高质量
            startActivityForResult(intentFromCapture, TAKE_PHOTO_ACTION);
            break;
        case R.id.btn_select:
            hideSelectLayout();

            Intent intentFromGallery = new Intent(Intent.ACTION_GET_CONTENT);
            intentFromGallery.setType("image/*"); // 设置文件类型
            startActivityForResult(intentFromGallery, TAKE_FILE_ACTION);
            break;
        case R.id.btn_cancel:
            hideSelectLayout();
            break;
        default:
            break;
        }
    }

}
