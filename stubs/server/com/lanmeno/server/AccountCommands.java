package com.lanmeno.server;

import com.lanmeno.server.StandInServer.Reply;
import com.lanmeno.server.StandInServer.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's answers for the account screens' pickers: car brands, series and models,
 * maintenance intervals and service stations with their staff, from account.txt.
 */
class AccountCommands {

	static void register(StandInServer server) throws IOException {
		server.load("account.txt");
		server.on("extend", "carBrand", request -> carBrand(server, request));
		server.on("extend", "maintainList", request -> maintainList(server));
		server.on("extend", "carTypeList", request -> carTypeList(server, request));
	}

	/** type 1: the brands (brandId 0); 2: the series of brand brandId; 3: the models of series brandId. */
	private static Reply carBrand(StandInServer server, Request request) {
		String type = request.param("type");
		String parent = request.param("brandId");
		if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) {
			return Reply.error("1", "类型错误");
		}
		if (!"1".equals(type) && server.records("carBrand").get(parent) == null) {
			return Reply.error("2", "2".equals(type) ? "品牌不存在" : "车系不存在");
		}
		Reply reply = Reply.ok().open("list");
		for (Map.Entry<String, Map<String, String>> entry : server.records("carBrand").entrySet()) {
			Map<String, String> brand = entry.getValue();
			if (type.equals(brand.get("type")) && brand.get("parent").equals(parent)) {
				reply.open("item").put("brandId", entry.getKey()).put("name", brand.get("name")).close("item");
			}
		}
		return reply.close("list");
	}

	private static Reply maintainList(StandInServer server) {
		Reply reply = Reply.ok().open("list");
		for (Map.Entry<String, Map<String, String>> entry : server.records("maintainPlan").entrySet()) {
			reply.open("item").put("key", entry.getKey()).put("name", entry.getValue().get("name")).close("item");
		}
		return reply.close("list");
	}

	/**
	 * The stations (only entId's when given), nearest first with their distance in km when the
	 * caller's lon/lat are given, each with its staff.
	 */
	private static Reply carTypeList(StandInServer server, Request request) {
		String entId = request.param("entId");
		double[] from = null;
		if (request.param("lon") != null && request.param("lat") != null) {
			try {
				from = new double[] { Double.parseDouble(request.param("lon")), Double.parseDouble(request.param("lat")) };
			} catch (NumberFormatException e) {
				return Reply.error("1", "位置错误");
			}
		}
		List<Map.Entry<String, Map<String, String>>> stations = new ArrayList<Map.Entry<String, Map<String, String>>>();
		for (Map.Entry<String, Map<String, String>> entry : server.records("serve").entrySet()) {
			if (entId == null || entId.equals(entry.getKey())) {
				stations.add(entry);
			}
		}
		final double[] point = from;
		if (point != null) {
			stations.sort(Comparator.comparingDouble(entry -> distance(point, entry.getValue())));
		}
		Reply reply = Reply.ok().open("list");
		for (Map.Entry<String, Map<String, String>> entry : stations) {
			Map<String, String> station = entry.getValue();
			reply.open("item").put("entId", entry.getKey()).put("entName", station.get("entName"))
					.put("mobileNo", station.get("mobileNo"))
					.put("distance", point == null ? "" : String.format(Locale.ROOT, "%.1f", distance(point, station)))
					.put("address", station.get("address")).put("remark", station.get("remark")).open("userList");
			for (Map.Entry<String, Map<String, String>> user : server.records("serveUser").entrySet()) {
				if (entry.getKey().equals(user.getValue().get("entId"))) {
					reply.open("user").put("userId", user.getKey()).put("username", user.getValue().get("userName"))
							.close("user");
				}
			}
			reply.close("userList").close("item");
		}
		return reply.close("list");
	}

	/** Great-circle distance in km from {lon, lat} to the station. */
	private static double distance(double[] from, Map<String, String> station) {
		double lat1 = Math.toRadians(from[1]);
		double lat2 = Math.toRadians(Double.parseDouble(station.get("lat")));
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(Double.parseDouble(station.get("lon")) - from[0]);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
