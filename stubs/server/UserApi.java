/*
 * Stand-in for the app's backend (part of BackendServer, not the real server): login, sessions, trusted
 * devices, SMS codes, registration, passwords, profile and emergency contact.
 */
package server;

import static server.BackendServer.arr;
import static server.BackendServer.ok;
import static server.BackendServer.rt;
import static server.BackendServer.std;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

final class UserApi {
	private UserApi() {
	}

	static void routes(BackendServer s) {
		// 1: "1" = a device this account has not confirmed yet (SMS check follows), "0" = go on to login
		s.open("POST", "api/vehicle/newphone", r -> {
			JSONObject b = r.body(), u = s.userByName(b.getString("name"));
			String dev = String.valueOf(b.get("deviceid"));
			if (u == null || !u.getString("password").equalsIgnoreCase(b.getString("passwd"))) {
				return ok("0"); // the login then names the error
			}
			JSONArray devices = arr(u, "devices");
			if (devices.isEmpty()) {
				devices.add(dev); // the first device of an account is trusted
			}
			if (devices.contains(dev)) {
				return ok("0");
			}
			u.put("pendingDevice", dev);
			return ok("1");
		});
		// 2, 3: login and logout
		s.open("POST", "api/login", r -> {
			JSONObject b = r.body(), u = s.userByName(b.getString("name"));
			if (u == null) {
				return std("nameNoExist", r.t("用户名不存在", "No such user"));
			}
			if (!u.getString("password").equalsIgnoreCase(b.getString("pwd"))) {
				return std("passwordError", r.t("密码错误", "Wrong password"));
			}
			String token = UUID.randomUUID().toString().replace("-", "");
			s.sessions.put(token, u.getInteger("id"));
			r.setCookie = "token=" + token + "; Path=/";
			u.put("loginDate", BackendServer.time(System.currentTimeMillis()));
			JSONObject info = BackendServer.pick(u, "id", "name", "nick", "icon", "gender", "phone", "isVerified", "lat", "lon", "loginDate", "timeout");
			info.put("modelList", s.db.get("models"));
			JSONObject friends = new JSONObject();
			for (Object id : arr(u, "friends")) {
				friends.put(String.valueOf(id), FriendApi.pub(s.user((Integer) id)));
			}
			info.put("friendsMap", friends);
			JSONObject o = ok("");
			o.put("loginInfo", info);
			return o;
		});
		s.on("DELETE", "api/login", r -> {
			s.sessions.remove(r.token);
			return ok(r.t("已退出", "Logged out"));
		});
		// 4, 6: send an SMS code (0 = register / new device, -1 = forgotten password); 5: check it
		s.open("GET", "api/user/(0|-1)/phone/(\\d+)/verify", r -> {
			if ("-1".equals(r.p(1)) && s.find("users", "phone", r.p(2)) == null) {
				return std("failure", r.t("该手机号未注册", "This phone number is not registered"));
			}
			String code = String.format("%06d", s.random.nextInt(1000000));
			s.sms.put(r.p(1) + ":" + r.p(2), code);
			s.log("SMS to " + r.p(2) + ": " + code);
			return ok(r.t("验证码已发送", "The code was sent"));
		});
		s.open("GET", "api/user/(0|-1)/phone/(\\d+)/verify/(\\w+)", r -> {
			if (!r.p(3).equals(s.sms.get(r.p(1) + ":" + r.p(2)))) {
				return std("failure", r.t("验证码错误", "Wrong code"));
			}
			s.sms.remove(r.p(1) + ":" + r.p(2));
			arr(s.db, "verifiedPhones").add(r.p(2));
			JSONObject u = s.userByName(r.p(2));
			if (u != null && u.containsKey("pendingDevice")) {
				arr(u, "devices").add(u.remove("pendingDevice"));
			}
			return ok(r.t("验证成功", "Verified"));
		});
		// 7: new password with the code of row 6
		s.open("PUT", "api/user/modifypasswd/(\\w+)", r -> {
			JSONObject b = r.body(), u = s.find("users", "phone", b.getString("name"));
			if (u == null || !r.p(1).equals(s.sms.get("-1:" + b.getString("name")))) {
				return std("failure", r.t("验证码错误", "Wrong code"));
			}
			s.sms.remove("-1:" + b.getString("name"));
			u.put("password", b.getString("password"));
			return ok(r.t("密码已重置", "The password was reset"));
		});
		// 8: register (the phone passed row 5 before)
		s.open("POST", "api/user", r -> {
			JSONObject b = r.body();
			if (s.userByName(b.getString("name")) != null) {
				return std("failure", r.t("该手机号已注册", "This phone number is already registered"));
			}
			if (!arr(s.db, "verifiedPhones").contains(b.getString("phone"))) {
				return std("failure", r.t("请先验证手机号", "Verify the phone number first"));
			}
			JSONObject u = BackendServer.pick(b, "name", "nick", "phone", "password");
			u.put("id", s.nextId("users", "id"));
			u.put("gender", "1");
			u.put("icon", "");
			u.put("isVerified", "0");
			u.put("timeout", 30);
			arr(s.db, "users").add(u);
			return ok(r.t("注册成功", "Registered"));
		});
		// 9: edit name, nick or gender (the profile's name is kept apart from the login name, the phone number); 12: change the password
		s.on("PUT", "api/user/(\\d+)", r -> {
			JSONObject u = s.user(r.uid);
			for (String k : new String[] {"name", "nick", "gender"}) {
				if (r.body().containsKey(k)) {
					u.put("name".equals(k) ? "profileName" : k, r.body().getString(k));
				}
			}
			return ok(r.t("修改成功", "Saved"));
		});
		// 10: the profile; 11: a new avatar (the picture is the request body), served like a chat upload
		s.on("GET", "api/user/(\\d+)", r -> {
			JSONObject u = s.user(r.uid);
			return ok(BackendServer.pick(u, "name", "nick", "gender", "icon").fluentPut("name", u.getOrDefault("profileName", u.get("name"))));
		});
		s.on("POST", "api/user/(\\d+)", r -> {
			if (r.file == null) {
				return std("failure", r.t("没有图片", "No picture"));
			}
			String uuid = UUID.randomUUID().toString().replace("-", "");
			s.files.put(uuid, new Object[] {r.fileType, r.file});
			s.user(r.uid).put("icon", "/chatfiles/" + uuid);
			return ok(r.t("修改成功", "Saved"));
		});
		s.on("PUT", "api/user/modify/(\\w+)", r -> {
			JSONObject u = s.user(r.uid);
			if (!u.getString("password").equalsIgnoreCase(r.p(1))) {
				return std("failure", r.t("原密码错误", "The old password is wrong"));
			}
			u.put("password", r.body().getString("password"));
			return ok(r.t("修改成功", "Saved"));
		});
		// 13, 14: emergency contact (Rt); 15: its unused twin
		s.on("GET", "api/user/\\d+/contacts", r -> {
			JSONObject c = s.user(r.uid).getJSONObject("contact");
			return rt(200, c == null ? new JSONArray() : new JSONArray().fluentAdd(c));
		});
		s.on("POST", "api/user/\\d+/contacts/?", r -> {
			s.user(r.uid).put("contact", BackendServer.pick(r.body(), "cname", "tel"));
			return rt(200, "");
		});
		s.on("PUT", "api/user/\\d+/contacts", r -> {
			JSONObject c = new JSONObject(true);
			c.put("cname", r.body().getString("contacts"));
			c.put("tel", r.body().getString("contactsPhone"));
			s.user(r.uid).put("contact", c);
			return ok(r.t("保存成功", "Saved"));
		});
	}
}
