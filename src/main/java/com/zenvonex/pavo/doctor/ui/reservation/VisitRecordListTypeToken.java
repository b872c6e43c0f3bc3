package com.zenvonex.pavo.doctor.ui.reservation;

import com.google.gson.reflect.TypeToken;
import com.zenvonex.pavo.doctor.entity.ContactInfo;

import java.util.List;

/**
 * A concrete subclass lets Gson read the List<ContactInfo> element type at runtime.
 */
class VisitRecordListTypeToken extends TypeToken<List<ContactInfo>> {
        final PatientCaseRecordsCallback owner;

        VisitRecordListTypeToken(PatientCaseRecordsCallback owner) {
            this.owner = owner;
        }
    }
