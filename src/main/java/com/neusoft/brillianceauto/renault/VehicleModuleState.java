/*
 * Declares seven vehicle module state constants, with no fields or methods beyond those every enum
 * gets.
 */
package com.neusoft.brillianceauto.renault;

public enum VehicleModuleState {
	
	VehicleModuleState_OTHER,
	VehicleModuleState_NULL,
	VehicleModuleState_NotRealName,
	VehicleModuleState_RealName,
	VehicleModuleState_RealNameIng,
	VehicleModuleState_RealNameFail,
	VehicleModuleState_NotRealName1,
	
}
