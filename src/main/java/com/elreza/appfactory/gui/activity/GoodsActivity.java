/*
 * A goods list with paging, a tag filter and pull-to-refresh. Every request is built by
 * buildGoodsRequest from the shared pageIndex, sortType and tagId fields plus the merchantid and
 * pid resources. The first page can be loaded by GoodsListTask or GoodsRefreshTask. Before either
 * is started, a running loadTask is cancelled so that a more-items load cannot mix with a fresh
 * list. The tag selection is read from preferences, and the first load may use the cache.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.image.loader.ImageLoader;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.NormalGoodsDto;
import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.dto.TagDto;
import com.elreza.appfactory.gui.adapter.GoodsAdapter;
import com.elreza.appfactory.gui.widget.PullLoadListView;
import com.elreza.appfactory.gui.widget.SortDialog;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppHelper;

import java.util.List;

/**
 * 功能：Goods广播界面
 */
public class GoodsActivity extends Activity implements View.OnClickListener {
	// 标签
	Button tagsButton, leftButton, middleButton, rightButton;
	private LinearLayout sortLayout;
	// 广播
	PullLoadListView goodsList;
	// 正在刷新
	boolean refreshing;
	// 当前页
	String pageIndex = "1";
	// 排序类型
	String sortType = "1";
	// 图片加载工具
	ImageLoader imageLoader;
	LinearLayout reloadLayout;
	View loadingView;
	GoodsAdapter goodsAdapter;
	// 广播
	List<NormalGoodsDto> goods;
	// 标签
	List<TagDto> tags;
	String tagId, tagName;
	GoodsLoadMoreTask loadTask;
	private LayoutInflater inflater;
	private RelativeLayout titleLayout;
	Resources resources;

	// 重新加载第一页
	final void reloadFirstPage() {
		pageIndex = "1";
		if (loadTask != null
				&& loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
		RequestGoodsListDto reqDto = buildGoodsRequest(false, true);
		new GoodsListTask(this).execute(reqDto);
	}

	// 加载商品
	final void loadGoods(boolean fromCache, boolean needSent) {
		if (loadTask != null
				&& loadTask.getStatus() == AsyncTask.Status.RUNNING) {
			loadTask.cancel(true);
		}
		RequestGoodsListDto reqDto = buildGoodsRequest(fromCache, needSent);
		// 加载刷新任务
		new GoodsRefreshTask(this).execute(reqDto);
	}

	// 构建获取广播列表请求
	final RequestGoodsListDto buildGoodsRequest(boolean fromCache,
			boolean needSend) {
		RequestGoodsListDto reqDto = new RequestGoodsListDto();
		reqDto.setP(pageIndex);
		reqDto.setSort(sortType);
		reqDto.setTag(tagId);
		reqDto.setMerchantid(resources.getString(R.string.merchantid));
		reqDto.setPid(resources.getString(R.string.pid));
		reqDto.setLoadFromCache(fromCache);
		if (needSend) {
			reqDto.setIsSend(1);
		} else {
			reqDto.setIsSend(0);
		}
		return reqDto;
	}

	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.goods_rl_title);
		titleLayout.setBackgroundColor(AppConfig.configuration.getColor());

		sortLayout = (LinearLayout) findViewById(R.id.goods_sort_btn);
		// The sortdivider layout is inflated twice, once for the footer here and once for the
		// header below, because one view can have only one parent.
		View sortDivider = inflater.inflate(R.layout.sortdivider, null);

		leftButton = (Button) findViewById(R.id.left);
		middleButton = (Button) findViewById(R.id.middle);
		rightButton = (Button) findViewById(R.id.right);
		reloadLayout = (LinearLayout) findViewById(R.id.goods_reload);
		reloadLayout.setOnClickListener(this);
		loadingView = findViewById(R.id.goods_loading);
		loadingView.setOnClickListener(this);
		goodsList = (PullLoadListView) findViewById(R.id.goods_list);
		// 隐藏排序按钮
		sortLayout.setVisibility(View.GONE);
		View listHeader = inflater.inflate(R.layout.sortdivider, null);
		goodsList.addHeaderView(listHeader);
		refreshing = false;
		goodsList.setXListViewListener(new GoodsPullListener(this));
		goodsList.addFooterView(sortDivider);
		goodsList.setOnItemClickListener(new GoodsItemClickListener(this));
		goodsList.setOnScrollListener(new GoodsScrollListener(this));
		middleButton.setOnClickListener(new GoodsSortFirstClickListener(this));
		leftButton.setOnClickListener(new GoodsSortSecondClickListener(this));
		rightButton.setOnClickListener(new GoodsSortThirdClickListener(this));
	}

	/**
	 * goods_tags opens the tag dialog with the current tag list, button label and tagId.
	 * goods_reload reloads without the cache. Clicks on loadingView reach the default branch and
	 * do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goods_tags:
			SortDialog sortDialog = new SortDialog(this, tags,
					tagsButton.getText().toString(), tagId);
			sortDialog.setSelectListener(new GoodsFilterSelectListener(this));
			sortDialog.show();
			break;
		case R.id.goods_reload:
			loadGoods(false, true);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods);

		// inflater and resources must be set before initViews, which uses both.
		inflater = getLayoutInflater();
		resources = getResources();
		initViews();
		// 初始化图片加载工具
		imageLoader = ImageLoader.getInstance(getApplicationContext());
		// tagsButton is set up after initViews, so onClick can reach it only once onCreate has
		// finished.
		tagsButton = (Button) findViewById(R.id.goods_tags);
		tagsButton.setBackgroundDrawable(resources.getDrawable(AppConfig.configuration.getTopBtn().getBackground()));
		tagsButton.setOnClickListener(this);
		// The saved tag id defaults to "0" and the label to "全部" when nothing has been stored.
		tagId = AppHelper.getPreferenceString(GoodsActivity.this,
				"goodsTagId", "0");
		tagName = AppHelper.getPreferenceString(GoodsActivity.this,
				"goodtagname", "全部");
		tagsButton.setText(tagName);
		// 加载广播
		loadGoods(true, true);
	}

	@Override
	protected void onStop() {

		super.onStop();
		// A loadTask is cancelled and cleared here only when it has FINISHED; a running one is
		// left as is.
		if (loadTask != null
				&& loadTask.getStatus() == AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
			loadTask = null;
		}
		imageLoader.stopLoading();
	}

}
