/*
 * Settles on one device identifier and caches it in the "openudid_prefs" preferences. init reads
 * the stored value first. When there is none, it lists the services that answer the
 * org.OpenUDID.GETUDID action and binds them one at a time, with this object as the connection
 * callback. Each reply is tallied in counts and the most frequent answer wins, with a locally
 * generated ID as the fallback. The result is saved before initialized turns true. The lookup
 * finishes asynchronously, so getUdid may return null until then.
 */
package com.zenvonex.pavo.doctor.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.AndroidException;

import com.zenvonex.pavo.doctor.utils.LogUtils;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class OpenUDID implements ServiceConnection {
	public static final String PREFS_FILE_NAME = "openudid_prefs";
	public static final String KEY_PREF_UDID = "openudid";
	private static final boolean DEBUG = true;

	/**
	 * Static and shared by every OpenUDID object; init writes it through an instance reference.
	 */
	private static String udid = null;
	private static boolean initialized = false;

	/**
	 * Services still to try; each one is removed from the list as it is attempted.
	 */
	private List<ResolveInfo> serviceList;
	private Map<String, Integer> counts;

	private final Context context;
	private final Random random;
	private final SharedPreferences prefs;

	public static final String TAG = "OpenUDID";

	public static String getUdid() {
		if (!initialized) {
			LogUtils.error("OpenUDID Initialisation isn't done");
		}

		return udid;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	private OpenUDID(Context context) {
		this.prefs = context.getSharedPreferences(PREFS_FILE_NAME, 0);
		this.context = context;
		this.random = new Random();
		counts = new HashMap<String, Integer>();
	}

	/**
	 * 初始化。结果通过回调方法{@link #onServiceConnected(ComponentName, IBinder)}获得
	 */
	public static void init(Context context) {
		OpenUDID openUDID = new OpenUDID(context);

		openUDID.udid = openUDID.prefs.getString(KEY_PREF_UDID, null);

		if (openUDID.udid == null) {
			// Discover other services
			openUDID.serviceList = context.getPackageManager().queryIntentServices(new Intent("org.OpenUDID.GETUDID"), 0);
			LogUtils.debug("OpenUDID, " + openUDID.serviceList.size() + " services matches OpenUDID");
			if (openUDID.serviceList != null) {
				openUDID.tryNextService();
			}
		} else {
			if (DEBUG) {
				LogUtils.debug("OpenUDID, OpenUDID: " + openUDID.udid);
			}
			initialized = true;
		}
	}

	@Override
	public void onServiceConnected(ComponentName className, IBinder service) {
		try {

			// A random int is sent and must come back first in the reply. The data parcel is
			// rewound so the int can be read again for the comparison, and only a matching reply's
			// string is counted.
			Parcel data = Parcel.obtain();
			int rand = random.nextInt();
			data.writeInt(rand);

			AndroidException e = new AndroidException();
			e.getLocalizedMessage();
			e.hashCode();

			Parcel reply = Parcel.obtain();
			service.transact(1, data, reply, 0);
			data.setDataPosition(0);

			if (data.readInt() == reply.readInt()) {
				String _udid = reply.readString();
				if (_udid != null) {
					if (DEBUG) {
						LogUtils.debug("OpenUDID, Received " + _udid);
					}

					if (counts.containsKey(_udid)) {
						counts.put(_udid, counts.get(_udid) + 1);
					} else {
						counts.put(_udid, 1);
					}
				}
			}

		} catch (RemoteException e) {
			LogUtils.error(TAG + ", RemoteException: " + e.getMessage());
		}
		// Unbinding before moving on keeps at most one binding open at a time.
		context.unbindService(this);
		tryNextService();
	}

	@Override
	public void onServiceDisconnected(ComponentName className) {
	}

	private void saveUdid() {
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString(KEY_PREF_UDID, udid);
		editor.commit();
	}

	private void generateUdid() {
		if (DEBUG) {
			LogUtils.debug("OpenUDID, Generating openUDID");
		}
		udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Uses 64 random bits in hex instead when the system ID is missing, shorter than 15
		// characters, or equal to the fixed value checked here. That hex form has up to 16 digits,
		// with leading zeros dropped.
		if (udid == null || udid.equals("9774d56d682e549c") || udid.length() < 15) {
			final SecureRandom random = new SecureRandom();
			udid = new BigInteger(64, random).toString(16);
		}
	}

	private void tryNextService() {
		if (serviceList.size() > 0) {
			if (DEBUG) {
				LogUtils.debug("OpenUDID, Trying service " + serviceList.get(0).loadLabel(context.getPackageManager()));
			}

			ServiceInfo servInfo = serviceList.get(0).serviceInfo;
			Intent intent = new Intent();
			intent.setComponent(new ComponentName(servInfo.applicationInfo.packageName, servInfo.name));
			serviceList.remove(0);

			try {
				// A refused bind or a SecurityException moves straight to the next service, since
				// no connection callback will arrive.
				if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
					tryNextService();
				}
			} catch (SecurityException e) {
				tryNextService();
			}

		} else {
			// All services have been tried: use the most common answer, otherwise generate one,
			// then save it so later init calls read it directly.
			this.selectMostFrequentUdid();

			if (udid == null) {
				this.generateUdid();
			}

			if (DEBUG) {
				LogUtils.debug("OpenUDID, OpenUDID: " + udid);
			}

			saveUdid();

			initialized = true;
		}
	}

	private class FrequencyComparator implements Comparator {
		@Override
		public int compare(Object one, Object two) {

			// Sorts higher counts first. With counts a=2 and b=1, compare(a, b) gives -1, so a
			// sorts first and becomes firstKey.
			return (counts.get(one) < counts.get(two)) ? 1 : ((counts.get(one) == counts.get(two)) ? 0 : -1);

		}
	}

	private void selectMostFrequentUdid() {
		if (!counts.isEmpty()) {
			TreeMap<String, Integer> sorted_counts = new TreeMap<String, Integer>(new FrequencyComparator());
			sorted_counts.putAll(counts);
			udid = sorted_counts.firstKey();
		}
	}
}
