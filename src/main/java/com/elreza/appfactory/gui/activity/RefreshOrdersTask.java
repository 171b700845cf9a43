/*
 * Fetches the order list again and replaces what MyOrderListActivity shows, ending the list's
 * refresh state whatever the outcome. fetchOrders runs in the background, logging in first when
 * the request has no session id. showOrders runs on the UI thread and, on success, records the
 * refresh time, refills the list and updates paging and the empty view. Unlike the other order
 * tasks, any Exception, not only AppException, becomes a null result, with its message kept for a
 * toast.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.MyOrdersListDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestMyOrdersListDto;
import com.elreza.appfactory.gui.adapter.OrderAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.util.AppHelper;

class RefreshOrdersTask extends AsyncTask<RequestMyOrdersListDto, Integer, MyOrdersListDto> {

    final MyOrderListActivity activity;

    /**
     * Holds the message of any exception caught in fetchOrders. It stays null when login returns
     * null, so that failure shows no toast.
     */
    String errorMessage;

    RefreshOrdersTask(MyOrderListActivity activity) {
        this.activity = activity;
    }

    protected MyOrdersListDto fetchOrders(RequestMyOrdersListDto... param) {
        MyOrdersListDto myOrdersListDto = null;
        ApiService api = new ApiClient();
        try {

            if (param[0].getSessionid() == null || param[0].getSessionid().equals("")) {
                RequestLoginDto requestLoginDto = new RequestLoginDto();
                requestLoginDto.setCityid(AppHelper.getChoiceCity(activity.getApplicationContext()).getId());
                requestLoginDto.setImei(AppHelper.buildMerchantSignature(activity.getApplicationContext()));
                requestLoginDto.setMerchantid(activity.resources.getString(R.string.merchantid));
                requestLoginDto.setPid(activity.resources.getString(R.string.pid));
                LoginDto loginDto = api.login(requestLoginDto);
                if (loginDto == null) {
                    return null;
                }
                param[0].setSessionid(loginDto.getSessionid());

            }

            myOrdersListDto = api.getMyOrdersList(param[0], activity.getApplicationContext());
        } catch (Exception e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
            return null;
        }
        return myOrdersListDto;
    }

    protected void showOrders(MyOrdersListDto myOrdersListDto) {
        super.onPostExecute(myOrdersListDto);
        // Stopped before the result is checked, so a failed refresh also ends the refresh
        // indicator.
        activity.orderList.stopRefresh();
        if (myOrdersListDto == null) {
            if (errorMessage != null) {
                Toast.makeText(activity, this.errorMessage, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // The time is saved under the preference key myorderrefreshtime and shown on the list only
        // after a successful fetch, so a failure keeps the previous refresh time.
        String currentTime = AppHelper.getCurrentTimeString();
        AppHelper.setPreferenceString(activity, "myorderrefreshtime", currentTime);
        activity.orderList.setRefreshTime(currentTime);
        // An existing adapter keeps its backing list, which is emptied and refilled so that
        // notifyDataSetChanged sees the new orders. Without an adapter, the server list becomes
        // activity.orders directly.
        if (activity.orderAdapter != null) {
            if(activity.orders != null && activity.orders.size()>0){
                activity.orders.clear();
           }
            if (myOrdersListDto.getOrderlist() != null) {
                activity.orders.addAll(myOrdersListDto.getOrderlist());
            }
            activity.orderAdapter.notifyDataSetChanged();
        } else {
            if (myOrdersListDto.getOrderlist() != null) {
                activity.orders = myOrdersListDto.getOrderlist();
            }
            activity.orderAdapter = new OrderAdapter(activity, activity.orders, activity.imageLoader);
            activity.orderList.setAdapter(activity.orderAdapter);
        }

        // For example, a next page of "2" enables pull-to-load-more, while null, "0" or an empty
        // string disables it.
        activity.page = myOrdersListDto.getP();
        if (activity.page != null && !activity.page.equals("0") && !activity.page.equals("")) {
            activity.orderList.setPullLoadEnable(true);
        } else {
            activity.orderList.setPullLoadEnable(false);
        }
        // The empty view depends only on this response's list, whether it is null or has no
        // entries.
        if (myOrdersListDto.getOrderlist() == null || myOrdersListDto.getOrderlist().size() == 0) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.showEmptyText();
            activity.orderList.setVisibility(View.GONE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
            activity.orderList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected MyOrdersListDto doInBackground(RequestMyOrdersListDto... params) {
        return this.fetchOrders(params);
    }

    @Override
    protected void onPostExecute(MyOrdersListDto result) {
        showOrders(result);

    }

}
