package com.lanmeno.server;

import com.lanmeno.server.StandInServer.Reply;
import com.lanmeno.server.StandInServer.Request;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

/** Stand-in for the server's alarm, fault list and anti-theft code commands, from alarm.txt and carcheck.txt's fault codes. */
final class AlarmCommands {
	/** The alarm types the device reports. */
	static final int[] TYPES = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 14, 15 };

	private final StandInServer server;
	private final Random random = new Random();

	private AlarmCommands(StandInServer server) {
		this.server = server;
	}

	static void register(StandInServer server) throws IOException {
		server.load("alarm.txt");
		AlarmCommands commands = new AlarmCommands(server);
		server.on("alarm", "list", commands::alarms);
		server.on("alarm", "clear", commands::clearAlarm);
		server.on("maintain", "list", commands::faults);
		server.on("guard", "getSafeValCode", commands::safeValCode);
	}

	/** The month (yyyy-MM) queryTime names ("current": this one), or null when it names none. */
	private static String month(String queryTime) {
		if (queryTime == null || "current".equals(queryTime)) {
			return LocalDate.now().toString().substring(0, 7);
		}
		return queryTime.matches("\\d{4}-\\d{2}") ? queryTime : null;
	}

	/** The vehicle's alarms of a month not cleared yet. */
	private List<Map<String, String>> raised(Map<String, String> vehicle, String month) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> alarm : CarCheckCommands.of(server, "alarm", vehicle)) {
			if (!"1".equals(alarm.get("cleared")) && CarCheckCommands.month(alarm).equals(month)) {
				list.add(alarm);
			}
		}
		return list;
	}

	/** Each alarm type of the month, under alarm when one of its alarms stands, else under normal. */
	private Reply alarms(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		String month = month(request.param("queryTime"));
		if (month == null) {
			return Reply.error("2", "查询时间有误");
		}
		TreeSet<Integer> raised = new TreeSet<Integer>();
		for (Map<String, String> alarm : raised(vehicle, month)) {
			raised.add(Integer.valueOf(alarm.get("type")));
		}
		Reply reply = Reply.ok().open("alarm");
		for (int type : raised) {
			reply.put("type", String.valueOf(type));
		}
		reply.close("alarm").open("normal");
		for (int type : TYPES) {
			if (!raised.contains(type)) {
				reply.put("type", String.valueOf(type));
			}
		}
		return reply.close("normal");
	}

	/** Clears this month's alarms of the type: later lists show it normal. */
	private Reply clearAlarm(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		boolean cleared = false;
		for (Map<String, String> alarm : raised(vehicle, month("current"))) {
			if (alarm.get("type").equals(request.param("type"))) {
				alarm.put("cleared", "1");
				cleared = true;
			}
		}
		return cleared ? Reply.ok("解除报警成功") : Reply.error("2", "该报警已解除");
	}

	/** The fault codes not cleared yet of a type (1 ECU, 2 normal, 3 key system) stored in a month, a page of them. */
	private Reply faults(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		String month = request.param("queryTime") == null ? null : month(request.param("queryTime"));
		if (request.param("queryTime") != null && month == null) {
			return Reply.error("2", "查询时间有误");
		}
		List<Map<String, String>> faults = new ArrayList<Map<String, String>>();
		for (Map<String, String> fault : CarCheckCommands.activeFaults(server, vehicle, null)) {
			if ((request.param("type") == null || request.param("type").equals(fault.get("type")))
					&& (month == null || month.equals(CarCheckCommands.month(fault)))) {
				faults.add(fault);
			}
		}
		int size = request.param("size") == null ? faults.size() : Integer.parseInt(request.param("size"));
		int from = request.param("page") == null ? 0 : (Integer.parseInt(request.param("page")) - 1) * size;
		Reply reply = Reply.ok().put("msg", "共" + faults.size() + "条故障").open("list");
		for (Map<String, String> fault : faults.subList(Math.min(from, faults.size()), Math.min(from + size, faults.size()))) {
			Map<String, String> ecu = CarCheckCommands.ecu(server, vehicle, "ecuId", fault.get("ecuId"));
			reply.open("item").put("name", ecu.get("name")).put("code", fault.get("code")).put("descs", fault.get("descs"))
					.put("process", fault.get("process")).put("status", "1").put("ecuId", fault.get("ecuId")).close("item");
		}
		return reply.close("list");
	}

	/**
	 * A new six-digit code for arming anti-theft, kept by vehId and sent to the owner's phone; with
	 * valCode, the check of the code typed in the app instead.
	 */
	private Reply safeValCode(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		if (request.param("valCode") != null) {
			Reply wrongCode = MemberCommands.wrongCode(server.records("safeValCode"), vehicle.get("vehId"), request.param("valCode"));
			return wrongCode == null ? Reply.ok("验证通过") : wrongCode;
		}
		String code = String.format("%06d", random.nextInt(1000000));
		server.records("safeValCode").put(vehicle.get("vehId"), Map.of("valCode", code, "sentAt", String.valueOf(System.currentTimeMillis())));
		return Reply.ok("验证码已发送至" + vehicle.get("mobileNo"));
	}
}
