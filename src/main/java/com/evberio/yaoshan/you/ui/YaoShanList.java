/*
 * Lists the entries of one category picked in YaoShanMain. The intent's YaoShanType value, 0 to 5,
 * selects the category, the header shows MyData.mains at that index, and the adapter draws that
 * category's titles. Tapping a row adds the category's offset constant to the row position and
 * sends the sum to Content, which reverses the mapping.
 */
package com.evberio.yaoshan.you.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evberio.data.MyData;
import com.evberio.util.Tools;

public class YaoShanList extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Offsets that pack category and row into one int for Content. A category's row count must
	 * stay below the gap to the next offset (900 for NVXING, 1000 for the next four), or the
	 * numbers would fall into another range.
	 */
	public static final int NVXING_INDEX = 100;
	public static final int XIAOER_INDEX = 1000;
	public static final int FUKE_INDEX = 2000;
	public static final int LAONIAN_INDEX = 3000;
	public static final int NEIKE_INDEX = 4000;
	public static final int WAIKE_INDEX = 5000;

	/**
	 * Category number from the intent, 0 when missing. It picks the header text from MyData.mains
	 * and selects the data arrays in every switch below.
	 */
	private int listType = 0;
	private TextView title;
	private ListView listView;
	private Intent intent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Tools.getTools().setNoTitleScreen(this);
		setContentView(R.layout.yaoshan_main);

		intent = this.getIntent();

		title = (TextView) this.findViewById(R.id.title);
		listView = (ListView) this.findViewById(R.id.list_view);

		init();
	}

	public void init() {

		if (intent != null) {
			listType = intent.getIntExtra(YaoShanMain.YaoShanType, 0);
		}

		if (title != null) {
			title.setText(MyData.mains[listType]);
		}

		if (listView != null) {
			listView.setAdapter(new MyAdatper());
			listView.setOnItemClickListener(this);
		}

	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Bundle bundle = new Bundle();

		// Example: row 3 in category 2 sends 2000 + 3 = 2003. A listType outside 0 to 5 matches no
		// case, so a tap does nothing.
		switch (listType) {
		case 0:
			bundle.putInt(YaoShanMain.YaoShanType, (position + NVXING_INDEX));
			Tools.getTools().goToUI(this, Content.class, bundle);
			break;
		case 1:
			bundle.putInt(YaoShanMain.YaoShanType, (position + XIAOER_INDEX));
			Tools.getTools().goToUI(this, Content.class, bundle);
			break;
		case 2:
			bundle.putInt(YaoShanMain.YaoShanType, (position + FUKE_INDEX));
			Tools.getTools().goToUI(this, Content.class, bundle);
			break;
		case 3:
			bundle.putInt(YaoShanMain.YaoShanType, (position + LAONIAN_INDEX));
			Tools.getTools().goToUI(this, Content.class, bundle);
			break;
		case 4:
			bundle.putInt(YaoShanMain.YaoShanType, (position + NEIKE_INDEX));
			Tools.getTools().goToUI(this, Content.class, bundle);
			break;
		case 5:
			bundle.putInt(YaoShanMain.YaoShanType, (position + WAIKE_INDEX));
			Tools.getTools().goToUI(this, Content.class, bundle);
			break;
		}

	}

	public void onDestroy() {
		super.onDestroy();
	}

	class MyAdatper extends BaseAdapter {
		public int getCount() {
			int adap;
			// The row count comes from the content array, while getView reads the titles array at
			// the same position. Each category's titles array therefore needs at least as many
			// entries as its content array. An unknown listType gives an empty list.
			switch (listType) {
			case 0:
				adap = MyData.nvxingYaoShan_content.length;
				break;
			case 1:
				adap = MyData.xiaoerYaoShan_content.length;
				break;
			case 2:
				adap = MyData.fukeYaoShan_content.length;
				break;
			case 3:
				adap = MyData.laonianYaoShan_content.length;
				break;
			case 4:
				adap = MyData.neikeYaoShan_content.length;
				break;
			case 5:
				adap = MyData.waikeYaoShan_content.length;
				break;
			default:
				adap = 0;
				break;
			}
			return adap;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated each time; convertView is not reused.
			View view = LinearLayout
					.inflate(YaoShanList.this, R.layout.list_item, null);
			TextView text = (TextView) view.findViewById(R.id.list_text);
			switch (listType) {
			case 0:
				text.setText(MyData.nvxingYaoShan_titles[position]);
				break;
			case 1:
				text.setText(MyData.xiaoerYaoShan_titles[position]);
				break;
			case 2:
				text.setText(MyData.fukeYaoShan_titles[position]);
				break;
			case 3:
				text.setText(MyData.laonianYaoShan_titles[position]);
				break;
			case 4:
				text.setText(MyData.neikeYaoShan_titles[position]);
				break;
			case 5:
				text.setText(MyData.waikeYaoShan_titles[position]);
				break;
			}
			return view;
		}
	}
}
