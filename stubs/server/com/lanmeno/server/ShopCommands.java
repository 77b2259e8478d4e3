package com.lanmeno.server;

import com.lanmeno.server.StandInServer.Reply;
import com.lanmeno.server.StandInServer.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's service commands: shops near a point and the ones a vehicle follows, the
 * 4S station's offers and service notices, violations, and the nearby-service guide. Seeded from
 * shops.txt; the guide counts the places that maps.txt and shops.txt hold around the car.
 */
final class ShopCommands {

	private ShopCommands() {
	}

	static void register(StandInServer server) throws IOException {
		server.load("shops.txt");
		server.on("busin", "countList", request -> countList(server, request));
		server.on("busin", "set", request -> follow(server, request));
		server.on("info", "query", request -> offers(server, request));
		server.on("member", "serviceInfo", request -> notices(server, request));
		server.on("maintain", "wzInfo", request -> violations(server, request));
		server.on("location", "list", request -> guide(server, request));
	}

	/**
	 * The shops (of a type, when one is given), nearest first from lat/lon (the car's position when
	 * not given), each with its distance in metres and state 1 when the vehicle follows it; headImg
	 * the banners' images.
	 */
	private static Reply countList(StandInServer server, Request request) {
		if (server.vehicle(request) == null) {
			return StandInServer.unknownVehicle();
		}
		double[] around = MapCommands.around(server, request);
		if (around == null) {
			return MapCommands.noPosition();
		}
		double lat = around[0];
		double lon = around[1];
		List<Map<String, String>> shops = new ArrayList<Map<String, String>>();
		for (Map<String, String> shop : server.records("shop").values()) {
			if (request.param("type") == null || request.param("type").equals(shop.get("type"))) {
				shops.add(shop);
			}
		}
		shops.sort((a, b) -> Double.compare(MapCommands.metres(lat, lon, a), MapCommands.metres(lat, lon, b)));
		StringBuilder banners = new StringBuilder();
		for (Map<String, String> banner : server.records("banner").values()) {
			banners.append(banners.length() == 0 ? "" : ",").append(server.url()).append("img/").append(banner.get("img"));
		}
		Reply reply = Reply.ok().put("headImg", banners.toString()).open("list");
		for (Map<String, String> shop : shops) {
			reply.open("item");
			for (String field : new String[] { "entId", "entName", "lon", "lat", "linker", "mobileNo", "address",
					"assistTel", "star", "img", "count", "type", "ident" }) {
				reply.put(field, shop.get(field));
			}
			reply.put("distance", String.valueOf(Math.round(MapCommands.metres(lat, lon, shop))))
					.put("state", followers(shop).contains(request.param("vehId")) ? "1" : "0").close("item");
		}
		return reply.close("list");
	}

	/** Type 1 follows the shop entId, type 2 stops following it. */
	private static Reply follow(StandInServer server, Request request) {
		if (server.vehicle(request) == null) {
			return StandInServer.unknownVehicle();
		}
		Map<String, String> shop = server.find("shop", "entId", request.param("entId"));
		if (shop == null) {
			return Reply.error("2", "商家不存在");
		}
		List<String> followers = followers(shop);
		if ("1".equals(request.param("type"))) {
			if (!followers.contains(request.param("vehId"))) {
				followers.add(request.param("vehId"));
			}
		} else if ("2".equals(request.param("type"))) {
			followers.remove(request.param("vehId"));
		} else {
			return Reply.error("3", "操作类型错误");
		}
		shop.put("followers", String.join(",", followers));
		return Reply.ok();
	}

	private static List<String> followers(Map<String, String> shop) {
		List<String> followers = new ArrayList<String>();
		for (String vehId : shop.getOrDefault("followers", "").split(",")) {
			if (!vehId.isEmpty()) {
				followers.add(vehId);
			}
		}
		return followers;
	}

	/** The offers of the vehicle's own station (its entId), the latest first as seeded. */
	private static Reply offers(StandInServer server, Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		Reply reply = Reply.ok().open("infoList");
		for (Map.Entry<String, Map<String, String>> offer : server.records("offer").entrySet()) {
			if (offer.getValue().get("entId").equals(vehicle.get("entId"))) {
				reply.open("info").put("seqNo", offer.getKey()).put("pubDate", offer.getValue().get("pubDate"))
						.put("type", offer.getValue().get("type")).put("content", offer.getValue().get("content"))
						.close("info");
			}
		}
		return reply.close("infoList");
	}

	/** The service notices sent to the vehicle. */
	private static Reply notices(StandInServer server, Request request) {
		if (server.vehicle(request) == null) {
			return StandInServer.unknownVehicle();
		}
		Reply reply = Reply.ok().open("itemList");
		for (Map<String, String> notice : server.records("notice").values()) {
			if (notice.get("vehId").equals(request.param("vehId"))) {
				reply.open("item").put("date", notice.get("date")).put("content", notice.get("content")).close("item");
			}
		}
		return reply.close("itemList");
	}

	/** Type 0 the violations not yet dealt with, type 1 those dealt with; with their totals. */
	private static Reply violations(StandInServer server, Request request) {
		if (server.vehicle(request) == null) {
			return StandInServer.unknownVehicle();
		}
		String type = request.param("type");
		if (!"0".equals(type) && !"1".equals(type)) {
			return Reply.error("2", "查询类型错误");
		}
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		int money = 0;
		int degree = 0;
		for (Map<String, String> violation : server.records("violation").values()) {
			if (violation.get("vehId").equals(request.param("vehId")) && violation.get("handled").equals(type)) {
				found.add(violation);
				money += Integer.parseInt(violation.get("money"));
				degree += Integer.parseInt(violation.get("degree"));
			}
		}
		Reply reply = Reply.ok().put("wzCount", String.valueOf(found.size())).put("moneyCount", String.valueOf(money))
				.put("degreeCount", String.valueOf(degree)).open("wzList");
		for (Map<String, String> violation : found) {
			reply.open("item");
			for (String field : new String[] { "time", "money", "address", "event", "city", "degree" }) {
				reply.put(field, violation.get(field));
			}
			reply.close("item");
		}
		return reply.close("wzList");
	}

	/** The car's oil and tyre warnings, and the server's own kinds of places with how many are near the car. */
	private static Reply guide(StandInServer server, Request request) {
		if (server.vehicle(request) == null) {
			return StandInServer.unknownVehicle();
		}
		Map<String, String> car = MapCommands.lastPosition(server, request);
		if (car == null) {
			return MapCommands.noPosition();
		}
		double lat = Double.parseDouble(car.get("lat"));
		double lon = Double.parseDouble(car.get("lon"));
		Reply reply = Reply.ok().put("lowOil", car.get("lowOil")).put("lowTire", car.get("lowTire")).open("list");
		for (Map.Entry<String, Map<String, String>> kind : server.records("kind").entrySet()) {
			int count = 0;
			for (Map<String, String> place : server.records("place").values()) {
				if (place.get("type").equals(kind.getKey()) && MapCommands.metres(lat, lon, place) <= MapCommands.SEARCH_RADIUS) {
					count++;
				}
			}
			reply.open("item").put("type", kind.getKey()).put("name", kind.getValue().get("name"))
					.put("count", String.valueOf(count)).close("item");
		}
		return reply.close("list");
	}
}
