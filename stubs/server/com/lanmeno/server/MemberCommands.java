package com.lanmeno.server;

import com.lanmeno.server.StandInServer.Reply;
import com.lanmeno.server.StandInServer.Request;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in server's answers for the account and main screens: registration, password
 * reminder, member info, the VIP upgrade, SMS codes, anti-theft, SOS location, ECU matching and
 * upgrade, and the app's version check.
 */
class MemberCommands {
	/** The app version the server offers, and where it is downloaded. */
	static final String LATEST_VERSION = "2.0";
	static final String APP_FILE = "app/cmate-" + LATEST_VERSION + ".apk";

	/** Member info fields stored on the vehicle under another name: member name -> vehicle field. */
	private static final Map<String, String> STORED_AS = new LinkedHashMap<String, String>();
	static {
		STORED_AS.put("mobilePhone", "mobileNo");
		STORED_AS.put("engineNumber", "engineNo");
		STORED_AS.put("vinCode", "vin");
		STORED_AS.put("s4Name", "__4sName");
		STORED_AS.put("userId", "advisorId");
	}

	/** The member info fields read or written as they are. */
	private static final String[] MEMBER_FIELDS = { "imageName", "isVip", "starLevel", "nickName", "ownerName",
			"carType", "carStyle", "buyDate", "address", "email", "sim", "maintainMileage", "maintainTime", "yearCheck",
			"insureTime", "linker1", "linker2", "entId", "oriMileage", "firstKilo", "nextKiloMileage" };

	private static final SecureRandom random = new SecureRandom();

	static void register(StandInServer server) throws IOException {
		server.on("member", "register", request -> memberRegister(server, request));
		server.on("member", "getPassword", request -> getPassword(server, request));
		server.on("member", "memberInfo", request -> memberInfo(server, request));
		server.on("member", "modifyMemInfo", request -> modifyMemInfo(server, request));
		server.on("member", "toVIP", request -> toVip(server, request));
		server.on("member", "getSafeValCode", request -> valCode(server, request.param("mobileNo")));
		server.on("extend", "register", request -> extendRegister(server, request));
		server.on("guard", "guard", request -> update(server, request, "guard", request.param("flag")));
		server.on("vehInfo", "upAsssitLoc", request -> upAsssitLoc(server, request));
		server.on("maintain", "ecuInfo", request -> update(server, request, "matchEcu", "NO"));
		server.on("maintain", "toUpgrade", request -> update(server, request, "isUpgrade", "NO"));
		server.on("main", "diffVersion", request -> {
			boolean older = request.param("ver") == null || request.param("ver").compareTo(LATEST_VERSION) < 0;
			return Reply.ok().put("ver", older ? LATEST_VERSION : "").put("appUrl",
					older ? server.url() + APP_FILE : "");
		});
	}

	/** A new account with a new vehicle: plate, password and phone. */
	private static Reply memberRegister(StandInServer server, Request request) {
		String plate = request.param("vehNum");
		if (server.records("vehicle").containsKey(plate)) {
			return Reply.error("1", "该车牌号已注册");
		}
		Reply wrongCode = wrongCode(server.records("sms"), request.param("phone"), request.param("valCode"));
		if (wrongCode != null) {
			return wrongCode;
		}
		Map<String, String> vehicle = newVehicle(server, plate);
		vehicle.put("pwd", request.param("pwd"));
		vehicle.put("mobileNo", request.param("phone"));
		return Reply.ok("注册成功");
	}

	/** A new vehicle under a free vehId, not VIP, with the defaults a login answers with. */
	private static Map<String, String> newVehicle(StandInServer server, String plate) {
		int id = 1001;
		while (server.find("vehicle", "vehId", String.valueOf(id)) != null) {
			id++;
		}
		Map<String, String> vehicle = new LinkedHashMap<String, String>();
		vehicle.put("vehId", String.valueOf(id));
		vehicle.put("userId", String.valueOf(id + 1000));
		vehicle.put("isVip", "0");
		vehicle.put("online", "0");
		vehicle.put("guard", "0");
		vehicle.put("isUpgrade", "NO");
		vehicle.put("matchEcu", "NO");
		server.records("vehicle").put(plate, vehicle);
		return vehicle;
	}

	private static Reply getPassword(StandInServer server, Request request) {
		Map<String, String> vehicle = server.records("vehicle").get(request.param("vehNum"));
		if (vehicle == null) {
			return Reply.error("1", "该车牌号未注册");
		}
		String phone = vehicle.get("mobileNo");
		return Reply.ok("密码已发送至手机" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
	}

	/** The member's fields, without the stored password, which the server never hands out. */
	private static Reply memberInfo(StandInServer server, Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		Reply reply = Reply.ok();
		for (Map.Entry<String, Map<String, String>> entry : server.records("vehicle").entrySet()) {
			if (entry.getValue() == vehicle) {
				reply.put("vehNum", entry.getKey());
			}
		}
		for (String field : MEMBER_FIELDS) {
			reply.put(field, vehicle.get(field));
		}
		for (Map.Entry<String, String> stored : STORED_AS.entrySet()) {
			reply.put(stored.getKey(), vehicle.get(stored.getValue()));
		}
		reply.put("carBrandId", vehicle.get("carBrandId")).put("carBrand", name(server, "carBrand", vehicle.get("carBrandId"), "name"));
		reply.put("carSerId", vehicle.get("carSerId")).put("carSer", name(server, "carBrand", vehicle.get("carSerId"), "name"));
		reply.put("carTypesId", vehicle.get("carTypesId")).put("carTypes", name(server, "carBrand", vehicle.get("carTypesId"), "name"));
		return reply.put("userName", name(server, "serveUser", vehicle.get("advisorId"), "userName"));
	}

	/** A field of the record of a kind, or null. */
	private static String name(StandInServer server, String kind, String key, String field) {
		Map<String, String> record = key == null ? null : server.records(kind).get(key);
		return record == null ? null : record.get(field);
	}

	/** Takes each field the app sent; the text "null" is a field the app left unset. */
	private static void take(Map<String, String> vehicle, String field, String value) {
		if (value != null && !"null".equals(value)) {
			vehicle.put(field, value);
		}
	}

	private static Reply modifyMemInfo(StandInServer server, Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		for (String field : MEMBER_FIELDS) {
			if (!"isVip".equals(field)) {
				take(vehicle, field, request.param(field));
			}
		}
		for (Map.Entry<String, String> stored : STORED_AS.entrySet()) {
			take(vehicle, stored.getValue(), request.param(stored.getKey()));
		}
		// a save that sends no password keeps the stored one
		if (request.param("pasword") != null && !request.param("pasword").isEmpty()) {
			vehicle.put("pwd", request.param("pasword"));
		}
		take(vehicle, "carBrandId", request.param("carBrand"));
		take(vehicle, "carSerId", request.param("carSer"));
		take(vehicle, "carTypesId", request.param("carTypes"));
		return Reply.ok("修改成功");
	}

	/**
	 * The upgrade needs the device code bound to that vehicle, or a device code not yet bound to any
	 * vehicle (a device record), which it then binds to the vehicle.
	 */
	private static Reply toVip(StandInServer server, Request request) {
		Map<String, String> vehicle = server.records("vehicle").get(request.param("vehNum"));
		if (vehicle == null || !vehicle.get("vehId").equals(request.param("vehId"))) {
			return Reply.error("1", "车牌号与当前账号不符");
		}
		String code = request.param("deviceID");
		Map<String, String> bound = server.find("vehicle", "deviceId", code);
		if (bound != null && bound != vehicle) {
			return Reply.error("3", "该设备已绑定其他车辆");
		}
		if (bound == null && !server.records("device").containsKey(code)) {
			return Reply.error("2", "设备唯一编码错误");
		}
		vehicle.put("deviceId", code);
		vehicle.put("isVip", "1");
		return Reply.ok("升级成功");
	}

	/** The download that the version check offers: a file of the stand-in's own, not an Android package. */
	static byte[] appFile() {
		StringBuilder text = new StringBuilder();
		while (text.length() < 16 * 1024) {
			text.append("Stand-in server download for version ").append(LATEST_VERSION).append(": not an Android package.\n");
		}
		return text.toString().getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * A new six-digit code, as sent by SMS to the phone; the last one per phone is kept with the time
	 * it was sent, and the reply does not carry it.
	 */
	private static Reply valCode(StandInServer server, String phone) {
		if (phone == null || phone.isEmpty() || "null".equals(phone)) {
			return Reply.error("1", "手机号码为空");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		Map<String, String> sms = new LinkedHashMap<String, String>();
		sms.put("valCode", code);
		sms.put("sentAt", String.valueOf(System.currentTimeMillis()));
		server.records("sms").put(phone, sms);
		return Reply.ok("验证码已发送");
	}

	/**
	 * The check of a code typed in the app against the last one sent under the key (valCode and
	 * sentAt), which passes once within three minutes: null when it passes, else the error to answer.
	 */
	static Reply wrongCode(Map<String, Map<String, String>> sent, String key, String typed) {
		Map<String, String> code = sent.get(key);
		if (code == null || System.currentTimeMillis() - Long.parseLong(code.get("sentAt")) > 3 * 60 * 1000) {
			return Reply.error("2", "请先输获取验证码！");
		}
		if (!code.get("valCode").equals(typed)) {
			return Reply.error("2", "验证码输入错误！");
		}
		sent.remove(key);
		return null;
	}

	/**
	 * Registration of the newer screens: a new vehicle, or, with the vehId of a logged-in one, its
	 * car, service station and dates.
	 */
	private static Reply extendRegister(StandInServer server, Request request) {
		String plate = request.param("vehNum");
		Map<String, String> vehicle = server.find("vehicle", "vehId", request.param("vehId"));
		if (vehicle == null) {
			if (plate == null || server.records("vehicle").containsKey(plate)) {
				return Reply.error("1", "该车牌号已注册");
			}
			vehicle = newVehicle(server, plate);
			vehicle.put("pwd", request.param("pwd"));
		}
		take(vehicle, "mobileNo", request.param("phone"));
		take(vehicle, "ownerName", request.param("userName"));
		take(vehicle, "carBrandId", request.param("carBrand"));
		take(vehicle, "carSerId", request.param("carSer"));
		take(vehicle, "carTypesId", request.param("carType"));
		take(vehicle, "advisorId", request.param("userId"));
		take(vehicle, "insureTime", request.param("insuranceDate"));
		take(vehicle, "yearCheck", request.param("checkDate"));
		for (String field : new String[] { "oriMileage", "firstKilo", "entId", "engineNo", "vin", "sim", "nextKiloMileage" }) {
			take(vehicle, field, request.param(field));
		}
		return Reply.ok("注册成功");
	}

	/** Sets one field of the vehicle asked for. */
	private static Reply update(StandInServer server, Request request, String field, String value) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		vehicle.put(field, value);
		return Reply.ok("操作成功");
	}

	/** The SOS location: kept on the vehicle as reported. */
	private static Reply upAsssitLoc(StandInServer server, Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		vehicle.put("sosLat", request.param("lati"));
		vehicle.put("sosLon", request.param("longti"));
		return Reply.ok("上报成功");
	}
}
