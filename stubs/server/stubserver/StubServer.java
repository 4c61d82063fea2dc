/*
 * Stand-in for the app's server, for runs and tests here: every /api/... endpoint the app calls,
 * the files it uploads and downloads, and the SignalR 2 hub at /signalr (see Hub). JDK HttpServer
 * and Gson only; all data is kept in memory and lost when the server stops. There is no SMS
 * gateway: a verification code is printed on the console and kept (lastCode). Operator actions
 * the app only shows the results of are public methods (approvePost, refusePost, deletePost,
 * addCarousel, broadcast, kefuReply, setVersion).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Routes each request in handle: paths under /signalr/ go to the hub, stored uploads and carousel
 * pages are served as stored, and any other path is parsed (query string plus a form or multipart
 * body) and answered by api. A JsonElement result is sent as JSON, anything else as text. A Fail
 * becomes a JSON body with its status; any other RuntimeException becomes 500. Users, sessions,
 * posts, applications and message records change only under the server's own lock, shared by api
 * and the public methods. A record made for a message's recipient is pushed at once through the
 * hub.
 */
public class StubServer {

	static final String COOKIE = "sid";
	static final String[] USER_KEYS = { "Id", "ShouJiHao", "ShouJiYanZheng", "RegisterDate", "LastLoginDate",
			"Nickname", "HeadPortraitUrl", "UserName", "Roles", "XingMing", "XingBie", "SuoZaiDiZhi",
			"AddressCountry", "AddressProvince", "AddressCity", "AddressDistrict", "AddressDetail",
			"AddressLatitude", "AddressLongitude", "LianXiFangShi", "WeixinHao", "ShenFenZhengHao", "UserStatus",
			"Remark", "Trades", "ServiceArea", "WorkExp", "userPurview", "NengLiZhanShi", "ChuShengRiQi" };
	/** Columns JianLiBianJi may change (JianLiBianJiHttp.columnName). */
	static final List<String> RESUME = Arrays.asList("HeadPortraitUrl", "Trades", "WorkExp", "LianXiFangShi",
			"WeixinHao", "XingMing", "XingBie", "ChuShengRiQi", "Remark", "NengLiZhanShi");
	/** Text fields of a post, kept as sent by SaveZhaoGongXinXi. */
	static final String[] POST_TEXT = { "ZhaoGongBiaoTi", "XuQiuLeiXing", "ZhaoGongRenShu", "XingBieYaoQiu",
			"QiZhiShiJian", "DaiYu", "DaiYuDanWei", "GongZuoDiDian", "ZhaoGongMiaoShu", "LianXiRen", "LianXiDianHua",
			"BaoMingZiXun", "ZGJingDu", "ZGWeiDu", "ZGAddressProvince", "ZGAddressCity", "ZGAddressArea",
			"ZGAddressStreet" };
	static final List<String> SYSTEM = Arrays.asList("zhaogongshenhe", "zhaogongbaomingshenhe", "guangbo",
			"zhaogongshanchu");
	static final DateTimeFormatter SLASH = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"),
			ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"),
			ISO_Z = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx"),
			ISO_MS = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx");
	static final Pattern DATE = Pattern.compile("(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})(?:[ T](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?)?");

	static class Fail extends RuntimeException {
		final int status;

		Fail(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	static class User {
		final Map<String, String> f = new HashMap<>();
		String pwd;

		String id() {
			return f.get("Id");
		}

		String get(String k) {
			return f.getOrDefault(k, "");
		}
	}

	static class Post {
		final Map<String, String> f = new HashMap<>();
		String id, owner, bianHao, status = "daishenhe", reason = "";
		LocalDateTime created, kaiGong, qiShi, jieZhi;
		int reads, refused;
		boolean closed, deleted;
		List<String> photos = new ArrayList<>();

		boolean open() {
			return !deleted && !closed && status.equals("zaizhaopin") && !LocalDateTime.now().isAfter(jieZhi);
		}

		/** ZhuangTai of the 招工管理 tabs. */
		String tab() {
			if (!status.equals("zaizhaopin")) return status;
			return open() ? "zaizhaopin" : "jiezhibaoming";
		}
	}

	static class App {
		String id, worker, post, reason = "";
		LocalDateTime time;
		Boolean hired;
	}

	static class Msg {
		String id, type, text, postId, appId, reason;
		Boolean result;
		LocalDateTime time;
		long seq;
	}

	static class Rec {
		String id, owner, peer, dir;
		Msg m;
	}

	final HttpServer http;
	final ExecutorService pool;
	final Hub hub = new Hub();
	final User platform = new User();
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, String> sessions = new HashMap<>();
	final Map<String, String> codes = new HashMap<>();
	final Set<String> verified = new HashSet<>();
	final Map<String, Post> posts = new LinkedHashMap<>();
	final List<App> apps = new ArrayList<>();
	final List<Rec> recs = new ArrayList<>();
	final List<JsonObject> carousels = new ArrayList<>();
	final Map<String, byte[]> files = Collections.synchronizedMap(new HashMap<>());
	final Map<String, String> pages = Collections.synchronizedMap(new HashMap<>());
	int version = 1;
	long seq;

	StubServer(int port) throws IOException {
		platform.f.put("Id", "00000000-0000-0000-0000-000000000000");
		platform.f.put("XingMing", "平台");
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stubserver");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::handle);
		http.start();
	}

	public static StubServer start(int port) throws IOException {
		return new StubServer(port);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		hub.closeAll();
		http.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) throws IOException {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stub server listening on http://127.0.0.1:" + s.port());
	}

	// ---------------------------------------------------------------- operator and test methods

	/** The latest verification code made for the phone, or null. */
	public synchronized String lastCode(String phone) {
		return codes.get(phone);
	}

	/** What Files/GetVersion answers from now on; apk is served at the Url it gives. */
	public synchronized void setVersion(int version, byte[] apk) {
		this.version = version;
		files.put("/upload/app-" + version + ".apk", apk);
	}

	public synchronized void approvePost(String id) {
		Post p = post0(id);
		p.status = "zaizhaopin";
		notice("zhaogongshenhe", p.owner, p, true, "", "《" + p.f.get("ZhaoGongBiaoTi") + "》已通过审核");
	}

	public synchronized void refusePost(String id, String reason) {
		Post p = post0(id);
		p.status = "weitongguo";
		p.reason = reason;
		p.refused++;
		notice("zhaogongshenhe", p.owner, p, false, reason, "《" + p.f.get("ZhaoGongBiaoTi") + "》未通过审核：" + reason);
	}

	public synchronized void deletePost(String id, String reason) {
		Post p = post0(id);
		p.deleted = true;
		notice("zhaogongshanchu", p.owner, p, null, reason, reason);
	}

	/** A carousel entry with an uploaded picture; its link opens a page with title and content. */
	public synchronized String addCarousel(String title, byte[] image, String content) {
		String path = "/upload/" + UUID.randomUUID() + ".jpg";
		files.put(path, image);
		return addCarousel(title, path, content);
	}

	/** A carousel entry whose picture is at imageUrl (absolute, or a path of this server). */
	public synchronized String addCarousel(String title, String imageUrl, String content) {
		String id = String.valueOf(carousels.size() + 1);
		pages.put("/lunbotu/" + id, "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
				+ title + "</h1><p>" + content + "</p></body></html>");
		carousels.add(o("Id", id, "ImgUrl", imageUrl, "tLink", "/lunbotu/" + id, "tWeight", id));
		return id;
	}

	/** A system broadcast (guangbo) to every user. */
	public synchronized void broadcast(String text) {
		for (User u : users.values())
			notice("guangbo", u.id(), null, null, "", text);
	}

	/** The platform's customer-service reply (kefu) to a user. */
	public synchronized void kefuReply(String userId, String text) {
		user0(userId);
		send("kefu", platform, userId, text, null);
	}

	/** A copy of the user's data (the keys Login answers), or null. */
	public synchronized JsonObject user(String phone) {
		User u = byPhone(phone);
		return u == null ? null : userRow(u);
	}

	/** A copy of the newest post with this title (list row keys plus ZhuangTai), or null. */
	public synchronized JsonObject post(String title) {
		Post found = null;
		for (Post p : posts.values())
			if (!p.deleted && title.equals(p.f.get("ZhaoGongBiaoTi"))) found = p;
		if (found == null) return null;
		JsonObject r = postRow(found);
		r.addProperty("ZhuangTai", found.tab());
		return r;
	}

	/** Whether the user's push connection is open and waiting for events. */
	public synchronized boolean online(String phone) {
		return hub.waiting(byPhone(phone).id());
	}

	/** The user's message records, newest first, as the message endpoints answer them. */
	public synchronized JsonArray messages(String phone) {
		JsonArray a = new JsonArray();
		for (Rec r : mine(byPhone(phone).id(), x -> true))
			a.add(recRow(r));
		return a;
	}

	// ---------------------------------------------------------------- HTTP

	static class Req {
		HttpExchange ex;
		String base;
		final Map<String, List<String>> p = new HashMap<>();
		final List<Object[]> files = new ArrayList<>(); // {sort key, ext, bytes}

		String s(String k) {
			List<String> v = p.get(k);
			return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0).trim();
		}

		List<String> all(String k) {
			return p.getOrDefault(k, Collections.emptyList());
		}
	}

	void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath(), lp = path.toLowerCase(Locale.ROOT);
			if (lp.startsWith("/signalr/")) {
				hub.handle(ex, lp.substring(9), this);
				return;
			}
			byte[] file = files.get(path);
			String page = pages.get(lp);
			if (file != null || page != null) {
				String type = page != null ? "text/html; charset=utf-8" : lp.endsWith(".apk")
						? "application/vnd.android.package-archive" : lp.endsWith(".png") ? "image/png" : "image/jpeg";
				reply(ex, 200, type, page != null ? page.getBytes(StandardCharsets.UTF_8) : file);
				return;
			}
			Req r = parse(ex);
			Object out;
			synchronized (this) {
				out = api(lp, r);
			}
			if (out instanceof JsonElement) reply(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
			else reply(ex, 200, "text/plain; charset=utf-8", String.valueOf(out).getBytes(StandardCharsets.UTF_8));
		} catch (Fail f) {
			if (f.status == 401) ex.getResponseHeaders().add("X-Responded-JSON", "{\"status\":401,\"headers\":{}}");
			reply(ex, f.status, "application/json; charset=utf-8", o("Message", f.getMessage(), "Code", f.status).toString().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply(ex, 500, "application/json; charset=utf-8", o("Message", "服务器错误：" + e, "Code", 500).toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		boolean none = body.length == 0 || ex.getRequestMethod().equalsIgnoreCase("HEAD");
		ex.sendResponseHeaders(status, none ? -1 : body.length);
		if (!none) try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
		ex.close();
	}

	static Req parse(HttpExchange ex) throws IOException {
		Req r = new Req();
		r.ex = ex;
		r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
		form(ex.getRequestURI().getRawQuery(), r.p);
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
		if (type.toLowerCase(Locale.ROOT).startsWith("multipart/") && b.find()) multipart(body, b.group(1), r);
		else form(new String(body, StandardCharsets.UTF_8), r.p);
		return r;
	}

	static void form(String s, Map<String, List<String>> p) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
			p.computeIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), x -> new ArrayList<>()).add(URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	static void multipart(byte[] b, String boundary, Req r) {
		byte[] d = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int i = indexOf(b, d, 0);
		while (i >= 0) {
			int s = i + d.length + 2, next = indexOf(b, d, s), he = indexOf(b, crlf2, s);
			if (next < 0 || he < 0 || he > next) break;
			String head = new String(b, s, he - s, StandardCharsets.UTF_8);
			byte[] body = Arrays.copyOfRange(b, he + 4, Math.max(he + 4, next - 2));
			String name = attr(head, "name"), fn = attr(head, "filename");
			if (fn != null) {
				String key = (name + " ").matches("\\d.*") ? name : fn;
				String ext = fn.matches(".*\\.\\w+") ? fn.substring(fn.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".jpg";
				r.files.add(new Object[] { key, ext, body });
			} else {
				Matcher cs = Pattern.compile("charset=([\\w-]+)").matcher(head);
				r.p.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(body, cs.find() ? Charset.forName(cs.group(1)) : StandardCharsets.UTF_8));
			}
			i = next;
		}
		// parts keyed "0.jpg", "1.jpg", … come in any order
		r.files.sort(Comparator.comparingLong(f -> {
			Matcher m = Pattern.compile("^(\\d+)").matcher((String) f[0]);
			return m.find() ? Long.parseLong(m.group(1)) : Long.MAX_VALUE;
		}));
	}

	static String attr(String head, String name) {
		Matcher m = Pattern.compile("(?i);\\s*" + name + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	static int indexOf(byte[] b, byte[] pat, int from) {
		outer: for (int i = Math.max(from, 0); i <= b.length - pat.length; i++) {
			for (int j = 0; j < pat.length; j++)
				if (b[i + j] != pat[j]) continue outer;
			return i;
		}
		return -1;
	}

	/** The signed-in user of a request (cookie "sid", parsed leniently), or null. */
	User session(String cookieHeader) {
		if (cookieHeader == null) return null;
		for (String part : cookieHeader.split("[;,]")) {
			part = part.trim();
			if (part.startsWith(COOKIE + "=")) {
				String id = sessions.get(part.substring(COOKIE.length() + 1));
				if (id != null) return users.get(id);
			}
		}
		return null;
	}

	User me(Req r) {
		User u = session(String.join(";", r.ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())));
		if (u == null) throw new Fail(401, "请先登录");
		return u;
	}

	void signIn(Req r, User u) {
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, u.id());
		u.f.put("LastLoginDate", LocalDateTime.now().atZone(ZoneId.systemDefault()).format(ISO_MS));
		r.ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + token + "; path=/; HttpOnly");
	}

	// ---------------------------------------------------------------- endpoints

	Object api(String lp, Req r) {
		switch (lp) {
		case "/api/account/login": {
			User u = byPhone(r.s("ShouJiHao"));
			if (u == null || !u.pwd.equals(r.s("MiMa"))) throw new Fail(500, "手机号或密码错误");
			signIn(r, u);
			return userRow(u);
		}
		case "/api/account/yonghuzhuce": {
			String phone = r.s("ShouJiHao");
			if (!phone.matches("1\\d{10}")) throw new Fail(500, "手机号格式不正确");
			if (r.s("MiMa").isEmpty()) throw new Fail(500, "密码不能为空");
			if (byPhone(phone) != null) throw new Fail(500, "该手机号已注册");
			User u = new User();
			u.pwd = r.s("MiMa");
			for (String k : USER_KEYS)
				u.f.put(k, "");
			u.f.put("Id", UUID.randomUUID().toString());
			u.f.put("ShouJiHao", phone);
			u.f.put("UserName", phone);
			u.f.put("ShouJiYanZheng", "false");
			u.f.put("UserStatus", "1");
			u.f.put("RegisterDate", LocalDateTime.now().atZone(ZoneId.systemDefault()).format(ISO_MS));
			users.put(u.id(), u);
			return userRow(u);
		}
		case "/api/account/huoquyanzhengma": {
			String phone = r.s("ShouJiHaoMa").isEmpty() ? r.s("ShouJiHao") : r.s("ShouJiHaoMa");
			if (byPhone(phone) == null) throw new Fail(500, "该手机号未注册");
			String code = String.format("%04d", new Random().nextInt(10000));
			codes.put(phone, code);
			System.out.println("stub server: verification code for " + phone + " is " + code);
			return ok(1);
		}
		case "/api/account/tijiaoyanzhengma": {
			String phone = r.s("ShouJiHaoMa");
			if (codes.get(phone) == null || !codes.get(phone).equals(r.s("YanZhengMa"))) throw new Fail(500, "验证码错误");
			verified.add(phone);
			return ok(1);
		}
		case "/api/account/tijiaoxinmima": {
			User u = byPhone(r.s("ShouJiHao"));
			if (u == null || !verified.remove(u.get("ShouJiHao"))) throw new Fail(500, "请先验证手机号");
			if (r.s("XinMiMa").isEmpty()) throw new Fail(500, "密码不能为空");
			u.pwd = r.s("XinMiMa");
			u.f.put("ShouJiYanZheng", "true");
			signIn(r, u);
			return userRow(u);
		}
		case "/api/account/xiugaimima": {
			User u = me(r);
			if (!u.pwd.equals(r.s("MiMa"))) throw new Fail(500, "原密码错误");
			if (r.s("XinMiMa").isEmpty()) throw new Fail(500, "密码不能为空");
			u.pwd = r.s("XinMiMa");
			return ok(1);
		}
		case "/api/account/jiazaixinxi":
			return o("Table", arr(userRow(me(r))), "Table1", new JsonArray());
		case "/api/account/wanshangerenxinxi": {
			User u = me(r);
			if (!r.s("id").isEmpty() && !r.s("id").equals(u.id())) throw new Fail(500, "无权修改该用户");
			if (r.s("XingMing").isEmpty()) throw new Fail(500, "姓名不能为空");
			for (String[] k : new String[][] { { "XingMing", "XingMing" }, { "XingBie", "XingBie" },
					{ "SuoZaiDiZhi", "SuoZaiDiZhi" }, { "SuoZaiDiZhi", "AddressDetail" },
					{ "LianXiFangShi", "LianXiFangShi" }, { "WeiXinHao", "WeixinHao" }, { "ShenFenZhengHao", "ShenFenZhengHao" } })
				u.f.put(k[1], r.s(k[0]));
			return userRow(u);
		}
		case "/api/account/jianlibianji": {
			User u = me(r);
			String col = r.s("ColumnName"), v = r.s("ColumnValue");
			if (!r.s("Id").isEmpty() && !r.s("Id").equals(u.id())) throw new Fail(500, "无权修改该用户");
			if (!RESUME.contains(col)) throw new Fail(500, "不能修改该项：" + col);
			if (col.equals("NengLiZhanShi") && !r.files.isEmpty()) v = String.join("", store(r, ";"));
			if (col.equals("ChuShengRiQi") && !v.isEmpty()) {
				LocalDateTime d = date(v);
				if (d == null) throw new Fail(500, "出生日期格式不正确");
				v = d.toLocalDate().atStartOfDay(ZoneId.systemDefault()).format(ISO_Z);
			}
			u.f.put(col, v);
			return o("RowNum", 1, "Id", u.id(), "ColumnName", col, "ColumnValue", v);
		}
		case "/api/files/getversion":
			return o("version", String.valueOf(version), "Url", r.base + "/upload/app-" + version + ".apk");
		case "/api/zhaogong/savezhaogongxinxi": // a refusal's body holds "Code", which the caller looks for
			return savePost(r);
		case "/api/zhaogong/shenqingguanlixinxi": {
			User u = me(r);
			String tab = r.s("ZhuangTai");
			List<Post> l = new ArrayList<>();
			for (Post p : posts.values())
				if (!p.deleted && p.owner.equals(u.id()) && (tab.isEmpty() || p.tab().equals(tab))) l.add(0, p);
			return rows(page(l, (num(r.s("PageIndex"), 1) - 1) * num(r.s("QueryLimit"), 10), num(r.s("QueryLimit"), 10)), this::postRow);
		}
		case "/api/zhaogong/jiezhizhaogong": {
			List<Post> l = owned(me(r), r.all("Ids"));
			for (Post p : l)
				if (!p.open()) throw new Fail(500, "《" + p.f.get("ZhaoGongBiaoTi") + "》不在招聘中");
			for (Post p : l)
				p.closed = true;
			return ok(l.size());
		}
		case "/api/zhaogong/shanchuxinxi":
			for (Post p : owned(me(r), r.all("Id")))
				p.deleted = true;
			return ok(r.all("Id").size());
		case "/api/zhaogong/zhaogongxiangxi": {
			me(r);
			Post p = livePost(r.s("Id"));
			p.reads++;
			return detail(p);
		}
		case "/api/zhaogong/fanhuizhaogongxinxi":
			return findPosts(r);
		case "/api/manage/huoqulunbotuliebiao": {
			int limit = num(r.s("limit"), 10);
			JsonArray items = new JsonArray();
			for (JsonObject c : page(carousels, (num(r.s("page"), 1) - 1) * limit, limit)) {
				JsonObject x = c.deepCopy();
				x.addProperty("tLink", r.base + c.get("tLink").getAsString());
				items.add(x);
			}
			return o("Items", items, "Count", carousels.size());
		}
		case "/api/zhaogong/baomingxinxi": {
			User u = me(r);
			Post p = livePost(r.s("ZGMessageId"));
			if (!p.open()) throw new Fail(500, "该招工已截止报名");
			if (p.owner.equals(u.id())) throw new Fail(500, "不能报名自己发布的招工");
			for (App a : apps)
				if (a.post.equals(p.id) && a.worker.equals(u.id())) throw new Fail(500, "您已经报过名了");
			App a = new App();
			a.id = UUID.randomUUID().toString();
			a.worker = u.id();
			a.post = p.id;
			a.time = LocalDateTime.now();
			apps.add(a);
			Msg m = msg("baoming", u.get("XingMing") + "报名了《" + p.f.get("ZhaoGongBiaoTi") + "》");
			m.postId = p.id;
			m.appId = a.id;
			deliver(m, u.id(), p.owner);
			return o("RowNum", 1, "Id", a.id);
		}
		case "/api/zhaogong/wodeshenqing": {
			User u = me(r);
			String z = r.s("zhuangtai");
			List<App> l = new ArrayList<>();
			for (App a : apps)
				if (a.worker.equals(u.id()) && !posts.get(a.post).deleted && (z.equals("shenhezhong") ? a.hired == null
						: z.equals("yitongguo") ? Boolean.TRUE.equals(a.hired) : !z.equals("beibohui") || Boolean.FALSE.equals(a.hired)))
					l.add(0, a);
			return rows(page(l, num(r.s("page"), 1) - 1, num(r.s("limit"), 10)), a -> {
				JsonObject row = postRow(posts.get(a.post));
				row.addProperty("CreateTime", iso(a.time, ISO_MS));
				return row;
			});
		}
		case "/api/zhaogong/huoquzhaogongbaomingliebiao": {
			User u = me(r);
			List<App> l = new ArrayList<>();
			for (Post p : posts.values()) // rows of one post together, newest post first
				if (!p.deleted && p.owner.equals(u.id())) {
					List<App> of = new ArrayList<>();
					for (App a : apps)
						if (a.post.equals(p.id) && (r.s("IsCheckIsNull").equals("true") ? a.hired == null
								: r.s("IsCheck").isEmpty() || a.hired != null && a.hired == Boolean.parseBoolean(r.s("IsCheck"))))
							of.add(a);
					l.addAll(0, of);
				}
			int limit = num(r.s("limit"), 10);
			List<App> p = page(l, (num(r.s("page"), 1) - 1) * limit, limit);
			return p.isEmpty() ? "" : o("Count", l.size(), "Items", list(p, this::appItem));
		}
		case "/api/zhaogong/zhaogongbaomingshenhe": {
			User u = me(r);
			boolean hire = r.s("IsTongGuo").equalsIgnoreCase("true");
			List<App> l = new ArrayList<>();
			for (String id : r.s("Ids").split("[;,]")) {
				if (id.trim().isEmpty()) continue;
				App a = null;
				for (App x : apps)
					if (x.id.equals(id.trim())) a = x;
				if (a == null || !posts.get(a.post).owner.equals(u.id())) throw new Fail(500, "找不到该报名信息");
				if (a.hired != null) throw new Fail(500, "该报名已审核");
				l.add(a);
			}
			if (l.isEmpty()) throw new Fail(500, "请选择报名人员");
			for (App a : l) {
				a.hired = hire;
				a.reason = hire ? "" : r.s("WeiTongGuoYuanYin");
				Post p = posts.get(a.post);
				Msg m = msg("zhaogongbaomingshenhe", "《" + p.f.get("ZhaoGongBiaoTi") + "》" + (hire ? "已录用您" : "未通过审核：" + a.reason));
				m.postId = p.id;
				m.appId = a.id;
				m.result = hire;
				m.reason = a.reason;
				deliver(m, u.id(), a.worker);
			}
			return ok(l.size());
		}
		case "/api/manage/sendmessage": {
			User u = me(r);
			String type = r.s("LeiXing"), text = r.s("Message");
			if (text.isEmpty()) throw new Fail(500, "消息内容不能为空");
			JsonArray out = new JsonArray();
			if (type.equals("kefu")) {
				out.add(recRow(send("kefu", u, null, text, null)));
				return out;
			}
			if (!type.equals("zixun")) throw new Fail(500, "不支持的消息类型：" + type);
			List<String> to = new ArrayList<>();
			for (String id : r.s("JieShouRen").split("[;,]"))
				if (!id.trim().isEmpty() && !to.contains(id.trim())) to.add(user0(id.trim()).id());
			if (to.isEmpty()) throw new Fail(500, "请选择接收人");
			for (String id : to)
				out.add(recRow(send("zixun", u, id, text, null)));
			return out;
		}
		case "/api/zhaogong/gongzuozixun": {
			User u = me(r);
			if (r.s("ZiXunNeiRong").isEmpty()) throw new Fail(500, "咨询内容不能为空");
			Post p = livePost(r.s("ZhaoGongId"));
			return arr(recRow(send("zixun", u, p.owner, r.s("ZiXunNeiRong"), p.id)));
		}
		case "/api/zhaogong/getmessagerecordgroup": {
			String me = me(r).id();
			Map<String, Rec> groups = new LinkedHashMap<>();
			for (Rec x : mine(me, x -> true))
				groups.putIfAbsent(group(x.m.type, x.peer), x);
			int limit = num(r.s("QueryLimit"), 10);
			return rows(page(new ArrayList<>(groups.values()), (num(r.s("PageIndex"), 1) - 1) * limit, limit), this::recRow);
		}
		case "/api/zhaogong/getmessagerecordlist": {
			String me = me(r).id(), peer = r.s("OtherUserId"), type = r.s("MessageType");
			int limit = num(r.s("QueryLimit"), 10);
			List<Rec> l = page(mine(me, x -> x.peer.equals(peer) && (!type.matches("zixun|kefu|guangbo") || x.m.type.equals(type))),
					(num(r.s("PageIndex"), 1) - 1) * limit, limit);
			return l.isEmpty() ? "暂无数据" : table(l, this::recRow);
		}
		case "/api/zhaogong/deletemessagerecord": {
			String me = me(r).id(), rid = r.s("MessageRecordId"), g = group(r.s("MessageLeiXing"), r.s("OtherUserId"));
			int before = recs.size();
			recs.removeIf(x -> x.owner.equals(me) && (rid.isEmpty() ? group(x.m.type, x.peer).equals(g) : x.id.equals(rid)));
			if (recs.size() == before) throw new Fail(500, "找不到该消息");
			return ok(before - recs.size());
		}
		case "/api/zhaogong/fanhuibaomingxinxi": {
			String me = me(r).id();
			int limit = num(r.s("QueryLimit"), 10);
			return table(page(mine(me, x -> x.m.type.equals("baoming")), (num(r.s("PageIndex"), 1) - 1) * limit, limit), this::recRow);
		}
		case "/api/manage/getxitongmessagerecordlist":
			return items(r, mine(me(r).id(), x -> SYSTEM.contains(x.m.type)));
		case "/api/manage/getkefumessagerecordlist":
			return items(r, mine(me(r).id(), x -> x.m.type.equals("kefu")));
		default:
			throw new Fail(404, "找不到页面");
		}
	}

	JsonObject savePost(Req r) {
		User u = me(r);
		Post p;
		if (r.s("Id").isEmpty()) {
			p = new Post();
			p.id = UUID.randomUUID().toString();
			p.owner = u.id();
			p.created = LocalDateTime.now();
			p.bianHao = String.format("ZG%06d", posts.size() + 1);
		} else {
			p = livePost(r.s("Id"));
			if (!p.owner.equals(u.id())) throw new Fail(500, "无权修改该招工信息");
			if (p.status.equals("zaizhaopin")) throw new Fail(500, "已通过审核的招工信息不能修改");
		}
		if (r.s("ZhaoGongBiaoTi").isEmpty()) throw new Fail(500, "请填写招工标题");
		if (r.s("XuQiuLeiXing").isEmpty()) throw new Fail(500, "请选择需求类型");
		if (!r.s("ZhaoGongRenShu").matches("\\d+") || num(r.s("ZhaoGongRenShu"), 0) < 1) throw new Fail(500, "招工人数不正确");
		if (!r.s("DaiYu").matches("\\d+(\\.\\d+)?")) throw new Fail(500, "待遇金额不正确");
		LocalDateTime kg = date(r.s("KaiGongShiJian")), qs = date(r.s("QiShiBaoMing")), jz = date(r.s("JieZhiBaoMing"));
		if (kg == null) throw new Fail(500, "请选择开工时间");
		if (qs == null || jz == null || jz.isBefore(qs)) throw new Fail(500, "请选择报名起止时间");
		for (String k : POST_TEXT)
			p.f.put(k, r.s(k));
		p.kaiGong = kg;
		p.qiShi = qs;
		p.jieZhi = jz.getHour() == 0 && jz.getMinute() == 0 ? jz.withHour(23).withMinute(59).withSecond(59) : jz;
		p.photos = store(r, "");
		p.status = "daishenhe";
		p.closed = false;
		posts.put(p.id, p);
		return o("Id", p.id, "BianHao", p.bianHao);
	}

	Object findPosts(Req r) {
		me(r);
		List<Post> l = new ArrayList<>();
		for (Post p : posts.values())
			if (p.open() && (r.s("Province").isEmpty() || r.s("Province").equals(p.f.get("ZGAddressProvince")))
					&& (r.s("City").isEmpty() || r.s("City").equals(p.f.get("ZGAddressCity")))
					&& (r.s("Area").isEmpty() || r.s("Area").equals(p.f.get("ZGAddressArea"))))
				l.add(p);
		String by = r.s("OrderBy");
		Comparator<Post> c = by.equals("KaiGongShiJian") ? Comparator.comparing(p -> p.kaiGong)
				: by.equals("DaiYu") ? Comparator.comparingDouble(p -> Double.parseDouble(p.f.get("DaiYu")))
				: by.equals("DiDian") ? Comparator.comparing(p -> p.f.get("ZGAddressArea") + p.f.get("GongZuoDiDian"))
				: Comparator.comparing(p -> p.created);
		l.sort(by.isEmpty() || r.s("Order").equals("1") ? c.reversed() : c);
		return rows(page(l, num(r.s("SumNum"), 0), num(r.s("Num"), 10)), this::postRow);
	}

	// ---------------------------------------------------------------- messages

	Msg msg(String type, String text) {
		Msg m = new Msg();
		m.id = UUID.randomUUID().toString();
		m.type = type;
		m.text = text;
		m.time = LocalDateTime.now();
		m.seq = ++seq;
		return m;
	}

	/** A message between a user and a user (zixun) or the platform (kefu): a record for each side. */
	Rec send(String type, User from, String to, String text, String postId) {
		Msg m = msg(type, text);
		m.postId = postId;
		String toId = to == null ? platform.id() : to;
		Rec own = from == platform ? null : rec(m, from.id(), toId, "fasong");
		if (to != null) push(rec(m, to, from.id(), "jieshou"));
		return own;
	}

	/** A system notice to one user, from the platform. */
	void notice(String type, String to, Post p, Boolean result, String reason, String text) {
		Msg m = msg(type, text);
		m.postId = p == null ? null : p.id;
		m.result = result;
		m.reason = reason;
		deliver(m, platform.id(), to);
	}

	/** The recipient's record of an event, pushed at once. */
	void deliver(Msg m, String from, String to) {
		push(rec(m, to, from, "jieshou"));
	}

	Rec rec(Msg m, String owner, String peer, String dir) {
		Rec r = new Rec();
		r.id = UUID.randomUUID().toString();
		r.m = m;
		r.owner = owner;
		r.peer = peer;
		r.dir = dir;
		recs.add(r);
		return r;
	}

	void push(Rec r) {
		hub.push(r.owner, o("Table", arr(recRow(r))));
	}

	List<Rec> mine(String owner, Predicate<Rec> p) {
		List<Rec> l = new ArrayList<>();
		for (Rec r : recs)
			if (r.owner.equals(owner) && p.test(r)) l.add(r);
		l.sort((a, b) -> Long.compare(b.m.seq, a.m.seq));
		return l;
	}

	/** Conversation of a record: one per zixun peer, one for each other kind; system notices share one. */
	static String group(String type, String peer) {
		return type.equals("zixun") ? "zixun:" + peer : SYSTEM.contains(type) ? "system" : type;
	}

	JsonObject items(Req r, List<Rec> l) {
		int limit = num(r.s("limit"), 10);
		return o("Items", list(page(l, (num(r.s("page"), 1) - 1) * limit, limit), this::recRow), "Count", l.size());
	}

	// ---------------------------------------------------------------- rows

	JsonObject userRow(User u) {
		JsonObject o = new JsonObject();
		for (String k : USER_KEYS)
			o.addProperty(k, u.get(k));
		return o;
	}

	JsonObject postRow(Post p) {
		JsonObject o = new JsonObject();
		for (String k : POST_TEXT)
			o.addProperty(k, p.f.get(k));
		String[][] more = { { "Id", p.id }, { "BianHao", p.bianHao }, { "ZGUserID", p.owner },
				{ "ZGCheck", p.status.equals("zaizhaopin") ? "true" : p.status.equals("weitongguo") ? "false" : "" },
				{ "KaiGongShiJian", p.kaiGong.format(SLASH) }, { "QiShiBaoMing", p.qiShi.format(SLASH) },
				{ "JieZhiBaoMing", p.jieZhi.format(SLASH) }, { "XianChangZhaoPian", String.join("&", p.photos) },
				{ "ZGReadNum", String.valueOf(p.reads) }, { "ZGSignUpNum", String.valueOf(signUps(p)) },
				{ "ZGCreateTime", p.created.format(SLASH) }, { "CreateTime", p.created.format(SLASH) },
				{ "WeiTongGuoYuanYin", p.reason }, { "WeiTongGuoCiShu", String.valueOf(p.refused) },
				{ "ZGJieZhi", String.valueOf(p.closed) } };
		for (String[] kv : more)
			o.addProperty(kv[0], kv[1]);
		return o;
	}

	JsonObject detail(Post p) {
		JsonObject o = o("Id", p.id);
		String[][] kv = { { "BiaoTi", "ZhaoGongBiaoTi" }, { "LianXiRen", "LianXiRen" }, { "DaiYu", "DaiYu" },
				{ "DaiYuDanWei", "DaiYuDanWei" }, { "XingBie", "XingBieYaoQiu" }, { "ZhaoGongRenShu", "ZhaoGongRenShu" },
				{ "GongZuoLeiXing", "XuQiuLeiXing" }, { "GongZuoNeiRong", "ZhaoGongMiaoShu" },
				{ "QiZhiShiJian", "QiZhiShiJian" }, { "LianXiRenDianHua", "LianXiDianHua" },
				{ "XiangXiDiZhi", "GongZuoDiDian" }, { "DiDianJingDu", "ZGJingDu" }, { "DiDianWeiDu", "ZGWeiDu" },
				{ "BaoMingZiXun", "BaoMingZiXun" }, { "ZGAddressProvince", "ZGAddressProvince" },
				{ "ZGAddressCity", "ZGAddressCity" }, { "ZGAddressArea", "ZGAddressArea" } };
		for (String[] x : kv)
			o.addProperty(x[0], p.f.get(x[1]));
		StringBuilder photos = new StringBuilder();
		for (String s : p.photos)
			photos.append(s).append(';');
		o.addProperty("ZhaoPian", photos.toString());
		o.addProperty("ReadNum", String.valueOf(p.reads));
		o.addProperty("KaiGongRiQi", p.kaiGong.format(SLASH));
		o.addProperty("QiShiBaoMing", p.qiShi.format(ISO));
		o.addProperty("JieZhiZhaoGong", p.jieZhi.format(ISO));
		o.addProperty("ZhaoGongRenId", p.owner);
		return o;
	}

	/** A post as the ZGMessage_ keys of the application and message rows. */
	void addPost(JsonObject o, Post p, boolean nullTitleIfDeleted) {
		for (Map.Entry<String, JsonElement> e : postRow(p).entrySet())
			o.add("ZGMessage_" + e.getKey(), e.getValue());
		o.addProperty("ZGMessage_KaiGongShiJian", p.kaiGong.format(ISO));
		o.addProperty("ZGMessage_QiShiBaoMing", iso(p.qiShi, ISO_Z));
		o.addProperty("ZGMessage_JieZhiBaoMing", iso(p.jieZhi, ISO_Z));
		o.addProperty("ZGMessage_CreateTime", iso(p.created, ISO_MS));
		o.addProperty("ZGMessage_ZGCheck", p.status.equals("zaizhaopin"));
		if (p.deleted && nullTitleIfDeleted) o.add("ZGMessage_ZhaoGongBiaoTi", JsonNull.INSTANCE);
	}

	void addUser(JsonObject o, String prefix, User u, String... keys) {
		for (String k : keys.length > 0 ? keys : USER_KEYS)
			o.addProperty(prefix + k, u.get(k));
	}

	void addApp(JsonObject o, App a) {
		o.addProperty("ZGBaoMingMessage_Id", a.id);
		o.addProperty("ZGBaoMingMessage_BaoMingTime", iso(a.time, ISO_MS));
		o.addProperty("ZGBaoMingMessage_BaoMingUserID", a.worker);
		o.addProperty("ZGBaoMingMessage_BaoMingZGID", a.post);
		o.addProperty("ZGBaoMingMessage_ZGRenId", posts.get(a.post).owner);
		o.addProperty("ZGBaoMingMessage_IsRead", "false");
		o.addProperty("ZGBaoMingMessage_UserCheck", a.hired == null ? "" : a.hired.toString());
		o.addProperty("ZGBaoMingMessage_WeiTongGuoYuanYin", a.reason);
	}

	JsonObject appItem(App a) {
		JsonObject o = new JsonObject();
		addApp(o, a);
		addPost(o, posts.get(a.post), false);
		addUser(o, "BaoMingRen_", users.get(a.worker));
		return o;
	}

	/** A message record as its owner sees it: PlatformUser = owner, OtherUser = the other side. */
	JsonObject recRow(Rec r) {
		Msg m = r.m;
		JsonObject o = o("Message_Id", m.id, "Message_LeiXing", m.type, "Message_Message", m.text,
				"Message_CreateTime", iso(m.time, ISO_MS), "Message_YeWuId", m.postId != null ? m.postId : "",
				"MessageRecord_Id", r.id, "MessageRecord_LeiXing", r.dir, "MessageRecord_MessageId", m.id,
				"MessageRecord_UserId", r.owner, "MessageRecord_OtherUserId", r.peer,
				"MessageRecord_CreateTime", iso(m.time, ISO_MS));
		User owner = users.get(r.owner), peer = r.peer.equals(platform.id()) ? platform : users.get(r.peer);
		addUser(o, "PlatformUser_", owner);
		addUser(o, "OtherUser_", peer);
		boolean out = r.dir.equals("fasong");
		addUser(o, "FaSongRen_", out ? owner : peer, "Id", "XingMing", "HeadPortraitUrl");
		addUser(o, "JieShouRen_", out ? peer : owner, "Id", "XingMing", "HeadPortraitUrl");
		Post p = m.postId == null ? null : posts.get(m.postId);
		if (p != null) addPost(o, p, m.type.equals("baoming"));
		App a = null;
		for (App x : apps)
			if (x.id.equals(m.appId)) a = x;
		if (a != null) addApp(o, a);
		if (m.type.equals("zhaogongshenhe")) {
			o.addProperty("ZgShenHe_IsResult", m.result);
			o.addProperty("ZgShenHe_YuanYin", m.reason);
			o.addProperty("ZGMessage_ZGCheck", m.result);
		} else if (m.type.equals("zhaogongbaomingshenhe")) {
			o.addProperty("ZgbmShenHe_IsResult", m.result);
			o.addProperty("ZgbmShenHe_YuanYin", m.reason);
			o.addProperty("ZGBaoMingMessage_isCheck", m.result);
		}
		return o;
	}

	// ---------------------------------------------------------------- helpers

	User byPhone(String phone) {
		for (User u : users.values())
			if (u.get("ShouJiHao").equals(phone)) return u;
		return null;
	}

	User user0(String id) {
		User u = users.get(id);
		if (u == null) throw new Fail(500, "找不到该用户");
		return u;
	}

	Post post0(String id) {
		Post p = posts.get(id);
		if (p == null || p.deleted) throw new IllegalArgumentException("no post " + id);
		return p;
	}

	Post livePost(String id) {
		Post p = posts.get(id);
		if (p == null || p.deleted) throw new Fail(500, "该招工信息已删除");
		return p;
	}

	List<Post> owned(User u, List<String> ids) {
		List<Post> l = new ArrayList<>();
		for (String id : ids) {
			Post p = livePost(id);
			if (!p.owner.equals(u.id())) throw new Fail(500, "无权操作该招工信息");
			l.add(p);
		}
		if (l.isEmpty()) throw new Fail(500, "请选择招工信息");
		return l;
	}

	int signUps(Post p) {
		int n = 0;
		for (App a : apps)
			if (a.post.equals(p.id)) n++;
		return n;
	}

	/** Uploaded files of the request, stored and served back; their paths, each followed by sep. */
	List<String> store(Req r, String sep) {
		List<String> paths = new ArrayList<>();
		for (Object[] f : r.files) {
			String path = "/upload/" + UUID.randomUUID() + f[1];
			files.put(path, (byte[]) f[2]);
			paths.add(path + sep);
		}
		return paths;
	}

	static LocalDateTime date(String s) {
		Matcher m = DATE.matcher(s);
		if (!m.find()) return null;
		try {
			LocalDate d = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
			return m.group(4) == null ? d.atStartOfDay() : d.atTime(Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)),
					m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
		} catch (RuntimeException e) {
			return null;
		}
	}

	static String iso(LocalDateTime t, DateTimeFormatter f) {
		return t.atZone(ZoneId.systemDefault()).format(f);
	}

	static int num(String s, int dflt) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return dflt;
		}
	}

	static <T> List<T> page(List<T> l, int from, int n) {
		from = Math.max(from, 0);
		return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + Math.max(n, 0))));
	}

	static <T> JsonArray list(List<T> l, java.util.function.Function<T, JsonObject> row) {
		JsonArray a = new JsonArray();
		for (T t : l)
			a.add(row.apply(t));
		return a;
	}

	static <T> JsonObject table(List<T> l, java.util.function.Function<T, JsonObject> row) {
		return o("Table", list(l, row));
	}

	/** A page as table(...), or when it has no rows an empty body: the list screens' "no (more) data". */
	static <T> Object rows(List<T> l, java.util.function.Function<T, JsonObject> row) {
		return l.isEmpty() ? "" : table(l, row);
	}

	static JsonObject ok(int n) {
		return o("RowNum", n);
	}

	static JsonArray arr(JsonElement e) {
		JsonArray a = new JsonArray();
		a.add(e);
		return a;
	}

	static JsonObject o(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) {
			Object v = kv[i + 1];
			o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
					: v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
					: new JsonPrimitive(v.toString()));
		}
		return o;
	}
}
