/*
 * Supplies the user's chosen region. It reads a JSON-encoded Area from the "area_def" preference
 * and falls back to a fixed default. Saving updates GlobalVar and the preference together. Saving
 * a new region, or new province and city IDs, clears the district and street IDs held in
 * GlobalVar.
 */
package com.zenvonex.pavo.doctor.core;

import android.content.Context;

import com.zenvonex.pavo.doctor.entity.Area;
import com.zenvonex.pavo.doctor.utils.GsonUtils;
import com.zenvonex.pavo.doctor.utils.LogUtils;
import com.zenvonex.pavo.doctor.utils.PreferenceUtils;
import com.zenvonex.pavo.doctor.utils.StringUtils;

public class AreaManager {
	private static volatile AreaManager instance;

	private AreaManager() {
	}

	public static AreaManager getInstance() {
		if (instance == null) {
			synchronized (AreaManager.class) {
				if (instance == null) {
					instance = new AreaManager();
				}
			}
		}

		return instance;
	}

	/**
	 * The class keeps no other state, so after release the next getInstance simply builds a fresh
	 * instance.
	 */
	public synchronized static void release() {
		if (instance != null) {
			instance = null;
		}
	}

	public Area getDefaultArea() {
		LogUtils.debug("AreaManager.getDefaultArea.");
		Area area = new Area();
		// Province ID "-1" and city ID "0" identify this fixed default entry.
		area.setProvincesID("-1");
		area.setProvinces("\u70ed\u95e8\u5730\u533a");
		area.setCityID("0");
		area.setCity("\u5168\u56fd");
		return area;
	}

	public Area getSelectedArea(Context context) {
		Area area = null;

		// 1.获取保存的地区信息
		if (context == null) {
			LogUtils.error("AreaManager.getSelectedArea. context==null");
		}
		boolean needDefault = true;
		String json = PreferenceUtils.getString(context, "area_def", null);
		// The stored value is used only when it parses and has a non-empty city. A missing,
		// malformed or city-less entry falls back to the default.
		if (!StringUtils.isEmpty(json)) {
			area = GsonUtils.fromJson2(json, Area.class);
			if (area != null && !StringUtils.isEmpty(area.getCity())) {
				needDefault = false;
			}
		}
		// 2.如果没有，则使用默认地区
		if (needDefault) {
			area = getDefaultArea();
		}

		return area;
	}

	public void saveSelectedArea(Context context, Area area) {
		if (area == null || area.provincesID == null || area.getCityID() == null) {
			return;
		}

		Area selectedArea = GlobalVar.getInstance().getSelectedArea();
		// Reading the current area may itself load it lazily from preferences through
		// GlobalVar.getSelectedArea.
		if (selectedArea != null && area.provincesID.equals(selectedArea.getProvincesID()) && area.getCityID().equals(selectedArea.getCityID())) {
			// 与当前地区相同
			return;
		}

		// 保存地区信息
		GlobalVar.getInstance().setSelectedArea(area);
		PreferenceUtils.putString(context, "area_def", GsonUtils.toJson2(area));

		// 清理已经进行地址解析的区、位置
		GlobalVar.getInstance().setProvinceId(null);
		GlobalVar.getInstance().setCityId(null);
		GlobalVar.getInstance().setDistrictId(null);
		GlobalVar.getInstance().setStreetId(null);
	}
	
	public void saveAreaIds(String provinceID, String cityID) {
		// Returns early when both IDs are unchanged. On a change, district and street are reset.
		if (provinceID == null || cityID == null || (provinceID.equals(GlobalVar.getInstance().getProvinceId())
				&& cityID.equals(GlobalVar.getInstance().getCityId()))) {
			return;
		}

		GlobalVar.getInstance().setProvinceId(provinceID);
		GlobalVar.getInstance().setCityId(cityID);
		GlobalVar.getInstance().setDistrictId(null);
		GlobalVar.getInstance().setStreetId(null);
	}
}
