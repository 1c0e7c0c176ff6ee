package com.neusoft.brillianceauto.renault.Data;

/**
 * 车辆实时数据（realtimedata 接口 message 中的 JSON，由 fastjson 填充）。
 * 所有值都是文本，由 SafeFragment 解析显示。
 */
public class RealTimeDataShow {
	// 行驶数据：续航里程(km)、剩余油量(%)、总里程(km)、平均油耗 A/B(L)、车内/车外温度(℃)、蓄电池电压(V)；-200 表示无值
	private String drivingRange;
	private String fuelOil;
	private String mileageRange;
	private String avgOilA;
	private String avgOilB;
	private String vehicleTemperature;
	private String vehicleOuterTemperature;
	private String batteryVoltage;
	// 车门、后备箱、发动机舱盖：0 开，1 关，3 错误
	private String leftRearDoorInformation;
	private String leftFrontDoorInformation;
	private String rightRearDoorInformation;
	private String rightFrontDoorInformation;
	private String trunkDoorInformation;
	private String engineDoorInformation;
	// 车窗、天窗：0 开，1 半开，2 关，3 错误
	private String leftRearWindowInformation;
	private String leftFrontWindowInformation;
	private String rightRearWindowInformation;
	private String rightFrontWindowInformation;
	private String skylightState;
	// 胎压：*ok 为 0 正常、1 报警；压力(bar)；前/后轮正常范围
	private String lrok;
	private String lfok;
	private String rrok;
	private String rfok;
	private String leftRearTirePressure;
	private String leftFrontTirePressure;
	private String rightRearTirePressure;
	private String rightFrontTirePressure;
	private String fmin;
	private String fmax;
	private String rmin;
	private String rmax;
	// 接收时间；发动机 0 熄火、1 启动；门锁 0 未锁、1 上锁、3 错误；空调风量 blow 0 关、1..7 开
	private String receiveTime;
	private String engineState;
	private String lfLockState;
	private String lrLockState;
	private String rfLockState;
	private String rrLockState;
	private String blow;

	public String getDrivingRange() { return drivingRange; }
	public void setDrivingRange(String drivingRange) { this.drivingRange = drivingRange; }
	public String getFuelOil() { return fuelOil; }
	public void setFuelOil(String fuelOil) { this.fuelOil = fuelOil; }
	public String getMileageRange() { return mileageRange; }
	public void setMileageRange(String mileageRange) { this.mileageRange = mileageRange; }
	public String getAvgOilA() { return avgOilA; }
	public void setAvgOilA(String avgOilA) { this.avgOilA = avgOilA; }
	public String getAvgOilB() { return avgOilB; }
	public void setAvgOilB(String avgOilB) { this.avgOilB = avgOilB; }
	public String getVehicleTemperature() { return vehicleTemperature; }
	public void setVehicleTemperature(String vehicleTemperature) { this.vehicleTemperature = vehicleTemperature; }
	public String getVehicleOuterTemperature() { return vehicleOuterTemperature; }
	public void setVehicleOuterTemperature(String vehicleOuterTemperature) { this.vehicleOuterTemperature = vehicleOuterTemperature; }
	public String getBatteryVoltage() { return batteryVoltage; }
	public void setBatteryVoltage(String batteryVoltage) { this.batteryVoltage = batteryVoltage; }
	public String getLeftRearDoorInformation() { return leftRearDoorInformation; }
	public void setLeftRearDoorInformation(String leftRearDoorInformation) { this.leftRearDoorInformation = leftRearDoorInformation; }
	public String getLeftFrontDoorInformation() { return leftFrontDoorInformation; }
	public void setLeftFrontDoorInformation(String leftFrontDoorInformation) { this.leftFrontDoorInformation = leftFrontDoorInformation; }
	public String getRightRearDoorInformation() { return rightRearDoorInformation; }
	public void setRightRearDoorInformation(String rightRearDoorInformation) { this.rightRearDoorInformation = rightRearDoorInformation; }
	public String getRightFrontDoorInformation() { return rightFrontDoorInformation; }
	public void setRightFrontDoorInformation(String rightFrontDoorInformation) { this.rightFrontDoorInformation = rightFrontDoorInformation; }
	public String getTrunkDoorInformation() { return trunkDoorInformation; }
	public void setTrunkDoorInformation(String trunkDoorInformation) { this.trunkDoorInformation = trunkDoorInformation; }
	public String getEngineDoorInformation() { return engineDoorInformation; }
	public void setEngineDoorInformation(String engineDoorInformation) { this.engineDoorInformation = engineDoorInformation; }
	public String getLeftRearWindowInformation() { return leftRearWindowInformation; }
	public void setLeftRearWindowInformation(String leftRearWindowInformation) { this.leftRearWindowInformation = leftRearWindowInformation; }
	public String getLeftFrontWindowInformation() { return leftFrontWindowInformation; }
	public void setLeftFrontWindowInformation(String leftFrontWindowInformation) { this.leftFrontWindowInformation = leftFrontWindowInformation; }
	public String getRightRearWindowInformation() { return rightRearWindowInformation; }
	public void setRightRearWindowInformation(String rightRearWindowInformation) { this.rightRearWindowInformation = rightRearWindowInformation; }
	public String getRightFrontWindowInformation() { return rightFrontWindowInformation; }
	public void setRightFrontWindowInformation(String rightFrontWindowInformation) { this.rightFrontWindowInformation = rightFrontWindowInformation; }
	public String getSkylightState() { return skylightState; }
	public void setSkylightState(String skylightState) { this.skylightState = skylightState; }
	public String getLrok() { return lrok; }
	public void setLrok(String lrok) { this.lrok = lrok; }
	public String getLfok() { return lfok; }
	public void setLfok(String lfok) { this.lfok = lfok; }
	public String getRrok() { return rrok; }
	public void setRrok(String rrok) { this.rrok = rrok; }
	public String getRfok() { return rfok; }
	public void setRfok(String rfok) { this.rfok = rfok; }
	public String getLeftRearTirePressure() { return leftRearTirePressure; }
	public void setLeftRearTirePressure(String leftRearTirePressure) { this.leftRearTirePressure = leftRearTirePressure; }
	public String getLeftFrontTirePressure() { return leftFrontTirePressure; }
	public void setLeftFrontTirePressure(String leftFrontTirePressure) { this.leftFrontTirePressure = leftFrontTirePressure; }
	public String getRightRearTirePressure() { return rightRearTirePressure; }
	public void setRightRearTirePressure(String rightRearTirePressure) { this.rightRearTirePressure = rightRearTirePressure; }
	public String getRightFrontTirePressure() { return rightFrontTirePressure; }
	public void setRightFrontTirePressure(String rightFrontTirePressure) { this.rightFrontTirePressure = rightFrontTirePressure; }
	public String getFmin() { return fmin; }
	public void setFmin(String fmin) { this.fmin = fmin; }
	public String getFmax() { return fmax; }
	public void setFmax(String fmax) { this.fmax = fmax; }
	public String getRmin() { return rmin; }
	public void setRmin(String rmin) { this.rmin = rmin; }
	public String getRmax() { return rmax; }
	public void setRmax(String rmax) { this.rmax = rmax; }
	public String getReceiveTime() { return receiveTime; }
	public void setReceiveTime(String receiveTime) { this.receiveTime = receiveTime; }
	public String getEngineState() { return engineState; }
	public void setEngineState(String engineState) { this.engineState = engineState; }
	public String getLfLockState() { return lfLockState; }
	public void setLfLockState(String lfLockState) { this.lfLockState = lfLockState; }
	public String getLrLockState() { return lrLockState; }
	public void setLrLockState(String lrLockState) { this.lrLockState = lrLockState; }
	public String getRfLockState() { return rfLockState; }
	public void setRfLockState(String rfLockState) { this.rfLockState = rfLockState; }
	public String getRrLockState() { return rrLockState; }
	public void setRrLockState(String rrLockState) { this.rrLockState = rrLockState; }
	public String getBlow() { return blow; }
	public void setBlow(String blow) { this.blow = blow; }
}
