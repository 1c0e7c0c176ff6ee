/*
 * Stand-in for the app's backend (part of BackendServer, not the real server): manuals, hotline, advice, the app version, the
 * advertisement, the carrier's real-name and data-plan pages (a purchase there stays unpaid), and the files:
 * chat uploads at /chatfiles/<uuid> and the pages and pictures of stubs/server/files/.
 */
package server;

import static server.BackendServer.arr;
import static server.BackendServer.ok;
import static server.BackendServer.rt;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

final class ContentApi {
	private ContentApi() {
	}

	static void routes(BackendServer s) {
		// 51: manual path per operType (Rt); 53: advice; 54: hotline; 55: advertisement
		s.on("GET", "api/manual", r -> {
			String path = s.db.getJSONObject("manuals").getString(r.q("operType"));
			return path == null ? rt(404, null) : rt(200, new JSONObject().fluentPut("manual", path));
		});
		s.on("POST", "api/user/advice", r -> {
			arr(s.db, "advice").add(new JSONObject(true).fluentPut("uid", r.uid).fluentPut("advice", r.body().getString("advice")));
			return ok(r.t("感谢您的宝贵意见", "Thank you for your advice"));
		});
		s.on("GET", "api/user/hotline", r -> ok(new JSONObject().fluentPut("hotLine", s.db.getString("hotline"))));
		// the latest app version (About): version, installer file name, description
		s.on("GET", "api/version", r -> ok(s.db.getJSONObject("appVersion")));
		s.open("GET", "advertisement/query", r -> {
			JSONObject ad = s.db.getJSONObject("advertisement");
			return ok(new JSONObject(true).fluentPut("address", s.home + ad.getString("address")).fluentPut("url", s.home + ad.getString("url")));
		});
		// 63: the carrier's real-name page (?vin=) and data-plan page (?vin=&lineNo=&locale=), served here
		s.open("GET", "carrier/realname", r -> {
			JSONObject v = s.vehicleByVin(r.q("vin"));
			String[] states = {"未实名认证", "已实名认证", "实名认证中", "实名认证失败", "未实名认证"};
			return html("实名认证", v == null ? "<p>未找到车辆</p>"
					: "<p>VIN: " + v.getString("vin") + "</p><p>状态: " + states[v.getIntValue("realNameAuthentication")] + "</p>");
		});
		s.open("GET", "carrier/dataplan", r -> {
			JSONObject v = s.vehicleByVin(r.q("vin"));
			if (v == null) {
				return html("流量订购", "<p>未找到车辆</p>");
			}
			JSONObject f = v.getJSONObject("flow");
			StringBuilder b = new StringBuilder("<p>VIN: " + v.getString("vin") + "</p><p>套餐 " + f.getString("setFlow") + " MB, 已用 "
					+ f.getString("usedFlow") + " MB, 剩余 " + f.getString("flow") + " MB</p>");
			for (Object o : arr(s.db, "packages")) {
				JSONObject p = (JSONObject) o;
				b.append("<form method=\"post\"><input type=\"hidden\" name=\"vin\" value=\"").append(v.getString("vin"))
						.append("\"><input type=\"hidden\" name=\"name\" value=\"").append(p.getString("name")).append("\">")
						.append(p.getString("name")).append(" ¥").append(p.getString("fee")).append(" <button>购买</button></form>");
			}
			return html("流量订购", b.toString());
		});
		s.open("POST", "carrier/dataplan", r -> {
			JSONObject v = s.vehicleByVin(r.field("vin")), p = s.find("packages", "name", r.field("name"));
			if (v == null || p == null) {
				return html("流量订购", "<p>未找到</p>");
			}
			JSONObject order = new JSONObject(true);
			order.put("id", arr(v, "payments").size() + 1);
			order.put("orderno", "P" + s.id());
			order.put("buydate", BackendServer.time(System.currentTimeMillis()));
			order.put("ordername", p.getString("name"));
			order.put("fee", p.getString("fee"));
			order.put("result", "0");
			arr(v, "payments").add(0, order);
			return html("流量订购", "<p>订单 " + order.getString("orderno") + " 未支付</p>");
		});
	}

	/** GET of a chat upload or of a file under stubs/server/files/ (a page may leave out ".html"). */
	static Object file(BackendServer s, BackendServer.Req r) throws Exception {
		Object[] up = s.files.get(r.path.replaceFirst("^chatfiles/", ""));
		if (r.path.startsWith("chatfiles/") && up != null) {
			return new BackendServer.Reply(200, (String) up[0], (byte[]) up[1]);
		}
		File f = new File(s.dir, "files/" + r.path);
		if (!f.isFile()) {
			f = new File(s.dir, "files/" + r.path + ".html");
		}
		if (!"GET".equals(r.method) || r.path.contains("..") || !f.isFile()) {
			return new BackendServer.Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
		String n = f.getName(), type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") ? "image/jpeg" : "text/html;charset=UTF-8";
		return new BackendServer.Reply(200, type, Files.readAllBytes(f.toPath()));
	}

	private static BackendServer.Reply html(String title, String body) {
		String page = "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body
				+ "</body></html>";
		return new BackendServer.Reply(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
	}
}
