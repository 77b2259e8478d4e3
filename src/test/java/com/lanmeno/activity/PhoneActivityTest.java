/*
 * Checks the phone book screen's sectioned list, and checks that a row's call button hands its
 * number to the dialler instead of placing the call.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanmeno.AppTest;
import com.lanmeno.widget.PinnedSectionListView;
import com.lanmeno.widget.PinnedSectionListView.PinnedSectionListAdapter;
import com.zalreren.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PhoneActivityTest extends AppTest {

	@Test
	public void listsTheNumbersUnderTheirSectionsAndDials() {
		Activity book = Robolectric.setupActivity(PhoneActivity.class);
		PinnedSectionListView list = (PinnedSectionListView) book.findViewById(R.id.phone_list);
		PinnedSectionListAdapter adapter = (PinnedSectionListAdapter) list.getAdapter();
		StringBuilder sections = new StringBuilder();
		// Only pinned view types are section headers. Each header is recorded as its adapter
		// position followed by its title, so the expected text fixes both the order and the span
		// of every section; road rescue, for example, covers positions 3 to 9.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.isItemViewTypePinned(adapter.getItemViewType(i))) {
				sections.append(i).append(((TextView) adapter.getView(i, null, list)).getText()).append(" ");
			}
		}
		assertEquals("0常用电话 3道路救援 10保险公司电话 33高速公路救援电话 ", sections.toString());

		// Child 5 matches adapter position 5 only while the list sits unscrolled at its top; that
		// row falls in the road rescue section.
		View row = list.getChildAt(5);
		assertEquals("平安车险免费救援", ((TextView) row.findViewById(R.id.phone_name)).getText().toString());
		row.findViewById(R.id.phone_call).performClick();
		Intent dial = shadowOf(book).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:95511", dial.getDataString());
	}
}
