/*
 * Shows one entry chosen in YaoShanList. The launching intent carries an encoded number under
 * YaoShanMain.YaoShanType, and init maps it onto one of six category ranges. It then sets the
 * entry's title and splits the entry's text on '&' into the rows of the list. The content field is
 * filled by init and read by the inner adapter, so init must run before the list is drawn;
 * onCreate calls it once, after the views are looked up.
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

public class Content extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Encoded entry number. It stays 0 when there is no intent, and 0 lies below the start of
	 * every range, so nothing is shown in that case.
	 */
	private int listType = 0;
	private TextView title;
	private ListView listView;
	private Intent intent;

	/**
	 * Pieces of the selected entry's text, one per list row. It stays null until init finds a
	 * matching range.
	 */
	private String[] content;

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

		if (content != null) {
			content = null;
		}

		// Each branch tests offset <= listType < offset + category size and subtracts the offset
		// to get the array index. Example: 2003 lands in the FUKE range at index 3 when the
		// earlier ranges do not reach it and the FUKE array has more than three entries. Branches
		// are tested in order, so the first range that fits wins.
		if (listType >= YaoShanList.NVXING_INDEX
				&& listType < (YaoShanList.NVXING_INDEX + MyData.nvxingYaoShan_content.length)) {
			title.setText(MyData.nvxingYaoShan_titles[listType
					- YaoShanList.NVXING_INDEX]);
			content = MyData.nvxingYaoShan_content[listType
					- YaoShanList.NVXING_INDEX].split("&");
		} else if (listType >= YaoShanList.XIAOER_INDEX && listType < (YaoShanList.XIAOER_INDEX + MyData.xiaoerYaoShan_content.length)) {
			title.setText(MyData.xiaoerYaoShan_titles[listType
					- YaoShanList.XIAOER_INDEX]);
			content = MyData.xiaoerYaoShan_content[listType
					- YaoShanList.XIAOER_INDEX].split("&");
		} else if (listType >= YaoShanList.FUKE_INDEX && listType < (YaoShanList.FUKE_INDEX + MyData.fukeYaoShan_content.length)) {
			title.setText(MyData.fukeYaoShan_titles[listType
					- YaoShanList.FUKE_INDEX]);
			content = MyData.fukeYaoShan_content[listType
					- YaoShanList.FUKE_INDEX].split("&");
		} else if (listType >= YaoShanList.LAONIAN_INDEX
				&& listType < (YaoShanList.LAONIAN_INDEX + MyData.laonianYaoShan_content.length)) {
			title.setText(MyData.laonianYaoShan_titles[listType
					- YaoShanList.LAONIAN_INDEX]);
			content = MyData.laonianYaoShan_content[listType
					- YaoShanList.LAONIAN_INDEX].split("&");
		} else if (listType >= YaoShanList.NEIKE_INDEX
				&& listType < (YaoShanList.NEIKE_INDEX + MyData.neikeYaoShan_content.length)) {
			title.setText(MyData.neikeYaoShan_titles[listType
					- YaoShanList.NEIKE_INDEX]);
			content = MyData.neikeYaoShan_content[listType
					- YaoShanList.NEIKE_INDEX].split("&");
		} else if (listType >= YaoShanList.WAIKE_INDEX
				&& listType < (YaoShanList.WAIKE_INDEX + MyData.waikeYaoShan_content.length)) {
			title.setText(MyData.waikeYaoShan_titles[listType
					- YaoShanList.WAIKE_INDEX]);
			content = MyData.waikeYaoShan_content[listType
					- YaoShanList.WAIKE_INDEX].split("&");
		}

		if (listView != null) {
			listView.setAdapter(new MyAdatper());
			listView.setOnItemClickListener(this);
		}

	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	public void onDestroy() {
		super.onDestroy();
	}

	class MyAdatper extends BaseAdapter {
		public int getCount() {
			// A null content, as when no range matched, gives an empty list rather than an error.
			return content != null ? content.length : 0;
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on every call without reusing convertView; each row shows one
			// '&'-separated piece.
			View view = LinearLayout.inflate(Content.this,
					R.layout.content_item, null);
			TextView text = (TextView) view.findViewById(R.id.list_text);
			text.setText(content[position]);
			return view;
		}
	}
}
