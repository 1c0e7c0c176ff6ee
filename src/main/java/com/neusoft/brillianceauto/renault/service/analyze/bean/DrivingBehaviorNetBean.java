/*
 * Envelope pairing a status string with an already typed DrivingBehaviorNet payload, unlike
 * DrivingBehaviorBin, whose message stays as JSON text. The no-arg constructor and setters let
 * bean-style mappers fill it.
 */
package com.neusoft.brillianceauto.renault.service.analyze.bean;

public class DrivingBehaviorNetBean {

	private String status;
	private DrivingBehaviorNet message;
	
	public DrivingBehaviorNetBean() {
		
	}
	
	public DrivingBehaviorNetBean(String status, DrivingBehaviorNet message) {
		super();
		this.status = status;
		this.message = message;
	}

	public DrivingBehaviorNet getMessage() {
		return message;
	}

	public String getStatus() {
		return status;
	}

	public void setMessage(DrivingBehaviorNet message) {
		this.message = message;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// Nests the message's own toString, so the whole report appears on one line.
		return "DrivingBehaviorNetBean [status=" + status + ", message=" + message + "]";
	}
	
	
	
}
