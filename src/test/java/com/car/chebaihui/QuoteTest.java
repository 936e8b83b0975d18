/*
 * Robolectric tests of the quote tab and the series screen CarChannelDetailActivity1: brand and
 * style lists, one expandable group per model holding its prices and quotes, the model menu, the
 * configuration and more-quotes links, the reminder, and calling a dealer then reporting. series
 * opens the screen with a style id and brand id and waits for the expandable adapter; panel builds
 * the single child view of a group. callAndReport is static and package-visible so ModelTest can
 * run it on QuoteDetailsActivity rows too. It checks the call intent, advances the clock two
 * seconds to reach the report dialog, picks a reason and waits for the success toast.
 */
package com.car.chebaihui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class QuoteTest extends AppTestBase {

	private CarChannelDetailActivity1 series(String styleId, String brandId) {
		CarChannelDetailActivity1 series = open(CarChannelDetailActivity1.class,
				"carName", "series", "id", styleId, "brandId", brandId);
		ExpandableListView groups = (ExpandableListView) series.findViewById(R.id.car_channel_listview);
		waitUntil(() -> groups.getExpandableListAdapter() != null);
		return series;
	}

	private static View panel(CarChannelDetailActivity1 series, int group) {
		ExpandableListView groups = (ExpandableListView) series.findViewById(R.id.car_channel_listview);
		// Each group has one child, built fresh with no convertView, so callers re-fetch a panel
		// to see changed counts.
		return groups.getExpandableListAdapter().getChildView(group, 0, true, null, groups);
	}

	@Test
	public void quoteTabListsBrandsByLetterThenStylesThenOpensASeries() {
		// Built without a userName extra, as quote browsing needs no account.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.rbTwo).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView brands = (ListView) main.findViewById(R.id.car_quote_listview);
		waitUntil(() -> brands.getAdapter() != null);
		// Three brands; the catalog letter heads each brand row, A for row 0 and B for row 1.
		assertEquals(3, brands.getAdapter().getCount());
		View audi = brands.getAdapter().getView(0, null, brands);
		assertEquals("A", text(audi, R.id.catalog));
		assertEquals("奥迪", text(audi, R.id.title));
		assertEquals("B", text(brands.getAdapter().getView(1, null, brands), R.id.catalog));

		// Choosing brand 0 fills the separate style list for that brand.
		brands.performItemClick(null, 0, 0);
		ListView styles = (ListView) main.findViewById(R.id.car_listview);
		waitUntil(() -> styles.getAdapter() != null);
		View a4l = styles.getAdapter().getView(0, null, styles);
		assertEquals("奥迪A4L", text(a4l, R.id.quote_car_title));
		assertEquals("24.3万", text(a4l, R.id.quote_car_price));
		// A style click opens the series screen with its name, style id and brand id as extras.
		styles.performItemClick(null, 0, 0);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(CarChannelDetailActivity1.class.getName(), opened.getComponent().getClassName());
		assertEquals("奥迪A4L", opened.getStringExtra("carName"));
		assertEquals("11", opened.getStringExtra("id"));
		assertEquals("1", opened.getStringExtra("brandId"));
	}

	@Test
	public void seriesShowsTheStyleAndOneSortedGroupPerModel() {
		CarChannelDetailActivity1 series = series("11", "1");
		View screen = series.getWindow().getDecorView();
		assertEquals("中型车", text(screen, R.id.car_level_tv));
		assertEquals("1.8T/2.0T", text(screen, R.id.car_displacement_tv));
		assertEquals("国产", text(screen, R.id.car_origin_tv));
		ExpandableListView list = (ExpandableListView) series.findViewById(R.id.car_channel_listview);
		ExpandableListAdapter groups = list.getExpandableListAdapter();
		assertEquals(3, groups.getGroupCount());
		// Groups must appear in this order and all start expanded.
		String[] order = { "35 TFSI 自动标准型", "30 TFSI 手动舒适型", "45 TFSI quattro 个性运动型" };
		for (int i = 0; i < order.length; i++) {
			assertEquals(order[i], text(groups.getGroupView(i, true, null, list), R.id.ex_group_name));
			assertTrue(list.isGroupExpanded(i));
		}
		View panel = panel(series, 0);
		assertEquals("30.5万", text(panel, R.id.quote_detail_guide_price1));
		assertEquals("26.2万", text(panel, R.id.quote_detail_cbh_price1));
		ListView quotes = (ListView) panel.findViewById(R.id.car_price_listview1);
		// Group 0's panel holds four quote rows.
		assertEquals(4, quotes.getAdapter().getCount());

		// The invis view opens a popup listing the models; choosing position 2 closes it and,
		// after idling, scrolls so group 2 is first visible.
		series.findViewById(R.id.invis).performClick();
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView models = (ListView) menu.getContentView().findViewById(R.id.pop_listview);
		assertEquals("30 TFSI 手动舒适型", text(models.getAdapter().getView(1, null, models), R.id.list_item_tv));
		models.performItemClick(null, 2, 2);
		assertTrue(!menu.isShowing());
		shadowOf(Looper.getMainLooper()).idle();
		// Groups are expanded, so the flat position of group 2 counts the child rows before it.
		assertEquals(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(2)),
				list.getFirstVisiblePosition());
	}

	@Test
	public void seriesOpensConfigurationAndModelQuotes() {
		CarChannelDetailActivity1 series = series("11", "1");
		series.findViewById(R.id.configure_btn).performClick();
		Intent conf = shadowOf(series).getNextStartedActivity();
		assertEquals(CarConfigureActivity.class.getName(), conf.getComponent().getClassName());
		assertEquals("11", conf.getStringExtra("id"));

		// Group 2's more button opens QuoteDetailsActivity for that group's model, 1102.
		panel(series, 2).findViewById(R.id.more_btn1).performClick();
		Intent more = shadowOf(series).getNextStartedActivity();
		assertEquals(QuoteDetailsActivity.class.getName(), more.getComponent().getClassName());
		assertEquals("1102", more.getStringExtra("modelId"));
		assertEquals("45 TFSI quattro 个性运动型", more.getStringExtra("modelName"));
	}

	@Test
	public void seriesReminderFollowsTheCheapestModelAndUnfollows() {
		signIn("13800000000");
		CarChannelDetailActivity1 series = series("21", "2");
		Button remind = (Button) series.findViewById(R.id.cut_price_remind_1);
		assertEquals("降价提醒", remind.getText().toString());
		remind.performClick();
		waitUntil(() -> remind.getText().toString().equals("已设置提醒"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("已添加至降价提醒！", text(dialog.getWindow().getDecorView(), R.id.dlg_content));
		dialog.dismiss();
		remind.performClick();
		waitUntil(() -> remind.getText().toString().equals("降价提醒"));
	}

	/** Calls the dealer of a quote row; two seconds later the report dialog asks why. */
	static void callAndReport(Activity screen, View row, int reason) {
		row.findViewById(R.id.call_tel_btn).performClick();
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The dialed number must be exactly the phone text shown on the row.
		assertEquals("tel:" + text(row, R.id.store_advisory_telephone), call.getDataString());
		// The report dialog only appears once the looper has run 2000 ms further.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		Dialog report = ShadowDialog.getLatestDialog();
		assertTrue(report.isShowing());
		ListView reasons = (ListView) report.findViewById(R.id.report_listView_dialog);
		assertEquals(3, reasons.getAdapter().getCount());
		reasons.performItemClick(null, reason, reason);
		// A view built fresh for that position shows the ticked box, so the choice lives in the
		// adapter, not only in the clicked view.
		ImageView mark = (ImageView) reasons.getAdapter().getView(reason, null, reasons)
				.findViewById(R.id.item_dialog_imageView);
		assertEquals(R.drawable.ic_check_box_select, shadowOf(mark.getDrawable()).getCreatedFromResId());
		report.findViewById(R.id.report_btn).performClick();
		waitUntil(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void leavingRightAfterACallOpensNoReportDialog() {
		CarChannelDetailActivity1 series = series("11", "1");
		ListView quotes = (ListView) panel(series, 0).findViewById(R.id.car_price_listview1);
		quotes.getAdapter().getView(2, null, quotes).findViewById(R.id.call_tel_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		leave(series);
		QuoteDetailsActivity model = open(QuoteDetailsActivity.class, "modelId", "1101", "modelName", "35 TFSI");
		ListView list = (ListView) model.findViewById(R.id.car_price_listview);
		waitUntil(() -> list.getAdapter() != null);
		list.getAdapter().getView(2, null, list).findViewById(R.id.call_tel_btn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		leave(model);
		// Advances past the delay of both calls at once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void callingADealerThenReportingCountsTheReport() {
		CarChannelDetailActivity1 series = series("11", "1");
		ListView quotes = (ListView) panel(series, 0).findViewById(R.id.car_price_listview1);
		ListAdapter rows = quotes.getAdapter();
		View athm = rows.getView(2, null, quotes);
		assertEquals("来源：athm", text(athm, R.id.car_price_source_tv));
		assertEquals("0", text(athm, R.id.car_price_report_count));
		callAndReport(series, athm, 2);

		// The old panel view is not refreshed, so a new one is built; row 2's count rises to "1"
		// while row 1 shows "2".
		quotes = (ListView) panel(series, 0).findViewById(R.id.car_price_listview1);
		assertEquals("1", text(quotes.getAdapter().getView(2, null, quotes), R.id.car_price_report_count));
		assertEquals("2", text(quotes.getAdapter().getView(1, null, quotes), R.id.car_price_report_count));
	}
}
