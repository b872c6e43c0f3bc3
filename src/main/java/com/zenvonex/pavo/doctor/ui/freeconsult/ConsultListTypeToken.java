package com.zenvonex.pavo.doctor.ui.freeconsult;

import com.google.gson.reflect.TypeToken;
import com.zenvonex.pavo.doctor.entity.CardInfo;

import java.util.List;

/**
 * Subclassing keeps the List<CardInfo> element type at runtime for Gson.
 */
class ConsultListTypeToken extends TypeToken<List<CardInfo>> {
	
	final FreeConsultListCallback host;
	
	ConsultListTypeToken(FreeConsultListCallback host) {
		this.host = host;
	}
}
