/*
 * Submits the pay type chosen on the payment form for the current orderNum, logging in first if no
 * session is stored. A cancelable progress dialog shows while it runs. Any non-null reply counts
 * as success and opens PayOrderResultActivity with "success", the order number, the displayed
 * total and the pay type key. A null reply or an AppException enables submitButton again and
 * toasts the error, or a fixed message when the error is empty.
 */
package com.elreza.appfactory.gui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.elreza.appfactory.api.ApiClient;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestUpdatePayTypeDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.util.AppHelper;

/**
 * Confirms an order paid on delivery or at the store: sends the chosen pay type for the order
 * number, then opens the result screen. On failure the pay button is enabled again.
 */
class OrderPayTask extends AsyncTask<Void, Void, String>
{
    /**
     * Set from a caught AppException; null or empty falls back to a fixed message.
     */
    private String errorMessage;
    private ProgressDialog progressDialog;

    final PayOrderFormActivity activity;

    OrderPayTask(PayOrderFormActivity payorderformactivity)
    {
        activity = payorderformactivity;
    }

    @Override
    protected void onPreExecute()
    {
        // Indeterminate dialog with a fixed title and text, dismissed in onPostExecute.
        progressDialog = ProgressDialog.show(activity, "\u63D0\u793A", "\u63D0\u4EA4\u8BA2\u5355\uFF0C\u8BF7\u7A0D\u5019...", true);
        // Back can close the dialog, but the request keeps running and onPostExecute still acts on
        // its result.
        progressDialog.setCancelable(true);
    }

    @Override
    protected String doInBackground(Void... params)
    {
        ApiService apiservice = new ApiClient();
        try{
            // Only a null session triggers login here.
            if(AppConfig.getSessionId() == null)
            {
                RequestLoginDto requestlogindto = new RequestLoginDto();
                requestlogindto.setCityid(AppHelper.getChoiceCity(activity.getApplicationContext()).getId());
                requestlogindto.setImei(AppHelper.buildMerchantSignature(activity.getApplicationContext()));
                requestlogindto.setMerchantid(activity.resources.getString(R.string.merchantid));
                requestlogindto.setPid(activity.resources.getString(R.string.pid));
                LoginDto loginDto = apiservice.login(requestlogindto);
                // A failed login returns null, which is handled as a failed submit.
                if(loginDto == null)
                    return null;
                AppConfig.setSessionId(loginDto.getSessionid());
            }
            RequestUpdatePayTypeDto requestDto = new RequestUpdatePayTypeDto();
            requestDto.setMerchantid(activity.resources.getString(R.string.merchantid));
            requestDto.setPid(activity.resources.getString(R.string.pid));
            requestDto.setSessionid(AppConfig.getSessionId());
            requestDto.setOrdernum(activity.orderNum);
            // payTypeKey is read here and again in onPostExecute, so both reads agree only if it
            // is not changed while the task runs.
            requestDto.setPaytype(activity.payTypeKey.toString());
            // Any non-null reply is treated as success; its content is not inspected.
            return apiservice.updatePayType(requestDto);
        }
        catch(AppException exception)
        {
            exception.printStackTrace();
            errorMessage = exception.getMessage();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result)
    {
        progressDialog.dismiss();
        if(result == null)
        {
            // Enabled again only on failure, so the user can submit once more.
            activity.submitButton.setEnabled(true);
            if(errorMessage != null && !errorMessage.equals(""))
                Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(activity, "\u63D0\u4EA4\u8BA2\u5355\u5931\u8D25", Toast.LENGTH_SHORT).show();
        } else
        {
            Intent intent = new Intent(activity, PayOrderResultActivity.class);
            intent.putExtra("payresult", "success");
            intent.putExtra("ordernum", activity.orderNum);
            // The total is taken from the form's displayed text, not recomputed.
            intent.putExtra("orderprice", activity.totalPriceText.getText().toString());
            intent.putExtra("paytype", activity.payTypeKey.toString());
            activity.startActivity(intent);
        }
    }
}
