package com.lanmeno.server;

import com.lanmeno.server.StandInServer.Reply;
import com.lanmeno.server.StandInServer.Request;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the server's car check commands (readings, ECU health, fault codes, maintenance) from carcheck.txt. */
final class CarCheckCommands {
	/** Kilometres between two oil changes, for the oil left since the last maintenance. */
	static final int OIL_INTERVAL = 5000;

	/** The readings realStatus?method=realInfo answers with, as RealInfoResponseBeanSax reads them. */
	static final String[] READINGS = { "speed", "autoSpeed", "realOil", "engineOilTemp", "huanjkqwd", "jisfh",
			"yanyyl", "jinqqgjdyl", "dianhtqj", "jinqwd", "kongqll", "jieqmkd", "fadjyzsj", "yanyyw", "daqyl",
			"yancgqdyb1s1", "yancgqdyb1s2", "zenfqwdb1s1", "zenfqwdb1s2", "mildlxsdjl", "yanyzht1", "yanyzht2",
			"duanqyyxzb1", "changqiyyxzb1", "duanqyyxzb1s1", "duanqyyxzb1s2", "jieqmjdwzb", "jieqmjdwzc",
			"youmtbwzd", "youmtbwze", "coolTemp", "batteryVol", "leftFrontTire", "rightFrontTire", "leftBackTire",
			"rightBackTire" };

	private final StandInServer server;

	private CarCheckCommands(StandInServer server) {
		this.server = server;
	}

	static void register(StandInServer server) throws IOException {
		server.load("carcheck.txt");
		CarCheckCommands commands = new CarCheckCommands(server);
		server.on("realStatus", "realInfo", commands::realInfo);
		server.on("realStatus", "health", request -> commands.health(request, ""));
		server.on("vehReport", "statusInfo", request -> commands.health(request, "成功"));
		server.on("maintain", "readFault", commands::readFault);
		server.on("maintain", "set", commands::clear);
		server.on("vehReport", "maintainInfo", commands::maintainInfo);
	}

	/** The records of a kind that belong to the vehicle, in seed order. */
	static List<Map<String, String>> of(StandInServer server, String kind, Map<String, String> vehicle) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> record : server.records(kind).values()) {
			if (vehicle.get("vehId").equals(record.get("vehId"))) {
				list.add(record);
			}
		}
		return list;
	}

	/** The fault codes of the vehicle not cleared yet; with an ecuId, only that system's. */
	static List<Map<String, String>> activeFaults(StandInServer server, Map<String, String> vehicle, String ecuId) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> fault : of(server, "fault", vehicle)) {
			if (!"1".equals(fault.get("cleared")) && (ecuId == null || ecuId.equals(fault.get("ecuId")))) {
				list.add(fault);
			}
		}
		return list;
	}

	/** The month (yyyy-MM) a seed record's monthsAgo names. */
	static String month(Map<String, String> record) {
		return LocalDate.now().minusMonths(Integer.parseInt(record.get("monthsAgo"))).toString().substring(0, 7);
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	/** Each reading as "value,range,state,key"; the total mileage and the fault count come from the car's state. */
	private Reply realInfo(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		Map<String, String> readings = vehicle == null ? null : server.records("reading").get(vehicle.get("vehId"));
		if (readings == null) {
			return vehicle == null ? StandInServer.unknownVehicle() : Reply.error("2", "车辆未安装设备");
		}
		Reply reply = Reply.ok();
		for (String field : READINGS) {
			reply.put(field, readings.get(field));
		}
		int faults = activeFaults(server, vehicle, null).size();
		return reply.put("mileage", (int) StandInServer.figure(vehicle, "allMileage") + "km,0-999999km,正常,0")
				.put("guzhshl", faults + "个,0-255个," + (faults == 0 ? "正常" : "异常") + ",1").put("checkTime", now());
	}

	/** The vehicle's ECU systems, status "0" when a system holds no fault code, else "1". */
	private Reply health(Request request, String desc) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		Reply reply = Reply.ok(desc).put("checkTime", now()).put("online", vehicle.get("online")).open("ecuList");
		for (Map<String, String> ecu : of(server, "ecu", vehicle)) {
			reply.open("ecu").put("name", ecu.get("name"))
					.put("status", activeFaults(server, vehicle, ecu.get("ecuId")).isEmpty() ? "0" : "1")
					.put("key", ecu.get("key")).put("hexCode", ecu.get("hexCode")).put("ecuId", ecu.get("ecuId"))
					.close("ecu");
		}
		return reply.close("ecuList");
	}

	/** The vehicle's ECU system whose field has the value, or null. */
	static Map<String, String> ecu(StandInServer server, Map<String, String> vehicle, String field, String value) {
		for (Map<String, String> ecu : of(server, "ecu", vehicle)) {
			if (ecu.get(field).equals(value)) {
				return ecu;
			}
		}
		return null;
	}

	/** The fault codes the system at hexCode holds: name is the code, descs what it means. */
	private Reply readFault(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		Map<String, String> ecu = ecu(server, vehicle, "hexCode", request.param("hexCode"));
		if (ecu == null) {
			return Reply.error("2", "未找到该系统");
		}
		Reply reply = Reply.ok();
		for (Map<String, String> fault : activeFaults(server, vehicle, ecu.get("ecuId"))) {
			reply.open("item").put("name", fault.get("code")).put("descs", fault.get("descs")).close("item");
		}
		return reply;
	}

	/** Clears the fault codes of the system ecuId: health, readFault and the fault lists then show it clear. */
	private Reply clear(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		String ecuId = request.param("ecuId");
		if (ecuId == null || ecu(server, vehicle, "ecuId", ecuId) == null) {
			return Reply.error("2", "未找到该系统");
		}
		for (Map<String, String> fault : activeFaults(server, vehicle, ecuId)) {
			fault.put("cleared", "1");
		}
		return Reply.ok("清码操作成功");
	}

	/** The last maintenance record (history type 1) and the oil left since, over OIL_INTERVAL km. */
	private Reply maintainInfo(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		Map<String, String> last = null;
		for (Map<String, String> record : of(server, "history", vehicle)) {
			if ("1".equals(record.get("type")) && (last == null || record.get("time").compareTo(last.get("time")) >= 0)) {
				last = record;
			}
		}
		if (last == null) {
			return Reply.ok().put("jiyouTime", "").put("maintainMileage", "").put("maintainTime", "");
		}
		int driven = (int) StandInServer.figure(vehicle, "allMileage") - Integer.parseInt(last.get("firstKilo"));
		int left = Math.max(0, Math.min(100, 100 - driven * 100 / OIL_INTERVAL));
		return Reply.ok().put("jiyouTime", left + "%").put("maintainMileage", last.get("firstKilo") + "km")
				.put("maintainTime", last.get("time"));
	}
}
