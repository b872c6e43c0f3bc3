package com.zenvonex.pavo.doctor.ui.freeconsult;

import com.google.gson.reflect.TypeToken;
import com.zenvonex.pavo.doctor.entity.DoctorDetail;

/**
 * Gives getType the DoctorDetail type for Gson.
 */
class ConsultContentTypeToken extends TypeToken<DoctorDetail> {
	final ConsultContentResponseCallback callback;

	ConsultContentTypeToken(ConsultContentResponseCallback callback) {
		super();
		this.callback = callback;
	}
}
