/*
 * Stand-in for the app's backend (part of BackendServer, not the real server): vehicles, security password,
 * remote commands applied to the car's real-time data, GPS, history, data plan, maintenance, 4S shops,
 * reservations, driving reports and diagnosis. The car itself is plain
 * state here: a command is done at once.
 */
package server;

import static server.BackendServer.arr;
import static server.BackendServer.ok;
import static server.BackendServer.pick;
import static server.BackendServer.std;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class VehicleApi {
	private VehicleApi() {
	}

	static final String[] FIELDS = {"id", "vin", "model", "license_plate", "vendor", "vcolor", "buystore", "buydate", "product_date",
			"displacement", "tboxsn", "t_flag", "vpurl", "realNameAuthentication", "vflag"};

	static void routes(BackendServer s) {
		// 16: my vehicles, and those granted to my phone number for a time window covering now (row 21), the current one
		// flagged; 17: choose the current one (a granted car only while its grant lasts, keeping the owner's and my flags)
		s.on("GET", "api/vehicle/\\d+/vehicle", r -> {
			JSONArray l = new JSONArray();
			JSONObject current = s.currentVehicle(r.uid);
			for (JSONObject v : s.usableVehicles(r.uid)) {
				l.add(pick(v, FIELDS).fluentPut("vflag", v == current ? "1" : "0"));
			}
			return ok(l);
		});
		s.on("PUT", "api/user/vehicle", r -> {
			JSONObject car = s.myVehicle(r, "id", r.body().get("id"));
			if (car == null) {
				return std("failure", noCar(r));
			}
			boolean mine = car.getIntValue("uid") == r.uid;
			s.user(r.uid).put("vehicle", mine ? null : car.getString("id"));
			if (mine) {
				for (JSONObject v : s.vehiclesOf(r.uid)) {
					v.put("vflag", v == car ? "1" : "0");
				}
			}
			return ok(r.t("设置成功", "Saved"));
		});
		// 18: check, 20: change the security password (of the current car)
		s.on("POST", "api/vehicle/(\\d+)/safepwd", r -> {
			JSONObject v = s.myVehicle(r, "id", r.p(1));
			if (v == null || !v.getString("security_pwd").equalsIgnoreCase(r.body().getString("security_pwd"))) {
				return std("failure", r.t("安全密码错误", "Wrong security password"));
			}
			return ok("");
		});
		s.on("PUT", "api/vehicle/change/safepwd", r -> {
			JSONObject v = s.currentVehicle(r.uid);
			if (v == null || v.getIntValue("uid") != r.uid || !v.getString("security_pwd").equalsIgnoreCase(r.body().getString("old_security_pwd"))) {
				return std("failure", r.t("原安全密码错误", "The old security password is wrong"));
			}
			v.put("security_pwd", r.body().getString("security_pwd"));
			return ok(r.t("修改成功", "Saved"));
		});
		// 21: let another account use the car for a time window
		s.on("POST", "api/vehicle/authorization", r -> {
			JSONObject v = s.myVehicle(r, "id", r.body().get("vid"));
			if (v == null || v.getIntValue("uid") != r.uid) {
				return std("failure", noCar(r));
			}
			arr(v, "grants").add(pick(r.body(), "name", "startTime", "endTime"));
			return ok(r.t("授权成功", "Authorized"));
		});
		// 19: remote command: recorded in the history and applied to the real-time data
		s.on("POST", "api/vehicledata/user/\\d+/vehicle/([^/]+)/control/(-?\\d+)", r -> {
			JSONObject v = s.myVehicle(r, "vin", r.p(1)), b = r.body();
			if (v == null) {
				return std("failure", noCar(r));
			}
			int bit = Integer.parseInt(r.p(2));
			if (!apply(v.getJSONObject("realtime"), bit, b)) {
				return std("failure", r.t("不支持的指令", "Unsupported command"));
			}
			JSONObject h = new JSONObject(true);
			h.put("id", arr(v, "history").size() + 1);
			h.put("uid", r.uid);
			h.put("vin", v.getString("vin"));
			h.put("license_plate", v.getString("license_plate"));
			h.put("controlType", String.valueOf(bit));
			h.put("deActive", b.getString("deActive"));
			h.put("windowStat", b.getString("windowStat"));
			h.put("acTemperature", b.getString("temp"));
			h.put("params", b); // the command's settings as sent
			h.put("status", "1");
			h.put("remark", "");
			h.put("remarkEn", "");
			h.put("sendingTime", System.currentTimeMillis());
			h.put("sessionId", s.id());
			arr(v, "history").add(h);
			return ok("");
		});
		// 22: real-time data (sent without the token), 23: GPS, 24: command history
		s.open("GET", "api/vehicledata/vehicle/([^/]+)/realtimedata", r -> {
			JSONObject v = s.vehicleByVin(r.p(1));
			return v == null ? std("failure", noCar(r)) : ok(v.getJSONObject("realtime"));
		});
		s.on("GET", "api/vehicledata/vehicle/([^/]+)/gpsdata", r -> {
			JSONObject v = s.myVehicle(r, "vin", r.p(1));
			if (v == null) {
				return std("failure", noCar(r));
			}
			JSONObject g = (JSONObject) v.getJSONObject("gps").clone();
			g.put("vin", v.getString("vin"));
			g.put("id", v.getString("id"));
			g.put("sendingTime", v.getJSONObject("realtime").getString("receiveTime"));
			return ok(g);
		});
		s.on("GET", "api/vehicledata/vehicle/([^/]+)/remotecontrol", r -> {
			JSONObject v = s.myVehicle(r, "vin", r.p(1));
			if (v == null) {
				return std("failure", noCar(r));
			}
			List<Object> l = new ArrayList<>(arr(v, "history"));
			Collections.reverse(l);
			return ok(new JSONObject().fluentPut("items", BackendServer.page(l, r.q("currentPage"), r.q("pagesize"))));
		});
		// 25: data plan, 26: its payments
		s.on("GET", "api/flow/query/([^/]+)", r -> {
			JSONObject v = s.myVehicle(r, "vin", r.p(1));
			return v == null ? std("failure", noCar(r)) : ok(v.getJSONObject("flow"));
		});
		s.on("GET", "api/push/package/query", r -> {
			JSONObject v = s.myVehicle(r, "vin", r.q("vin"));
			if (v == null) {
				return std("failure", noCar(r));
			}
			List<Object> l = new ArrayList<>();
			for (Object o : arr(v, "payments")) {
				l.add(((JSONObject) o).fluentPut("vin", v.getString("vin")));
			}
			return ok(BackendServer.page(l, r.q("currentPage"), r.q("pagesize")));
		});
		// 42-45: maintenance
		s.on("GET", "api/vehicle/(\\d+)/care", r -> {
			JSONObject v = s.myVehicle(r, "id", r.p(1));
			if (v == null) {
				return std("failure", noCar(r));
			}
			JSONObject c = v.getJSONObject("care"), m = pick(c, "careflag", "caremileage", "caretime", "message");
			int mile;
			try {
				mile = (int) Double.parseDouble(v.getJSONObject("realtime").getString("mileageRange"));
			} catch (Exception e) {
				mile = -200;
			}
			m.put("id", v.getIntValue("id"));
			m.put("vid", v.getIntValue("id"));
			m.put("mile", mile);
			m.put("leftmileage", c.getIntValue("lastmile") + c.getIntValue("caremileage") - Math.max(mile, 0));
			return ok(m);
		});
		s.on("PUT", "api/vehicle/remindNextTime(\\d+)", r -> {
			JSONObject v = s.myVehicle(r, "id", r.p(1));
			if (v == null) {
				return std("failure", noCar(r));
			}
			v.getJSONObject("care").put("careflag", 0);
			JSONObject content = new JSONObject().fluentPut("pt", "3").fluentPut("cf", "1").fluentPut("c", "");
			ChatApi.push(s, r.uid, content, r.t("保养提醒已关闭", "Maintenance reminder closed"));
			return ok("设置成功"); // the app compares this exact text
		});
		s.on("POST", "api/vehicle/careRemind", r -> {
			JSONObject v = s.myVehicle(r, "id", r.body().get("vid"));
			if (v == null) {
				return std("failure", noCar(r));
			}
			v.getJSONObject("care").put("caremileage", r.body().getIntValue("caremileage"));
			return ok("");
		});
		s.on("POST", "api/vehicle/(\\d+)/care/record", r -> {
			JSONObject v = s.myVehicle(r, "id", r.p(1));
			if (v == null) {
				return std("failure", noCar(r));
			}
			JSONObject c = v.getJSONObject("care");
			c.put("lastmile", r.body().getIntValue("mileage"));
			c.put("caretime", System.currentTimeMillis());
			c.put("careflag", 0);
			arr(c, "records").add(new JSONObject().fluentPut("mileage", r.body().getIntValue("mileage")).fluentPut("time", c.get("caretime")));
			return ok(r.t("保存成功", "Saved"));
		});
		// 46: 4S shops of a province and city; 47: book a service
		s.on("GET", "api/4s/info/[^/]+", r -> {
			JSONArray l = new JSONArray();
			for (Object o : arr(s.db, "shops")) {
				JSONObject shop = (JSONObject) o;
				if (same(shop.getString("province"), r.q("province")) && same(shop.getString("city"), r.q("city"))) {
					l.add(pick(shop, "oid", "name", "address", "hotline24", "vehicleType"));
				}
			}
			return ok(l);
		});
		s.on("POST", "api/reservation", r -> {
			JSONObject b = r.body(), v = s.myVehicle(r, "id", b.get("vid"));
			if (v == null || s.find("shops", "oid", b.get("oid")) == null) {
				return std("failure", r.t("预约失败", "Booking failed"));
			}
			arr(s.db, "reservations").add(pick(b, "vid", "oid", "reservation_time").fluentPut("uid", r.uid));
			return ok(r.t("预约成功", "Booked"));
		});
		// 48: driving behaviour report of the current car (1 day, 2 week, 3 month) for the period asked: year and timestring
		// ("MM-dd", the week of the year, the month); 49: the old ranking
		s.on("GET", "api/driveBehaviorReport/(\\d)", r -> {
			JSONObject v = s.currentVehicle(r.uid);
			JSONObject rep = v == null ? null : v.getJSONObject("reports").getJSONObject(r.p(1)).getJSONObject(r.q("year") + "-" + r.q("timestring"));
			if (rep == null) {
				return std("failure", r.t("暂无数据", "No data"));
			}
			rep = (JSONObject) rep.clone();
			rep.put("brand", v.getString("vendor"));
			rep.put("model", v.getString("model"));
			rep.put("vin", v.getString("vin"));
			return ok(rep);
		});
		s.on("GET", "api/driveReport/\\d+", r -> {
			JSONObject v = s.currentVehicle(r.uid);
			JSONArray l = new JSONArray();
			for (Object o : v == null ? new JSONArray() : arr(v, "rankings")) {
				JSONObject k = (JSONObject) o;
				String range = "2".equals(r.q("type")) ? k.getString("rangeMonth") : k.getString("rangeWeek");
				if (k.getString("rangeYear").equals(r.q("year")) && range.equals("2".equals(r.q("type")) ? r.q("month") : r.q("week"))) {
					l.add(k.fluentPut("vid", v.getIntValue("id")));
				}
			}
			return ok(l);
		});
		// 50: remote diagnosis (1 zh, 2 en); abnormal items also make a fault push message (pt 2)
		s.on("POST", "api/vehicledata/vehicle/([^/]+)/diagnostic/(\\d)", r -> {
			JSONObject v = s.myVehicle(r, "vin", r.p(1));
			if (v == null) {
				return std("failure", noCar(r));
			}
			JSONObject list = new JSONObject(true);
			JSONArray faults = new JSONArray();
			for (Object o : arr(v, "diagnosis")) {
				JSONObject d = (JSONObject) o;
				String name = d.getString("2".equals(r.p(2)) ? "en" : "zh");
				list.put(name, d.getString("state"));
				if ("1".equals(d.getString("state"))) {
					faults.add(name);
				}
			}
			if (!faults.isEmpty()) {
				JSONObject c = new JSONObject(true);
				c.put("failure_num", faults.size());
				c.put("failure_info", faults);
				c.put("driving_time", BackendServer.time(System.currentTimeMillis()));
				c.put("driving_range", (int) Double.parseDouble(v.getJSONObject("realtime").getString("drivingRange")));
				ChatApi.push(s, r.uid, new JSONObject().fluentPut("pt", "2").fluentPut("cf", "0").fluentPut("c", c),
						r.t("车辆故障提醒", "Vehicle fault"));
			}
			return ok(new JSONObject().fluentPut("list", list));
		});
	}

	/** A command's effect on the car, by its command bit; false for an unknown bit. */
	private static boolean apply(JSONObject rt, int bit, JSONObject b) {
		switch (bit) {
		case 0:
		case 1:
			rt.put("engineState", bit == 0 ? "1" : "0");
			break;
		case 2:
		case 3:
			for (String k : new String[] {"lfLockState", "lrLockState", "rfLockState", "rrLockState"}) {
				rt.put(k, bit == 2 ? "1" : "0");
			}
			break;
		case 4:
			rt.put("blow", b.getString("fan") != null ? b.getString("fan") : "1");
			break;
		case 5:
			rt.put("blow", "0");
			break;
		case 6:
		case 7:
		case 10:
			break; // seat heating and find car: nothing in the real-time data
		case 11:
			for (String k : new String[] {"leftFront", "rightFront", "leftRear", "rightRear"}) {
				rt.put(k + "WindowInformation", "1".equals(b.getString("windowStat")) ? "0" : "2");
			}
			break;
		case 12:
			rt.put("skylightState", "1".equals(b.getString("windowStat")) ? "0" : "2");
			break;
		default:
			return false;
		}
		rt.put("receiveTime", BackendServer.time(System.currentTimeMillis()));
		return true;
	}

	/** Same place name, with or without the trailing 省 / 市; a missing name matches all. */
	private static boolean same(String a, String b) {
		return b == null || b.isEmpty() || String.valueOf(a).replaceAll("[省市]$", "").equals(b.replaceAll("[省市]$", ""));
	}

	private static String noCar(BackendServer.Req r) {
		return r.t("车辆不存在", "No such vehicle");
	}
}
