package com.zenvonex.pavo.doctor.ui.onlineconsult;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zenvonex.pavo.doctor.core.GlobalVar;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.ui.onlineconsult.chatconsult.ChatReceiver;
import com.zenvonex.pavo.doctor.ui.onlineconsult.videoconsult.yuntongxun.ui.VideoActivity;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;
import com.yuntongxun.ecsdk.ECChatManager;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;
import com.yuntongxun.ecsdk.SdkErrorCode;

/**
 * The doctor's session with the chat/call service: signs in with the logged-in doctor's chat
 * account (DoctorInfo voip / voPass), hands incoming messages to ChatReceiver and incoming calls
 * to VideoActivity, and signs out again.
 */
public class ChatManagerHolder {

	private static Context appContext;
	private static ECInitParams.LoginMode lastMode = ECInitParams.LoginMode.AUTO;

	private ChatManagerHolder() {
	}

	/**
	 * Signs in (initialising the SDK first when needed). Nothing happens while no doctor with a
	 * chat account is logged in.
	 */
	public static synchronized void login(Context context, final ECInitParams.LoginMode mode) {
		appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
		lastMode = mode;
		DoctorInfo doctor = GlobalVar.getInstance().getUserInfo();
		if (doctor == null || StringUtils.isEmpty(doctor.getVoip())) {
			LogUtils.debug("ChatManagerHolder.login(): no chat account, not signing in.");
			return;
		}
		if (ECDevice.isInitialized()) {
			doLogin(doctor, mode);
		} else {
			ECDevice.initial(appContext, new InitCallback(mode));
		}
	}

	/**
	 * Signs out of the service; with release the SDK is shut down as well (the app is leaving).
	 */
	public static synchronized void logout(final boolean release) {
		if (!ECDevice.isInitialized()) {
			return;
		}
		ECDevice.logout(new ECDevice.OnLogoutListener() {
			@Override
			public void onLogout() {
				LogUtils.debug("ChatManagerHolder: logged out of the chat service.");
				if (release) {
					ECDevice.unInitial();
				}
			}
		});
	}

	/**
	 * Goes on line again with the last login, or off line (the doctor logged out).
	 */
	public static synchronized void setOnline(boolean online) {
		if (online) {
			if (appContext != null) {
				login(appContext, lastMode);
			}
		} else {
			logout(false);
		}
	}

	/**
	 * The SDK's chat manager; null until the SDK is initialised.
	 */
	public static ECChatManager getChatManager() {
		return ECDevice.getECChatManager();
	}

	private static void doLogin(DoctorInfo doctor, ECInitParams.LoginMode mode) {
		ECDevice.setOnDeviceConnectListener(new ConnectListener());
		ECDevice.setOnChatReceiveListener(ChatReceiver.getInstance());
		ECDevice.setPendingIntent(createIncomingCallIntent(appContext));

		ECInitParams params = ECInitParams.createParams();
		params.setUserid(doctor.getVoip());
		params.setMode(mode);
		if (StringUtils.isEmpty(doctor.getVoPass())) {
			params.setAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
		} else {
			params.setAuthType(ECInitParams.LoginAuthType.PASSWORD_AUTH);
			params.setPwd(doctor.getVoPass());
		}
		ECDevice.login(params);
	}

	/**
	 * An incoming call opens VideoActivity; the SDK fills in the call's id, caller, type and data.
	 */
	private static PendingIntent createIncomingCallIntent(Context context) {
		Intent intent = new Intent(context, VideoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		if (Build.VERSION.SDK_INT >= 31) {
			// The SDK's extras are filled in when the call arrives, so the intent must stay mutable.
			flags |= PendingIntent.FLAG_MUTABLE;
		}
		return PendingIntent.getActivity(context, 0, intent, flags);
	}

	private static class InitCallback implements ECDevice.InitListener {
		final ECInitParams.LoginMode mode;

		InitCallback(ECInitParams.LoginMode mode) {
			this.mode = mode;
		}

		@Override
		public void onInitialized() {
			DoctorInfo doctor = GlobalVar.getInstance().getUserInfo();
			if (doctor != null && !StringUtils.isEmpty(doctor.getVoip())) {
				doLogin(doctor, mode);
			}
		}

		@Override
		public void onError(Exception exception) {
			LogUtils.error("ChatManagerHolder: chat SDK not initialised: " + exception);
		}
	}

	private static class ConnectListener implements ECDevice.OnECDeviceConnectListener {
		@Override
		public void onConnectState(ECDevice.ECConnectState state, ECError error) {
			if (state == ECDevice.ECConnectState.CONNECT_FAILED) {
				LogUtils.error("ChatManagerHolder: chat login failed, code " + (error == null ? -1 : error.errorCode));
			} else if (state == ECDevice.ECConnectState.CONNECT_SUCCESS
					&& error != null && error.errorCode == SdkErrorCode.REQUEST_SUCCESS) {
				LogUtils.debug("ChatManagerHolder: signed in to the chat service.");
			}
		}
	}
}
