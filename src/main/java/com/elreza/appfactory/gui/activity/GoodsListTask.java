/*
 * Loads the goods list for GoodsActivity in the background and applies it to the screen. It stops
 * the pull-to-refresh state, records the refresh time, and fills or refills the goods list. The
 * tags button is enabled only when tags exist, and loading more is allowed only when the reply
 * carries a usable page marker. Request errors are shown as a short toast.
 */
package com.elreza.appfactory.gui.activity;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.dto.GoodsListDto;
import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.gui.adapter.GoodsAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.util.AppHelper;

/**
 * 查询商品列表任务
 *
 */
class GoodsListTask extends AsyncTask<RequestGoodsListDto, Void, GoodsListDto> {

    final GoodsActivity activity;
    /**
     * Set on the background thread when the request throws, and read in onPostExecute; it stays
     * null when the service returns null without throwing, so then no toast appears.
     */
    String errorMessage;

    GoodsListTask(GoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected GoodsListDto doInBackground(
            RequestGoodsListDto... params) {
        ApiService apiService = new ApiClient();
        GoodsListDto goodsList = null;
        try {
            goodsList = apiService
                    .getGoodsList(params[0], activity.getApplicationContext());
        } catch (AppException e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
            return null;
        }
        return goodsList;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(GoodsListDto result) {
        super.onPostExecute(result);
        // Called for both outcomes, so the refresh state ends whether or not data arrived.
        activity.goodsList.stopRefresh();
        if (result == null) {
            if (errorMessage != null) {
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT)
                        .show();
            }
        } else {
            // 保存刷新时间
            String goodreFreshTime = AppHelper.getCurrentTimeString();
            AppHelper.setPreferenceString(activity, "goodsreFreshTime",
                    goodreFreshTime);
            // 设置刷新时间
            activity.goodsList.setRefreshTime(goodreFreshTime);

            // Once an adapter exists, activity.goods is cleared and refilled in place rather than
            // reassigned, then the adapter is notified.
            if (activity.goodsAdapter != null) {
                activity.goods.clear();
                activity.goods.addAll(result.getGbs());
                activity.goodsAdapter.notifyDataSetChanged();
            } else {
                // On first load the reply's list becomes activity.goods and the adapter is built over it.
                activity.goods = result.getGbs();
                activity.goodsAdapter = new GoodsAdapter(activity, activity.goods,
                        activity.imageLoader);
                activity.goodsList.setAdapter(activity.goodsAdapter);
            }
            //更新标签信息
            activity.tags = result.getTags();//加载标签数据
            if (activity.tags != null && activity.tags.size() > 0) {
                activity.tagsButton.setEnabled(true);
                //标签按钮
                Drawable icon_tags = activity.resources
                        .getDrawable(R.drawable.pull);
                // Compound drawables need explicit bounds, so the icon is sized to its minimum
                // width and height.
                icon_tags.setBounds(0, 0,
                        icon_tags.getMinimumWidth(),
                        icon_tags.getMinimumHeight());
                activity.tagsButton.setCompoundDrawables(null, null, icon_tags, null);
            } else {
                activity.tagsButton.setEnabled(false);
                //标签按钮
                activity.tagsButton.setCompoundDrawables(null, null, null, null);
            }
            activity.pageIndex = result.getP();
            // More pages can be pulled only when p is non-null, non-empty and not "0"; for
            // example, p = "2" enables load-more, while p = "0" disables it.
            if (activity.pageIndex != null && !activity.pageIndex.equals("0")
                    && !activity.pageIndex.equals("")) {
                activity.goodsList.setPullLoadEnable(true);
            } else {
                activity.goodsList.setPullLoadEnable(false);
            }
        }
    }
}
