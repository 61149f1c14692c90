/*
 * Robolectric tests that drive the recipe app end to end: loading the recipe data, parsing it into
 * the static arrays of MyData, moving from the category list to a recipe list to one recipe, and
 * the help, about and exit dialogs. Screens are chained by taking the intent one screen starts and
 * building the next activity from it. Because the parsed data lives in static fields, every test
 * first wipes them. The test then loads them from the bundled asset or from a mocked asset holding
 * hand-written text.
 */
package com.evberio.yaoshan.you.ui;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import com.evberio.data.MyData;
import com.evberio.util.Tools;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class YaoShanTest {

	private Application app;

	@Before
	public void clearData() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Static fields outlive each activity, so without this reset data parsed by one test would
		// leak into the next. Only non-final public fields are cleared.
		for (Field f : MyData.class.getFields()) {
			if (!Modifier.isFinal(f.getModifiers())) {
				f.set(null, null);
			}
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static <T extends Activity> T start(Class<T> screen, Intent sent) {
		// Fails fast if the app navigated to a different screen than the test expects.
		assertEquals(screen.getName(), sent.getComponent().getClassName());
		// setup() takes the activity through create, start, resume and visible, so its list and
		// title are already filled.
		return Robolectric.buildActivity(screen, sent).setup().get();
	}

	private static Intent click(Activity screen, int row) {
		((ListView) screen.findViewById(R.id.list_view)).performItemClick(null, row, 0);
		// Consumes the intent the click started and returns it, or null if the click started
		// nothing.
		return shadowOf(screen).getNextStartedActivity();
	}

	private static List<String> rows(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.list_view);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build a fresh row, so each text is read without
			// recycling.
			TextView text = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.list_text);
			rows.add(text.getText().toString());
		}
		return rows;
	}

	private static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.title)).getText().toString();
	}

	private YaoShanMain main() {
		// Parses the bundled recipe file first, so screens opened from the main screen find their
		// arrays filled.
		Tools.getTools().getHealthContent(app);
		return Robolectric.buildActivity(YaoShanMain.class).setup().get();
	}

	private void load(String text) throws Exception {
		// The mock returns the given text as the file, and the wrapper hands the mock to the
		// parser in place of the real assets.
		final AssetManager assets = mock(AssetManager.class);
		when(assets.open("yaoshan.dat")).thenReturn(new ByteArrayInputStream(text.getBytes("UTF-8")));
		Tools.getTools().getHealthContent(new ContextWrapper(app) {
			public AssetManager getAssets() {
				return assets;
			}
		});
	}

	private static AlertDialog menu(Activity screen, String item, String title) {
		screen.openOptionsMenu();
		Menu menu = shadowOf(screen).getOptionsMenu();
		// Every item whose title matches is performed. The dialog is then taken as the latest
		// alert dialog, and the title check catches a wrong or stale one.
		for (int i = 0; i < menu.size(); i++) {
			if (item.equals(menu.getItem(i).getTitle())) {
				menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
			}
		}
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle());
		return dialog;
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Runs the main-looper work the click posted, such as the dismiss.
		idle();
	}

	@Test
	public void startLoadsDataAndOpensCategories() throws Exception {
		// Uses the manifest launch intent, so starting from it also checks that WelcomeActivity is
		// the launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		WelcomeActivity welcome = start(WelcomeActivity.class, launch);
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("请稍等", shadowOf(dialog).getTitle());
		assertEquals("正在加载数据请稍等.....", shadowOf(dialog).getMessage());
		waitToFinish(welcome);
		assertNotNull(MyData.laonianYaoShan_titles);
		assertFalse(dialog.isShowing());
		start(YaoShanMain.class, shadowOf(welcome).getNextStartedActivity());
		assertTrue(welcome.isFinishing());
	}

	/**
	 * Polls for about five seconds, 50 times 100 ms, idling the looper so messages posted by the
	 * loading thread run. On timeout it returns quietly and the assertions that follow fail.
	 */
	private static void waitToFinish(Activity screen) throws InterruptedException {
		for (int i = 0; i < 50 && !screen.isFinishing(); i++) {
			Thread.sleep(100);
			idle();
		}
	}

	@Test
	public void welcomePausedAndResumedDismissesItsDialogAndRunsOneThread() throws Exception {
		ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
		ProgressDialog first = (ProgressDialog) ShadowDialog.getLatestDialog();
		controller.pause();
		assertFalse(first.isShowing());
		controller.resume();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		int threads = 0;
		// Exactly one live loader thread after pause and resume shows that resuming does not start
		// a second load.
		for (Thread running : Thread.getAllStackTraces().keySet()) {
			if (running instanceof WelcomeActivity.MyThread) {
				threads++;
			}
		}
		assertEquals(1, threads);
		waitToFinish(controller.get());
		assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
		// A second null proves the welcome screen started the next screen only once.
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void readsSixSectionsOfTheRecipeFile() {
		Tools.getTools().getHealthContent(app);
		// The arrays follow section order in the file, and each section holds two recipes.
		String[][] titles = { MyData.nvxingYaoShan_titles, MyData.xiaoerYaoShan_titles, MyData.fukeYaoShan_titles,
				MyData.neikeYaoShan_titles, MyData.waikeYaoShan_titles, MyData.laonianYaoShan_titles };
		String[] first = { "红枣桂圆粥", "山药莲子粥", "益母草煮鸡蛋", "百合银耳羹", "绿豆薏米汤", "核桃芝麻糊" };
		for (int i = 0; i < first.length; i++) {
			assertEquals(2, titles[i].length);
			assertEquals(first[i], titles[i][0]);
		}
		assertEquals("枸杞山药粥", MyData.laonianYaoShan_titles[1]);
		// The recipe body splits on '&' into three pieces, which the recipe screen shows as three
		// rows.
		assertEquals(3, MyData.laonianYaoShan_content[1].split("&").length);
	}

	@Test
	public void titleNeedsColonAfterFirstCharAndLeadingSeparatorGivesEmptyPiece() throws Exception {
		// A title is taken only when a colon follows at least one character. A colon at index 0 or
		// no colon leaves a null title, and a leading '×' yields an empty first piece.
		load("￥女性药膳：：无名×甲：乙×无冒号￥儿科药膳：×丙：丁￥妇科药膳：a￥内科药膳：b￥外科药膳：c￥老年药膳：d");
		assertArrayEquals(new String[] { "：无名", "甲：乙", "无冒号" }, MyData.nvxingYaoShan_content);
		assertArrayEquals(new String[] { null, "甲", null }, MyData.nvxingYaoShan_titles);
		assertArrayEquals(new String[] { "", "丙：丁" }, MyData.xiaoerYaoShan_content);
		assertArrayEquals(new String[] { null, "丙" }, MyData.xiaoerYaoShan_titles);
		assertArrayEquals(new String[] { "d" }, MyData.laonianYaoShan_content);
	}

	@Test
	public void missingSectionMarkerIsPrintedNotThrown() throws Exception {
		PrintStream err = System.err;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setErr(new PrintStream(printed, true));
		try {
			// The fuke section is absent. Parsing prints a StringIndexOutOfBoundsException instead
			// of throwing, keeps the first section and leaves later sections null.
			load("￥女性药膳：甲：乙￥儿科药膳：丙：丁￥内科药膳：b￥外科药膳：c￥老年药膳：d");
		} finally {
			System.setErr(err);
		}
		assertTrue(printed.toString().contains("StringIndexOutOfBoundsException"));
		assertArrayEquals(new String[] { "甲" }, MyData.nvxingYaoShan_titles);
		assertNull(MyData.xiaoerYaoShan_content);
		assertNull(MyData.laonianYaoShan_content);
	}

	@Test
	public void categoryRowOpensItsRecipeList() {
		YaoShanMain main = main();
		assertEquals(MyData.app_Title, title(main));
		assertEquals(Arrays.asList(MyData.mains), rows(main));
		// The clicked row index travels unchanged as the type extra.
		assertEquals(4, click(main, 4).getIntExtra(YaoShanMain.YaoShanType, -1));
	}

	@Test
	public void recipeListShowsTitlesAndOpensRecipe() {
		// Row 3 opens the laonian list, so the row order differs from the section order in the
		// file.
		YaoShanList list = start(YaoShanList.class, click(main(), 3));
		assertEquals("老年药膳", title(list));
		assertEquals(Arrays.asList("核桃芝麻糊", "枸杞山药粥"), rows(list));
		// A recipe's type is its section's base index plus its row, for example LAONIAN_INDEX + 1
		// for row 1.
		assertEquals(YaoShanList.LAONIAN_INDEX + 1, click(list, 1).getIntExtra(YaoShanMain.YaoShanType, -1));
	}

	@Test
	public void recipeScreenShowsTitleAndPieces() {
		YaoShanList list = start(YaoShanList.class, click(main(), 5));
		Content content = start(Content.class, click(list, 0));
		assertEquals("绿豆薏米汤", title(content));
		assertEquals(Arrays.asList("绿豆薏米汤：清热解毒", "原料：绿豆50克，薏米30克", "做法：两味同煮至开花，可加少许白糖。"), rows(content));
	}

	@Test
	public void contentRangesCoverFirstAndLastRecipeOnly() {
		Tools.getTools().getHealthContent(app);
		// Types are the first nvxing recipe, the second xiaoer recipe, and an index past nvxing's
		// two recipes. The last falls back to the app title with no rows.
		int[] types = { YaoShanList.NVXING_INDEX, YaoShanList.XIAOER_INDEX + 1, YaoShanList.NVXING_INDEX + 2 };
		String[] titles = { "红枣桂圆粥", "鸡内金饼", MyData.app_Title };
		for (int i = 0; i < types.length; i++) {
			Intent intent = new Intent(app, Content.class).putExtra(YaoShanMain.YaoShanType, types[i]);
			Content content = start(Content.class, intent);
			assertEquals(titles[i], title(content));
			assertEquals(i < 2 ? 3 : 0, rows(content).size());
		}
	}

	@Test
	public void helpMenuShowsHelpUntilCancelled() {
		YaoShanMain main = main();
		AlertDialog dialog = menu(main, "帮助", "帮助");
		assertEquals(MyData.help, shadowOf(dialog).getMessage());
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aboutMenuShowsAboutWithLinkUntilCancelled() {
		YaoShanMain main = main();
		AlertDialog dialog = menu(main, "说明", "说明");
		TextView text = (TextView) shadowOf(dialog).getView();
		assertEquals(MyData.about, text.getText().toString());
		assertEquals("http://market.goapk.com/application.php?k=%E7%A4%BA%E4%BE%8B", text.getUrls()[0].getURL());
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backOrExitMenuAsksBeforeFinishing() {
		YaoShanMain main = main();
		// Back shows a confirmation instead of finishing. The negative button keeps the activity
		// alive.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出程序", shadowOf(dialog).getTitle());
		assertEquals("你确定要退出程序吗？", shadowOf(dialog).getMessage());
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		// The exit menu item leads to the same confirmation, and only the positive button
		// finishes.
		dialog = menu(main, "退出", "退出程序");
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		assertTrue(main.isFinishing());
	}
}
