/*
 * Loads the merchant introduction inside a ScreenLoadTask that uses the activity's loading and
 * reload views, passing the given request and the application context to getMerchant.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.dto.MerchantDto;
import com.elreza.appfactory.dto.RequestMerchantDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.service.ApiService;

/**
 * 加载商家简介任务
 */
class MerchantIntroduceLoadTask extends ScreenLoadTask<RequestMerchantDto, MerchantDto> {

	final MerchantIntroduceActivity activity;

	MerchantIntroduceLoadTask(MerchantIntroduceActivity activity) {
		super(activity, activity.loadingView, activity.reloadLayout);
		this.activity = activity;
	}

	@Override
	MerchantDto load(ApiService api, RequestMerchantDto param) throws AppException {
		return api.getMerchant(param, activity.getApplicationContext());
	}

	@Override
	void show(MerchantDto result) {
		// The result is stored first, so the field is already set when bindViews is called.
		activity.merchant = result;
		activity.bindViews();
	}
}
