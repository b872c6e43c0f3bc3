/*
 * Singleton that configures the push agent from the user's push setting. A setting of "0" disables
 * push. If the agent is already enabled and has a registration id, it binds the user's name as an
 * exclusive alias on a background task. If not, it enables the agent and lets PushRegisterCallback
 * bind the alias once registration completes. The agent is kept in a field so the alias task uses
 * the one set up here, so initPush must run before any alias task.
 */
package com.zenvonex.pavo.doctor.core;

import android.content.Context;
import android.os.AsyncTask;

import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.umeng.message.PushAgent;

import org.android.agoo.client.b;

/**
 * DESCRIBE: 初始化推送设备辅助类
 */
public class PushManager {
    
    private static volatile PushManager instance;

    private PushManager() {
    }

    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }
    
    /**
     * 销毁单例对象
     */
    public synchronized static void resetInstance() {
        if(instance != null) {
            instance = null;
        }
    }
    
    /**
     * Set by initPush and read by ExclusiveAliasTask, so the task must not run before initPush.
     */
    private PushAgent pushAgent;

    /**
     * 初始化推送
     * 
     * @param context
     */
    public void initPush(Context context) {
        // Requires GlobalVar to hold the user info; the overload below takes the push setting
        // directly.
        DoctorInfo userInfo = GlobalVar.getInstance().getUserInfo();
        String isPush = userInfo.getCanBePushed();
        
        initPush(context, isPush);
    }
    
    /**
     * 初始化推送
     * @param context
     * @param isPush 是否接受推送
     */
    public void initPush(Context context, String isPush) {

        LogUtils.info("PushManager.initPush.");
        pushAgent = PushAgent.getInstance(context);
        // Only the exact string "0" disables push; null or any other value takes the enable path.
        if("0".equals(isPush)) {
            LogUtils.info("PushManager.initPush. disable.");
            pushAgent.disable(new PushDisableCallback(this));
        } else {
            String deviceToken = b.getRegistrationId(context);
            LogUtils.info("PushManager.initPush isEnabled:" + pushAgent.isEnabled());
            // Binding now needs both an enabled agent and a non-empty registration id; otherwise
            // enable is called and binding waits for onRegistered.
            if(pushAgent.isEnabled() && !StringUtils.isEmpty(deviceToken)) {
                LogUtils.debug("PushManager.initPush device_token: " + deviceToken);
                DoctorInfo userInfo = GlobalVar.getInstance().getUserInfo();
                
                // Without a user name there is no alias to bind, so nothing further happens.
                if(userInfo != null && !StringUtils.isEmpty(userInfo.getName())) {
                    ExclusiveAliasTask exclusiveAliasTask = new ExclusiveAliasTask(userInfo.getName(), "daoyitong");
                    exclusiveAliasTask.execute();
                }
            } else {
                pushAgent.enable(new PushRegisterCallback(this, context));
            }
        }
    }
    
    /**
     * 独占别名
     */
    class ExclusiveAliasTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Alias to bind (the user's name) and the fixed type string passed with it.
         */
        String alias;
        String aliasType;

        public ExclusiveAliasTask(String alias, String aliasType) {
            this.alias = alias;
            this.aliasType = aliasType;
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // Runs on the AsyncTask worker thread; the result is delivered to onPostExecute on the
            // main thread.
            return addExclusiveAlias(params);
        }

        protected Boolean addExclusiveAlias(Void... params) {
            boolean added = false;
            try {
                LogUtils.debug("PushManager.initPush.addExclusiveAlias. exclusiveAlias=" + alias
                        + ", aliasType=" + aliasType);
                added = pushAgent.addExclusiveAlias(alias, aliasType);
            } catch (Exception e) {
                // Any exception is printed and reported as false rather than rethrown.
                e.printStackTrace();
            }
            return added;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The result is only logged; a false result triggers no retry.
            onAliasAdded(result);
        }

        protected void onAliasAdded(Boolean result) {
            LogUtils.info("PushManager.initPush.addExclusiveAlias. " + result);
        }
    }
}
