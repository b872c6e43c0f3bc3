/*
 * Screen for a voice consultation that inflates activity_voice_consult and sets up no views or
 * listeners of its own. After BaseActivity.onCreate, it calls initTitleBar, which builds an
 * ECMeetingManager meeting-params builder and keeps no reference to it.
 */
package com.zenvonex.pavo.doctor.ui.onlineconsult.voiceconsult;

import android.os.Bundle;

import com.zenvonex.pavo.doctor.R;
import com.zenvonex.pavo.doctor.ui.BaseActivity;
import com.yuntongxun.ecsdk.ECMeetingManager;

public class VoiceConsultActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_consult;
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
        initTitleBar();
    }

    private void initTitleBar() {
        new ECMeetingManager.ECCreateMeetingParams.Builder();
        
    }
    

}
