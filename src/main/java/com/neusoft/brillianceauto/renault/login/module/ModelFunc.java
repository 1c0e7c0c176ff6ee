/*
 * Simple holder pairing a vehicle model string with a function string, read and written through
 * getters and setters, with toString printing both.
 */
package com.neusoft.brillianceauto.renault.login.module;

/**
 * 用户信息中的车型和功能
 */
public class ModelFunc {

	private String model;
	private String func;

	public ModelFunc() {
	}

	public ModelFunc(String model, String func) {
		this.model = model;
		this.func = func;
	}

	public String getFunc() {
		return func;
	}

	public String getModel() {
		return model;
	}

	public void setFunc(String func) {
		this.func = func;
	}

	public void setModel(String model) {
		this.model = model;
	}

	@Override
	public String toString() {
		return "ModelFunc [model=" + model + ", func=" + func + "]";
	}

}
