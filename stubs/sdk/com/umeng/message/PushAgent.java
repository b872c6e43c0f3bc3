// Stand-in for Umeng push's PushAgent, written for this project (stubs/sdk). No push service is
// reached: the on/off state, the registration id and the aliases are kept in the app's
// SharedPreferences. The registration id is derived from the device (a hash of ANDROID_ID and the
// package name, or a random UUID kept once where the device gives no ANDROID_ID). enable/disable
// answer through their callbacks on the main looper.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class PushAgent {

    /** Preferences file shared with org.android.agoo.client.b. */
    public static final String PREFS_NAME = "umeng_push_standin";
    public static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_ALIAS_PREFIX = "alias_";

    private final Context context;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public void setDebugMode(boolean debug) {
    }

    public void onAppStart() {
    }

    public boolean isEnabled() {
        return prefs().getBoolean(KEY_ENABLED, false);
    }

    public void enable() {
        enable(null);
    }

    public void enable(final IUmengRegisterCallback callback) {
        final String registrationId = register();
        prefs().edit().putBoolean(KEY_ENABLED, true).commit();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onRegistered(registrationId);
                }
            });
        }
    }

    public void disable() {
        disable(null);
    }

    public void disable(final IUmengUnregisterCallback callback) {
        prefs().edit().putBoolean(KEY_ENABLED, false).commit();
        final String registrationId = prefs().getString(KEY_REGISTRATION_ID, "");
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onUnregistered(registrationId);
                }
            });
        }
    }

    /** Binds alias to this device alone under aliasType; false while push is off or unregistered. */
    public boolean addExclusiveAlias(String alias, String aliasType) {
        if (!isEnabled() || prefs().getString(KEY_REGISTRATION_ID, "").length() == 0 || alias == null) {
            return false;
        }
        return prefs().edit().putString(KEY_ALIAS_PREFIX + aliasType, alias).commit();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private String register() {
        String registrationId = prefs().getString(KEY_REGISTRATION_ID, "");
        if (registrationId.length() == 0) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId == null || androidId.length() == 0) {
                registrationId = UUID.randomUUID().toString().replace("-", "");
            } else {
                registrationId = sha256(androidId + ":" + context.getPackageName()).substring(0, 44);
            }
            prefs().edit().putString(KEY_REGISTRATION_ID, registrationId).commit();
        }
        return registrationId;
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
