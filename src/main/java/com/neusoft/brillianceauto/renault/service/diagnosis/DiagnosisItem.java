/*
 * One displayed diagnosis row: a check name and its status, where 1 marks an abnormal result for
 * both the icon and the summary; the activity reference is stored but not read here.
 */
package com.neusoft.brillianceauto.renault.service.diagnosis;

class DiagnosisItem {
	final RemoteDiagnosisActivity activity;
	
	private String diagnosis;
	short status;

	public DiagnosisItem(RemoteDiagnosisActivity activity, String diagnosis, short status) {
		super();
		this.activity = activity;
		this.diagnosis = diagnosis;
		this.status = status;
	}

	public String getDiagnosis() {
		return diagnosis;
	}

	public short getDiagnosisStatus() {
		return status;
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}

	public void setDiagnosisStatus(short status) {
		this.status = status;
	}

}
