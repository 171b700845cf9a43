/*
 * Saves an order in the background and opens the pay order form on success. onPreExecute shows a
 * progress dialog. submitOrder logs in when AppConfig has no session id and then saves
 * requests[0]. onOrderSubmitted dismisses the dialog and either toasts the failure or stores the
 * returned order number and starts PayOrderFormActivity. The extras for that screen are read
 * straight from the activity's current form fields and payTypes.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestSaveOrderDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.util.AppHelper;

class SubmitOrderTask extends AsyncTask<RequestSaveOrderDto, Void, String>
{
    /**
     * Set only from a caught AppException. A null login or save result leaves it null, so the
     * fixed fallback toast is shown.
     */
    private String errorMessage;

    final OrderFormActivity activity;
    /**
     * Created in onPreExecute and dismissed in onOrderSubmitted, both on the UI thread, so it is
     * non-null by the time the result arrives.
     */
    private ProgressDialog progressDialog;

    SubmitOrderTask(OrderFormActivity orderformactivity)
    {
        activity = orderformactivity;
    }


    protected String submitOrder(RequestSaveOrderDto... requests)
    {
        String orderNum = null;
        ApiService apiservice = new ApiClient();
        try{
            // If there is no session yet, it logs in first and stores the new session id, also on
            // the request, which was built earlier with a null session id.
            if(AppConfig.getSessionId() == null)
            {
                RequestLoginDto requestlogindto = new RequestLoginDto();
                requestlogindto.setCityid(AppHelper.getChoiceCity(activity.getApplicationContext()).getId());
                requestlogindto.setImei(AppHelper.buildMerchantSignature(activity.getApplicationContext()));
                requestlogindto.setMerchantid(activity.resources.getString(R.string.merchantid));
                requestlogindto.setPid(activity.resources.getString(R.string.pid));
                LoginDto loginDto = apiservice.login(requestlogindto);
                if(loginDto == null)
                {
                    // A failed login returns null without an errorMessage, which leads to the
                    // fallback toast.
                    return null;
                } else
                {
                    AppConfig.setSessionId(loginDto.getSessionid());
                    requests[0].setSessionid(loginDto.getSessionid());
                }
            }
            
            // Only the first request is sent. The listener always passes an array of exactly one.
            orderNum = apiservice.saveOrder(requests[0]);
        }
        catch(AppException exception)
        {
            exception.printStackTrace();
            errorMessage = exception.getMessage();
        }
        return orderNum;
    }

    protected void onOrderSubmitted(String orderNum)
    {
        super.onPostExecute(orderNum);
        // The dialog is dismissed before either outcome, so it never stays over the toast or the
        // next screen.
        progressDialog.dismiss();
        if(orderNum == null)
        {
            if(errorMessage != null)
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, "\u63D0\u4EA4\u8BA2\u5355\u5931\u8D25", Toast.LENGTH_SHORT).show();
        } else
        {
            // Stored so that a later submit from the form sends this order number again instead of
            // "".
            AppHelper.setPreferenceString(activity.getApplicationContext(), "currengOrderNum", orderNum);
            Intent intent = new Intent(activity, PayOrderFormActivity.class);
            intent.putExtra("orderFrom", "OrderForm");
            intent.putExtra("goodsDetails", activity.goodsDetails);
            // These are the pay types SubmitOrderListener computed for this order, passed
            // unchanged to the payment screen.
            intent.putExtra("paytypelist", activity.payTypes);
            intent.putExtra("goodCount", (CharSequence) activity.quantityText.getText());
            intent.putExtra("phone", activity.phoneEdit.getText().toString());
            intent.putExtra("deliverType", activity.deliverType.toString());
            intent.putExtra("addressName", (CharSequence) activity.addressNameText.getText());
            intent.putExtra("addressPhone", (CharSequence) activity.addressPhoneText.getText());
            intent.putExtra("addressStreet", (CharSequence) activity.addressStreetText.getText());
            activity.startActivity(intent);
        }
    }

    protected String doInBackground(RequestSaveOrderDto... params)
    {
        return submitOrder(params);
    }

    protected void onPostExecute(String result)
    {
        onOrderSubmitted(result);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
        // The indeterminate dialog is cancelable, so back can close it while the request keeps
        // running. Closing it does not cancel the task.
        progressDialog = ProgressDialog.show(activity, "\u63D0\u793A", "\u63D0\u4EA4\u8BA2\u5355\uFF0C\u8BF7\u7A0D\u5019...", true);
        progressDialog.setCancelable(true);
    }
}
