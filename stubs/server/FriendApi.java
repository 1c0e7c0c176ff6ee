/*
 * Stand-in for the app's backend (part of BackendServer, not the real server): friends, user search, blacklist,
 * phone book, areas, orgs and group chats with their members.
 */
package server;

import static server.BackendServer.arr;
import static server.BackendServer.ok;
import static server.BackendServer.pick;
import static server.BackendServer.rt;
import static server.BackendServer.std;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class FriendApi {
	private FriendApi() {
	}

	static JSONObject pub(JSONObject u) {
		return pick(u, "id", "name", "nick", "icon", "gender", "phone", "isVerified");
	}

	static void routes(BackendServer s) {
		// 27-29: friends (mutual)
		s.on("GET", "api/roster/\\d+/friend", r -> ok(users(s, arr(s.user(r.uid), "friends"))));
		s.on("PUT", "api/roster/\\d+/friend/add", r -> {
			JSONObject me = s.user(r.uid), f = s.user(r.body().getIntValue("id"));
			if (f == null || f == me) {
				return std("failure", r.t("用户不存在", "No such user"));
			}
			link(me, f, true);
			return ok(r.t("添加成功", "Added"));
		});
		s.on("DELETE", "api/roster/\\d+/friend/delete", r -> {
			JSONObject f = s.user(r.body().getIntValue("id"));
			if (f == null) {
				return std("failure", r.t("用户不存在", "No such user"));
			}
			link(s.user(r.uid), f, false);
			return ok(r.t("删除成功", "Deleted"));
		});
		// 30: users by phone; C6: members of an org
		s.on("GET", "api/user", r -> {
			JSONArray l = new JSONArray();
			if (r.q("oid") != null) {
				JSONObject org = s.find("orgs", "id", r.q("oid"));
				return org == null ? std("failure", noGroup(r)) : ok(users(s, arr(org, "members")));
			}
			for (Object o : arr(s.db, "users")) {
				if (((JSONObject) o).getString("phone").equals(r.q("phone"))) {
					l.add(pub((JSONObject) o));
				}
			}
			return ok(l);
		});
		// 31 (Rt, full records) and C3 (the chat library: header charset, Std with ids); C2 block; 32 unblock
		s.on("GET", "api/roster/\\d+/block", r -> {
			JSONArray blocks = arr(s.user(r.uid), "blocks");
			if (r.headers.containsKey("charset")) {
				JSONArray ids = new JSONArray();
				for (Object id : blocks) {
					ids.add(new JSONObject().fluentPut("id", String.valueOf(id)));
				}
				return ok(ids);
			}
			return rt(200, users(s, blocks));
		});
		s.on("PUT", "api/roster/\\d+/block/add", r -> {
			JSONObject me = s.user(r.uid), f = s.user(r.body().getIntValue("id"));
			if (f == null) {
				return std("failed", r.t("用户不存在", "No such user"));
			}
			link(me, f, false);
			if (!arr(me, "blocks").contains(f.getInteger("id"))) {
				arr(me, "blocks").add(f.getInteger("id"));
			}
			return ok(r.t("已加入黑名单", "Added to the blacklist"));
		});
		s.on("DELETE", "api/roster/\\d+/block/delete", r -> {
			arr(s.user(r.uid), "blocks").remove(r.body().getInteger("id"));
			return rt(200, "");
		});
		// 33, 34: phone book and which contacts use the app
		s.on("PUT", "api/phonebook/\\d+", r -> {
			s.user(r.uid).put("phonebook", r.json instanceof JSONArray ? r.json : new JSONArray());
			return ok("");
		});
		s.on("GET", "api/phonebook/\\d+", r -> {
			JSONObject me = s.user(r.uid);
			JSONArray l = new JSONArray();
			for (Object o : arr(me, "phonebook")) {
				JSONObject e = (JSONObject) o, p = pick(e, "name", "phone");
				String digits = String.valueOf(e.get("phone")).replaceAll("\\D", "");
				JSONObject u = s.find("users", "phone", digits.substring(Math.max(0, digits.length() - 11)));
				boolean other = u != null && u != me;
				p.put("id", l.size() + 1);
				p.put("uid", r.uid);
				p.put("userid", other ? u.getString("id") : "");
				p.put("isuser", !other ? "0" : arr(me, "friends").contains(u.getInteger("id")) ? "3" : "1");
				l.add(p);
			}
			return ok(l);
		});
		// 35: areas; 36: orgs of an area; 37: join one
		s.on("GET", "api/china", r -> ok(arr(s.db, "areas")));
		s.on("GET", "api/org/area", r -> {
			JSONArray l = new JSONArray();
			for (Object o : arr(s.db, "orgs")) {
				if (((JSONObject) o).getString("areaid").equals(r.q("areaid"))) {
					l.add(pick((JSONObject) o, "id", "orgName", "available", "breCode", "typeKey", "descript"));
				}
			}
			return ok(l);
		});
		s.on("POST", "api/org/(\\d+)/user/apply", r -> join(s, r, new JSONArray().fluentAdd(r.uid)));
		// C4: create a group chat, the caller owns it; C5: its info; C7 add members; C8 leave
		s.on("POST", "api/org", r -> {
			JSONObject org = pick(r.body(), "orgName", "descript");
			org.put("id", s.nextId("orgs", "id"));
			org.put("typeKey", r.body().getIntValue("typeKey"));
			org.put("available", 1);
			org.put("breCode", "");
			org.put("areaid", "");
			org.put("owner", r.uid);
			org.put("members", new JSONArray().fluentAdd(r.uid));
			arr(s.db, "orgs").add(org);
			JSONObject o = ok("");
			o.put("organization", pick(org, "id", "orgName"));
			return o;
		});
		s.on("GET", "api/org/(\\d+)", r -> {
			JSONObject org = s.find("orgs", "id", r.p(1));
			return org == null ? new BackendServer.Reply(404, "application/json", std("failure", noGroup(r)).toJSONString().getBytes("UTF-8"))
					: ok(pick(org, "id", "orgName", "typeKey", "descript", "available", "breCode", "owner"));
		});
		s.on("POST", "api/org/(\\d+)/user/more", r -> {
			JSONArray ids = new JSONArray();
			for (Object o : r.json instanceof JSONArray ? (JSONArray) r.json : new JSONArray()) {
				ids.add(((JSONObject) o).getIntValue("id"));
			}
			return join(s, r, ids);
		});
		s.on("DELETE", "api/org/(\\d+)/user/(\\d+)", r -> {
			JSONObject org = s.find("orgs", "id", r.p(1));
			if (org == null) {
				return std("failure", noGroup(r));
			}
			arr(org, "members").remove(Integer.valueOf(r.p(2)));
			return ok(r.t("已退出群组", "Left the group"));
		});
	}

	private static JSONObject join(BackendServer s, BackendServer.Req r, JSONArray ids) {
		JSONObject org = s.find("orgs", "id", r.p(1));
		if (org == null) {
			return std("failure", noGroup(r));
		}
		for (Object id : ids) {
			if (s.user((Integer) id) != null && !arr(org, "members").contains(id)) {
				arr(org, "members").add(id);
			}
		}
		return ok(r.t("已加入", "Joined"));
	}

	private static JSONArray users(BackendServer s, JSONArray ids) {
		JSONArray l = new JSONArray();
		for (Object id : ids) {
			l.add(pub(s.user((Integer) id)));
		}
		return l;
	}

	private static void link(JSONObject a, JSONObject b, boolean on) {
		for (JSONObject[] p : new JSONObject[][] {{a, b}, {b, a}}) {
			JSONArray f = arr(p[0], "friends");
			f.remove(p[1].getInteger("id"));
			if (on) {
				f.add(p[1].getInteger("id"));
			}
		}
	}

	private static String noGroup(BackendServer.Req r) {
		return r.t("该群已经被解散", "The group no longer exists");
	}
}
