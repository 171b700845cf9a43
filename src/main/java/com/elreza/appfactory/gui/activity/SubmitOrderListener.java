/*
 * Validates the order form on submit, builds a RequestSaveOrderDto from its fields, works out the
 * allowed pay types and starts a SubmitOrderTask with the request. The checks run in this order:
 * phone present, phone valid, then for goods whose goodtype is not "1", a delivery type of "1" or
 * "2" and an address when delivery is "1". The first failing check shows the shared toast and
 * returns. The payTypes list is filled on the activity and later passed on by SubmitOrderTask to
 * the payment screen.
 */
package com.elreza.appfactory.gui.activity;

import android.view.View;
import android.widget.Toast;

import com.elreza.appfactory.dto.KeyValueDto;
import com.elreza.appfactory.dto.RequestSaveOrderDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.util.UiUtils;

class SubmitOrderListener
    implements android.view.View.OnClickListener
{

    final OrderFormActivity activity;

    SubmitOrderListener(OrderFormActivity orderformactivity)
    {
        activity = orderformactivity;
    }

    public void onClick(View view)
    {
        // The blank check comes first, so isValidPhone is only asked about non-empty input and
        // each case gets its own message.
        if(activity.phoneEdit.getText().toString().equals(""))
        {
            if(activity.toast == null)
                activity.toast = Toast.makeText(activity, "\u8BF7\u586B\u5199\u8054\u7CFB\u7535\u8BDD\uFF01", Toast.LENGTH_SHORT);
            else
            {
                activity.toast.setText("\u8BF7\u586B\u5199\u8054\u7CFB\u7535\u8BDD\uFF01");
                activity.toast.setDuration(Toast.LENGTH_SHORT);
            }
            activity.toast.show();
            return;
        }
        if(!activity.isValidPhone(activity.phoneEdit.getText().toString()))
        {
            if(activity.toast == null)
                activity.toast = Toast.makeText(activity, "\u8054\u7CFB\u7535\u8BDD\u683C\u5F0F\u4E0D\u6B63\u786E\uFF01", Toast.LENGTH_SHORT);
            else
            {
                activity.toast.setText("\u8054\u7CFB\u7535\u8BDD\u683C\u5F0F\u4E0D\u6B63\u786E\uFF01");
                activity.toast.setDuration(Toast.LENGTH_SHORT);
            }
            activity.toast.show();
            return;
        }
        if(!"1".equals(activity.goodsDetails.getGoodtype()))
        {
            if(!activity.deliverType.toString().equals("1") && !activity.deliverType.toString().equals("2"))
            {
                if(activity.toast == null)
                    activity.toast = Toast.makeText(activity, "\u8BF7\u9009\u62E9\u914D\u9001\u65B9\u5F0F\uFF01", Toast.LENGTH_SHORT);
                else
                {
                    activity.toast.setText("\u8BF7\u9009\u62E9\u914D\u9001\u65B9\u5F0F\uFF01");
                    activity.toast.setDuration(Toast.LENGTH_SHORT);
                }
                activity.toast.show();
                return;
            }
            // An addressId of "0" counts as no address chosen, but this is required only for
            // delivery type "1".
            if(activity.deliverType.toString().equals("1") && activity.addressId.equals("0"))
            {
                if(activity.toast == null)
                    activity.toast = Toast.makeText(activity, "\u8BF7\u9009\u62E9\u6536\u8D27\u5730\u5740\uFF01", Toast.LENGTH_SHORT);
                else
                {
                    activity.toast.setText("\u8BF7\u9009\u62E9\u6536\u8D27\u5730\u5740\uFF01");
                    activity.toast.setDuration(Toast.LENGTH_SHORT);
                }
                activity.toast.show();
                return;
            }
        }else{
        	// For goods of type "1", the delivery type is set to "0". The request and the
        	// pay-type filters below then read that value.
        	activity.deliverType.delete(0, activity.deliverType.length());
        	activity.deliverType.append("0");
        }
       
        RequestSaveOrderDto requestsaveorderdto = new RequestSaveOrderDto();
        requestsaveorderdto.setPid(activity.resources.getString(R.string.pid));
        requestsaveorderdto.setMerchantid(activity.resources.getString(R.string.merchantid));
        // This may still be null. SubmitOrderTask logs in and sets the session id on the request
        // before saving.
        requestsaveorderdto.setSessionid(AppConfig.getSessionId());
        // Reuses the order number that SubmitOrderTask saved under "currengOrderNum" after an
        // earlier successful submit, or "" when none is saved.
        requestsaveorderdto.setOrdernum(AppHelper.getPreferenceString(activity.getApplicationContext(), "currengOrderNum", ""));
        requestsaveorderdto.setGoodid(activity.goodsDetails.getGoodsid());
        requestsaveorderdto.setGoodname(activity.goodsDetails.getGoodsname());
        requestsaveorderdto.setQuantity(activity.quantityText.getText().toString());
        requestsaveorderdto.setPhone(activity.phoneEdit.getText().toString());
        requestsaveorderdto.setAddressid(activity.addressId);
        requestsaveorderdto.setDelivertype(activity.deliverType.toString());
        // The goods' pay type is a bit mask; offer each enabled method that fits the delivery type
        Integer num = Integer.parseInt(activity.goodsDetails.getPaytype());
        // Cleared on every submit, so repeated taps rebuild the list instead of adding duplicate
        // entries.
        activity.payTypes.clear();
        
        if((num & 1) == 1)
        {
            KeyValueDto alipayType = new KeyValueDto();
            alipayType.setKey("1");
            alipayType.setValue(UiUtils.getPaymentName(1));
            activity.payTypes.add(alipayType);
        }
        if((num & 2) == 2)
        {
            KeyValueDto cashOnDeliveryType = new KeyValueDto();
            cashOnDeliveryType.setKey("2");
            cashOnDeliveryType.setValue(UiUtils.getPaymentName(2));
            // Key "2" is offered only when deliverType is not "2".
            if (!activity.deliverType.toString().equals("2")){
            	activity.payTypes.add(cashOnDeliveryType);
            }
            
            
        }
        if((num & 4) == 4)
        {
            KeyValueDto payInStoreType = new KeyValueDto();
            payInStoreType.setKey("4");
            payInStoreType.setValue(UiUtils.getPaymentName(4));
            // Key "4" is always offered for goodtype "1". For other goods it is offered only when
            // deliverType is not "1". For example, paytype 7 with deliverType "1" yields keys "1"
            // and "2".
            if (activity.goodsDetails.getGoodtype().equals("1")){
            	activity.payTypes.add(payInStoreType);
            }else{
            	if (!activity.deliverType.toString().equals("1")){
            		activity.payTypes.add(payInStoreType);
            	}
            }
        }
        
        
        // The first allowed key becomes the request's pay type. With no allowed keys, the
        // request's pay type is left unset.
        if(activity.payTypes.size() > 0){
        	
        
        requestsaveorderdto.setPaytype(activity.payTypes.get(0).getKey());
        }
        requestsaveorderdto.setComments(activity.commentsEdit.getText().toString());
        // A new task is created per submit because an AsyncTask instance can be executed only
        // once.
        SubmitOrderTask submitordertask = new SubmitOrderTask(activity);
        RequestSaveOrderDto requests[] = new RequestSaveOrderDto[1];
        requests[0] = requestsaveorderdto;
        submitordertask.execute(requests);
    }
}
