/*
 * Shows the given tags as a list dialog whose title is currentName; GoodsSortAdapter gets the tags
 * together with tagId. Tapping a row closes the dialog and hands that tag's id and name to the
 * listener given to setSelectListener. If no listener is set, a tap only closes the dialog. The
 * cancel view always just dismisses.
 */
package com.elreza.appfactory.gui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.dto.TagDto;
import com.elreza.appfactory.gui.adapter.GoodsSortAdapter;
import com.elreza.appfactory.malayouhuo.R;

import java.util.List;

/**
 * 商品分类对话框：标题为当前分类，选中的分类交给GoodsFilterListener
 */
public class SortDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {

	private Activity activity;
	private List<TagDto> tags;
	private String currentName;
	private String tagId;
	private GoodsFilterListener selectListener;

	public SortDialog(Activity activity, List<TagDto> tags, String currentName, String tagId) {
		super(activity);
		this.activity = activity;
		this.tags = tags;
		this.currentName = currentName;
		this.tagId = tagId;
	}

	public void setSelectListener(GoodsFilterListener l) {
		selectListener = l;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android only accepts window features before content is added, so this call has to come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_list);
		((TextView) findViewById(R.id.dialog_title)).setText(currentName);
		ListView list = (ListView) findViewById(R.id.dialog_list);
		list.setAdapter(new GoodsSortAdapter(activity.getResources(),
				activity.getLayoutInflater(), tags, tagId));
		list.setOnItemClickListener(this);
		findViewById(R.id.dialog_cancel).setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position is used as a direct index into tags, so the adapter must list the
		// tags in the same order with no extra rows. The dialog is dismissed first, so it closes
		// even if the listener throws.
		dismiss();
		if (selectListener != null) {
			TagDto tag = tags.get(position);
			selectListener.onFilterSelected(tag.getId(), tag.getName());
		}
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
