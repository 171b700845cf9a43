/*
 * Loads takeout data for VisitingSericeActivity through ScreenLoadTask, which is given the
 * activity's loading and reload views.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.dto.RequestTakeoutDto;
import com.elreza.appfactory.dto.TakeoutDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.service.ApiService;

/**
 * 请求外卖数据任务
 */
class TakeoutRequestTask extends ScreenLoadTask<RequestTakeoutDto, TakeoutDto> {

	final VisitingSericeActivity activity;

	TakeoutRequestTask(VisitingSericeActivity activity) {
		super(activity, activity.loadingView, activity.reloadLayout);
		this.activity = activity;
	}

	@Override
	TakeoutDto load(ApiService api, RequestTakeoutDto param) throws AppException {
		return api.getTakeout(param, activity.getApplicationContext());
	}

	@Override
	void show(TakeoutDto result) {
		activity.takeout = result;
		// takeout is assigned first because initViews reads it to build the screen.
		activity.initViews();
	}
}
