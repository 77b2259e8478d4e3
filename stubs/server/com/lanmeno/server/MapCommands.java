package com.lanmeno.server;

import com.lanmeno.server.StandInServer.Reply;
import com.lanmeno.server.StandInServer.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

/**
 * The stand-in server's map commands: where the car is, its recorded tracks by day and start time,
 * the track code, and the places of a kind around the car. Seeded from maps.txt.
 */
final class MapCommands {
	/** How far location?method=search looks, in metres. */
	static final double SEARCH_RADIUS = 10000;

	private MapCommands() {
	}

	static void register(StandInServer server) throws IOException {
		server.load("maps.txt");
		server.on("vehInfo", "locInfo", request -> locInfo(server, request));
		server.on("track", "getTrackDate", request -> trackDates(server, request));
		server.on("track", "getTrackTime", request -> trackTimes(server, request));
		server.on("track", "trackInfo", request -> trackInfo(server, request));
		server.on("guard", "getTrackValCode", request -> trackValCode(server, request));
		server.on("location", "search", request -> search(server, request));
	}

	/** The vehicle's last position; lat, lon, gpsTime and speed. */
	private static Reply locInfo(StandInServer server, Request request) {
		if (server.vehicle(request) == null) {
			return StandInServer.unknownVehicle();
		}
		Map<String, String> location = lastPosition(server, request);
		if (location == null) {
			return noPosition();
		}
		Reply reply = Reply.ok();
		for (String field : new String[] { "lat", "lon", "gpsTime", "speed" }) {
			reply.put(field, location.get(field));
		}
		return reply;
	}

	/** The days with a recorded track, the latest first. */
	private static Reply trackDates(StandInServer server, Request request) {
		if (server.vehicle(request) == null) {
			return StandInServer.unknownVehicle();
		}
		TreeSet<String> dates = new TreeSet<String>();
		for (Map<String, String> track : tracks(server, request)) {
			dates.add(track.get("date"));
		}
		Reply reply = Reply.ok().open("list");
		for (String date : dates.descendingSet()) {
			reply.put("item", date);
		}
		return reply.close("list");
	}

	/** The start times (each track's first point) of gpsDate's tracks, in order. */
	private static Reply trackTimes(StandInServer server, Request request) {
		if (server.vehicle(request) == null) {
			return StandInServer.unknownVehicle();
		}
		TreeSet<String> starts = new TreeSet<String>();
		for (Map<String, String> track : tracks(server, request)) {
			if (track.get("date").equals(request.param("gpsDate"))) {
				starts.add(start(track));
			}
		}
		Reply reply = Reply.ok().open("list");
		for (String start : starts) {
			reply.open("item").put("time", start).close("item");
		}
		return reply.close("list");
	}

	/** The points of the track of gpsDate that starts at gpsTime; without gpsDate, the latest track. */
	private static Reply trackInfo(StandInServer server, Request request) {
		if (server.vehicle(request) == null) {
			return StandInServer.unknownVehicle();
		}
		Map<String, String> found = null;
		for (Map<String, String> track : tracks(server, request)) {
			String key = track.get("date") + " " + start(track);
			if (request.param("gpsDate") == null ? found == null || key.compareTo(found.get("date") + " " + start(found)) > 0
					: key.equals(request.param("gpsDate") + " " + request.param("gpsTime"))) {
				found = track;
			}
		}
		if (found == null) {
			return Reply.error("2", "该时段没有行车轨迹");
		}
		Reply reply = Reply.ok().open("list");
		for (String point : found.get("points").split(";")) {
			String[] parts = point.split(",");
			reply.open("item").put("lat", parts[0]).put("lon", parts[1])
					.put("time", found.get("date") + " " + parts[2]).close("item");
		}
		return reply.close("list");
	}

	/**
	 * A new four-digit code for viewing the tracks, kept by vehId as the vehicle's latest; with
	 * valCode, the check of the code typed in the app instead.
	 */
	private static Reply trackValCode(StandInServer server, Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		if (request.param("valCode") != null) {
			Reply wrongCode = MemberCommands.wrongCode(server.records("trackValCode"), vehicle.get("vehId"), request.param("valCode"));
			return wrongCode == null ? Reply.ok("验证通过") : wrongCode;
		}
		String code = String.format("%04d", new Random().nextInt(10000));
		server.records("trackValCode").put(vehicle.get("vehId"), Map.of("valCode", code, "sentAt", String.valueOf(System.currentTimeMillis())));
		return Reply.ok("验证码已发送");
	}

	/**
	 * The places of a type within SEARCH_RADIUS of lat/lon (the car's position when not given),
	 * nearest first; type 0 is the car itself, where it is parked.
	 */
	private static Reply search(StandInServer server, Request request) {
		if (server.vehicle(request) == null) {
			return StandInServer.unknownVehicle();
		}
		Map<String, String> car = lastPosition(server, request);
		double[] around = around(server, request);
		if (around == null || car == null && "0".equals(request.param("type"))) {
			return noPosition();
		}
		double lat = around[0];
		double lon = around[1];
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		if ("0".equals(request.param("type"))) {
			found.add(Map.of("id", "0", "name", "车的位置", "lat", car.get("lat"), "lon", car.get("lon"), "address", "",
					"tel", "", "type", "0"));
		} else {
			for (Map.Entry<String, Map<String, String>> place : server.records("place").entrySet()) {
				Map<String, String> fields = place.getValue();
				if (fields.get("type").equals(request.param("type")) && metres(lat, lon, fields) <= SEARCH_RADIUS) {
					Map<String, String> copy = new HashMap<String, String>(fields);
					copy.put("id", place.getKey());
					found.add(copy);
				}
			}
		}
		found.sort((a, b) -> Double.compare(metres(lat, lon, a), metres(lat, lon, b)));
		Reply reply = Reply.ok().open("list");
		for (Map<String, String> place : found) {
			reply.open("item").put("entId", place.get("id")).put("entName", place.get("name"))
					.put("lon", place.get("lon")).put("lat", place.get("lat")).put("mobileNo", place.get("tel"))
					.put("address", place.get("address")).put("type", place.get("type"))
					.put("distance", String.valueOf(Math.round(metres(lat, lon, place)))).close("item");
		}
		return reply.close("list");
	}

	/** Metres from lat/lon to a record's lat and lon, along the earth's surface. */
	static double metres(double lat, double lon, Map<String, String> to) {
		double lat2 = Math.toRadians(Double.parseDouble(to.get("lat")));
		double lat1 = Math.toRadians(lat);
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(Double.parseDouble(to.get("lon")) - lon);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** The point a request looks around: its lat/lon when given, else where the car was last; null when neither is known. */
	static double[] around(StandInServer server, Request request) {
		if (request.param("lat") != null && request.param("lon") != null) {
			return new double[] { Double.parseDouble(request.param("lat")), Double.parseDouble(request.param("lon")) };
		}
		Map<String, String> car = lastPosition(server, request);
		return car == null ? null : new double[] { Double.parseDouble(car.get("lat")), Double.parseDouble(car.get("lon")) };
	}

	/** Where the vehicle a request names was last, or null before its first position. */
	static Map<String, String> lastPosition(StandInServer server, Request request) {
		return server.records("location").get(request.param("vehId"));
	}

	/** The answer for a vehicle whose position the server has not had yet. */
	static Reply noPosition() {
		return Reply.error("2", "暂无车辆位置信息");
	}

	private static List<Map<String, String>> tracks(StandInServer server, Request request) {
		List<Map<String, String>> tracks = new ArrayList<Map<String, String>>();
		for (Map<String, String> track : server.records("track").values()) {
			if (track.get("vehId").equals(request.param("vehId"))) {
				tracks.add(track);
			}
		}
		return tracks;
	}

	/** A track's start: its first point's time. */
	private static String start(Map<String, String> track) {
		return track.get("points").split(";")[0].split(",")[2];
	}
}
