/*
 * Stand-in for the chat server and the push service of the app's backend (part of BackendServer, not the real
 * server): chat accounts, message push with files, per-recipient receive queues polled over HTTP
 * (a push may carry the sender's "msgId"; a delivery receipt is a push with funType 3
 * and textContent = the delivered msgId, queued to its target like any message), messages to the car, and the
 * service push messages (alarms, faults, reminders, offline-navigation routes) that also reach the receive queue
 * as cmd messages.
 */
package server;

import static server.BackendServer.arr;
import static server.BackendServer.ok;
import static server.BackendServer.pick;
import static server.BackendServer.std;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class ChatApi {
	private ChatApi() {
	}

	private static final String[] FIELDS = {"funType", "contentType", "textContent", "playTime", "locationName", "u", "c", "ptype"};

	static void routes(BackendServer s) {
		// C1: chat account of (user, device); idempotent
		s.on("POST", "api/message/register/(\\d+)/?(.*)", r -> {
			JSONObject a = new JSONObject(true).fluentPut("uid", r.p(1)).fluentPut("deviceId", r.p(2));
			if (!arr(s.db, "chatAccounts").contains(a)) {
				arr(s.db, "chatAccounts").add(a);
			}
			return ok("");
		});
		// the receive poll: hands over and drops what is queued for the caller
		s.on("GET", "api/message/receive/(\\d+)", r -> {
			if (!r.p(1).equals(String.valueOf(r.uid))) {
				return new JSONObject().fluentPut("status", "tokenInvalid");
			}
			List<JSONObject> q = s.queue(r.uid);
			JSONArray l = new JSONArray(new ArrayList<>(q));
			q.clear();
			return ok(l);
		});
		// C9, 38, 39: a message (or a delivery receipt, funType 3) to users, a group (targetType 2) or the own car (resourceTo 2)
		s.on("POST", "api/message/filePush", r -> {
			JSONObject me = s.user(r.uid), msg = new JSONObject(true);
			String target = r.field("targetId");
			if (target == null || target.isEmpty()) {
				return std("failure", r.t("缺少接收者", "No recipient"));
			}
			msg.put("msgId", r.field("msgId") == null || r.field("msgId").isEmpty() ? s.id() : r.field("msgId")); // the sender's own id
			msg.put("sourceId", String.valueOf(r.uid));
			msg.put("targetId", target);
			msg.put("targetType", "2".equals(r.field("targetType")) ? "2" : "1");
			for (String k : FIELDS) {
				msg.put(k, r.field(k) == null ? "" : r.field(k));
			}
			msg.put("fileUrl", "");
			msg.put("secret", "");
			msg.put("sendingTime", System.currentTimeMillis());
			msg.put("usernick", me.getString("nick"));
			msg.put("useravatar", me.getString("icon"));
			JSONArray entities = new JSONArray();
			if (r.file != null) {
				String uuid = UUID.randomUUID().toString(), secret = UUID.randomUUID().toString().replace("-", "");
				s.files.put(uuid, new Object[] {r.fileType, r.file});
				msg.put("fileUrl", s.home + "/chatfiles/" + uuid);
				msg.put("secret", secret);
				entities.add(new JSONObject(true).fluentPut("uuid", uuid).fluentPut("share-secret", secret));
			}
			JSONObject reply = "2".equals(r.field("resourceTo")) ? toCar(s, r, msg) : deliver(s, r, msg);
			return reply.fluentPut("entities", entities);
		});
		// 40: the latest service message of a kind (pushtype 1..4 = pt 2, 8, 9, 3) as {m: "<{content}>"}
		s.on("GET", "api/pushmessage/query", r -> {
			String pt = "2893".substring(Integer.parseInt(r.q("pushtype")) - 1, Integer.parseInt(r.q("pushtype")));
			JSONObject last = null, msg = new JSONObject(true);
			for (Object o : arr(s.db, "pushes")) {
				JSONObject p = (JSONObject) o;
				if (p.getIntValue("uid") == r.uid && pt.equals(p.getJSONObject("content").getString("pt"))) {
					last = p;
				}
			}
			if (last != null) {
				msg.put(last.getString("m"), JSON.toJSONString(pick(last, "content")));
			}
			return ok(msg);
		});
		// 41: one service message by id
		s.on("GET", "api/message/query", r -> {
			JSONArray l = new JSONArray();
			for (Object o : arr(s.db, "pushes")) {
				JSONObject p = (JSONObject) o;
				if (p.getIntValue("uid") == r.uid && p.getString("m").equals(r.q("ids"))) {
					l.add(pick(p, "content", "aps"));
				}
			}
			return ok(l);
		});
	}

	/** Queues a copy for each recipient; a recipient who blocked the sender gets nothing. */
	private static JSONObject deliver(BackendServer s, BackendServer.Req r, JSONObject msg) {
		List<Object> to = new ArrayList<>();
		if ("2".equals(msg.getString("targetType"))) {
			JSONObject org = s.find("orgs", "id", msg.getString("targetId"));
			if (org == null) {
				return std("failure", r.t("该群已经被解散", "The group no longer exists"));
			}
			msg.put("gruopname", org.getString("orgName"));
			to.addAll(arr(org, "members"));
			to.remove(r.uid);
		} else {
			for (String id : msg.getString("targetId").split(",")) {
				to.add(id.trim());
			}
		}
		for (Object id : to) {
			JSONObject u = s.find("users", "id", id);
			if (u != null && !arr(u, "blocks").contains(r.uid)) {
				JSONObject copy = (JSONObject) msg.clone();
				if ("1".equals(msg.getString("targetType"))) {
					copy.put("targetId", u.getString("id"));
				}
				s.queue(u.getIntValue("id")).add(copy);
			}
		}
		return ok(msg.getString("msgId"));
	}

	/** Into the current car's inbox; a destination (41) comes back at once as an offline-navigation route (pt 11). */
	private static JSONObject toCar(BackendServer s, BackendServer.Req r, JSONObject msg) {
		JSONObject v = s.currentVehicle(r.uid);
		if (v == null) {
			return std("failure", r.t("车辆不存在", "No such vehicle"));
		}
		arr(v, "inbox").add(msg);
		String[] dest = msg.getString("textContent").split(",");
		if ("41".equals(msg.getString("contentType")) && dest.length == 2) {
			JSONObject gps = v.getJSONObject("gps"), c = new JSONObject(true);
			c.put("pt", "11");
			c.put("cf", "0");
			c.put("c", msg.getString("locationName"));
			c.put("p", gps.getString("longitude") + "," + gps.getString("latitude") + ";" + dest[1].trim() + "," + dest[0].trim());
			push(s, r.uid, c, r.t("离线导航：", "Offline navigation: ") + msg.getString("locationName"));
		}
		return ok("");
	}

	/** Stores a service message for the user and queues it as a chat cmd message (action = pt). */
	static String push(BackendServer s, int uid, JSONObject content, String alert) {
		String m = s.id();
		content.put("f", "2");
		content.put("m", m);
		content.put("t", content.getString("pt"));
		content.put("u", String.valueOf(uid));
		JSONObject p = new JSONObject(true);
		p.put("m", m);
		p.put("uid", uid);
		p.put("content", content);
		p.put("aps", new JSONObject(true).fluentPut("alert", alert).fluentPut("badge", 1));
		arr(s.db, "pushes").add(p);
		JSONObject msg = new JSONObject(true);
		msg.put("msgId", m);
		msg.put("sourceId", "0");
		msg.put("targetId", String.valueOf(uid));
		msg.put("targetType", "1");
		msg.put("funType", "2");
		msg.put("contentType", content.getString("pt"));
		msg.put("textContent", content.toJSONString());
		msg.put("sendingTime", System.currentTimeMillis());
		s.queue(uid).add(msg);
		return m;
	}
}
