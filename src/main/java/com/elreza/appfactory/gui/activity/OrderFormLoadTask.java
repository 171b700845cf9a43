/*
 * Fetches in the background everything the payment form needs. If no session is stored it logs in
 * first, then loads the order by orderNum, then loads that order's goods. Both results go straight
 * into the activity's orderDetail and goodsDetails fields, and only then does onPostExecute call
 * showOrderDetails on the UI thread. orderNum and resources must be set on the activity before
 * execute. The loading and reload views are toggled around the request.
 */
package com.elreza.appfactory.gui.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.OrderDetailDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.dto.RequestPtGoodsDetailDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.util.AppHelper;

/**
 * Loads the details of the order being paid, as OrderDetailLoadTask does for the order detail
 * screen, then its goods, whose pay types the form offers. It logs in first when there is no
 * session yet.
 */
class OrderFormLoadTask extends AsyncTask<Void, Void, OrderDetailDto>
{
    /**
     * Set only from a caught AppException; when null on failure, a fixed fallback text is shown
     * instead.
     */
    private String errorMessage;

    final PayOrderFormActivity activity;

    OrderFormLoadTask(PayOrderFormActivity payorderformactivity)
    {
        activity = payorderformactivity;
    }

    @Override
    protected OrderDetailDto doInBackground(Void... params)
    {
        ApiService apiservice = new ApiClient();
        try{
        	// Only a null session triggers login; any stored value is reused as it is.
        	if(AppConfig.getSessionId() == null){
                RequestLoginDto requestlogindto = new RequestLoginDto();
                requestlogindto.setCityid(AppHelper.getChoiceCity(activity.getApplicationContext()).getId());
                requestlogindto.setImei(AppHelper.buildMerchantSignature(activity.getApplicationContext()));
                requestlogindto.setMerchantid(activity.resources.getString(R.string.merchantid));
                requestlogindto.setPid(activity.resources.getString(R.string.pid));
                LoginDto loginDto = apiservice.login(requestlogindto);
                // A null login result ends the task with null, which onPostExecute shows as a
                // failure with the reload view.
                if(loginDto == null)
                	return null;
                // Stored globally in AppConfig so the requests below and later tasks reuse it.
                AppConfig.setSessionId(loginDto.getSessionid());
            }
            RequestOrderDetailDto requestorderdetaildto = new RequestOrderDetailDto();
            requestorderdetaildto.setMerchantid(activity.resources.getString(R.string.merchantid));
            requestorderdetaildto.setPid(activity.resources.getString(R.string.pid));
            requestorderdetaildto.setSessionid(AppConfig.getSessionId());
            requestorderdetaildto.setOrdernum(activity.orderNum);
            // Written on the background thread; the UI thread reads it after onPostExecute.
            activity.orderDetail = apiservice.getOrderDetail(requestorderdetaildto);
            RequestPtGoodsDetailDto requestgoodsdto = new RequestPtGoodsDetailDto();
            requestgoodsdto.setMerchantid(activity.resources.getString(R.string.merchantid));
            requestgoodsdto.setPid(activity.resources.getString(R.string.pid));
            // The goods request needs the goods id of the order just loaded, so the two requests
            // must run in this order.
            requestgoodsdto.setGoodsid(activity.orderDetail.getGoodsid());
            activity.goodsDetails = apiservice.getPtGoodsDetails(requestgoodsdto);
            // Success depends only on this value being non-null; the goods result is not checked
            // here.
            return activity.orderDetail;
        }
        catch(AppException appexception)
        {
            appexception.printStackTrace();
            errorMessage = appexception.getMessage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(OrderDetailDto orderdetaildto)
    {
        // Hidden in both outcomes before the result or the error is shown.
        activity.loadingView.setVisibility(View.GONE);
        if(orderdetaildto == null)
        {
            activity.reloadLayout.setVisibility(View.VISIBLE);
            // Shows the caught exception message when there is one, otherwise a fixed failure
            // text.
            if(errorMessage != null)
                Toast.makeText(activity.activity, errorMessage, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity.activity, "\u83B7\u53D6\u8BA2\u5355\u8BE6\u60C5\u5931\u8D25", Toast.LENGTH_SHORT).show();
        } else
        {
            activity.showOrderDetails();
        }
    }

    @Override
    protected void onPreExecute()
    {
        // Clears a reload view left from an earlier failure, so a retry starts in the loading
        // state.
        activity.reloadLayout.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
    }
}
