package com.lanmeno.server;

import com.lanmeno.server.StandInServer.Reply;
import com.lanmeno.server.StandInServer.Request;

import java.io.IOException;
import java.time.LocalDate;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's dashboard figures (extend?method=indexData), worked out from the other
 * areas' records: the month's alarms and fault codes not cleared, its fuel use, the violations not
 * handled, the next maintenance, the fuel and tyres, and the offers of the vehicle's station.
 */
final class DashboardCommands {

	static void register(StandInServer server) throws IOException {
		server.load("dashboard.txt");
		server.on("extend", "indexData", request -> indexData(server, request));
	}

	private static Reply indexData(StandInServer server, Request request) {
		Map<String, String> vehicle = server.vehicle(request);
		if (vehicle == null) {
			return StandInServer.unknownVehicle();
		}
		String queryTime = request.param("queryTime");
		String month = queryTime == null || "current".equals(queryTime) ? LocalDate.now().toString().substring(0, 7) : queryTime;
		if (!month.matches("\\d{4}-\\d{2}")) {
			return Reply.error("2", "查询时间有误");
		}
		int alarms = 0;
		for (Map<String, String> alarm : CarCheckCommands.of(server, "alarm", vehicle)) {
			if (!"1".equals(alarm.get("cleared")) && month.equals(CarCheckCommands.month(alarm))) {
				alarms++;
			}
		}
		int[] faults = new int[4];
		for (Map<String, String> fault : CarCheckCommands.activeFaults(server, vehicle, null)) {
			if (month.equals(CarCheckCommands.month(fault))) {
				faults[Integer.parseInt(fault.get("type"))]++;
			}
		}
		double mileage = 0;
		double oil = 0;
		for (Map<String, String> day : CarCheckCommands.of(server, "day", vehicle)) {
			if (month.equals(CarCheckCommands.month(day))) {
				mileage += Double.parseDouble(day.get("mileage"));
				oil += Double.parseDouble(day.get("oil"));
			}
		}
		int violations = 0;
		for (Map<String, String> violation : CarCheckCommands.of(server, "violation", vehicle)) {
			violations += "0".equals(violation.get("handled")) ? 1 : 0;
		}
		int offers = 0;
		for (Map<String, String> offer : server.records("offer").values()) {
			offers += offer.get("entId").equals(vehicle.get("entId")) ? 1 : 0;
		}
		Map<String, String> location = server.records("location").get(vehicle.get("vehId"));
		int score = Math.max(0, 100 - 5 * (alarms + faults[1] + faults[2] + faults[3]));
		return Reply.ok().put("complexCount", String.valueOf(score)).put("alarmCount", String.valueOf(alarms))
				.put("oneCount", String.valueOf(faults[1])).put("twoCount", String.valueOf(faults[2]))
				.put("threeCount", String.valueOf(faults[3]))
				.put("oil", mileage == 0 ? "0" : String.format(Locale.ROOT, "%.1f", oil / mileage * 100))
				.put("maintainCount", violations == 0 ? "" : violations + "条违章未处理")
				.put("todo", vehicle.get("nextKiloMileage") == null ? "" : vehicle.get("nextKiloMileage") + "公里")
				.put("lowOil", location == null ? "" : location.get("lowOil"))
				.put("lowTire", location == null ? "" : location.get("lowTire"))
				.put("issueCount", offers + "条优惠");
	}
}
