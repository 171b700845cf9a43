/*
 * Loads the user's member grade through ScreenLoadTask, which is given the activity's loading and
 * reload views. load first calls login and returns null when it fails; otherwise it sends a grade
 * request with the merchant id, the pid and the current session id, and show passes the result to
 * showGrade.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.RequestUserGradeDto;
import com.elreza.appfactory.dto.UserGradeDto;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.service.ApiService;

/**
 * 加载会员卡信息
 */
class MemberLoadTask extends ScreenLoadTask<Void, UserGradeDto> {

	final MemberActivity activity;

	MemberLoadTask(MemberActivity activity) {
		super(activity, activity.loadingView, activity.reloadView);
		this.activity = activity;
	}

	@Override
	UserGradeDto load(ApiService api, Void param) throws AppException {
		if (!login(api)) {
			return null;
		}
		RequestUserGradeDto request = new RequestUserGradeDto();
		request.setMerchantid(activity.resources.getString(R.string.merchantid));
		request.setPid(activity.resources.getString(R.string.pid));
		request.setSessionid(AppConfig.getSessionId());
		return api.getUserGrade(request);
	}

	@Override
	void show(UserGradeDto result) {
		activity.showGrade(result);
	}
}
