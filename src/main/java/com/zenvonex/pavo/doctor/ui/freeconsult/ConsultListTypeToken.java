package com.zenvonex.pavo.doctor.ui.freeconsult;

import com.google.gson.reflect.TypeToken;
import com.zenvonex.pavo.doctor.entity.ConsultListData;

import java.util.List;

/**
 * Subclassing keeps the List<ConsultListData> element type at runtime for Gson.
 */
class ConsultListTypeToken extends TypeToken<List<ConsultListData>> {
	
	final FreeConsultListCallback host;
	
	ConsultListTypeToken(FreeConsultListCallback host) {
		this.host = host;
	}
}
