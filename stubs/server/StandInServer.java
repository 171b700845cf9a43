// Stand-in for the app's backend: serves every path ApiClient posts to, from data.json and state kept in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

/**
 * 服务端替身：目录数据来自 data.json，用户、会话、地址、订单、投票、反馈、安装与推送标签保存在内存中。
 */
public class StandInServer implements HttpHandler {

	private static final Gson gson = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
	private static final String EXPIRED = "session过期，需要重新登录";

	private final JsonObject data;
	// sessionid -> 设备 imei
	private final Map<String, String> sessions = new HashMap<>();
	// 设备 imei -> 已绑定的用户名
	private final Map<String, String> devices = new HashMap<>();
	private final Map<String, JsonObject> users = new LinkedHashMap<>();
	private final Map<String, JsonObject> installs = new HashMap<>();
	private final Map<String, JsonObject> pushBinds = new HashMap<>();
	private final Map<String, String> pushTags = new HashMap<>();
	private final Map<String, JsonObject> addresses = new LinkedHashMap<>();
	private final Map<String, JsonObject> orders = new LinkedHashMap<>();
	// 投票 id -> (所有者 -> 选票)
	private final Map<String, Map<String, JsonObject>> ballots = new HashMap<>();
	private final List<JsonObject> feedbacks = new ArrayList<>();
	private final Map<String, byte[]> photos = new HashMap<>();
	// 内容 -> 首次发出该内容的时间戳
	private final Map<String, String> stamps = new HashMap<>();
	private long seq, lastStamp;

	StandInServer(JsonObject data) {
		this.data = data;
	}

	public static void main(String[] args) {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
	}

	public static int start(int port) {
		try {
			JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
					System.getProperty("app.data", "stubs/server/data.json"))), StandardCharsets.UTF_8)).getAsJsonObject();
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			server.createContext("/server/", new StandInServer(data));
			server.start();
			int bound = server.getAddress().getPort();
			System.out.println("stand-in server on http://127.0.0.1:" + bound + "/server/");
			return bound;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String name = path.substring(path.lastIndexOf('/') + 1);
		byte[] out;
		String type = "application/json; charset=utf-8";
		synchronized (this) {
			if (path.startsWith("/server/img/")) {
				out = image(name);
				type = "image/png";
			} else {
				JsonObject q;
				try {
					q = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
				} catch (RuntimeException e) {
					q = new JsonObject();
				}
				JsonObject res = answer(name, q);
				out = res == null ? new byte[0] : gson.toJson(res)
						.replace("{base}", "http://" + ex.getRequestHeaders().getFirst("Host") + "/server/")
						.getBytes(StandardCharsets.UTF_8);
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(out.length == 0 ? HttpURLConnection.HTTP_NOT_FOUND : HttpURLConnection.HTTP_OK, out.length == 0 ? -1 : out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	/**
	 * 按接口名计算应答；状态码放在键 "" 下，消息放在 txt 中。未知接口返回 null。
	 */
	private JsonObject answer(String name, JsonObject q) {
		JsonObject r = new JsonObject();
		r.addProperty("", 0);
		r.addProperty("ret", "0");
		r.addProperty("cmd", name);
		String sid = s(q, "sessionid");
		String owner = owner(sid);
		JsonObject user = owner != null && owner.startsWith("u:") ? users.get(owner.substring(2)) : null;
		switch (name) {
		case "Configs":
			return merge(r, data.getAsJsonObject("config"));
		case "GetCitysList": {
			r.addProperty("appurl", data.get("appurl").getAsString());
			JsonArray citys = new JsonArray();
			for (JsonObject c : list(data, "citys")) {
				citys.add(pick(c, "id", "name", "py"));
			}
			r.add("citys", citys);
			return r;
		}
		case "GetCitysLocation": {
			String near = "";
			double best = Double.MAX_VALUE;
			for (JsonObject c : list(data, "citys")) {
				double m = meters(s(q, "location"), s(c, "location"));
				if (m < best) {
					best = m;
					near = s(c, "name");
				}
			}
			r.addProperty("cityname", near);
			return r;
		}
		case "AppInstall":
			installs.put(s(q, "imei"), pick(q, "imei", "mobileostype", "merchantid", "pid"));
			return r;
		case "login":
		case "Push": {
			String id = UUID.randomUUID().toString().replace("-", "");
			sessions.put(id, s(q, "imei"));
			if (name.equals("Push")) {
				pushBinds.put(s(q, "userid"), pick(q, "appid", "channelid", "userid", "cityid", "imei", "mobileostype"));
			}
			r.addProperty("sessionid", id);
			return r;
		}
		case "PushTag":
			if (s(q, "userid").isEmpty()) {
				return fail(r, -1, "缺少推送用户");
			}
			pushTags.put(s(q, "userid"), s(q, "location"));
			return r;
		case "UserReg": {
			String username = s(q, "username");
			if (owner == null) {
				return fail(r, -2, EXPIRED);
			} else if (!username.matches("1\\d{10}")) {
				return fail(r, -1, "请输入格式正确的手机号");
			} else if (s(q, "password").length() < 6) {
				return fail(r, -1, "密码不能少于6位");
			} else if (users.containsKey(username)) {
				return fail(r, -1, "该手机号已注册");
			}
			user = put(new JsonObject(), "username", username, "password", s(q, "password"), "nickname", "", "sex", "",
					"birthday", "", "headportraiturl", "", "regdate", day(0), "number", String.valueOf(100001 + users.size()));
			users.put(username, user);
			devices.put(sessions.get(sid), username);
			r.addProperty("txt", "注册成功");
			return r;
		}
		case "UserLogin": {
			JsonObject u = users.get(s(q, "username"));
			if (owner == null) {
				return fail(r, -2, EXPIRED);
			} else if (u == null || !s(u, "password").equals(s(q, "password"))) {
				return fail(r, -1, "用户名或密码错误");
			}
			devices.put(sessions.get(sid), s(u, "username"));
			r.addProperty("sessionid", sid);
			return merge(r, pick(u, "username", "nickname", "sex", "birthday", "headportraiturl"));
		}
		case "UserLoginOut":
			if (owner == null) {
				return fail(r, -2, EXPIRED);
			}
			devices.remove(sessions.get(sid));
			r.addProperty("txt", "已退出登录");
			return r;
		case "UserPasswd":
			if (user == null) {
				return fail(r, -1, "请先登录");
			} else if (!s(user, "password").equals(s(q, "password"))) {
				return fail(r, -1, "原密码错误");
			} else if (s(q, "newpassword").length() < 6) {
				return fail(r, -1, "新密码不能少于6位");
			}
			user.addProperty("password", s(q, "newpassword"));
			r.addProperty("txt", "密码修改成功");
			return r;
		case "UserModify":
			if (user == null) {
				return fail(r, -1, "请先登录");
			}
			for (String key : new String[] { "sex", "nickname", "birthday" }) {
				if (q.has(key)) {
					user.addProperty(key, s(q, key));
				}
			}
			return r;
		case "UserPhoto": {
			String hex = s(q, "photo");
			if (user == null) {
				return fail(r, -1, "请先登录");
			} else if (hex.isEmpty() || hex.length() % 2 != 0) {
				return fail(r, -1, "图片数据有误");
			}
			byte[] bytes = new byte[hex.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
			}
			String file = "head" + s(user, "number") + "_" + (++seq) + ".png";
			photos.put(file, bytes);
			user.addProperty("headportraiturl", "{base}img/" + file);
			r.addProperty("headportraiturl", "{base}img/" + file);
			return r;
		}
		case "UserGrade": {
			JsonObject g = data.getAsJsonObject("grade");
			put(r, "level", "", "number", "", "startdate", "", "enddate", "", "lifetime", "", "detail", "");
			if (user != null) {
				put(r, "level", s(g, "level"), "number", "NO." + s(user, "number"), "startdate", s(user, "regdate"),
						"enddate", String.valueOf(Integer.parseInt(s(user, "regdate").substring(0, 4)) + 1) + s(user, "regdate").substring(4),
						"lifetime", s(g, "lifetime"), "detail", s(g, "detail"));
				r.add("img", put(new JsonObject(), "img", s(g, "img")));
			}
			return r;
		}
		case "MainForm": {
			r.addProperty("name", data.get("name").getAsString());
			r.add("bc", data.get("banners"));
			JsonArray pt = new JsonArray(), tp = new JsonArray(), cx = new JsonArray(), jx = new JsonArray();
			for (JsonObject a : list(data, "activities")) {
				pt.add(special(a, 3, a.getAsJsonArray("imgs").get(0).getAsString()));
			}
			for (JsonObject v : list(data, "votes")) {
				if (!ended(v)) {
					tp.add(special(v, 4, s(v, "img")));
				}
			}
			for (JsonObject g : list(data, "goods")) {
				if (s(g, "special").equals("cx") || s(g, "special").equals("jx")) {
					JsonObject item = special(g, s(g, "special").equals("cx") ? 1 : 2, goodsImg(g));
					put(item, "showprice", s(g, "showprice"), "price", s(g, "price"));
					(s(g, "special").equals("cx") ? cx : jx).add(item);
				}
			}
			r.add("pt", pt);
			r.add("tp", tp);
			r.add("cx", cx);
			r.add("jx", jx);
			return stamped(r);
		}
		case "GoodsList": {
			String tag = s(q, "tag");
			List<JsonObject> found = new ArrayList<>();
			for (JsonObject g : list(data, "goods")) {
				if (tag.isEmpty() || tag.equals("0") || g.getAsJsonArray("tags").contains(new JsonPrimitive(tag))) {
					found.add(g);
				}
			}
			String sort = s(q, "sort");
			found.sort(Comparator.comparingInt((JsonObject g) -> sort.equals("2") ? g.get("sold").getAsInt()
					: sort.equals("3") ? g.get("score").getAsInt() : Integer.parseInt(s(g, "id"))).reversed());
			JsonArray gbs = new JsonArray();
			for (JsonElement g : page(found, s(q, "p"), r)) {
				gbs.add(normalGoods(g.getAsJsonObject()));
			}
			r.add("gbs", gbs);
			r.add("tags", data.get("tags"));
			return r;
		}
		case "GetOrderDetail":
			if (!s(q, "goodsid").isEmpty()) {
				JsonObject g = find("goods", s(q, "goodsid"));
				return g == null ? fail(r, -1, "商品不存在") : merge(r, goodsDetail(g, s(q, "cityid")));
			} else if (owner == null) {
				return fail(r, -2, EXPIRED);
			} else if (!owner.equals(s(orders.get(s(q, "ordernum")), "owner"))) {
				return fail(r, -1, "订单不存在");
			}
			merge(r, orders.get(s(q, "ordernum")));
			r.remove("owner");
			return r;
		case "PtDetail": {
			JsonObject a = find("activities", s(q, "id"));
			if (a == null) {
				return fail(r, -1, "活动不存在");
			}
			merge(r, pick(a, "id", "name", "desc", "date", "richdesc"));
			r.add("imgs", wrap(a.getAsJsonArray("imgs"), "img"));
			r.add("phones", wrap(a.getAsJsonArray("phones"), "phone"));
			return r;
		}
		case "SubBranch": {
			String city = s(q, "cityid"), area = s(q, "areaid");
			List<JsonObject> found = new ArrayList<>();
			for (JsonObject b : branches(s(q, "location"))) {
				if ((city.isEmpty() || city.equals("0") || city.equals(s(b, "cityid")))
						&& (area.isEmpty() || area.equals("0") || area.equals(s(b, "areaid")))) {
					found.add(put(pick(b, "id", "name", "address", "img"), "distance", distance(s(q, "location"), s(b, "location"))));
				}
			}
			JsonArray citys = new JsonArray();
			for (JsonObject c : list(data, "citys")) {
				JsonArray areas = new JsonArray();
				for (JsonObject a : list(c, "areas")) {
					areas.add(put(pick(a, "id", "name"), "count", String.valueOf(count("areaid", s(a, "id")))));
				}
				JsonObject item = put(pick(c, "id", "name"), "count", String.valueOf(count("cityid", s(c, "id"))));
				item.add("areas", areas);
				citys.add(item);
			}
			r.addProperty("count", String.valueOf(found.size()));
			r.add("branchs", gson.toJsonTree(found));
			r.add("citys", citys);
			return stamped(r);
		}
		case "BranchDetail": {
			JsonObject b = find("branchs", s(q, "branchid"));
			if (b == null) {
				return fail(r, -1, "分店不存在");
			}
			merge(r, pick(b, "id", "name", "address", "location", "businesshours", "traffic", "desc", "website", "istakeout", "isappointment"));
			r.addProperty("area", s(find(find("citys", s(b, "cityid")).getAsJsonArray("areas"), s(b, "areaid")), "name"));
			for (String key : new String[] { "phones", "takeoutphones", "appointphones" }) {
				r.add(key, wrap(b.getAsJsonArray(key), "phone"));
			}
			r.add("imgs", wrap(b.getAsJsonArray("imgs"), "img"));
			JsonArray gbs = new JsonArray();
			for (JsonElement id : b.getAsJsonArray("goods")) {
				gbs.add(normalGoods(find("goods", id.getAsString())));
			}
			r.add("gbs", gbs);
			return r;
		}
		case "AppointMent":
		case "TakeOut": {
			boolean takeout = name.equals("TakeOut");
			JsonObject notice = data.getAsJsonObject(takeout ? "takeout" : "appointment");
			merge(r, pick(notice, "title", "desc"));
			JsonArray branchs = new JsonArray();
			for (JsonObject b : branches(s(q, "location"))) {
				if (s(b, takeout ? "istakeout" : "isappointment").equals("1")
						&& (s(q, "cityid").isEmpty() || s(q, "cityid").equals(s(b, "cityid")))) {
					JsonObject item = put(pick(b, "id", "name", "address"), "distance", distance(s(q, "location"), s(b, "location")));
					item.add("phone", wrap(b.getAsJsonArray(takeout ? "takeoutphones" : "appointphones"), "phone"));
					branchs.add(item);
				}
			}
			r.add("branchs", branchs);
			if (takeout) {
				JsonArray gbs = new JsonArray();
				for (JsonElement id : notice.getAsJsonArray("goods")) {
					gbs.add(normalGoods(find("goods", id.getAsString())));
				}
				r.add("gbs", gbs);
			}
			return r;
		}
		case "merchant":
		case "MemberService":
		case "MerchantJoin":
		case "About":
			return merge(r, catalogue(data.getAsJsonObject(name.toLowerCase())));
		case "VoteList": {
			List<JsonObject> found = new ArrayList<>();
			for (JsonObject v : list(data, "votes")) {
				if (ended(v) == s(q, "flag").equals("0")) {
					found.add(put(pick(v, "id", "name", "desc", "img", "enddate"), "count", String.valueOf(total(v))));
				}
			}
			r.add("votes", page(found, s(q, "p"), r));
			return r;
		}
		case "VoteDetail": {
			JsonObject v = find("votes", s(q, "id"));
			if (v == null) {
				return fail(r, -1, "投票不存在");
			}
			JsonObject mine = owner == null ? null : ballots(v).get(owner);
			merge(r, pick(v, "id", "name", "desc", "enddate", "code"));
			put(r, "flag", ended(v) ? "2" : mine != null ? "1" : "0", "myresult", mine == null ? "" : s(mine, "key"),
					"count", String.valueOf(total(v)));
			JsonArray items = new JsonArray();
			for (JsonObject it : list(v, "items")) {
				int n = number(v, it), percent = total(v) == 0 ? 0 : Math.round(100f * n / total(v));
				JsonObject item = put(pick(it, "key", "value"), "number", String.valueOf(n), "percent", percent + "%");
				item.addProperty("width", percent * 2);
				items.add(item);
			}
			r.add("votes", items);
			r.add("imgs", wrap(v.getAsJsonArray("imgs"), "img"));
			return r;
		}
		case "Voted": {
			JsonObject v = find("votes", s(q, "id"));
			if (owner == null) {
				return fail(r, -2, EXPIRED);
			} else if (v == null) {
				return fail(r, -1, "投票不存在");
			} else if (ended(v)) {
				return fail(r, -1, "投票已结束");
			} else if (ballots(v).containsKey(owner)) {
				return fail(r, -1, "您已经投过票了");
			} else if (find(v.getAsJsonArray("items"), s(q, "key")) == null) {
				return fail(r, -1, "请选择投票选项");
			} else if (!s(v, "code").isEmpty() && !s(v, "code").equalsIgnoreCase(s(q, "code"))) {
				return fail(r, -1, "验证码错误");
			}
			ballots(v).put(owner, put(new JsonObject(), "key", s(q, "key"), "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "seq", String.valueOf(++seq)));
			r.addProperty("txt", "投票成功");
			return r;
		}
		case "MyVotes": {
			List<JsonObject> found = new ArrayList<>();
			for (JsonObject v : list(data, "votes")) {
				JsonObject mine = ballots(v).get(owner);
				if (mine != null) {
					found.add(put(pick(v, "id", "name", "img"), "votetime", s(mine, "time"),
							"key", s(find(v.getAsJsonArray("items"), s(mine, "key")), "value"), "seq", s(mine, "seq")));
				}
			}
			found.sort(Comparator.comparingInt((JsonObject o) -> Integer.parseInt(s(o, "seq"))).reversed());
			r.add("votes", page(found, s(q, "p"), r));
			return owner == null ? fail(r, -2, EXPIRED) : r;
		}
		case "GetUserAddressList": {
			JsonArray list = new JsonArray();
			for (JsonObject a : addresses.values()) {
				if (s(a, "owner").equals(owner)) {
					list.add(pick(a, "id", "name", "contact", "streetaddress", "zip"));
				}
			}
			r.add("useraddresslist", list);
			return owner == null ? fail(r, -2, EXPIRED) : r;
		}
		case "SaveUserAddress": {
			String id = s(q, "id");
			if (owner == null) {
				return fail(r, -2, EXPIRED);
			} else if (!id.isEmpty() && !id.equals("0") && !owner.equals(s(addresses.get(id), "owner"))) {
				return fail(r, -1, "地址不存在");
			} else if (s(q, "name").isEmpty() || s(q, "contact").isEmpty() || s(q, "streetaddress").isEmpty()) {
				return fail(r, -1, "请填写完整的收货信息");
			}
			if (id.isEmpty() || id.equals("0")) {
				id = String.valueOf(++seq);
			}
			addresses.put(id, put(pick(q, "name", "contact", "streetaddress", "zip"), "id", id, "owner", owner));
			r.addProperty("addressid", id);
			return r;
		}
		case "DeleteUserAddress": {
			String id = s(q, "id");
			if (owner == null) {
				return fail(r, -2, EXPIRED);
			} else if (!owner.equals(s(addresses.get(id), "owner"))) {
				return fail(r, -1, "地址不存在");
			}
			addresses.remove(id);
			return r;
		}
		case "SaveOrder":
			return owner == null ? fail(r, -2, EXPIRED) : saveOrder(r, q, owner);
		case "GetOrderList": {
			List<JsonObject> found = new ArrayList<>();
			for (JsonObject o : orders.values()) {
				if (s(o, "owner").equals(owner) && (s(q, "paytype").isEmpty() || s(q, "paytype").equals(s(o, "paytype")))) {
					found.add(0, pick(o, "ordernum", "goodname", "goodpic", "orderprice", "quantity", "goodtype", "delivertype", "flag", "paytype"));
				}
			}
			JsonArray page = page(found, s(q, "p"), r);
			// 空页不带订单列表（orderlist 为 null），应用的订单任务都为此判 null
			r.add("orderlist", page.size() == 0 ? null : page);
			return owner == null ? fail(r, -2, EXPIRED) : r;
		}
		case "UpdatePayType": {
			JsonObject o = orders.get(s(q, "ordernum"));
			if (owner == null) {
				return fail(r, -2, EXPIRED);
			} else if (o == null || !owner.equals(s(o, "owner"))) {
				return fail(r, -1, "订单不存在");
			} else if (!s(o, "flag").equals("0")) {
				return fail(r, -1, "订单状态不允许修改");
			} else if (!allowed(find("goods", s(o, "goodsid")), s(q, "paytype"))) {
				return fail(r, -1, "不支持该支付方式");
			}
			o.addProperty("paytype", s(q, "paytype"));
			r.addProperty("ordernum", s(o, "ordernum"));
			return r;
		}
		case "UserFeedBack":
			if (s(q, "content").isEmpty()) {
				return fail(r, -1, "反馈内容不能为空");
			}
			feedbacks.add(put(pick(q, "contact", "content", "merchantid"), "time", day(0)));
			return r;
		default:
			return null;
		}
	}

	/**
	 * 保存订单：同一未支付订单重复提交时更新它，否则新建；库存随之增减。
	 */
	private JsonObject saveOrder(JsonObject r, JsonObject q, String owner) {
		JsonObject g = find("goods", s(q, "goodid"));
		JsonObject old = orders.get(s(q, "ordernum"));
		if (old != null && !(owner.equals(s(old, "owner")) && s(old, "flag").equals("0") && s(old, "goodsid").equals(s(q, "goodid")))) {
			old = null;
		}
		int quantity;
		try {
			quantity = Integer.parseInt(s(q, "quantity"));
		} catch (NumberFormatException e) {
			quantity = 0;
		}
		int stock = g == null ? 0 : g.get("stock").getAsInt() + (old == null ? 0 : Integer.parseInt(s(old, "quantity")));
		JsonObject address = addresses.get(s(q, "addressid"));
		if (g == null) {
			return fail(r, -1, "商品不存在");
		} else if (quantity < 1) {
			return fail(r, -1, "购买数量有误");
		} else if (quantity > stock) {
			return fail(r, -1, "库存不足");
		} else if (!s(g, "buylimitnum").isEmpty() && quantity > Integer.parseInt(s(g, "buylimitnum"))) {
			return fail(r, -1, "超出限购数量");
		} else if (!allowed(g, s(q, "paytype"))) {
			return fail(r, -1, "不支持该支付方式");
		} else if (s(q, "delivertype").equals("1") && (address == null || !owner.equals(s(address, "owner")))) {
			return fail(r, -1, "请选择收货地址");
		}
		g.addProperty("stock", stock - quantity);
		g.addProperty("sold", g.get("sold").getAsInt() + quantity - (old == null ? 0 : Integer.parseInt(s(old, "quantity"))));
		String num = old != null ? s(old, "ordernum") : new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + ++seq % 1000);
		BigDecimal unit = new BigDecimal(s(g, "showprice").replace("￥", ""));
		JsonObject o = put(new JsonObject(), "ordernum", num, "owner", owner, "goodsid", s(g, "id"), "goodname", s(g, "name"),
				"goodpic", goodsImg(g), "quantity", String.valueOf(quantity), "goodprice", s(g, "price"), "goodproprice", s(g, "showprice"),
				"orderprice", unit.multiply(BigDecimal.valueOf(quantity)).setScale(2, RoundingMode.HALF_UP).toPlainString(),
				"phone", s(q, "phone"), "addressid", address == null ? "0" : s(address, "id"),
				"receiveuser", address == null ? "" : s(address, "name"), "addresses", address == null ? "" : s(address, "streetaddress"),
				"addressContactPhone", address == null ? s(q, "phone") : s(address, "contact"), "delivertype", s(q, "delivertype"),
				"paytype", s(q, "paytype"), "goodtype", s(g, "goodtype"), "comments", s(q, "comments"), "flag", "0");
		orders.put(num, o);
		r.addProperty("ordernum", num);
		return r;
	}

	/** 会话的所有者：设备绑定了用户时为 "u:用户名"，否则为 "d:设备"；未知会话为 null。 */
	private String owner(String sid) {
		String imei = sessions.get(sid);
		if (imei == null) {
			return null;
		}
		return devices.containsKey(imei) ? "u:" + devices.get(imei) : "d:" + imei;
	}

	private JsonObject goodsDetail(JsonObject g, String cityid) {
		boolean voucher = s(g, "goodtype").equals("1");
		int days = s(g, "days").isEmpty() ? 90 : Integer.parseInt(s(g, "days"));
		JsonObject d = put(new JsonObject(), "goodsid", s(g, "id"), "goodsname", s(g, "name"), "goodsdesc", s(g, "desc"),
				"price", s(g, "price"), "showprice", s(g, "showprice"), "starttime", s(g, "starttime"), "endtime", s(g, "endtime"),
				"goodproperty", "1", "goodtype", s(g, "goodtype"), "delivertype", voucher ? "0" : s(g, "delivertype"),
				"deliverscope", s(g, "deliverscope"), "paytype", s(g, "paytype"),
				"flag", g.get("stock").getAsInt() == 0 ? "1" : "0", "quantity", String.valueOf(g.get("stock").getAsInt()),
				"buylimitnum", s(g, "buylimitnum"), "buylimittype", s(g, "buylimitnum").isEmpty() ? "0" : "2", "days", String.valueOf(days),
				"xiaofeistarttime", voucher ? day(0) : "", "xiaofeiendtime", voucher ? day(days) : "",
				"richdesc", "<p>" + s(g, "desc").replace("\\r\\n", "<br/>") + "</p><img src=\"" + goodsImg(g) + "\"/>");
		if (!g.has("price")) {
			d.add("price", JsonNull.INSTANCE);
		}
		JsonArray imgs = new JsonArray();
		imgs.add(put(new JsonObject(), "img", goodsImg(g)));
		d.add("imgs", imgs);
		JsonArray branchs = new JsonArray();
		for (JsonObject b : list(data, "branchs")) {
			if (cityid.isEmpty() || cityid.equals(s(b, "cityid"))) {
				branchs.add(put(new JsonObject(), "name", s(b, "name"), "phone", b.getAsJsonArray("phones").get(0).getAsString()));
			}
		}
		d.add("branchs", branchs);
		return d;
	}

	private static JsonObject normalGoods(JsonObject g) {
		return put(new JsonObject(), "goodsid", s(g, "id"), "goodsname", s(g, "name"), "goodsdesc", s(g, "desc"),
				"showprice", s(g, "showprice"), "price", s(g, "price"), "img", goodsImg(g));
	}

	private static JsonObject special(JsonObject o, int type, String img) {
		JsonObject item = put(pick(o, "id", "name", "desc"), "img", img, "showprice", "", "price", "");
		item.addProperty("type", type);
		return item;
	}

	private static String goodsImg(JsonObject g) {
		return "{base}img/goods" + s(g, "id") + ".png";
	}

	/** 目录条目：字符串数组的 imgs/originatorimgs/phones 展开为对象数组。 */
	private static JsonObject catalogue(JsonObject src) {
		JsonObject r = src.deepCopy();
		for (String key : new String[] { "imgs", "originatorimgs", "phones" }) {
			if (r.has(key)) {
				r.add(key, wrap(r.getAsJsonArray(key), key.equals("phones") ? "phone" : "img"));
			}
		}
		return r;
	}

	/** 分店按与 location 的距离排序；没有位置时保持数据顺序。 */
	private List<JsonObject> branches(String location) {
		List<JsonObject> all = list(data, "branchs");
		all.sort(Comparator.comparingDouble(b -> meters(location, s(b, "location"))));
		return all;
	}

	private int count(String key, String id) {
		int n = 0;
		for (JsonObject b : list(data, "branchs")) {
			n += s(b, key).equals(id) ? 1 : 0;
		}
		return n;
	}

	private Map<String, JsonObject> ballots(JsonObject v) {
		return ballots.computeIfAbsent(s(v, "id"), k -> new HashMap<>());
	}

	private int number(JsonObject v, JsonObject item) {
		int n = item.get("number").getAsInt();
		for (JsonObject b : ballots(v).values()) {
			n += s(b, "key").equals(s(item, "key")) ? 1 : 0;
		}
		return n;
	}

	private int total(JsonObject v) {
		int n = 0;
		for (JsonObject it : list(v, "items")) {
			n += number(v, it);
		}
		return n;
	}

	private static boolean ended(JsonObject v) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s(v, "enddate")).before(new Date());
		} catch (ParseException e) {
			return true;
		}
	}

	/** 支付方式位掩码：1 支付宝，2 货到付款，4 到店支付。 */
	private static boolean allowed(JsonObject g, String paytype) {
		try {
			int p = Integer.parseInt(paytype);
			return g != null && p > 0 && (Integer.parseInt(s(g, "paytype")) & p) == p;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** 时间戳取内容首次发出的时刻：内容不变则时间戳不变，且从不为 "0" 或 "-1"。 */
	private JsonObject stamped(JsonObject r) {
		r.addProperty("timestamp", stamps.computeIfAbsent(gson.toJson(r), k -> {
			lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
			return String.valueOf(lastStamp);
		}));
		return r;
	}

	/** 按页取出，页长为数据中的 pagesize；p 为下一页页码，最后一页为 "0"（应用的列表任务都按 "0" 认最后一页）。 */
	private JsonArray page(List<JsonObject> all, String p, JsonObject r) {
		int size = data.get("pagesize").getAsInt(), n;
		try {
			n = Math.max(1, Integer.parseInt(p));
		} catch (NumberFormatException e) {
			n = 1;
		}
		JsonArray items = new JsonArray();
		for (int i = (n - 1) * size; i < Math.min(all.size(), n * size); i++) {
			all.get(i).remove("seq");
			items.add(all.get(i));
		}
		r.addProperty("p", n * size < all.size() ? String.valueOf(n + 1) : "0");
		return items;
	}

	private static String distance(String from, String to) {
		double m = meters(from, to);
		return m == Double.MAX_VALUE ? "" : m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000);
	}

	/** 两个 "经度,纬度" 之间的球面距离（米）；目标无位置（"0,0"）或无法解析时为 Double.MAX_VALUE。 */
	private static double meters(String from, String to) {
		if ("0,0".equals(to)) {
			return Double.MAX_VALUE;
		}
		try {
			String[] fromLngLat = from.split(","), toLngLat = to.split(",");
			double la1 = Math.toRadians(Double.parseDouble(fromLngLat[1].trim())), la2 = Math.toRadians(Double.parseDouble(toLngLat[1].trim()));
			double dlng = Math.toRadians(Double.parseDouble(toLngLat[0].trim()) - Double.parseDouble(fromLngLat[0].trim()));
			double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dlng / 2), 2);
			return 12742000 * Math.asin(Math.sqrt(h));
		} catch (RuntimeException e) {
			return Double.MAX_VALUE;
		}
	}

	private static String day(int plus) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + plus * 86400000L));
	}

	/** 图片：上传的头像原样返回，其余按名称生成一张纯色 PNG。 */
	private byte[] image(String name) throws IOException {
		if (photos.containsKey(name)) {
			return photos.get(name);
		}
		BufferedImage img = new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = img.getGraphics();
		g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
		g.fillRect(0, 0, 320, 200);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private JsonObject find(String key, String id) {
		return find(data.getAsJsonArray(key), id);
	}

	/** 数组中 id（或投票选项的 key）等于给定值的对象。 */
	private static JsonObject find(JsonArray array, String id) {
		for (JsonElement e : array) {
			if (!id.isEmpty() && (id.equals(s(e.getAsJsonObject(), "id")) || id.equals(s(e.getAsJsonObject(), "key")))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static List<JsonObject> list(JsonObject o, String key) {
		List<JsonObject> objects = new ArrayList<>();
		for (JsonElement e : o.getAsJsonArray(key)) {
			objects.add(e.getAsJsonObject());
		}
		return objects;
	}

	private static JsonArray wrap(JsonArray values, String key) {
		JsonArray wrapped = new JsonArray();
		for (JsonElement e : values) {
			wrapped.add(put(new JsonObject(), key, e.getAsString()));
		}
		return wrapped;
	}

	/** 第一个存在且非 null 的键的字符串值；都没有时为 ""。 */
	private static String s(JsonObject o, String... keys) {
		for (String key : keys) {
			if (o != null && o.has(key) && !o.get(key).isJsonNull()) {
				return o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : o.get(key).toString();
			}
		}
		return "";
	}

	private static JsonObject pick(JsonObject o, String... keys) {
		JsonObject r = new JsonObject();
		for (String key : keys) {
			r.addProperty(key, s(o, key));
		}
		return r;
	}

	private static JsonObject put(JsonObject o, String... kv) {
		for (int i = 0; i < kv.length; i += 2) {
			o.addProperty(kv[i], kv[i + 1]);
		}
		return o;
	}

	private static JsonObject merge(JsonObject r, JsonObject src) {
		for (Map.Entry<String, JsonElement> e : src.entrySet()) {
			r.add(e.getKey(), e.getValue().deepCopy());
		}
		return r;
	}

	private static JsonObject fail(JsonObject r, int code, String txt) {
		r.addProperty("", code);
		r.addProperty("ret", String.valueOf(code));
		r.addProperty("txt", txt);
		return r;
	}
}
