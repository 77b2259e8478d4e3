/*
 * Checks the location-services screen: its tyre and fuel lines built from the car's data, and its
 * category grid, whose items open V2AroundMap with a GuideItem. One test changes lowOil in the
 * StandIn location record and restores it in finally. Another logs in as a second vehicle with
 * other readings.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.lanmeno.map.amap.V2AroundMap;
import com.lanmeno.net.response.V2LocationGuideResponseBean.GuideItem;
import com.lanmeno.server.StandIn;
import com.zalreren.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

public class V2LocationServiceActivityTest extends AppTest {

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static GuideItem open(GridView grid, int position) {
		// performItemClick needs the child view at that position, so the grid's items must have
		// been populated first; the position is also passed as the item id.
		grid.performItemClick(grid.getChildAt(position), position, position);
		// The grid's context is the activity, so its shadow holds the intent the click started.
		Intent map = shadowOf((Activity) grid.getContext()).getNextStartedActivity();
		assertEquals(V2AroundMap.class.getName(), map.getComponent().getClassName());
		return (GuideItem) map.getSerializableExtra("OBJECT");
	}

	@Test
	public void showsTheCarsWarningsAndOpensACategoryNearby() throws Exception {
		login("粤B12345", "123456");
		Activity guide = Robolectric.setupActivity(V2LocationServiceActivity.class);
		GridView grid = (GridView) guide.findViewById(R.id.location_grid_id);
		// All seven categories must be loaded before the grid's items are read.
		waitUntil(() -> grid.getAdapter().getCount() == 7);
		assertEquals("胎压正常", text(guide, R.id.tv_location_service_ty));
		assertEquals("油量剩余：8L，加油引导", text(guide, R.id.tv_location_service_oil));
		// populateItems creates the child views from the adapter, which getChildAt and open depend
		// on.
		shadowOf(grid).populateItems();
		assertEquals("洗车美容", ((TextView) grid.getChildAt(6).findViewById(R.id.main_grid_item_text_id)).getText());
		// Each open call clicks again and reads its own started intent, so type and name come from
		// two separate starts.
		assertEquals("0 停车位置", open(grid, 0).getType() + " " + open(grid, 0).getName());
		assertEquals("536 洗车美容", open(grid, 6).getType() + " " + open(grid, 6).getName());
		guide.findViewById(R.id.lin_location_oil).performClick();
		// The fuel line opens the map on its own category, type 534.
		assertEquals("534", ((GuideItem) shadowOf(guide).getNextStartedActivity().getSerializableExtra("OBJECT")).getType());
	}

	@Test
	public void readsFuelLeftGivenWithADecimal() throws Exception {
		login("粤B12345", "123456");
		Map<String, String> car = StandIn.start().records("location").get("1001");
		// put returns the seeded value, so finally can restore it for later tests.
		String seeded = car.put("lowOil", "8.5L");
		try {
			Activity guide = Robolectric.setupActivity(V2LocationServiceActivity.class);
			waitUntil(() -> !text(guide, R.id.tv_location_service_oil).isEmpty());
			assertEquals("油量剩余：8.5L，加油引导", text(guide, R.id.tv_location_service_oil));
			ImageView icon = (ImageView) guide.findViewById(R.id.iv_location_service_oil);
			// A decimal amount still gets the regular v2_location_oil icon.
			assertEquals(R.drawable.v2_location_oil, shadowOf(icon.getDrawable()).getCreatedFromResId());
		} finally {
			car.put("lowOil", seeded);
		}
	}

	@Test
	public void warnsOfTheTyresAndSearchesFuelWhenTheOilIsUnknown() throws Exception {
		login("粤B07044", "888888");
		Activity guide = Robolectric.setupActivity(V2LocationServiceActivity.class);
		// The fuel line stays empty until the reply is shown, so this waits for the reply.
		waitUntil(() -> !text(guide, R.id.tv_location_service_oil).isEmpty());
		assertEquals("胎压异常，检修引导", text(guide, R.id.tv_location_service_ty));
		assertEquals("加油站搜索", text(guide, R.id.tv_location_service_oil));
	}
}
