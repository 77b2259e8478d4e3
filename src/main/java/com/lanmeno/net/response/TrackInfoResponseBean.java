package com.lanmeno.net.response;

import java.util.ArrayList;

/**
 * One recorded track (track?method=trackInfo): its points in the order the car passed them.
 */
public class TrackInfoResponseBean extends BaseResponseBean {
	/**
	 * The points are not sorted here, so keep this order when drawing. The list is null until set.
	 */
	private ArrayList<TrackPoint> pointList;

	public ArrayList<TrackPoint> getPointList() {
		return pointList;
	}

	public void setPointList(ArrayList<TrackPoint> pointList) {
		this.pointList = pointList;
	}

	/** One point: latitude, longitude and the time the car was there (yyyy-MM-dd HH:mm:ss). */
	public static class TrackPoint {
		/**
		 * Coordinates stay text. Double.parseDouble turns them into numbers and throws on a blank
		 * value.
		 */
		private String lat;
		private String lon;
		private String time;

		public String getLat() {
			return lat;
		}

		public void setLat(String lat) {
			this.lat = lat;
		}

		public String getLon() {
			return lon;
		}

		public void setLon(String lon) {
			this.lon = lon;
		}

		public String getTime() {
			return time;
		}

		public void setTime(String time) {
			this.time = time;
		}
	}
}
