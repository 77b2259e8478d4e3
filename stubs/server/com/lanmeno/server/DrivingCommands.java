package com.lanmeno.server;

import com.lanmeno.server.StandInServer.Reply;
import com.lanmeno.server.StandInServer.Request;

import java.io.IOException;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stand-in for the server's driving commands (a month's driving figures, the daily fuel report,
 * the trips recorded from ACC on to off, the car-travel photos) from driving.txt.
 */
final class DrivingCommands {
	/** The month's figures drive?method=list answers with as the device summed them. */
	static final String[] FIGURES = { "msg", "complexCount", "highRate", "maxSpeed", "fastTurn", "fastSpeed",
			"fastSkid", "rateOnTime", "carRightOuter", "carRightInner", "idlingOnTime", "continueCarHour",
			"coldBootCount", "hotBootCount" };
	/** A trip's figures accTrack?method=tracks answers with as recorded. */
	static final String[] TRIP = { "driverPercent", "state", "mileage", "conOil", "highSpeed", "lowSpeed",
			"highAutoSpeed", "water", "voltage", "tire", "oil" };
	/** The report drive?method=report answers for type 1: each day's fuel consumption, L/100km. */
	static final String FUEL_REPORT = "1";

	private final StandInServer server;

	private DrivingCommands(StandInServer server) {
		this.server = server;
	}

	static void register(StandInServer server) throws IOException {
		server.load("driving.txt");
		DrivingCommands commands = new DrivingCommands(server);
		server.on("drive", "list", commands::list);
		server.on("drive", "report", commands::report);
		server.on("accTrack", "trackDate", commands::trackDate);
		server.on("accTrack", "trackTime", commands::trackTime);
		server.on("accTrack", "tracks", commands::tracks);
		server.on("img", "carTravelImg", commands::carTravelImg);
	}

	/** The month (yyyy-MM) queryTime asks for: "current" or none is this one; null when unreadable. */
	private static String month(Request request) {
		String queryTime = request.param("queryTime");
		try {
			return queryTime == null || queryTime.isEmpty() || "current".equals(queryTime) ? YearMonth.now().toString()
					: YearMonth.parse(queryTime).toString();
		} catch (DateTimeParseException e) {
			return null;
		}
	}

	/** The vehicle's records of a kind in the month, in seed order. */
	private List<Map<String, String>> inMonth(String kind, Map<String, String> vehicle, String month) {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (Map<String, String> record : CarCheckCommands.of(server, kind, vehicle)) {
			if (month.equals(CarCheckCommands.month(record))) {
				list.add(record);
			}
		}
		return list;
	}

	private static double sum(List<Map<String, String>> records, String field) {
		double sum = 0;
		for (Map<String, String> record : records) {
			sum += Double.parseDouble(record.get(field));
		}
		return sum;
	}

	/** A figure as the device writes it: whole numbers bare, others to one decimal. */
	private static String number(double value) {
		return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.1f", value);
	}

	/** Litres per 100 km. */
	private static String perHundred(double oil, double mileage) {
		return number(mileage == 0 ? 0 : Math.round(oil / mileage * 1000) / 10.0);
	}

	/** The month's figures; its mileage, engine hours and fuel consumption summed from its days. */
	private Reply list(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		String month = month(request);
		if (month == null) {
			return Reply.error("2", "查询月份格式错误");
		}
		List<Map<String, String>> figures = inMonth("drive", vehicle, month);
		if (figures.isEmpty()) {
			return Reply.error("3", "该月无驾驶数据");
		}
		List<Map<String, String>> days = inMonth("day", vehicle, month);
		Reply reply = Reply.ok();
		for (String field : FIGURES) {
			reply.put(field, figures.get(0).get(field));
		}
		double mileage = sum(days, "mileage");
		return reply.put("mileage", number(mileage)).put("accOnTime", number(sum(days, "hours")))
				.put("realOil", perHundred(sum(days, "oil"), mileage));
	}

	/** One value a day of the month, in day order: for type 1, the day's fuel consumption. */
	private Reply report(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		String month = month(request);
		if (month == null) {
			return Reply.error("2", "查询月份格式错误");
		}
		if (!FUEL_REPORT.equals(request.param("type"))) {
			return Reply.error("4", "报表类型错误");
		}
		List<Map<String, String>> days = inMonth("day", vehicle, month);
		days.sort(Comparator.comparingInt(day -> Integer.parseInt(day.get("day"))));
		Reply reply = Reply.ok().put("type", FUEL_REPORT).open("list");
		for (Map<String, String> day : days) {
			reply.open("item").put("day", day.get("day"))
					.put("value", perHundred(Double.parseDouble(day.get("oil")), Double.parseDouble(day.get("mileage"))))
					.close("item");
		}
		return reply.close("list");
	}

	/** The day (yyyy-MM-dd) a trip was made. */
	private static String date(Map<String, String> trip) {
		return LocalDate.now().minusDays(Integer.parseInt(trip.get("daysAgo"))).toString();
	}

	private static String time(Map<String, String> trip) {
		return trip.get("start") + "-" + trip.get("end");
	}

	/** The days the vehicle made trips on, newest first. */
	private Reply trackDate(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		TreeSet<String> dates = new TreeSet<String>(Comparator.reverseOrder());
		for (Map<String, String> trip : CarCheckCommands.of(server, "trip", vehicle)) {
			dates.add(date(trip));
		}
		if (dates.isEmpty()) {
			return Reply.error("2", "暂无行程记录");
		}
		Reply reply = Reply.ok().open("list");
		for (String date : dates) {
			reply.put("item", date);
		}
		return reply.close("list");
	}

	/** The trips of one day, by their start. */
	private Reply trackTime(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		List<Map.Entry<String, Map<String, String>>> trips = new ArrayList<Map.Entry<String, Map<String, String>>>();
		for (Map.Entry<String, Map<String, String>> trip : server.records("trip").entrySet()) {
			if (vehicle.get("vehId").equals(trip.getValue().get("vehId"))
					&& date(trip.getValue()).equals(request.param("date"))) {
				trips.add(trip);
			}
		}
		if (trips.isEmpty()) {
			return Reply.error("3", "该日无行程记录");
		}
		trips.sort(Comparator.comparing(trip -> trip.getValue().get("start")));
		Reply reply = Reply.ok().open("list");
		for (Map.Entry<String, Map<String, String>> trip : trips) {
			reply.open("item").put("onlineId", trip.getKey()).put("time", time(trip.getValue())).close("item");
		}
		return reply.close("list");
	}

	/** One trip of the vehicle; its length in minutes and average speed come from its times. */
	private Reply tracks(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		Map<String, String> trip = server.records("trip").get(request.param("onlineId"));
		if (trip == null || !vehicle.get("vehId").equals(trip.get("vehId"))) {
			return Reply.error("3", "行程不存在");
		}
		long minutes = Duration.between(LocalTime.parse(trip.get("start")), LocalTime.parse(trip.get("end"))).toMinutes();
		if (minutes <= 0) {
			// the trip went on past midnight
			minutes += 24 * 60;
		}
		Reply reply = Reply.ok().put("driverTime", time(trip)).put("interval", String.valueOf(minutes))
				.put("avgSpeed", number(Math.round(Double.parseDouble(trip.get("mileage")) * 600 / minutes) / 10.0));
		for (String field : TRIP) {
			reply.put(field, trip.get(field));
		}
		return reply;
	}

	/** The vehicle's car-travel photos as comma-separated addresses on this server. */
	private Reply carTravelImg(Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		StringBuilder img = new StringBuilder();
		for (Map<String, String> photo : CarCheckCommands.of(server, "photo", vehicle)) {
			img.append(img.length() == 0 ? "" : ",").append(server.url()).append("img/").append(photo.get("file"));
		}
		return Reply.ok().put("img", img.toString());
	}
}
