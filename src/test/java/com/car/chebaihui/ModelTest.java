/*
 * Robolectric tests of CarChannelDetailActivity (models grouped by displacement, the configuration
 * tab, the reminder), CarConfigureActivity and QuoteDetailsActivity (prices, ranked quotes, the
 * reminder, call and report). Screens are opened with extras given as key-value pairs. loaded
 * waits until a list has more rows than header views, so every asserted row comes from the server
 * reply. Reminder tests sign in first and press the same button twice, checking the label on
 * follow and then on unfollow; the call test reuses QuoteTest.callAndReport.
 */
package com.car.chebaihui;

import static com.car.chebaihui.QuoteTest.callAndReport;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ModelTest extends AppTestBase {

	private static ListView loaded(Activity screen, ListView list) {
		// An adapter holding only headers counts as not loaded yet, because its count does not
		// exceed the header count.
		waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
		return list;
	}

	@Test
	public void channelPageListsModelsByDisplacementAndOpensOne() {
		CarChannelDetailActivity channel = open(CarChannelDetailActivity.class,
				"carName", "奥迪A4L", "id", "11", "brandId", "1");
		ListView models = loaded(channel, (ListView) channel.findViewById(R.id.car_channel_listview));
		// Four rows with reading starting at 1, so position 0 is a header and three models follow.
		assertEquals(4, models.getAdapter().getCount());
		View first = models.getAdapter().getView(1, null, models);
		assertEquals("1.8T", text(first, R.id.car_channel_catalog));
		// The displacement label shows only on the first model of each group; row 2 shares 1.8T
		// with row 1, so its label is hidden.
		assertEquals(View.GONE, models.getAdapter().getView(2, null, models)
				.findViewById(R.id.car_channel_catalog).getVisibility());
		assertEquals("2.0T", text(models.getAdapter().getView(3, null, models), R.id.car_channel_catalog));

		// Position 1 is the first model, and its click opens the quotes of model 1101.
		models.performItemClick(null, 1, 1);
		Intent opened = shadowOf(channel).getNextStartedActivity();
		assertEquals(QuoteDetailsActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1101", opened.getStringExtra("modelId"));
	}

	@Test
	public void channelPageListsTheCheaperOfOneDisplacementAndYearFirst() {
		CarChannelDetailActivity channel = open(CarChannelDetailActivity.class,
				"carName", "大众POLO", "id", "33", "brandId", "3");
		ListView models = loaded(channel, (ListView) channel.findViewById(R.id.car_channel_listview));
		// Two models sharing a displacement must appear in this fixed order.
		assertEquals("1.6L 自动舒适版", text(models.getAdapter().getView(1, null, models), R.id.car_channel_title));
		assertEquals("1.6L 自动豪华版", text(models.getAdapter().getView(2, null, models), R.id.car_channel_title));
	}

	@Test
	public void channelConfigurationTab() {
		CarChannelDetailActivity channel = open(CarChannelDetailActivity.class,
				"carName", "奥迪A4L", "id", "11", "brandId", "1");
		ViewGroup tabs = (ViewGroup) channel.findViewById(R.id.car_paper_layout);
		// Child 1 of the tab strip is the configuration tab; it moves the pager to item 1 and
		// hides the reminder bar.
		tabs.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((ViewPager) channel.findViewById(R.id.viewPager_vew_car)).getCurrentItem());
		assertEquals(View.GONE, channel.findViewById(R.id.remind_linear).getVisibility());
		ListView conf = loaded(channel, (ListView) channel.findViewById(R.id.car_configure_listview));
		// Five standard tags in the grid and four configuration rows.
		assertEquals(5, ((ViewGroup) channel.findViewById(R.id.fixgridlayout)).getChildCount());
		assertEquals(4, conf.getAdapter().getCount());
	}

	@Test
	public void channelReminderFollowsAndUnfollows() {
		signIn("13800000000");
		CarChannelDetailActivity channel = open(CarChannelDetailActivity.class,
				"carName", "宝马3系", "id", "21", "brandId", "2");
		loaded(channel, (ListView) channel.findViewById(R.id.car_channel_listview));
		Button remind = (Button) channel.findViewById(R.id.price_remind_btn);
		remind.performClick();
		waitUntil(() -> remind.getText().toString().equals("已设置提醒"));
		// The follow confirmation dialog is dismissed before the second press, which unfollows.
		ShadowDialog.getLatestDialog().dismiss();
		remind.performClick();
		waitUntil(() -> remind.getText().toString().equals("降价提醒"));
	}

	@Test
	public void configurationShowsStandardTagsAndEachModelsDifferences() {
		CarConfigureActivity conf = open(CarConfigureActivity.class, "carName", "奥迪A4L", "id", "11");
		ListView list = loaded(conf, (ListView) conf.findViewById(R.id.car_configure_listview));
		ViewGroup tags = (ViewGroup) conf.findViewById(R.id.fixgridlayout);
		assertEquals(5, tags.getChildCount());
		assertEquals(4, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("35 TFSI 自动标准型", text(row, R.id.car_configure_title));
		// Row 1's content lists what sets this model apart, joined by commas.
		assertEquals("16寸铝合金轮毂,织物座椅", text(row, R.id.car_configure_content));
	}

	@Test
	public void quoteDetailsShowPricesAndRankedQuotes() {
		QuoteDetailsActivity quotes = open(QuoteDetailsActivity.class, "modelId", "1101", "modelName", "35 TFSI");
		ListView list = loaded(quotes, (ListView) quotes.findViewById(R.id.car_price_listview));
		View screen = quotes.getWindow().getDecorView();
		// Guide, newest and cbh prices are formatted in units of ten thousand.
		assertEquals("30.5万", text(screen, R.id.quote_detail_guide_price));
		assertEquals("26.2万", text(screen, R.id.quote_detail_newest_price));
		assertEquals("26.2万", text(screen, R.id.quote_detail_cbh_price));
		View cbh = list.getAdapter().getView(0, null, list);
		assertEquals("保真", text(cbh, R.id.price_description_tv));
		// Row 0 is the cbh quote: it gets its own label and the baozhen panel.
		assertEquals(View.VISIBLE, cbh.findViewById(R.id.baozhen_linear).getVisibility());
		View xcar = list.getAdapter().getView(1, null, list);
		assertEquals("02", text(xcar, R.id.price_description_tv));
		assertEquals("400-810-1001", text(xcar, R.id.store_advisory_telephone));
		assertEquals("售北京", text(xcar, R.id.car_price_sales_area));

		// Model 2102 has no cbh quote, so its cbh price shows "--" and row 0 takes the
		// lowest-price label instead.
		QuoteDetailsActivity noCbh = open(QuoteDetailsActivity.class, "modelId", "2102", "modelName", "316i");
		loaded(noCbh, (ListView) noCbh.findViewById(R.id.car_price_listview));
		assertEquals("--", text(noCbh.getWindow().getDecorView(), R.id.quote_detail_cbh_price));
		ListView other = (ListView) noCbh.findViewById(R.id.car_price_listview);
		assertEquals("最低", text(other.getAdapter().getView(0, null, other), R.id.price_description_tv));

		QuoteDetailsActivity noNumber = open(QuoteDetailsActivity.class, "modelId", "3202", "modelName", "1.4T");
		ListView rows = loaded(noNumber, (ListView) noNumber.findViewById(R.id.car_price_listview));
		// Row 1 is built reusing row 0's view; a quote without a phone number must clear the
		// field, not keep row 0's number.
		View recycled = rows.getAdapter().getView(1, rows.getAdapter().getView(0, null, rows), rows);
		assertEquals("来源：xcar", text(recycled, R.id.car_price_source_tv));
		assertEquals("", text(recycled, R.id.store_advisory_telephone));
	}

	@Test
	public void quoteDetailsReminderSetsTheResult() {
		signIn("13800000000");
		QuoteDetailsActivity quotes = open(QuoteDetailsActivity.class, "modelId", "2101", "modelName", "320Li");
		loaded(quotes, (ListView) quotes.findViewById(R.id.car_price_listview));
		Button remind = (Button) quotes.findViewById(R.id.quote_price_remind_btn);
		remind.performClick();
		waitUntil(() -> remind.getText().toString().equals("已设置提醒"));
		// Setting the reminder makes the screen's result RESULT_OK.
		assertEquals(Activity.RESULT_OK, shadowOf(quotes).getResultCode());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("已添加至降价提醒！", text(dialog.getWindow().getDecorView(), R.id.dlg_content));
		dialog.dismiss();
		remind.performClick();
		waitUntil(() -> remind.getText().toString().equals("降价提醒"));
	}

	@Test
	public void quoteDetailsCallThenReport() {
		QuoteDetailsActivity quotes = open(QuoteDetailsActivity.class, "modelId", "1101", "modelName", "35 TFSI");
		ListView list = loaded(quotes, (ListView) quotes.findViewById(R.id.car_price_listview));
		// Row 2 is the athm quote; one report raises its count from none to "1".
		View athm = list.getAdapter().getView(2, null, list);
		callAndReport(quotes, athm, 1);
		assertEquals("1", text(list.getAdapter().getView(2, null, list), R.id.car_price_report_count));
	}
}
