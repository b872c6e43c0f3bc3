/*
 * A progress dialog that shows its own layout holding a SimpleProgressBar: onCreate inflates that
 * layout and finds the bar, updateProgress passes values to it, and show resets it to zero each
 * time the dialog is displayed.
 */
package com.zenvonex.pavo.doctor.view.dialog.await;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.view.progress.SimpleProgressBar;

/**
 * 上传图片进度条
 */
public class UploadProcessDialog extends ProgressDialog {
    private SimpleProgressBar progressBar;

    public UploadProcessDialog(Context context) {
        super(context);
    }

    public UploadProcessDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wait_process);
        // progressBar stays null until this runs on the first show, so updateProgress must only be
        // called after the dialog has been shown.
        progressBar = (SimpleProgressBar) findViewById(R.id.dialog_wait_process);
    }

    /**
     * 取消监听
     *
     * @param listener The DialogInterface.OnCancelListener
     */
    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        setOnCancelListener(listener);
    }

    /**
     * 更新进度
     *
     * @param progress 进度
     */
    public void updateProgress(int progress) {
        progressBar.updateProgress(progress);
    }

    @Override
    public void show() {
        super.show();
        // This runs after super.show(), which creates the dialog on first use, so progressBar is
        // already set; a reused dialog starts from 0 on every show.
        progressBar.updateProgress(0);
    }
}
