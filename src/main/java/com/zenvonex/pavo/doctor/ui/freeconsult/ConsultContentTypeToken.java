/*
 * Subclassing TypeToken lets Gson read PatientInfoItem from the generic superclass, which gives
 * the response callback a Type to deserialize results with.
 */
package com.zenvonex.pavo.doctor.ui.freeconsult;

import com.google.gson.reflect.TypeToken;
import com.zenvonex.pavo.doctor.entity.PatientInfoItem;

/**
 * Gives getType the PatientInfoItem type for Gson.
 */
class ConsultContentTypeToken extends TypeToken<PatientInfoItem> {
	final ConsultContentResponseCallback callback;

	ConsultContentTypeToken(ConsultContentResponseCallback callback) {
		super();
		this.callback = callback;
	}
}
