/*
 * Holds the latest diagnosis result as two parallel lists, names and statuses, where index i of
 * one matches index i of the other; DiagnosisCallback fills them and DiagnosisPollTask reads them
 * by index.
 */
package com.neusoft.brillianceauto.renault.service.diagnosis;

import java.util.List;

class DiagnosisData {
	final RemoteDiagnosisActivity activity;
	
	DiagnosisData(RemoteDiagnosisActivity activity) {
		this.activity = activity;
	}

	List<String> diagnoses;

	List<Short> statuses;

	public List<String> getDiagnosis() {
		return diagnoses;
	}

	public List<Short> getDiagnosisStatus() {
		return statuses;
	}

	public void setDiagnosis(List<String> diagnoses) {
		this.diagnoses = diagnoses;
	}

	public void setDiagnosisStatus(List<Short> statuses) {
		this.statuses = statuses;
	}
}
