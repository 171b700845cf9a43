/*
 * Loads the first page of orders for MyOrderListActivity off the UI thread and replaces whatever
 * list is shown. onPreExecute shows the loading view. doInBackground runs fetchOrders, which logs
 * in first when the request has no session id and then asks the API for the orders, and
 * onPostExecute passes the result to showOrders on the UI thread. A null result means failure: the
 * loading view is swapped for the reload layout, and a toast appears only if an AppException
 * supplied a message. On success the activity's orders, adapter, page and empty view are updated
 * in place.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.MyOrdersListDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestMyOrdersListDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.gui.adapter.OrderAdapter;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.util.AppHelper;

class LoadOrdersTask extends AsyncTask<RequestMyOrdersListDto, Integer, MyOrdersListDto> {
    final MyOrderListActivity activity;
    /**
     * Written in the background only when an AppException is caught; showOrders uses it to decide
     * whether a toast is shown.
     */
    private String errorMessage;
    LoadOrdersTask(MyOrderListActivity activity){
        this.activity = activity;
    }
    protected MyOrdersListDto fetchOrders(RequestMyOrdersListDto... param) {
        MyOrdersListDto myOrdersListDto = null;
        ApiService api = new ApiClient();
        try {

            // When the request has no session id, a login with the chosen city, the merchant
            // signature, merchantid and pid runs first. The returned id is stored on the request
            // object itself.
            if (param[0].getSessionid() == null || param[0].getSessionid().equals("")) {
                RequestLoginDto requestLoginDto = new RequestLoginDto();
                requestLoginDto.setCityid(AppHelper.getChoiceCity(activity.getApplicationContext()).getId());
                requestLoginDto.setImei(AppHelper.buildMerchantSignature(activity.getApplicationContext()));
                requestLoginDto.setMerchantid(activity.resources.getString(R.string.merchantid));
                requestLoginDto.setPid(activity.resources.getString(R.string.pid));
                LoginDto loginDto = api.login(requestLoginDto);
                if (loginDto == null) {
                    // A null login result ends the task with errorMessage still null, so the user
                    // sees the reload layout but no toast.
                    return null;
                }
                param[0].setSessionid(loginDto.getSessionid());

            }

            myOrdersListDto = api.getMyOrdersList(param[0],activity);
        } catch (AppException e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
            return null;
        }
        return myOrdersListDto;
    }
    
    
    protected void showOrders(MyOrdersListDto myOrdersListDto){    
        super.onPostExecute(myOrdersListDto);
        if (myOrdersListDto == null) {
            activity.loadingView.setVisibility(View.GONE);
            activity.reloadLayout.setVisibility(View.VISIBLE);
            if (errorMessage != null) {
                Toast.makeText(activity, this.errorMessage, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        activity.loadingView.setVisibility(View.GONE);
        activity.reloadLayout.setVisibility(View.GONE);
        // The first success adopts the server list itself as activity.orders. Later loads clear
        // and refill that same list, so the adapter keeps seeing its own backing list. A null
        // list from the server counts as no orders.
        if(activity.orderAdapter == null){
            if (myOrdersListDto.getOrderlist() != null) {
                activity.orders = myOrdersListDto.getOrderlist();
            }
            activity.orderAdapter = new OrderAdapter(activity, activity.orders, activity.imageLoader);
            activity.orderList.setAdapter(activity.orderAdapter);
        }else{
            activity.orders.clear();
            if (myOrdersListDto.getOrderlist() != null) {
                activity.orders.addAll(myOrdersListDto.getOrderlist());
            }
            activity.orderAdapter.notifyDataSetChanged();
        }
        
        // A next page value other than "0" or empty from the server enables pull-to-load-more.
        activity.page = myOrdersListDto.getP();
        if (activity.page != null && !activity.page.equals("0") && !activity.page.equals("")) {
            activity.orderList.setPullLoadEnable(true);
        } else {
            activity.orderList.setPullLoadEnable(false);
        }
        // The empty view follows this response alone. A null or empty server list hides orderList
        // even when an existing adapter was refilled.
        if(myOrdersListDto.getOrderlist() == null || myOrdersListDto.getOrderlist().size() == 0){
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.showEmptyText();
            activity.orderList.setVisibility(View.GONE);
        }else{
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

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown before the background work starts, and hidden again in showOrders on both success
        // and failure.
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.reloadLayout.setVisibility(View.GONE);
    }
    
    
}
