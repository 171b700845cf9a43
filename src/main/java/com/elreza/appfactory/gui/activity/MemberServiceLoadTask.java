/*
 * Loads member service details inside a ScreenLoadTask that uses the activity's loading and reload
 * views, passing the given request and the application context to getMemberService.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.dto.MemberServiceDto;
import com.elreza.appfactory.dto.RequestMemberServiceDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.service.ApiService;

/**
 * 加载会员服务任务
 */
class MemberServiceLoadTask extends ScreenLoadTask<RequestMemberServiceDto, MemberServiceDto> {

	final MemberServiceActivity activity;

	MemberServiceLoadTask(MemberServiceActivity activity) {
		super(activity, activity.loadingView, activity.reloadLayout);
		this.activity = activity;
	}

	@Override
	MemberServiceDto load(ApiService api, RequestMemberServiceDto param) throws AppException {
		return api.getMemberService(param, activity.getApplicationContext());
	}

	@Override
	void show(MemberServiceDto result) {
		// The result is stored first, so the field is already set when showServiceDetails is
		// called.
		activity.service = result;
		activity.showServiceDetails();
	}
}
