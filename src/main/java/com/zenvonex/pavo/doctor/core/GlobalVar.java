/*
 * Holds process-wide session state: the signed-in doctor, the selected area, resolved region IDs,
 * the device ID, the version code and service settings. Several values load lazily on first read
 * from their own source, guarded by a double-checked lock on GlobalVar.class. They stay cached
 * until a setter replaces them or release drops the instance. AreaManager writes the area and
 * region ID fields; the region IDs have no loader and start null.
 */
package com.zenvonex.pavo.doctor.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvonex.pavo.doctor.entity.Area;
import com.zenvonex.pavo.doctor.entity.ServicesSetting;
import com.zenvonex.pavo.doctor.entity.DoctorInfo;
import com.zenvonex.pavo.doctor.preference.AppPrefs;
import com.zenvonex.pavo.doctor.utils.AppInfoUtils;
import com.zenvonex.pavo.doctor.utils.FileUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;

public class GlobalVar {
	private static volatile GlobalVar instance;

	private Context context;

	/** 用户信息 */
	private DoctorInfo userInfo;

	/** 当前选择的地区信息 */
	private Area selectedArea;
	/** 当前province的id */
	private String provinceId;
	/** 当前city的id */
	private String cityId;
	/** 当前district的id */
	private String districtId;
	/** 当前street的id */
	private String streetId;

	/** 设备ID. 全局只获取一次 */
	private String deviceId;

    /**
     *  版本号. 全局只获取一次
     */
    private String versionCode;

    /**
     * 服务描述
     */
    private volatile ServicesSetting serviceInfo;
	
	private GlobalVar(Context context) {
		this.context = context;
	}

	/** 单例，获取相关数据管理类实例 */
	public static GlobalVar getInstance() {
		if (instance == null) {
			LogUtils.warning("GlobalVar.instance is null.");
			synchronized (GlobalVar.class) {
				if (instance == null) {
					// Captures whatever context MyApplication exposes at this moment; the lazy
					// loaders below pass it on.
					instance = new GlobalVar(MyApplication.getAppContext());
				}
			}
		}

		return instance;
	}
	
	/**
	 * Dropping the instance discards every cached value. The next getInstance starts empty and
	 * reloads each value on demand.
	 */
	public synchronized static void release() {
		if (instance != null) {
			// 释放资源
			instance = null;
		}
	}

	/** 获取当前登录的用户信息 */
	public DoctorInfo getUserInfo() {
		if (userInfo == null) {
			synchronized (GlobalVar.class) {
				if (userInfo == null) {
					userInfo = UserManager.getInstance().loadAccount(context);
				}
			}
		}

		// A failed load returns a fresh, empty DoctorInfo without caching it, so the next call
		// tries loadAccount again.
		return userInfo == null?new DoctorInfo(): userInfo;
	}

	public void setUserInfo(DoctorInfo userInfo) {
		this.userInfo = userInfo;
	}

	public Area getSelectedArea() {
		// AreaManager returns either the stored area or the default, so this getter never yields
		// null.
		if (selectedArea == null) {
			selectedArea = AreaManager.getInstance().getSelectedArea(context);
		}

		return selectedArea;
	}

	public void setSelectedArea(Area selectedArea) {
		// Passing null makes the next getSelectedArea reload from preferences.
		this.selectedArea = selectedArea;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public String getStreetId() {
		return streetId;
	}

	public void setStreetId(String streetId) {
		this.streetId = streetId;
	}

	public String getDeviceId() {
		if (deviceId == null) {
			synchronized (GlobalVar.class) {
				if (deviceId == null) {
					deviceId = FileUtils.getDeviceId(context);
				}
			}
		}

		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

    public String getVersionCode() {
        if (versionCode == null) {
            synchronized (GlobalVar.class) {
                if (versionCode == null) {
                    // The version number is read once and cached as a string.
                    versionCode = String.valueOf(AppInfoUtils.getVersionCode(context));
                }
            }
        }

        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public ServicesSetting getServiceInfo() {
        if (serviceInfo == null) {
            synchronized (GlobalVar.class) {
                if (serviceInfo == null) {
                    // The object is filled completely before it is assigned to the volatile field,
                    // so other threads never see half-set values. Each setting defaults to 0 when
                    // absent.
                    ServicesSetting info = new ServicesSetting();
                    SharedPreferences prefs = AppPrefs.getInstance().getPrefs(context);
                    info.extraResource = prefs.getInt("serviceExtraResource", 0);
                    info.freeConsultation = prefs.getInt("serviceFreeConsultation", 0);
                    serviceInfo = info;
                }
            }
        }
        return serviceInfo;
    }

    public void setServiceInfo(ServicesSetting serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}
