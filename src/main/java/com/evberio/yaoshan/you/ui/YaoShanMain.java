/*
 * Main menu of categories. It lists MyData.mains and passes the tapped position to YaoShanList
 * under the YaoShanType key, which that screen and Content also use for their intent extras. It
 * also offers a three-item options menu and turns the Back key into Tools.exitApp. On destroy it
 * clears the shared category arrays and ends the process.
 */
package com.evberio.yaoshan.you.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evberio.data.MyData;
import com.evberio.util.Tools;

import net.youmi.android.AdManager;

public class YaoShanMain extends Activity implements AdapterView.OnItemClickListener {

	static{
		// Runs once when the class is loaded, before any instance is created.
		AdManager.init("YOUR_APP_ID", "YOUR_APP_SECRET", 30, false,"1.0");
	}
	
	/**
	 * Shared extra key. Its value is a category index here, and an encoded entry number when
	 * YaoShanList sends it to Content.
	 */
	public static final String YaoShanType = "YaoShanType";
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tools.getTools().setNoTitleScreen(this);
		setContentView(R.layout.yaoshan_main);

		listView = (ListView) this.findViewById(R.id.list_view);

		init();
	}

	public void init() {
		

		if (listView != null) {
			listView.setAdapter(new MyAdatper());
			listView.setOnItemClickListener(this);
		}

	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Bundle bundle = new Bundle();
		bundle.putInt(YaoShanType, position);
		Tools.getTools().goToUI(this, YaoShanList.class, bundle);

	}

	// menu
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Item ids 0, 1 and 2 are the cases handled in onOptionsItemSelected; each item's order
		// argument matches its id.
		menu.add(0, 0, 0, "帮助").setIcon(R.drawable.help).setTitle("帮助");
		menu.add(0, 1, 1, "说明").setIcon(R.drawable.about).setTitle("说明");
		menu.add(0, 2, 2, "退出").setIcon(R.drawable.exit).setTitle("退出");
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			Tools.getTools().help(this);
			break;
		case 1:
			Tools.getTools().about(this);
			break;
		case 2:
			Tools.getTools().exitApp(this);
			break;
		}
		// Returns false whether or not an item was handled.
		return false;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to Tools.exitApp instead of the default handling. Other keys go to the
		// superclass, but its result is dropped and false is returned in every case.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Tools.getTools().exitApp(this);
		} else {
			super.onKeyDown(keyCode, event);
		}
		return false;
	}

	public void onDestroy() {
		super.onDestroy();
		// Nulls the title and content arrays of all six categories, but not mains; System.exit(0)
		// then ends the whole process.
		MyData.fukeYaoShan_content = null;
		MyData.fukeYaoShan_titles = null;
		MyData.laonianYaoShan_content = null;
		MyData.laonianYaoShan_titles = null;
		MyData.neikeYaoShan_content = null;
		MyData.neikeYaoShan_titles = null;
		MyData.nvxingYaoShan_content = null;
		MyData.nvxingYaoShan_titles = null;
		MyData.waikeYaoShan_content = null;
		MyData.waikeYaoShan_titles = null;
		MyData.xiaoerYaoShan_content = null;
		MyData.xiaoerYaoShan_titles = null;
		System.exit(0);
	}

	class MyAdatper extends BaseAdapter {
		public int getCount() {
			return MyData.mains.length;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LinearLayout
					.inflate(YaoShanMain.this, R.layout.list_item, null);
			TextView text = (TextView) view.findViewById(R.id.list_text);
			text.setText(MyData.mains[position]);
			return view;
		}
	}
}
