package com.zenvonex.pavo.doctor.ui.reservation;

import com.google.gson.reflect.TypeToken;
import com.zenvonex.pavo.doctor.entity.CaseRecordData;

import java.util.List;

/**
 * A concrete subclass lets Gson read the List<CaseRecordData> element type at runtime.
 */
class VisitRecordListTypeToken extends TypeToken<List<CaseRecordData>> {
        final PatientCaseRecordsCallback owner;

        VisitRecordListTypeToken(PatientCaseRecordsCallback owner) {
            this.owner = owner;
        }
    }
