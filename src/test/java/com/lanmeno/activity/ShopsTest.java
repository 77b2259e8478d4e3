/*
 * Checks the shop list, the shop search with following and unfollowing, and the server's checks on
 * follow requests. The list test fixes the phone's position through the static
 * LocationService.location, so the distances and the nearest-first order are reproducible. It
 * clears that position at the end because the field is shared with other tests. Follow state is
 * read from the resource id the button's drawable was created from. The last test calls Operation
 * directly with a Command and reads _isSuccess and the response's error text.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.lanmeno.controller.Command;
import com.lanmeno.controller.Constant;
import com.lanmeno.controller.Operation;
import com.lanmeno.map.amap.V2InfoMap;
import com.lanmeno.net.request.V2SetRequestBean;
import com.lanmeno.net.response.CommonResponseBean;
import com.lanmeno.net.response.V2CountListResponseBean.CountItem;
import com.lanmeno.service.LocationService;
import com.zalreren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShopsTest extends AppTest {

	/**
	 * Asserting the count again after the wait makes a list that never fills fail here and report
	 * its actual size.
	 */
	private static LinearLayout rows(Activity screen, int count) throws Exception {
		LinearLayout rows = (LinearLayout) screen.findViewById(R.id.lin_content_info);
		waitUntil(() -> rows.getChildCount() == count);
		assertEquals(count, rows.getChildCount());
		return rows;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void shopsAreListedNearestFirstAndOneOpensOnItsMap() throws Exception {
		login("粤B12345", "123456");
		Location phone = new Location("gps");
		phone.setLatitude(22.53000);
		phone.setLongitude(113.93000);
		// Every distance shown below is measured from this point.
		LocationService.location = phone;
		Activity shops = Robolectric.setupActivity(V2ShoplistActivity.class);
		LinearLayout rows = rows(shops, 3);
		assertEquals("南山快修保养中心 0.00KM", text(rows.getChildAt(0), R.id.v2_tv_shop_name) + " "
				+ text(rows.getChildAt(0), R.id.v2_tv_distance));
		assertEquals("深圳星辰汽车4S店 2.34KM", text(rows.getChildAt(1), R.id.v2_tv_shop_name) + " "
				+ text(rows.getChildAt(1), R.id.v2_tv_distance));
		assertEquals("车之美洗车美容 3.78KM", text(rows.getChildAt(2), R.id.v2_tv_shop_name) + " "
				+ text(rows.getChildAt(2), R.id.v2_tv_distance));
		assertEquals(2, ((ViewPager) shops.findViewById(R.id.adPager)).getAdapter().getCount());

		((ViewGroup) rows.getChildAt(1)).getChildAt(0).performClick();
		Intent map = shadowOf(shops).getNextStartedActivity();
		assertEquals(V2InfoMap.class.getName(), map.getComponent().getClassName());
		assertEquals("3001", ((CountItem) map.getSerializableExtra("OBJECT")).getEntId());

		shops.findViewById(R.id.ib_v2_add_shop).performClick();
		Intent search = shadowOf(shops).getNextStartedActivity();
		assertEquals(V2SearchlistActivity.class.getName(), search.getComponent().getClassName());
		// The rows are emptied and then a cancelled return from search must refill all three, so
		// the list reloads on return whatever the result.
		rows.removeAllViews();
		shadowOf(shops).receiveResult(search, Activity.RESULT_CANCELED, null);
		rows(shops, 3);
		// Cleared so later tests don't inherit this position.
		LocationService.location = null;
	}

	/**
	 * Matches the row by its label and throws an AssertionError naming the shop if none of the
	 * three rows carries it.
	 */
	private static ImageView followButton(Activity search, String shop) throws Exception {
		LinearLayout rows = rows(search, 3);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (shop.equals(text(rows.getChildAt(i), R.id.more_item_text_id))) {
				return (ImageView) rows.getChildAt(i).findViewById(R.id.right_op_btn_id);
			}
		}
		throw new AssertionError(shop);
	}

	/**
	 * The id tells whether ic_add_shop or ic_delete_shop is shown.
	 */
	private static int icon(ImageView button) {
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}

	/**
	 * These toasts show their text in a custom view, so the text is read from customer_toast_text
	 * rather than from the toast's message.
	 */
	private static void assertCustomToast(String text) throws Exception {
		waitUntil(() -> ShadowToast.getLatestToast() != null && text.equals(
				((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.customer_toast_text)).getText()));
		assertEquals(text, ((TextView) ShadowToast.getLatestToast().getView()
				.findViewById(R.id.customer_toast_text)).getText().toString());
	}

	@Test
	public void aShopFollowedIsThenShownAsFollowed() throws Exception {
		login("粤B07044", "888888");
		ImageView follow = followButton(Robolectric.setupActivity(V2SearchlistActivity.class), "车之美洗车美容");
		assertEquals(R.drawable.ic_add_shop, icon(follow));
		follow.performClick();
		assertCustomToast("关注成功");
		assertEquals(R.drawable.ic_delete_shop, icon(follow));

		// A freshly opened search screen still shows the shop as followed, so the follow was
		// stored and not only redrawn.
		ImageView again = followButton(Robolectric.setupActivity(V2SearchlistActivity.class), "车之美洗车美容");
		assertEquals(R.drawable.ic_delete_shop, icon(again));
		again.performClick();
		assertCustomToast("取消关注成功");
		assertEquals(R.drawable.ic_add_shop, icon(again));
	}

	/**
	 * Joins the success code and the error description with a space, so one string compares both,
	 * as in "101 商家不存在".
	 */
	private static String set(String entId, String type) throws Exception {
		Command cmd = new Command(Constant.V2_SET, null);
		cmd._param = new V2SetRequestBean(entId, type);
		Operation.getInstance().extcuteGetSet(RuntimeEnvironment.getApplication(), cmd);
		return cmd._isSuccess + " " + ((CommonResponseBean) cmd._resData).getErrorDesc();
	}

	@Test
	public void followingNeedsAKnownShopAndAKnownChange() throws Exception {
		login("粤B07044", "888888");
		// 9999 is an entId with no shop, and type 3 on a known shop draws the operation-type
		// error.
		assertEquals("101 商家不存在", set("9999", "1"));
		assertEquals("101 操作类型错误", set("3003", "3"));
	}
}
