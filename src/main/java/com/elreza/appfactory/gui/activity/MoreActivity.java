/*
 * Lists the configured "more" items. onCreate colours the title bar, drops items whose name is
 * null or empty, gives the remaining items group ids, and hands the list to a MoreItemAdapter with
 * a MoreItemClickListener. A null or empty list, or one with no named item, only shows the
 * moreerror toast.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.gui.adapter.MoreItemAdapter;
import com.elreza.appfactory.malayouhuo.R;

public class MoreActivity extends Activity {

	private ListView moreList;
	private RelativeLayout titleLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mroe);
		titleLayout = (RelativeLayout) findViewById(R.id.lv_title);
		titleLayout.setBackgroundColor(AppConfig.configuration.getColor());
		moreList = (ListView) findViewById(R.id.more_list);
		if (AppConfig.configuration.getMoreItemList() == null || AppConfig.configuration.getMoreItemList().size() == 0) {
			Toast.makeText(this, R.string.moreerror, Toast.LENGTH_SHORT).show();
		} else {
			// Removing at i moves the next item into slot i, so i steps back to look at that one too.
			for (int i = 0; i < AppConfig.configuration.getMoreItemList().size(); i++) {
				if (AppConfig.configuration.getMoreItemList().get(i).getName() == null || AppConfig.configuration.getMoreItemList().get(i).getName().equals("")) {
					AppConfig.configuration.getMoreItemList().remove(i--);
				}
			}
			// With every item unnamed there is nothing to list either.
			if (AppConfig.configuration.getMoreItemList().size() == 0) {
				Toast.makeText(this, R.string.moreerror, Toast.LENGTH_SHORT).show();
				return;
			}
			// Item 0 gets group 1 on its own; after that, items pair up and each pair takes its
			// first index plus one. Five items get 1, 2, 2, 4, 4: at i=1, items 1 and 2 get 2; i
			// then jumps to 3, and items 3 and 4 get 4.
			AppConfig.configuration.getMoreItemList().get(0).setGroupId(1);
			for (int i = 1; i < AppConfig.configuration.getMoreItemList().size(); i++) {
				if(i > AppConfig.configuration.getMoreItemList().size()-1) {
					break;
				}
				AppConfig.configuration.getMoreItemList().get(i).setGroupId(i + 1);
				// With an even count, the last item has no partner. Four items end as 1, 2, 2, 4,
				// and the loop breaks here.
				if(i+1 > AppConfig.configuration.getMoreItemList().size()-1) {
					break;
				}
				AppConfig.configuration.getMoreItemList().get(i + 1).setGroupId(i + 1);
				i = i + 1;
			}
			// The adapter receives the list after unnamed items were removed and group ids were
			// set.
			moreList.setAdapter(new MoreItemAdapter(MoreActivity.this, AppConfig.configuration.getMoreItemList()));
			moreList.setOnItemClickListener(new MoreItemClickListener(MoreActivity.this));
		}
		
		
	}

	
}
