// Stand-in for the agoo push client's registration id reader (class "b"), written for this
// project (stubs/sdk): answers the registration id the PushAgent stand-in stored when push was
// enabled, or "" before the device was ever registered.
package org.android.agoo.client;

import android.content.Context;

import com.umeng.message.PushAgent;

public class b {

    public static String getRegistrationId(Context context) {
        return context.getSharedPreferences(PushAgent.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(PushAgent.KEY_REGISTRATION_ID, "");
    }
}
