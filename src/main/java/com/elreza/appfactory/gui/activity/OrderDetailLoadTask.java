/*
 * Fetches one order's details in the background for the pay order detail screen, identified by the
 * activity's orderNum. onPreExecute swaps the reload layout for the loading view. loadOrderDetail
 * logs in first when AppConfig has no session id, then requests the detail. It stores the result
 * on the activity as orderDetail as well as returning it. showOrderDetail hides the loading view
 * and either shows the reload layout with a toast or calls showOrderDetails, which can then read
 * activity.orderDetail.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.OrderDetailDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.util.AppHelper;

class OrderDetailLoadTask extends AsyncTask<Void, Void, OrderDetailDto>
{
    /**
     * Holds the message of a caught AppException. It stays null when a step simply returns null,
     * and that case picks the fixed fallback toast.
     */
    String errorMessage;

    final PayOrderDetailActivity activity;

    OrderDetailLoadTask(PayOrderDetailActivity payorderdetailactivity)
    {
        activity = payorderdetailactivity;
    }


    protected OrderDetailDto loadOrderDetail(Void... params)
    {
        OrderDetailDto result = null;
        ApiService apiservice = new ApiClient();
        try{
        	// A login happens only when no session id is stored. The new id goes into AppConfig so
        	// the detail request and later tasks use it.
        	if(AppConfig.getSessionId() == null){
                RequestLoginDto requestlogindto = new RequestLoginDto();
                requestlogindto.setCityid(AppHelper.getChoiceCity(activity.getApplicationContext()).getId());
                requestlogindto.setImei(AppHelper.buildMerchantSignature(activity.getApplicationContext()));
                requestlogindto.setMerchantid(activity.resources.getString(R.string.merchantid));
                requestlogindto.setPid(activity.resources.getString(R.string.pid));
                LoginDto loginDto = apiservice.login(requestlogindto);
                // A null login result returns null without an errorMessage, which leads to the
                // fallback toast.
                if(loginDto == null){
                	return null;
                }else{
                	AppConfig.setSessionId(loginDto.getSessionid());
                }
                
            }
                RequestOrderDetailDto requestorderdetaildto = new RequestOrderDetailDto();
                requestorderdetaildto.setMerchantid(activity.resources.getString(R.string.merchantid));
                requestorderdetaildto.setPid(activity.resources.getString(R.string.pid));
                requestorderdetaildto.setSessionid(AppConfig.getSessionId());
                requestorderdetaildto.setOrdernum(activity.orderNum);
                // Assigned during the background work, before onPostExecute runs. The UI step
                // reads it through showOrderDetails rather than taking it as a parameter.
                activity.orderDetail = apiservice.getOrderDetail(requestorderdetaildto);
                result = activity.orderDetail;
        }
        catch(AppException appexception)
        {
            appexception.printStackTrace();
            errorMessage = appexception.getMessage();
        }
        return result;
    }

    protected void showOrderDetail(OrderDetailDto orderdetaildto)
    {
        super.onPostExecute(orderdetaildto);
        // The loading view is hidden on both outcomes. Only failure brings back the reload layout,
        // so the user can retry.
        activity.loadingView.setVisibility(View.GONE);
        if(orderdetaildto == null)
        {
            activity.reloadLayout.setVisibility(View.VISIBLE);
            if(errorMessage != null)
                Toast.makeText(activity.context, errorMessage, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity.context, "\u83B7\u53D6\u8BA2\u5355\u8BE6\u60C5\u5931\u8D25", Toast.LENGTH_SHORT).show();
        } else
        {
            // Reached only with a non-null detail, which is the same object already stored in
            // activity.orderDetail.
            activity.showOrderDetails();
        }
    }

    protected OrderDetailDto doInBackground(Void... params)
    {
        return loadOrderDetail(params);
    }

    protected void onPostExecute(OrderDetailDto result)
    {
        showOrderDetail(result);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.reloadLayout.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
