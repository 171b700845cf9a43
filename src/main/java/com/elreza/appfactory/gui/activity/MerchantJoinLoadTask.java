/*
 * Loads merchant join details inside a ScreenLoadTask that uses the activity's loading and reload
 * views, passing the given request and the application context to joinMerchant.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.dto.MerchantJoinDto;
import com.elreza.appfactory.dto.RequestMerchantJoinDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.service.ApiService;

/**
 * 加载商家加盟任务
 */
class MerchantJoinLoadTask extends ScreenLoadTask<RequestMerchantJoinDto, MerchantJoinDto> {

	final MerchantJoinActivity activity;

	MerchantJoinLoadTask(MerchantJoinActivity activity) {
		super(activity, activity.loadingView, activity.reloadLayout);
		this.activity = activity;
	}

	@Override
	MerchantJoinDto load(ApiService api, RequestMerchantJoinDto param) throws AppException {
		return api.joinMerchant(param, activity.getApplicationContext());
	}

	@Override
	void show(MerchantJoinDto result) {
		// The result is stored first, so the field is already set when bindViews is called.
		activity.merchantJoin = result;
		activity.bindViews();
	}
}
