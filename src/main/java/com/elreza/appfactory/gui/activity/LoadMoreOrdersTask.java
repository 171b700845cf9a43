/*
 * Fetches the next page of the current order list off the UI thread and appends it to the list
 * MyOrderListActivity already shows. doInBackground hands the request to fetchOrders, which logs
 * in first when the request has no session id and then asks the API for the page. onPostExecute
 * passes the result to showOrders on the UI thread. The task reads and writes the activity's
 * package-visible orders, orderAdapter, page, orderList and emptyView, so it shares that state
 * with the other order tasks. A failure comes back as null, with errorMessage set only when an
 * AppException was caught.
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

class LoadMoreOrdersTask extends AsyncTask<RequestMyOrdersListDto, Integer, MyOrdersListDto>{

    final MyOrderListActivity activity;
    /**
     * Set on the background thread when an AppException is caught, and read in showOrders after
     * doInBackground has returned. It stays null when login returns null, so that failure shows no
     * toast.
     */
    private String errorMessage;
    LoadMoreOrdersTask(MyOrderListActivity activity){
        this.activity = activity;
    }
    protected MyOrdersListDto fetchOrders(RequestMyOrdersListDto... param) {
        MyOrdersListDto myOrdersListDto = null;
        ApiService api = new ApiClient();
        try {

            // A null or empty session id triggers a login first. The new session id is written
            // back into the passed request object itself, not into a copy.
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

            myOrdersListDto = api.fetchMyOrdersList(param[0],activity);
        } catch (AppException e) {
            errorMessage = e.getMessage();
            e.printStackTrace();
            return null;
        }
        return myOrdersListDto;
    }
    
    
    protected void showOrders(MyOrdersListDto myOrdersListDto){    
        super.onPostExecute(myOrdersListDto); 
        // The load-more footer is stopped before the result is checked, so it also ends after a
        // failure.
        activity.orderList.stopLoadMore();
        if (myOrdersListDto == null) {
            if (errorMessage != null) {
                Toast.makeText(activity, this.errorMessage, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if(activity.orderAdapter == null){
            activity.orderAdapter = new OrderAdapter(activity, activity.orders, activity.imageLoader);
            activity.orderList.setAdapter(activity.orderAdapter);
        }else{
            if (myOrdersListDto.getOrderlist() != null) {
                activity.orders.addAll(myOrdersListDto.getOrderlist());
            }
            activity.orderAdapter.notifyDataSetChanged();
        }
        
        // The server's next page value replaces activity.page. A null value also turns load-more
        // off through the check below: for example "3" enables it, while null disables it.
        activity.page = myOrdersListDto.getP();
        // "0" or an empty page value disables load-more.
        if (activity.page != null && !activity.page.equals("0") && !activity.page.equals("")) {
            activity.orderList.setPullLoadEnable(true);
        } else {
            activity.orderList.setPullLoadEnable(false);
        }
        // The empty view shows only when no orders are loaded at all, not for an empty later page.
        if(activity.orders.size() == 0){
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
    }
}
