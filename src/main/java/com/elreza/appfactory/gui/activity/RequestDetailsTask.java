/*
 * Fits the branch-details request into ScreenLoadTask, which handles the loading and reload views
 * and the error toast. This class only forwards the request to the API and hands a non-null result
 * to the activity.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.dto.RequestSubbranchDetailsDto;
import com.elreza.appfactory.dto.SubbranchDetailsDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.service.ApiService;

/**
 * 请求子分店详情任务
 */
class RequestDetailsTask extends ScreenLoadTask<RequestSubbranchDetailsDto, SubbranchDetailsDto> {

	final SubbranchDetailsActivity activity;

	RequestDetailsTask(SubbranchDetailsActivity activity) {
		super(activity, activity.loadingView, activity.reloadLayout);
		this.activity = activity;
	}

	@Override
	SubbranchDetailsDto load(ApiService api, RequestSubbranchDetailsDto param) throws AppException {
		return api.getSubbranchDetails(param);
	}

	@Override
	void show(SubbranchDetailsDto result) {
		// Stored on the activity first, then bindDetails is called to show it.
		activity.details = result;
		activity.bindDetails();
	}
}
