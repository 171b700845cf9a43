/*
 * Sends the selected vote with the typed code, then fetches the details again. key and code are
 * read in the constructor on the UI thread, so edits made after the tap do not change the request.
 * load calls login, then vote, then super.load, which calls login again before fetching.
 */
package com.elreza.appfactory.gui.activity;

import android.widget.Toast;

import com.elreza.appfactory.config.AppConfig;
import com.elreza.appfactory.dto.RequestVoteDto;
import com.elreza.appfactory.dto.VoteDetailsDto;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.service.ApiService;

/**
 * 投票：提交选中的选项和验证码，再取回详情就地刷新。失败时只提示，页面不变。
 */
class VoteDetailsRefreshTask extends VoteDetailsLoadTask {

	// 选中的选项和输入的验证码
	private final String key, code;

	VoteDetailsRefreshTask(VoteDetailsActivity activity) {
		super(activity);
		key = activity.myResult.toString();
		code = activity.verifyCodeEdit.getText().toString();
	}

	@Override
	VoteDetailsDto load(ApiService api, Void param) throws AppException {
		if (!login(api)) {
			return null;
		}
		RequestVoteDto request = new RequestVoteDto();
		request.setId(activity.voteId);
		request.setKey(key);
		request.setCode(code);
		request.setMerchantid(activity.resources.getString(R.string.merchantid));
		request.setPid(activity.resources.getString(R.string.pid));
		request.setSessionid(AppConfig.getSessionId());
		// The reply of vote is not used; an AppException thrown here skips the details fetch
		// below.
		api.vote(request);
		return super.load(api, param);
	}

	/**
	 * Without a super call, none of the base task's pre-load view changes run for a vote.
	 */
	@Override
	protected void onPreExecute() {
	}

	/**
	 * Without a super call, show and fillDetails are not used; refreshDetails updates the page in
	 * place, and errorMessage is the base task's field.
	 */
	@Override
	protected void onPostExecute(VoteDetailsDto result) {
		if (result != null) {
			activity.refreshDetails(result);
		} else if (errorMessage != null) {
			Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
		}
	}
}
