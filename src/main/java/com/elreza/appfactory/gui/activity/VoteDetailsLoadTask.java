/*
 * Fetches one vote's details for VoteDetailsActivity through ScreenLoadTask, which is given the
 * activity's loading and reload views. load logs in through the inherited login and returns null
 * when that fails; show passes the result to fillDetails. VoteDetailsRefreshTask reuses load after
 * sending a vote.
 */
package com.elreza.appfactory.gui.activity;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.RequestVoteDetailsDto;
import com.elreza.appfactory.dto.VoteDetailsDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;

/**
 * 加载投票详情。会话用于得知本用户是否已投票。
 */
class VoteDetailsLoadTask extends ScreenLoadTask<Void, VoteDetailsDto> {

	final VoteDetailsActivity activity;

	VoteDetailsLoadTask(VoteDetailsActivity activity) {
		super(activity, activity.loadingView, activity.reloadView);
		this.activity = activity;
	}

	@Override
	VoteDetailsDto load(ApiService api, Void param) throws AppException {
		if (!login(api)) {
			return null;
		}
		RequestVoteDetailsDto request = new RequestVoteDetailsDto();
		request.setId(activity.voteId);
		request.setMerchantid(activity.resources.getString(R.string.merchantid));
		request.setPid(activity.resources.getString(R.string.pid));
		// Read after login, so a session created just above is sent.
		request.setSessionid(AppConfig.getSessionId());
		return api.getVoteDetails(request);
	}

	@Override
	void show(VoteDetailsDto result) {
		activity.fillDetails(result);
	}
}
