package com.lanmeno.server;

import com.lanmeno.server.StandInServer.Reply;
import com.lanmeno.server.StandInServer.Request;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the server's record commands (fuel records, consultation, maintenance and repair history) from records.txt. */
final class RecordCommands {
	private final StandInServer server;

	private RecordCommands(StandInServer server) {
		this.server = server;
	}

	static void register(StandInServer server) throws IOException {
		server.load("records.txt");
		RecordCommands commands = new RecordCommands(server);
		server.on("oil", "usecarRecord", commands::oilRecords);
		server.on("oil", "addOilRecord", commands::addOilRecord);
		server.on("oil", "calOil", commands::calOil);
		server.on("opinion", "query", commands::opinions);
		server.on("opinion", "opinion", commands::opinion);
		server.on("opinion", "delete", commands::deleteOpinions);
		server.on("vehReport", "history", commands::history);
		server.on("reserve", "addhistory", commands::addHistory);
	}

	/** The vehicle's records of a kind, newest first by the field. */
	private List<Map<String, String>> newest(String kind, Map<String, String> vehicle, String field) {
		List<Map<String, String>> list = CarCheckCommands.of(server, kind, vehicle);
		list.sort(Comparator.comparing((Map<String, String> record) -> record.get(field)).reversed());
		return list;
	}

	/** Keeps a new record of the kind under a key no record has yet. */
	private Map<String, String> add(String kind, Map<String, String> vehicle) {
		Map<String, String> record = new LinkedHashMap<String, String>();
		record.put("vehId", vehicle.get("vehId"));
		int n = server.records(kind).size() + 1;
		while (server.records(kind).containsKey(vehicle.get("vehId") + "-" + n)) {
			n++;
		}
		server.records(kind).put(vehicle.get("vehId") + "-" + n, record);
		return record;
	}

	private static boolean isDate(String text) {
		return text != null && text.matches("\\d{4}-\\d{2}-\\d{2}");
	}

	private static boolean isAmount(String text) {
		return text != null && text.matches("\\d+(\\.\\d+)?") && Double.parseDouble(text) > 0;
	}

	private Reply oilRecords(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		Reply reply = Reply.ok().open("useList");
		for (Map<String, String> record : newest("oilRecord", vehicle, "date")) {
			reply.open("userItem");
			for (String field : new String[] { "date", "addOil", "price", "totalCost", "memo" }) {
				reply.put(field, record.get(field));
			}
			reply.close("userItem");
		}
		return reply.close("useList");
	}

	/** A fuel entry: date, amount and price must be given; the total is the amount times the price. */
	private Reply addOilRecord(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		if (!isDate(request.param("date")) || !isAmount(request.param("addOil")) || !isAmount(request.param("price"))) {
			return Reply.error("2", "日期、加油量或单价有误");
		}
		Map<String, String> record = add("oilRecord", vehicle);
		record.put("date", request.param("date"));
		record.put("addOil", request.param("addOil"));
		record.put("price", request.param("price"));
		record.put("totalCost", String.format("%.2f",
				Double.parseDouble(request.param("addOil")) * Double.parseDouble(request.param("price"))));
		record.put("memo", request.param("memo") == null ? "" : request.param("memo"));
		return Reply.ok("添加成功");
	}

	/** The month's average consumption: the fuel entered over this month's mileage, in L/100km. */
	private Reply calOil(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		if (!isAmount(request.param("curOil"))) {
			return Reply.error("2", "加油量输入有误");
		}
		double mileage = StandInServer.figure(vehicle, "mileage");
		if (mileage <= 0) {
			return Reply.error("3", "本月暂无行驶里程");
		}
		return Reply.ok().put("avgOil", String.format("%.2fL/100km", Double.parseDouble(request.param("curOil")) * 100 / mileage));
	}

	private Reply opinions(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		Reply reply = Reply.ok().open("opinionList");
		for (Map<String, String> opinion : newest("opinion", vehicle, "time")) {
			reply.open("opinion").put("opinionId", opinion.get("opinionId")).put("content", opinion.get("content"))
					.put("reply", opinion.get("reply")).put("time", opinion.get("time")).close("opinion");
		}
		return reply.close("opinionList");
	}

	/** A new question, or with opinionId a new text for one of the vehicle's questions. */
	private Reply opinion(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		String content = request.param("content");
		if (content == null || content.trim().isEmpty()) {
			return Reply.error("2", "咨询内容不能为空");
		}
		Map<String, String> opinion;
		if (request.param("opinionId") != null) {
			opinion = server.find("opinion", "opinionId", request.param("opinionId"));
			if (opinion == null || !vehicle.get("vehId").equals(opinion.get("vehId"))) {
				return Reply.error("3", "咨询记录不存在");
			}
		} else {
			int id = 1;
			for (Map<String, String> other : server.records("opinion").values()) {
				id = Math.max(id, Integer.parseInt(other.get("opinionId")) + 1);
			}
			opinion = add("opinion", vehicle);
			opinion.put("opinionId", String.valueOf(id));
			opinion.put("reply", "");
		}
		opinion.put("content", content);
		opinion.put("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
		return Reply.ok("您咨询的内容提交成功");
	}

	/** Deletes the vehicle's questions whose ids opinionId lists ("a,b"); all of them must be the vehicle's. */
	private Reply deleteOpinions(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		String ids = request.param("opinionId") == null ? "" : request.param("opinionId");
		for (String id : ids.split(",")) {
			Map<String, String> opinion = server.find("opinion", "opinionId", id);
			if (opinion == null || !vehicle.get("vehId").equals(opinion.get("vehId"))) {
				return Reply.error("2", "咨询记录不存在");
			}
		}
		for (String id : ids.split(",")) {
			server.records("opinion").values().remove(server.find("opinion", "opinionId", id));
		}
		return Reply.ok("删除成功");
	}

	/** Maintenance (type 1) or repair (type 2) records, this month's apart and all of them, newest first. */
	private Reply history(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		String type = request.param("type");
		if (!"1".equals(type) && !"2".equals(type)) {
			return Reply.error("2", "记录类型有误");
		}
		String item = "1".equals(type) ? "maintain" : "repair";
		String all = item + "List", current = "cur" + Character.toUpperCase(item.charAt(0)) + item.substring(1) + "List";
		String month = LocalDate.now().toString().substring(0, 7);
		List<Map<String, String>> records = newest("history", vehicle, "time");
		records.removeIf(record -> !type.equals(record.get("type")));
		Reply reply = Reply.ok().open(current);
		for (Map<String, String> record : records) {
			if (record.get("time").startsWith(month)) {
				reply.open(item).put("time", record.get("time")).put("content", record.get("content")).close(item);
			}
		}
		reply.close(current).open(all);
		for (Map<String, String> record : records) {
			reply.open(item).put("time", record.get("time")).put("content", record.get("content")).close(item);
		}
		return reply.close(all);
	}

	/** A maintenance (type 1, with the mileage then as firstKilo) or repair (type 2) record. */
	private Reply addHistory(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		String type = request.param("type");
		String firstKilo = "null".equals(request.param("firstKilo")) ? "" : request.param("firstKilo");
		if (!"1".equals(type) && !"2".equals(type)) {
			return Reply.error("2", "请选择保养或维修");
		}
		if (!isDate(request.param("addtime")) || request.param("content") == null || request.param("content").isEmpty()) {
			return Reply.error("3", "请填写日期和内容");
		}
		if ("1".equals(type) && (firstKilo == null || !firstKilo.matches("\\d+"))) {
			return Reply.error("4", "请输入保养里程");
		}
		Map<String, String> record = add("history", vehicle);
		record.put("type", type);
		record.put("time", request.param("addtime"));
		record.put("content", request.param("content"));
		record.put("firstKilo", firstKilo == null ? "" : firstKilo);
		return Reply.ok("录入成功");
	}
}
