/*
 * Stand-in for the app's backend, not the real server: one plain HTTP server (JDK com.sun.net.httpserver) on
 * loopback at the address of src/main/assets/sysConfig.properties (serverHome). It serves the REST API under
 * /api/, the pages and files under / and the chat server (/api/message/...), starts from seed.json and
 * computes every answer from the requests and the state it holds in memory. Used by the tests and the start
 * command. The areas of the API are in UserApi, VehicleApi, FriendApi, ChatApi and ContentApi.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
	interface Handler {
		Object handle(Req r) throws Exception;
	}

	/** A reply that is not the JSON of a map: a page, a file or another HTTP status. */
	static final class Reply {
		final int code;
		final String type;
		final byte[] body;

		Reply(int code, String type, byte[] body) {
			this.code = code;
			this.type = type;
			this.body = body;
		}
	}

	private static BackendServer running;
	final String home;
	final File dir = new File("stubs/server");
	private final HttpServer http;
	private final List<Object[]> routes = new ArrayList<>(); // {method, Pattern, Handler, auth}
	private final List<String> log = Collections.synchronizedList(new ArrayList<>());
	final Random random = new Random();

	// The state; reset() brings it back to the seed
	JSONObject db;
	final Map<String, Integer> sessions = new ConcurrentHashMap<>(); // token -> user id
	final Map<String, String> sms = new HashMap<>(); // purpose + ":" + phone -> code
	final Map<Integer, List<JSONObject>> queues = new HashMap<>(); // chat receive queue per user id
	final Map<String, Object[]> files = new HashMap<>(); // chat file uuid -> {content type, bytes}
	int seq;

	public static synchronized BackendServer start() {
		if (running == null) {
			try {
				running = new BackendServer();
			} catch (Exception e) {
				throw new IllegalStateException("backend stand-in did not start", e);
			}
		}
		return running;
	}

	private BackendServer() throws Exception {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream("src/main/assets/sysConfig.properties")) {
			p.load(in);
		}
		home = p.getProperty("serverHome");
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(home).getPort()), 0);
		http.createContext("/", this::exchange);
		http.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		}));
		UserApi.routes(this);
		VehicleApi.routes(this);
		FriendApi.routes(this);
		ChatApi.routes(this);
		ContentApi.routes(this);
		reset();
		// started from a daemon thread, so that its dispatcher thread does not keep the JVM alive
		Thread t = new Thread(http::start);
		t.setDaemon(true);
		t.start();
		t.join();
	}

	public synchronized void reset() {
		try {
			db = JSON.parseObject(new String(Files.readAllBytes(new File(dir, "seed.json").toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		for (Object v : arr(db, "vehicles")) {
			for (Map.Entry<String, Object> e : db.getJSONObject("carDefaults").entrySet()) {
				((JSONObject) v).putIfAbsent(e.getKey(), JSON.parse(JSON.toJSONString(e.getValue()), Feature.OrderedField));
			}
		}
		sessions.clear();
		sms.clear();
		queues.clear();
		files.clear();
		log.clear();
		seq = 10000;
	}

	public synchronized void stop() {
		http.stop(0);
		synchronized (BackendServer.class) {
			running = null;
		}
	}

	// ---- accessors for tests

	public synchronized String lastSmsCode(String phone) {
		for (int i = log.size() - 1; i >= 0; i--) {
			if (log.get(i).startsWith("SMS to " + phone + ": ")) {
				return log.get(i).substring(("SMS to " + phone + ": ").length());
			}
		}
		return null;
	}

	public List<String> log() {
		synchronized (log) {
			return new ArrayList<>(log);
		}
	}

	/** The live record of a user (by login name), e.g. its friends, blocks and devices. */
	public synchronized Map<String, Object> user(String name) {
		return userByName(name);
	}

	/** The live record of a car, e.g. realNameAuthentication, realtime, gps, history. */
	public synchronized Map<String, Object> vehicle(String vin) {
		return vehicleByVin(vin);
	}

	public synchronized Map<String, Object> realtime(String vin) {
		return vehicleByVin(vin).getJSONObject("realtime");
	}

	public synchronized List<Object> controlHistory(String vin) {
		return arr(vehicleByVin(vin), "history");
	}

	/** The live record of an org or group chat, e.g. its owner and members. */
	public synchronized Map<String, Object> org(String id) {
		return find("orgs", "id", id);
	}

	/** Chat messages queued for a user and not fetched yet. */
	public synchronized List<JSONObject> queued(int uid) {
		return new ArrayList<>(queue(uid));
	}

	/** A service push message (alarm, fault, reminder ...) for a user: content holds pt, cf, c and p. */
	public synchronized String push(int uid, Map<String, Object> content, String alert) {
		return ChatApi.push(this, uid, new JSONObject(content), alert);
	}

	// ---- routing and requests

	void on(String method, String regex, Handler h) {
		routes.add(new Object[] {method, Pattern.compile(regex), h, true});
	}

	/** A call that the app makes without the token cookie. */
	void open(String method, String regex, Handler h) {
		routes.add(new Object[] {method, Pattern.compile(regex), h, false});
	}

	private void exchange(HttpExchange ex) throws IOException {
		Object out;
		Req r = null;
		try {
			r = new Req(this, ex);
			synchronized (this) {
				out = dispatch(r);
			}
		} catch (Exception e) {
			log("error " + e);
			out = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
		Reply rep = out instanceof Reply ? (Reply) out
				: new Reply(200, "application/json;charset=UTF-8", JSON.toJSONString(out).getBytes(StandardCharsets.UTF_8));
		log(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + rep.code);
		ex.getResponseHeaders().set("Content-Type", rep.type);
		if (r != null && r.setCookie != null) {
			ex.getResponseHeaders().add("Set-Cookie", r.setCookie);
		}
		ex.sendResponseHeaders(rep.code, rep.body.length == 0 ? -1 : rep.body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(rep.body);
		}
	}

	private Object dispatch(Req r) throws Exception {
		for (Object[] route : routes) {
			Matcher m = ((Pattern) route[1]).matcher(r.path);
			if (route[0].equals(r.method) && m.matches()) {
				r.m = m;
				if ((Boolean) route[3] && r.uid == null) {
					return std("tokenInvalid", r.t("登录已失效，请重新登录", "Please log in again"));
				}
				return ((Handler) route[2]).handle(r);
			}
		}
		return ContentApi.file(this, r);
	}

	/** One request: path without the leading "/", query, token user, and the body as JSON or as a form. */
	static final class Req {
		final String method, path;
		final Headers headers;
		final Map<String, String> query = new HashMap<>(), form = new HashMap<>();
		Object json;
		byte[] file;
		String fileType, setCookie, token;
		Integer uid;
		Matcher m;

		Req(BackendServer s, HttpExchange ex) throws IOException {
			method = ex.getRequestMethod();
			path = ex.getRequestURI().getPath().replaceFirst("^/+", "").replaceAll("/+", "/");
			headers = ex.getRequestHeaders();
			parseForm(ex.getRequestURI().getRawQuery(), query);
			Matcher tm = Pattern.compile("token=([^;,\\s\\]]+)").matcher(String.valueOf(headers.get("Cookie")));
			if (tm.find()) {
				token = tm.group(1);
				uid = s.sessions.get(token);
			}
			byte[] b = ex.getRequestBody().readAllBytes();
			String ct = String.valueOf(headers.getFirst("Content-Type")).toLowerCase();
			String text = new String(b, StandardCharsets.UTF_8).trim();
			Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(headers.getFirst("Content-Type")));
			if (ct.startsWith("multipart/") && bm.find()) {
				multipart(b, bm.group(1));
			} else if (ct.startsWith("image/")) {
				file = b;
				fileType = ct;
			} else if (ct.startsWith("application/x-www-form-urlencoded") && !text.startsWith("{") && !text.startsWith("[")) {
				parseForm(text, form);
			} else if (!text.isEmpty()) {
				try {
					json = JSON.parse(text, Feature.OrderedField);
				} catch (Exception e) {
					json = null;
				}
			}
		}

		String p(int group) {
			return m.group(group);
		}

		String q(String key) {
			return query.get(key);
		}

		JSONObject body() {
			return json instanceof JSONObject ? (JSONObject) json : new JSONObject();
		}

		/** A field of a chat push: multipart part, url-encoded form, query string or header. */
		String field(String key) {
			if (form.containsKey(key)) {
				return form.get(key);
			}
			if (query.containsKey(key)) {
				return query.get(key);
			}
			if (json instanceof JSONObject && body().containsKey(key)) {
				return body().getString(key);
			}
			String h = headers.getFirst(key);
			return h == null ? null : new String(h.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
		}

		/** Text in the language of the request (Accept-Language). */
		String t(String zh, String en) {
			return String.valueOf(headers.getFirst("Accept-Language")).toLowerCase().startsWith("en") ? en : zh;
		}

		private void multipart(byte[] b, String boundary) {
			byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int i = indexOf(b, d, 0);
			while (i >= 0) {
				int start = i + d.length + 2;
				int next = indexOf(b, d, start);
				int he = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
				if (next < 0 || he < 0 || he > next) {
					break;
				}
				String head = new String(b, start, he - start, StandardCharsets.UTF_8);
				byte[] content = Arrays.copyOfRange(b, he + 4, Math.max(he + 4, next - 2));
				Matcher name = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(head);
				Matcher type = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(head);
				if (head.contains("filename=")) {
					file = content;
					fileType = type.find() ? type.group(1) : "application/octet-stream";
				} else if (name.find()) {
					form.put(name.group(1), new String(content, StandardCharsets.UTF_8));
				}
				i = next;
			}
		}

		private static int indexOf(byte[] b, byte[] d, int from) {
			outer: for (int i = Math.max(from, 0); i <= b.length - d.length; i++) {
				for (int j = 0; j < d.length; j++) {
					if (b[i + j] != d[j]) {
						continue outer;
					}
				}
				return i;
			}
			return -1;
		}

		private static void parseForm(String s, Map<String, String> into) {
			if (s == null || s.isEmpty()) {
				return;
			}
			for (String kv : s.split("&")) {
				int eq = kv.indexOf('=');
				if (eq > 0) {
					into.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
	}

	// ---- helpers for the API areas

	static JSONObject std(String status, Object message) {
		JSONObject o = new JSONObject(true);
		o.put("status", status);
		o.put("message", message);
		return o;
	}

	static JSONObject ok(Object message) {
		return std("success", message);
	}

	static JSONObject rt(int status, Object rt) {
		JSONObject o = new JSONObject(true);
		o.put("status", status);
		o.put("rt", rt);
		return o;
	}

	static JSONArray arr(JSONObject o, String key) {
		if (o.getJSONArray(key) == null) {
			o.put(key, new JSONArray());
		}
		return o.getJSONArray(key);
	}

	/** The listed keys of a record. */
	static JSONObject pick(JSONObject src, String... keys) {
		JSONObject o = new JSONObject(true);
		for (String k : keys) {
			o.put(k, src.get(k));
		}
		return o;
	}

	/** One page (from 1) of a list. */
	static List<Object> page(List<Object> all, String currentPage, String pageSize) {
		int size = pageSize == null ? 10 : Integer.parseInt(pageSize);
		int from = (currentPage == null ? 0 : Integer.parseInt(currentPage) - 1) * size;
		return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(Math.max(from, 0), Math.min(all.size(), from + size)));
	}

	JSONObject find(String list, String key, Object value) {
		for (Object o : arr(db, list)) {
			if (String.valueOf(((JSONObject) o).get(key)).equals(String.valueOf(value))) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	JSONObject user(int id) {
		return find("users", "id", id);
	}

	JSONObject userByName(String name) {
		return find("users", "name", name);
	}

	JSONObject vehicleByVin(String vin) {
		return find("vehicles", "vin", vin);
	}

	List<JSONObject> vehiclesOf(int uid) {
		List<JSONObject> l = new ArrayList<>();
		for (Object o : arr(db, "vehicles")) {
			if (((JSONObject) o).getIntValue("uid") == uid) {
				l.add((JSONObject) o);
			}
		}
		return l;
	}

	/** Cars of other accounts granted to this user's phone number for a time window covering now. */
	List<JSONObject> grantedTo(int uid) {
		List<JSONObject> l = new ArrayList<>();
		long now = System.currentTimeMillis();
		String phone = user(uid).getString("phone");
		for (Object v : arr(db, "vehicles")) {
			for (Object o : arr((JSONObject) v, "grants")) {
				JSONObject g = (JSONObject) o;
				if (g.getString("name").equals(phone) && g.getLongValue("startTime") <= now && now <= g.getLongValue("endTime")) {
					l.add((JSONObject) v);
					break;
				}
			}
		}
		return l;
	}

	/** This user's cars, then those granted to them now. */
	List<JSONObject> usableVehicles(int uid) {
		List<JSONObject> l = vehiclesOf(uid);
		l.addAll(grantedTo(uid));
		return l;
	}

	/** A car of this user or granted to them now (by id or VIN), or null. */
	JSONObject myVehicle(Req r, String key, Object value) {
		for (JSONObject v : usableVehicles(r.uid)) {
			if (String.valueOf(v.get(key)).equals(String.valueOf(value))) {
				return v;
			}
		}
		return null;
	}

	/** The user's current car: the granted car they chose while its grant lasts, else their own with vflag "1", else the first one. */
	JSONObject currentVehicle(int uid) {
		String chosen = user(uid).getString("vehicle");
		for (JSONObject v : grantedTo(uid)) {
			if (v.getString("id").equals(chosen)) {
				return v;
			}
		}
		List<JSONObject> l = vehiclesOf(uid);
		for (JSONObject v : l) {
			if ("1".equals(v.getString("vflag"))) {
				return v;
			}
		}
		return l.isEmpty() ? null : l.get(0);
	}

	List<JSONObject> queue(int uid) {
		return queues.computeIfAbsent(uid, k -> new ArrayList<>());
	}

	int nextId(String list, String key) {
		int max = 0;
		for (Object o : arr(db, list)) {
			max = Math.max(max, ((JSONObject) o).getIntValue(key));
		}
		return max + 1;
	}

	String id() {
		return String.valueOf(++seq);
	}

	static String time(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	void log(String line) {
		log.add(line);
		if (line.startsWith("SMS") || line.startsWith("error")) {
			System.out.println("[backend] " + line);
		}
	}
}
