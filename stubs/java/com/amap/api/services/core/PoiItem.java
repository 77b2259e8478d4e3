// Stand-in for the search SDK's PoiItem: a place with an id, a point, a title and a snippet (its
// address), plus a phone number and a type description that start empty.
package com.amap.api.services.core;

public class PoiItem {
	private final String id;
	private final LatLonPoint point;
	private final String title;
	private final String snippet;
	private String typeDes = "";
	private String tel = "";

	public PoiItem(String id, LatLonPoint point, String title, String snippet) {
		this.id = id;
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	public LatLonPoint getLatLonPoint() {
		return point;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	/** Never null; the app's shop window splits it on '#'. */
	public String getTypeDes() {
		return typeDes;
	}

	/** For the map screens, which give a shop's details to the info windows. */
	public void setTypeDes(String typeDes) {
		this.typeDes = typeDes == null ? "" : typeDes;
	}

	public String getTel() {
		return tel;
	}

	/** For the map screens, which give a shop's phone to the info windows. */
	public void setTel(String tel) {
		this.tel = tel == null ? "" : tel;
	}
}
