package com.lanmeno.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the app's own server (the one that gathers the car device's readings and commands
 * the device). It answers each command the app sends, by path and {@code method=}, with the XML
 * the app's parsers read, always with errorCode and errorDesc. Its state lives in memory, seeded
 * from seed.txt beside it, and writes change what later reads return.
 * Run alone: {@code java -cp target/test-classes com.lanmeno.server.StandInServer [port]}.
 */
public class StandInServer {

	/** One command's answer to a request. */
	public interface Command {
		Reply answer(Request request);
	}

	/** What a request carries: the query's parameters and the leaf elements of a POST body. */
	public static class Request {
		public final Map<String, String> query = new HashMap<String, String>();
		public final Map<String, String> body = new HashMap<String, String>();

		public String param(String name) {
			return query.containsKey(name) ? query.get(name) : body.get(name);
		}
	}

	/** The XML of one reply: errorCode and errorDesc first, then whatever a command adds. */
	public static class Reply {
		private final StringBuilder xml = new StringBuilder();

		private Reply(String code, String desc) {
			put("errorCode", code).put("errorDesc", desc);
		}

		public static Reply ok() {
			return ok("成功");
		}

		public static Reply ok(String desc) {
			return new Reply("0", desc);
		}

		public static Reply error(String code, String desc) {
			return new Reply(code, desc);
		}

		public Reply put(String tag, String value) {
			xml.append('<').append(tag).append('>').append(escape(value)).append("</").append(tag).append('>');
			return this;
		}

		public Reply open(String tag) {
			xml.append('<').append(tag).append('>');
			return this;
		}

		public Reply close(String tag) {
			xml.append("</").append(tag).append('>');
			return this;
		}

		@Override
		public String toString() {
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>" + xml + "</response>";
		}

		private static String escape(String value) {
			return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		}
	}

	/** The fields a login answers with, as LoginResponseBeanSax reads them. */
	static final String[] LOGIN_FIELDS = { "userId", "vehId", "userNm", "commNm", "mobileNo", "servicer",
			"svrMobile", "__4sName", "__4sAddr", "__4sTel", "online", "repair", "maintain", "temp", "weather",
			"washVeh", "weatherImg", "tipInfo1", "assistTel", "vin", "engineNo", "sim", "guard", "ver", "appUrl",
			"isVip", "entId", "isUpgrade", "matchEcu", "deviceId" };

	private final Map<String, Map<String, Map<String, String>>> data = new LinkedHashMap<String, Map<String, Map<String, String>>>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private HttpServer server;
	/** Whether the update download is sent in chunks, with no length ahead, as some servers send it. */
	public volatile boolean chunkedDownload;

	public StandInServer() throws IOException {
		load("seed.txt");
		on("main", "login", this::login);
		on("extend", "quickLogin", this::quickLogin);
		on("main", "modifyInfo", this::modifyInfo);
		on("main", "polling", request -> vehicle(request) == null ? unknownVehicle() : Reply.ok());
		on("vehInfo", "upAsssitLink", this::upAsssitLink);
		on("vehReport", "useInfo", this::useInfo);
		// each area's commands, with their seed files
		AccountCommands.register(this);
		MemberCommands.register(this);
		CarCheckCommands.register(this);
		AlarmCommands.register(this);
		RecordCommands.register(this);
		MapCommands.register(this);
		ShopCommands.register(this);
		DrivingCommands.register(this);
		ReserveCommands.register(this);
		DashboardCommands.register(this);
	}

	/** Registers the command that answers {@code servlet?method=name}. */
	public void on(String servlet, String method, Command command) {
		commands.put(servlet + "?" + method, command);
	}

	/** The records of one kind, by key, in seed order; a write to them is seen by later reads. */
	public synchronized Map<String, Map<String, String>> records(String kind) {
		Map<String, Map<String, String>> records = data.get(kind);
		if (records == null) {
			records = new LinkedHashMap<String, Map<String, String>>();
			data.put(kind, records);
		}
		return records;
	}

	/** The first record of a kind whose field has the value, or null. */
	public synchronized Map<String, String> find(String kind, String field, String value) {
		for (Map<String, String> record : records(kind).values()) {
			if (value != null && value.equals(record.get(field))) {
				return record;
			}
		}
		return null;
	}

	/** The vehicle a request names with vehId, or null. */
	public Map<String, String> vehicle(Request request) {
		return find("vehicle", "vehId", request.param("vehId"));
	}

	public StandInServer start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
		return this;
	}

	/** The address the app's HttpDataService.URL takes, ending in a slash. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private Reply login(Request request) {
		Map<String, String> vehicle = records("vehicle").get(request.param("vehNum"));
		if (vehicle == null) {
			return Reply.error("1", "该车牌号未注册");
		}
		if (!vehicle.get("pwd").equals(request.param("pwd"))) {
			return Reply.error("2", "密码错误");
		}
		Map<String, String> answer = registered(vehicle);
		vehicle.forEach((field, value) -> {
			if (value != null && !value.isEmpty()) {
				answer.put(field, value);
			}
		});
		// today's weather of the city the app sends, from the forecasts the weather command answers with
		Map<String, String> forecast = records("weather").getOrDefault(request.param("cityCode"), new HashMap<String, String>());
		for (String[] today : new String[][] { { "temp", "temp1" }, { "weather", "weather1" }, { "washVeh", "washVeh1" },
				{ "weatherImg", "img1" }, { "tipInfo1", "tipInfo1" } }) {
			answer.put(today[0], forecast.get(today[1]));
		}
		Reply reply = Reply.ok();
		for (String field : LOGIN_FIELDS) {
			reply.put(field, answer.get(field));
		}
		return reply;
	}

	/**
	 * The login fields of a vehicle registered in the app, which has none of its own: from the
	 * station (entId) and the advisor (advisorId) it chose, and its owner's name.
	 */
	private Map<String, String> registered(Map<String, String> vehicle) {
		Map<String, String> station = records("serve").getOrDefault(vehicle.get("entId"), new HashMap<String, String>());
		Map<String, String> advisor = records("serveUser").getOrDefault(vehicle.get("advisorId"), new HashMap<String, String>());
		Map<String, String> answer = new HashMap<String, String>();
		answer.put("servicer", advisor.get("userName"));
		answer.put("svrMobile", advisor.getOrDefault("mobileNo", station.get("mobileNo")));
		answer.put("__4sName", station.get("entName"));
		answer.put("__4sAddr", station.get("address"));
		answer.put("__4sTel", station.get("mobileNo"));
		answer.put("assistTel", station.get("assistTel"));
		answer.put("userNm", vehicle.get("ownerName"));
		answer.put("commNm", vehicle.get("ownerName"));
		return answer;
	}

	private Reply quickLogin(Request request) {
		for (Map.Entry<String, Map<String, String>> entry : records("vehicle").entrySet()) {
			if ("1".equals(entry.getValue().get("demo"))) {
				return Reply.ok().put("username", entry.getKey()).put("password", entry.getValue().get("pwd"));
			}
		}
		return Reply.error("1", "暂无体验账号");
	}

	public static Reply unknownVehicle() {
		return Reply.error("1", "车辆不存在");
	}

	/** A vehicle's figure (mileage, allMileage...), 0 while it has none yet. */
	public static double figure(Map<String, String> vehicle, String field) {
		String value = vehicle.get(field);
		return value == null || value.isEmpty() ? 0 : Double.parseDouble(value);
	}

	private Reply modifyInfo(Request request) {
		Map<String, String> vehicle = find("vehicle", "userId", request.param("userId"));
		if (vehicle == null) {
			return Reply.error("1", "用户不存在");
		}
		if (!vehicle.get("pwd").equals(request.param("oldPwd"))) {
			return Reply.error("2", "原密码错误");
		}
		vehicle.put("pwd", request.param("newPwd"));
		return Reply.ok("密码修改成功");
	}

	private Reply upAsssitLink(Request request) {
		Map<String, String> vehicle = vehicle(request);
		if (vehicle == null) {
			return unknownVehicle();
		}
		vehicle.put("linker1", request.param("linker1"));
		vehicle.put("linker2", request.param("linker2"));
		return Reply.ok();
	}

	/** This month's use of the vehicle; lastMonth and staticsDate are today's. */
	private Reply useInfo(Request request) {
		Map<String, String> vehicle = vehicle(request);
		if (vehicle == null) {
			return unknownVehicle();
		}
		Reply reply = Reply.ok().put("lastMonth", String.valueOf(LocalDate.now().getMonthValue()))
				.put("staticsDate", LocalDate.now().toString());
		for (String field : new String[] { "mileage", "allMileage", "maxSpeed" }) {
			reply.put(field, vehicle.get(field));
		}
		// the speed and engine-speed shares, four each; none yet for a vehicle with no trips
		for (String field : new String[] { "proportion", "auto" }) {
			reply.put(field, vehicle.getOrDefault(field, "0%,0%,0%,0%")).put(field + "Value",
					vehicle.getOrDefault(field + "Value", "0,0,0,0"));
		}
		return reply;
	}

	private void handle(HttpExchange exchange) throws IOException {
		Request request = new Request();
		String path = exchange.getRequestURI().getRawPath().replaceAll("^/+", "");
		if (path.matches("img/[\\w-]+\\.png")) {
			sendImage(exchange, path);
			return;
		}
		if (path.equals(MemberCommands.APP_FILE) && chunkedDownload) {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(MemberCommands.appFile());
			exchange.close();
			return;
		}
		if (path.equals(MemberCommands.APP_FILE)) {
			send(exchange, "application/vnd.android.package-archive", MemberCommands.appFile());
			return;
		}
		readPairs(exchange.getRequestURI().getRawQuery(), request.query);
		byte[] body = exchange.getRequestBody().readAllBytes();
		if (body.length > 0) {
			readBody(body, request.body);
		}
		Command command = commands.get(path + "?" + request.query.get("method"));
		String answer;
		synchronized (this) {
			answer = (command == null ? Reply.error("404", "未知请求 " + path + "?method=" + request.query.get("method"))
					: command.answer(request)).toString();
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** An image that a reply's address names, from img/ beside this class; a 404 when there is none. */
	private static void sendImage(HttpExchange exchange, String path) throws IOException {
		byte[] bytes;
		try (InputStream image = StandInServer.class.getResourceAsStream(path)) {
			bytes = image == null ? new byte[0] : image.readAllBytes();
		}
		send(exchange, "image/png", bytes);
	}

	/** A file's bytes with their type; a 404 when there are none. */
	private static void send(HttpExchange exchange, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(bytes.length == 0 ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private static void readPairs(String query, Map<String, String> into) {
		if (query == null) {
			return;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static void readBody(byte[] body, Map<String, String> into) {
		try {
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(body)).getDocumentElement();
			NodeList nodes = root.getChildNodes();
			for (int i = 0; i < nodes.getLength(); i++) {
				if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
					into.put(nodes.item(i).getNodeName(), nodes.item(i).getTextContent());
				}
			}
		} catch (Exception e) {
			// a body that isn't XML carries no fields
		}
	}

	/** Adds the records of a seed file beside this class ("[kind key]" then field=value lines). */
	public void load(String name) throws IOException {
		InputStream seed = StandInServer.class.getResourceAsStream(name);
		if (seed == null) {
			throw new IOException(name + " is not beside StandInServer");
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(seed, StandardCharsets.UTF_8));
		Map<String, String> record = null;
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			if (line.startsWith("[") && line.endsWith("]")) {
				String[] head = line.substring(1, line.length() - 1).split(" ", 2);
				record = new LinkedHashMap<String, String>();
				records(head[0]).put(head[1], record);
			} else {
				int eq = line.indexOf('=');
				record.put(line.substring(0, eq), line.substring(eq + 1));
			}
		}
	}

	public static void main(String[] args) throws IOException {
		StandInServer server = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("stand-in server at " + server.url());
	}
}
