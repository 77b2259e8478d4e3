package com.lanmeno.server;

import com.lanmeno.server.StandInServer.Reply;
import com.lanmeno.server.StandInServer.Request;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the server's reservation, 4S shop, weather, reminder and service-expiry commands, from
 * reserve.txt and the vehicles' maintenance history and fault codes.
 */
final class ReserveCommands {
	private static final String[] WEEKDAYS = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };

	private final StandInServer server;

	private ReserveCommands(StandInServer server) {
		this.server = server;
	}

	static void register(StandInServer server) throws IOException {
		server.load("reserve.txt");
		ReserveCommands commands = new ReserveCommands(server);
		server.on("reserve", "reserve", commands::reserve);
		server.on("member", "entInfo", commands::entInfo);
		server.on("main", "weather", commands::weather);
		server.on("warn", "warn", commands::warn);
		server.on("maintain", "expireList", commands::expireList);
		server.on("maintain", "baoyanList", commands::baoyanList);
	}

	/** Stores a reservation at the shop s4Id, or at the vehicle's own 4S shop when none is given. */
	private Reply reserve(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		String shop = request.param("s4Id") == null ? vehicle.get("entId") : request.param("s4Id");
		if (shop == null || shop.isEmpty() || server.records("serve").get(shop) == null) {
			return Reply.error("2", "请选择预约4S店");
		}
		try {
			if (LocalDate.parse(request.param("reserveTime")).isBefore(LocalDate.now())) {
				return Reply.error("3", "预约时间不能早于今天");
			}
		} catch (DateTimeParseException | NullPointerException e) {
			return Reply.error("3", "预约时间格式有误");
		}
		Map<String, Map<String, String>> reservations = server.records("reserve");
		Map<String, String> reservation = new LinkedHashMap<String, String>();
		reservation.put("vehId", vehicle.get("vehId"));
		reservation.put("type", request.param("type"));
		reservation.put("reserveTime", request.param("reserveTime"));
		reservation.put("content", request.param("content"));
		reservation.put("s4Id", shop);
		reservations.put(String.valueOf(reservations.size() + 1), reservation);
		return Reply.ok("预约成功");
	}

	/** The 4S shops whose address lies in the city named. */
	private Reply entInfo(Request request) {
		if (server.vehicle(request) == null) {
			return StandInServer.unknownVehicle();
		}
		String city = request.param("city");
		Reply reply = Reply.ok().open("itemList");
		int count = 0;
		for (Map.Entry<String, Map<String, String>> entry : server.records("serve").entrySet()) {
			Map<String, String> shop = entry.getValue();
			if (city != null && !city.isEmpty() && shop.get("address").startsWith(city)) {
				reply.open("item").put("id", entry.getKey()).put("name", shop.get("entName")).put("city", city)
						.put("lon", shop.get("lon")).put("lat", shop.get("lat")).close("item");
				count++;
			}
		}
		return count == 0 ? Reply.error("2", "该城市暂无4S店") : reply.close("itemList");
	}

	/** The city's forecast for today and the next three days, each day named by its weekday. */
	private Reply weather(Request request) {
		Map<String, String> forecast = server.records("weather").get(request.param("cityCode"));
		if (forecast == null) {
			return Reply.error("2", "暂无该城市天气");
		}
		Reply reply = Reply.ok();
		for (int day = 1; day <= 4; day++) {
			reply.put("weekday" + day, WEEKDAYS[LocalDate.now().plusDays(day - 1).getDayOfWeek().ordinal()])
					.put("weather" + day, forecast.get("weather" + day)).put("temp" + day, forecast.get("temp" + day))
					.put("img" + day, forecast.get("img" + day));
		}
		return reply.put("washVeh1", forecast.get("washVeh1")).put("tipInfo1", forecast.get("tipInfo1"));
	}

	/** The vehicle's last maintenance (history type 1), or null. */
	private Map<String, String> lastMaintenance(Map<String, String> vehicle) {
		Map<String, String> last = null;
		for (Map<String, String> record : CarCheckCommands.of(server, "history", vehicle)) {
			if ("1".equals(record.get("type")) && (last == null || record.get("time").compareTo(last.get("time")) >= 0)) {
				last = record;
			}
		}
		return last;
	}

	/** Kilometres driven since the last maintenance, or null without one. */
	private static Integer driven(Map<String, String> vehicle, Map<String, String> last) {
		return last == null ? null : (int) StandInServer.figure(vehicle, "allMileage") - Integer.parseInt(last.get("firstKilo"));
	}

	/** The oil left since the last maintenance, as "NN%", or "" without one. */
	private static String oilLeft(Integer driven) {
		return driven == null ? ""
				: Math.max(0, Math.min(100, 100 - driven * 100 / CarCheckCommands.OIL_INTERVAL)) + "%";
	}

	/**
	 * Reminders: the oil left and the last maintenance, year check and insurance dates, the fault
	 * codes not cleared (data fluctuations aside) and the vehicle's special warnings.
	 */
	private Reply warn(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		Map<String, String> last = lastMaintenance(vehicle);
		Reply reply = Reply.ok().put("jiyouTime", oilLeft(driven(vehicle, last)))
				.put("maintainMileage", last == null ? "" : last.get("firstKilo") + "km")
				.put("maintainTime", last == null ? "" : last.get("time"))
				.put("maintainContent", last == null ? "" : last.get("content"))
				.put("yearCheck", vehicle.get("yearCheck")).put("insureTime", vehicle.get("insureTime")).open("ecuList");
		for (Map<String, String> fault : CarCheckCommands.activeFaults(server, vehicle, null)) {
			if (!"2".equals(fault.get("type"))) {
				reply.put("ecu", fault.get("code") + " " + fault.get("descs"));
			}
		}
		reply.close("ecuList").open("specialWarnList");
		for (Map<String, String> warn : CarCheckCommands.of(server, "specialWarn", vehicle)) {
			reply.open("warnItem").put("warnDate", warn.get("warnDate")).put("warnContent", warn.get("warnContent"))
					.close("warnItem");
		}
		return reply.close("specialWarnList");
	}

	/**
	 * Service expiry: the oil left, the kilometres to the next maintenance (delayTime tells how far
	 * past it the car is), year check and insurance, and the special services still ahead.
	 */
	private Reply expireList(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		Integer driven = driven(vehicle, lastMaintenance(vehicle));
		int toNext = driven == null ? 0 : CarCheckCommands.OIL_INTERVAL - driven;
		Reply reply = Reply.ok().put("jiyouTime", oilLeft(driven)).put("maintainMileage", driven == null ? "" : Math.max(0, toNext) + "km")
				.put("yearCheck", vehicle.get("yearCheck")).put("delayTime", toNext < 0 ? "保养已超出" + -toNext + "km，请尽快保养" : "")
				.put("insureTime", vehicle.get("insureTime")).open("specList");
		int mileage = (int) StandInServer.figure(vehicle, "allMileage");
		List<Map<String, String>> services = new ArrayList<Map<String, String>>();
		for (Map<String, String> service : CarCheckCommands.of(server, "special", vehicle)) {
			if (Integer.parseInt(service.get("mileage")) > mileage) {
				services.add(service);
			}
		}
		services.sort(Comparator.comparingInt(service -> Integer.parseInt(service.get("mileage"))));
		for (Map<String, String> service : services) {
			reply.open("item").put("mileage", service.get("mileage") + "km").put("content", service.get("content"))
					.close("item");
		}
		return reply.close("specList");
	}

	/**
	 * The next three maintenances, each a group of the items due then: an item every k maintenances
	 * is due at the maintenance whose number (its mileage over OIL_INTERVAL) k divides.
	 */
	private Reply baoyanList(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		Map<String, String> last = lastMaintenance(vehicle);
		int interval = CarCheckCommands.OIL_INTERVAL;
		int base = last == null ? (int) StandInServer.figure(vehicle, "allMileage") / interval * interval
				: Integer.parseInt(last.get("firstKilo"));
		Reply reply = Reply.ok().open("list");
		for (int next = 1; next <= 3; next++) {
			int at = base + next * interval;
			reply.open("itemName").put("name", at + "km保养").open("itemList");
			for (Map<String, String> item : server.records("baoyanItem").values()) {
				int every = Integer.parseInt(item.get("every"));
				if ((at / interval) % every == 0) {
					reply.open("item").put("project", item.get("project")).put("remarkes", "每" + every * interval + "km")
							.close("item");
				}
			}
			reply.close("itemList").close("itemName");
		}
		return reply.close("list");
	}
}
