/*
 * Loads appointment data through the ScreenLoadTask flow, which is given the activity's loading
 * view and reload layout. load calls getAppointment in the background, and show stores the result
 * on the activity and binds the views.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.dto.AppointMentDto;
import com.elreza.appfactory.dto.RequestAppointmentDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.service.ApiService;

/**
 * 请求预约数据任务
 */
class AppointmentRequestTask extends ScreenLoadTask<RequestAppointmentDto, AppointMentDto> {

	final AppointmentServiceAtvity activity;

	AppointmentRequestTask(AppointmentServiceAtvity activity) {
		super(activity, activity.loadingView, activity.reloadLayout);
		this.activity = activity;
	}

	@Override
	AppointMentDto load(ApiService api, RequestAppointmentDto param) throws AppException {
		return api.getAppointment(param, activity.getApplicationContext());
	}

	@Override
	void show(AppointMentDto result) {
		activity.appointment = result;
		activity.bindViews();
	}
}
