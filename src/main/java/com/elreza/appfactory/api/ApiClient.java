/*
 * Implements the ApiService calls by serializing each request DTO to JSON with Gson, posting it
 * through AppHelper.httpPost to a URL from UrlConstants, and turning the reply into a DTO, a flag
 * or a string. Each reply is checked in one of two ways: isJsonInvalid tests that it parses as a
 * JSON object before Gson maps it, or an org.json read of an error code decides success, where 0
 * means success. getCityList, getConfig, getGoodsList, getMainForm and getSubBranch keep raw
 * replies in preferences through AppHelper. getMainForm and getSubBranch also store a timestamp
 * that is sent with the next request and compared by isTimestampChanged. Gson and org.json parse
 * failures are rethrown as AppException, so callers catch one exception type.
 */
package com.elreza.appfactory.api;

import android.content.Context;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.elreza.appfactory.exception.AppException;
import com.elreza.appfactory.service.ApiService;
import com.elreza.appfactory.url.UrlConstants;
import com.elreza.appfactory.util.AppHelper;
import com.elreza.appfactory.dto.AboutDto;
import com.elreza.appfactory.dto.AppointMentDto;
import com.elreza.appfactory.dto.CityListDto;
import com.elreza.appfactory.dto.CityLocationDto;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.GoodsListDto;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.MainFormDto;
import com.elreza.appfactory.dto.MemberServiceDto;
import com.elreza.appfactory.dto.MerchantDto;
import com.elreza.appfactory.dto.MerchantJoinDto;
import com.elreza.appfactory.dto.MyOrdersListDto;
import com.elreza.appfactory.dto.MyVotesDto;
import com.elreza.appfactory.dto.OrderDetailDto;
import com.elreza.appfactory.dto.PtDetailsDto;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.dto.PushDto;
import com.elreza.appfactory.dto.RequestAboutDto;
import com.elreza.appfactory.dto.RequestAppInstallDto;
import com.elreza.appfactory.dto.RequestAppointmentDto;
import com.elreza.appfactory.dto.RequestChangePWDDto;
import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestCityLocationDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.dto.RequestDeleteUserAddressDto;
import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestMainFormDto;
import com.elreza.appfactory.dto.RequestMemberServiceDto;
import com.elreza.appfactory.dto.RequestMerchantDto;
import com.elreza.appfactory.dto.RequestMerchantJoinDto;
import com.elreza.appfactory.dto.RequestMyOrdersListDto;
import com.elreza.appfactory.dto.RequestMyVotesDto;
import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.dto.RequestPtDetailsDto;
import com.elreza.appfactory.dto.RequestPtGoodsDetailDto;
import com.elreza.appfactory.dto.RequestPushDto;
import com.elreza.appfactory.dto.RequestSaveOrderDto;
import com.elreza.appfactory.dto.RequestSaveUserAddressDto;
import com.elreza.appfactory.dto.RequestSetPushTag;
import com.elreza.appfactory.dto.RequestSubBranchDto;
import com.elreza.appfactory.dto.RequestSubbranchDetailsDto;
import com.elreza.appfactory.dto.RequestTakeoutDto;
import com.elreza.appfactory.dto.RequestUpdatePayTypeDto;
import com.elreza.appfactory.dto.RequestUserAddressListDto;
import com.elreza.appfactory.dto.RequestUserFeedBackDto;
import com.elreza.appfactory.dto.RequestUserGradeDto;
import com.elreza.appfactory.dto.RequestUserLoginDto;
import com.elreza.appfactory.dto.RequestUserLogoutDto;
import com.elreza.appfactory.dto.RequestUserRegisterDto;
import com.elreza.appfactory.dto.RequestVoteDetailsDto;
import com.elreza.appfactory.dto.RequestVoteDto;
import com.elreza.appfactory.dto.RequestVoteListDto;
import com.elreza.appfactory.dto.SubBranchDto;
import com.elreza.appfactory.dto.SubbranchDetailsDto;
import com.elreza.appfactory.dto.TakeoutDto;
import com.elreza.appfactory.dto.UploadPicDto;
import com.elreza.appfactory.dto.UserAddressListDto;
import com.elreza.appfactory.dto.UserGradeDto;
import com.elreza.appfactory.dto.UserLoginDto;
import com.elreza.appfactory.dto.VoteDetailsDto;
import com.elreza.appfactory.dto.VoteListDto;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, and each method builds its own Gson instance. Calls share nothing in memory,
 * and the only state that lasts between calls is what the caching methods write to preferences.
 */
public class ApiClient implements ApiService {

	/**
	 * 根据服务器响应判断格式错误
	 */
	private boolean isJsonInvalid(String response) {
		// The result starts false and becomes true only when the JSONObject constructor throws.
		// Plain text, a JSON array or a truncated reply count as invalid, while any object that
		// parses counts as valid, whatever its fields contain. The optInt read afterwards cannot
		// throw, so it does not affect the result.
		boolean result = false;
		try {
			JSONObject json = new JSONObject(response);
			json.optInt("");
		} catch (JSONException e) {
			e.printStackTrace();
			result = true;
		}
		return result;
	}

	/**
	 * 判断时间戳是否发生变化
	 */
	private boolean isTimestampChanged(String response, String targetTimeStamp) {
		// The result stays false unless the parsed reply's timestamp text differs from the target.
		// A parse failure therefore reads as "unchanged", but both callers run isJsonInvalid
		// first, so the catch is not reached from them.
		boolean result = false;
		try {
			JSONObject json = new JSONObject(response);
			final String timestamp = json.optString("timestamp");
			// This is a plain string comparison, so values such as "012" and "12" count as
			// different. equals is called on targetTimeStamp, which must therefore be non-null.
			// Both callers pass the value read from preferences with a default of "0".
			if (!targetTimeStamp.equals(timestamp)) {
				result = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public AboutDto getAbout(RequestAboutDto dto, Context context)
			throws AppException {
		// This is the common request sequence: serialize the DTO, post it, reject a null reply,
		// reject a reply that is not a JSON object, then map it with Gson. Most of the
		// DTO-returning methods below repeat it, each with its own URL and result type.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.aboutUrl, request);
			// A null reply from httpPost is treated as a failure before any parsing is attempted.
			if (response == null) {
				throw new AppException("");
			}
			// The object test runs before Gson, so a reply that is not a JSON object gets the
			// fixed message for non-object replies rather than one from the mapping catch below.
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			// Gson fills DTO fields by name, and fields absent from the reply keep their Java
			// defaults.
			return mapper.fromJson(response, AboutDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public AppointMentDto getAppointment(RequestAppointmentDto dto,
			Context context) throws AppException {
		// Same sequence as getAbout, posted to the appointment URL and mapped to AppointMentDto.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.appointmentUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			return mapper.fromJson(response, AppointMentDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public CityListDto getCityList(RequestCityListDto dto, Context context)
			throws AppException {
		// Same checks as getAbout, with the raw reply also kept in preferences under "citysList".
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.cityListUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			// The text is stored after the object check but before Gson mapping. A reply that
			// parses as JSON but fails mapping is therefore still stored, while the call itself
			// throws.
			AppHelper.setPreferenceString(context, "citysList", response);
			return mapper.fromJson(response, CityListDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public CityLocationDto getCityLocation(RequestCityLocationDto dto)
			throws AppException {
		// Unlike getCityList, this takes no Context and stores nothing; it is the plain sequence
		// against the city-location URL.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.cityLocationUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			return mapper.fromJson(response, CityLocationDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public ConfigDto getConfig(Context context, RequestConfigDto dto,
			boolean isLoadFromCache) throws AppException {
		// The request DTO is always serialized, but it is only sent when isLoadFromCache is false.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			// With isLoadFromCache set, the text stored under "configs" takes the place of a
			// network reply. It then passes the same null and object checks a server reply would.
			if (isLoadFromCache) {
				response = AppHelper.getPreferenceString(context, "configs", "");
			} else {
				response = AppHelper.httpPost(UrlConstants.configsUrl, request);
			}

			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			// This runs on both paths. A cache load writes the same text back, and a network load
			// replaces the cache. A reply that fails the object check throws first and never
			// reaches the store.
			AppHelper.setPreferenceString(context, "configs", response);
			return mapper.fromJson(response, ConfigDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public GoodsListDto getGoodsList(RequestGoodsListDto dto, Context context)
			throws AppException {
		// Unlike fetchGoodsList, this can serve from the "goods" cache and marks whether the data
		// came from the network.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		// result doubles as a marker: non-null after the branch below means the cache served the
		// call, and the network checks are skipped.
		GoodsListDto result = null;
		try {
			// The cache is tried only when the request asks for it. An empty stored value falls
			// through to a network post with the same request.
			if (dto.isLoadFromCache()) {
				final String cache = AppHelper.getPreferenceString(context, "goods", "");
				if (!cache.equals("")) {
					result = mapper.fromJson(cache, GoodsListDto.class);
					// Marks the result as coming from the cache, which is how callers tell it
					// apart from a fresh reply.
					result.setLoadFromWebSuccess(false);
				} else {
					response = AppHelper.httpPost(UrlConstants.goodsListUrl, request);
				}
			} else {
				response = AppHelper.httpPost(UrlConstants.goodsListUrl, request);
			}
			if(result != null) {
				return result;
			}
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			// Only replies to requests whose p equals "1" are stored, so later p values and a null
			// p pass through without touching the cache. For example, p "2" returns its data but
			// leaves "goods" holding the earlier p "1" reply.
			if(dto.getP() != null && dto.getP().equals("1")) {
				AppHelper.setPreferenceString(context, "goods", response);
			}
			result = mapper.fromJson(response, GoodsListDto.class);
			// Set only on the network path; the cache path above sets false.
			result.setLoadFromWebSuccess(true);
			return result;
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public LoginDto login(RequestLoginDto dto) throws AppException {
		// Skips isJsonInvalid: the JSONObject constructor below throws JSONException on a
		// malformed reply, and the second catch rethrows it as AppException after printing the
		// trace.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.loginUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			final JSONObject json = new JSONObject(response);
			final int errorCode = json.optInt("");
			// Any nonzero code throws with the reply's "txt" value as the message, so the server's
			// own reason reaches the caller. Gson maps the reply only when the code is 0.
			if (errorCode != 0) {
				throw new AppException(json.optString("txt"));
			}
			return mapper.fromJson(response, LoginDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new AppException("");
		}
	}

	@Override
	public MainFormDto getMainForm(RequestMainFormDto dto, Context context)
			throws AppException {
		// Sends the last stored timestamp so that a reply can be compared against it, and keeps
		// the full reply under "mainform".
		Gson mapper = new Gson();
		String response = "";
		// This reads the timestamp saved from the last changed reply, or "0" if none was saved. It
		// must be set on the DTO before toJson, or the request would carry the old value.
		final String timestamp = AppHelper.getPreferenceString(context, "mainformTimestamp", "0");
		dto.setTimestamp(timestamp);
		String request = mapper.toJson(dto);
		MainFormDto result = null;
		try {
			// A non-empty cache is mapped and returned at once, with no network call and no
			// timestamp comparison.
			if (dto.isLoadFromCatch()) {
				final String cache = AppHelper.getPreferenceString(context, "mainform", "");
				if (!cache.equals("")) {
					result = mapper.fromJson(cache, MainFormDto.class);
					result.setLoadFromWebSuccess(false);
					return result;
				} else {
					response = AppHelper.httpPost(UrlConstants.mainFormUrl, request);
				}
			} else {
				response = AppHelper.httpPost(UrlConstants.mainFormUrl, request);
			}
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			// For example, with "0" stored and a reply carrying "17", the timestamps differ. The
			// reply is mapped, and both the text and "17" are saved. The next call sends "17", and
			// a reply that still carries "17" produces the placeholder below.
			if(isTimestampChanged(response, timestamp)) {
				result = mapper.fromJson(response, MainFormDto.class);
				AppHelper.setPreferenceString(context, "mainform", response);
				AppHelper.setPreferenceString(context, "mainformTimestamp", result.getTimestamp());
			} else {
				// When nothing changed, a new empty MainFormDto with timestamp "-1" is returned in
				// place of server data, and the cache and stored timestamp are left as they were.
				result = new MainFormDto();
				result.setTimestamp("-1");
			}
			return result;
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public MemberServiceDto getMemberService(RequestMemberServiceDto dto,
			Context context) throws AppException {
		// Plain sequence against the member-service URL, with no caching.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.memberServiceUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			return mapper.fromJson(response, MemberServiceDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public MerchantDto getMerchant(RequestMerchantDto dto, Context context)
			throws AppException {
		// Plain sequence against the merchant URL.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.merchantUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			return mapper.fromJson(response, MerchantDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public MerchantJoinDto joinMerchant(RequestMerchantJoinDto dto,
			Context context) throws AppException {
		// Plain sequence against the merchant-join URL. Server-side failure is only visible
		// through the mapped DTO's fields, since no error code is read here.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.merchantJoinUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			return mapper.fromJson(response, MerchantJoinDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public MyOrdersListDto getMyOrdersList(RequestMyOrdersListDto dto,
			Context context) throws AppException {
		// Posts to the same orderListUrl as fetchMyOrdersList and handles the reply the same way.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.orderListUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			return mapper.fromJson(response, MyOrdersListDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public MyVotesDto getMyVotes(RequestMyVotesDto dto) throws AppException {
		// Uses the error-code check in place of isJsonInvalid. A malformed reply throws
		// JSONException, which the second catch rethrows as AppException.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.myVotesUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			final JSONObject json = new JSONObject(response);
			final int errorCode = json.optInt("");
			if (errorCode != 0) {
				throw new AppException(json.optString("txt"));
			}
			return mapper.fromJson(response, MyVotesDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		} catch (JSONException e) {
			throw new AppException("");
		}
	}

	@Override
	public OrderDetailDto getOrderDetail(RequestOrderDetailDto dto)
			throws AppException {
		// Runs both checks: the object test and then an error-code dispatch. The reply is parsed
		// three times, by isJsonInvalid, by the JSONObject below and finally by Gson.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.getOrderDetailUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			final JSONObject json = new JSONObject(response);
			final int errorCode = json.optInt("");
			// Code 0 maps the reply, and -2 throws the fixed session message. -1 and every other
			// nonzero code throw the same other AppException, so only -2 is told apart by its
			// message.
			if (errorCode == 0) {
				return mapper.fromJson(response, OrderDetailDto.class);
			} else if (errorCode == -1) {
				throw new AppException("");
			} else if (errorCode == -2) {
				throw new AppException("session过期，需要重新登录");
			} else {
				throw new AppException("");
			}
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		} catch (JSONException e) {
			throw new AppException("");
		}
	}

	@Override
	public PtDetailsDto getPtDetails(RequestPtDetailsDto dto)
			throws AppException {
		// Plain sequence against ptDetailUrl.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.ptDetailUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			return mapper.fromJson(response, PtDetailsDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public PtGoodsDetailsDto getPtGoodsDetails(RequestPtGoodsDetailDto dto)
			throws AppException {
		// Posts to orderDetailUrl, a different constant from the getOrderDetailUrl that
		// getOrderDetail uses, and reads no error code.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.orderDetailUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			return mapper.fromJson(response, PtGoodsDetailsDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public PushDto push(RequestPushDto dto) throws AppException {
		// Plain sequence against pushUrl, mapped to PushDto.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.pushUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			return mapper.fromJson(response, PushDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public SubBranchDto getSubBranch(RequestSubBranchDto dto, Context context)
			throws AppException {
		// Follows getMainForm's timestamp scheme with its own keys, "subbranch" and
		// "subbranchTimestamp", and also sets the loadFromWebSuccess flag.
		Gson mapper = new Gson();
		// The stored timestamp, or "0" if none was stored, must be set before serialization so the
		// request carries it.
		final String timestamp = AppHelper.getPreferenceString(context, "subbranchTimestamp", "0");
		dto.setTimestamp(timestamp);
		String request = mapper.toJson(dto);
		String response = "";
		try {
			if (dto.isLoadFromCache()) {
				final String cache = AppHelper.getPreferenceString(context, "subbranch", "");
				// A non-empty cache is returned as mapped, without setting loadFromWebSuccess, and
				// with no network call or timestamp comparison.
				if (!cache.equals("")) {
					return mapper.fromJson(cache, SubBranchDto.class);
				} else {
					response = AppHelper.httpPost(UrlConstants.subBranchUrl, request);
				}
			} else {
				response = AppHelper.httpPost(UrlConstants.subBranchUrl, request);
			}
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			SubBranchDto result = null;
			// Both branches set loadFromWebSuccess to true, since in both a network reply arrived.
			// Only a changed timestamp replaces the stored text and timestamp.
			if(isTimestampChanged(response, timestamp)) {
				result = mapper.fromJson(response, SubBranchDto.class);
				result.setLoadFromWebSuccess(true);
				AppHelper.setPreferenceString(context, "subbranch", response);
				AppHelper.setPreferenceString(context, "subbranchTimestamp", result.getTimestamp());
			} else {
				// When the timestamp is unchanged, an empty SubBranchDto with timestamp "-1" is
				// returned in place of the server data, the same placeholder getMainForm uses.
				result = new SubBranchDto();
				result.setLoadFromWebSuccess(true);
				result.setTimestamp("-1");
			}
			return result;
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public SubbranchDetailsDto getSubbranchDetails(RequestSubbranchDetailsDto dto)
			throws AppException {
		// Plain sequence against branchDetailUrl, with no caching or timestamp.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.branchDetailUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			return mapper.fromJson(response, SubbranchDetailsDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public TakeoutDto getTakeout(RequestTakeoutDto dto, Context context)
			throws AppException {
		// Plain sequence against takeOutUrl.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.takeOutUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			return mapper.fromJson(response, TakeoutDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public UserAddressListDto getUserAddressList(RequestUserAddressListDto dto)
			throws AppException {
		// Plain sequence against the user-address-list URL. The DTO's own fields carry any
		// server-side failure, since no error code is read here.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.userAddressListUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			return mapper.fromJson(response, UserAddressListDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public UserGradeDto getUserGrade(RequestUserGradeDto dto)
			throws AppException {
		// Plain sequence against userGradeUrl, mapped to UserGradeDto.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.userGradeUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			return mapper.fromJson(response, UserGradeDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public UserLoginDto userLogin(RequestUserLoginDto dto) throws AppException {
		// Same flow as login against userLoginUrl. The JSONException catch here does not print the
		// trace.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.userLoginUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			final JSONObject json = new JSONObject(response);
			final int errorCode = json.optInt("");
			if (errorCode != 0) {
				throw new AppException(json.optString("txt"));
			}
			return mapper.fromJson(response, UserLoginDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		} catch (JSONException e) {
			throw new AppException("");
		}
	}

	@Override
	public VoteDetailsDto getVoteDetails(RequestVoteDetailsDto dto)
			throws AppException {
		// Plain sequence against voteDetailUrl.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.voteDetailUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			return mapper.fromJson(response, VoteDetailsDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public VoteListDto getVoteList(RequestVoteListDto dto) throws AppException {
		// Plain sequence against voteListUrl, mapped to VoteListDto.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.voteListUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			return mapper.fromJson(response, VoteListDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public Boolean deleteUserAddress(RequestDeleteUserAddressDto dto)
			throws AppException {
		// Returns true only for code 0, and every other outcome throws. The Boolean is therefore
		// never false, and callers learn of failure through AppException.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.deleteUserAddressUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			final JSONObject json = new JSONObject(response);
			final int errorCode = json.optInt("");
			if (errorCode != 0) {
				throw new AppException(json.optString("txt"));
			}
			return true;
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		} catch (JSONException e) {
			throw new AppException("");
		}
	}

	@Override
	public Boolean setPushTag(RequestSetPushTag tag) throws AppException {
		// Uses the same code dispatch as getOrderDetail, returning true on 0. As with
		// deleteUserAddress, the result is never false.
		Gson mapper = new Gson();
		String request = mapper.toJson(tag);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.pushTagUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			final JSONObject json = new JSONObject(response);
			final int errorCode = json.optInt("");
			if (errorCode == 0) {
				return true;
			} else if (errorCode == -1) {
				throw new AppException("");
			} else if (errorCode == -2) {
				throw new AppException("session过期，需要重新登录");
			} else {
				throw new AppException("");
			}
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		} catch (JSONException e) {
			throw new AppException("");
		}
	}

	@Override
	public String changePassword(RequestChangePWDDto dto) throws AppException {
		// A failure the server reports does not throw here: the method returns "0" for code 0 and
		// otherwise the reply's "txt" value. Callers must compare the result with "0". Only a null
		// or malformed reply throws.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.userPasswdUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			final JSONObject json = new JSONObject(response);
			final int errorCode = json.optInt("");
			if (errorCode == 0) {
				return "0";
			} else {
				return json.optString("txt");
			}
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new AppException("");
		}
	}

	@Override
	public String changeUserInfo(RequestChangeUserInfoDto dto)
			throws AppException {
		// Same "0"-or-"txt" contract as changePassword, posted to userModifyUrl.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.userModifyUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			final JSONObject json = new JSONObject(response);
			final int errorCode = json.optInt("");
			if (errorCode == 0) {
				return "0";
			} else {
				return json.optString("txt");
			}
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new AppException("");
		}
	}

	@Override
	public String saveOrder(RequestSaveOrderDto dto) throws AppException {
		// Returns the reply's "ordernum" on success. Unlike getOrderDetail, code -1 throws with
		// the server's "txt" value, so the caller sees the server's reason.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.saveOrderUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			final JSONObject json = new JSONObject(response);
			final int errorCode = json.optInt("");
			if (errorCode == 0) {
				return json.optString("ordernum");
			} else if (errorCode == -1) {
				throw new AppException(json.optString("txt"));
			} else if (errorCode == -2) {
				throw new AppException("session过期，需要重新登录");
			} else {
				throw new AppException("");
			}
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		} catch (JSONException e) {
			throw new AppException("");
		}
	}

	@Override
	public String saveUserAddress(RequestSaveUserAddressDto dto)
			throws AppException {

		// Returns the reply's "addressid" value on code 0; any nonzero code throws with "txt".
		// This skips isJsonInvalid and relies on JSONException for malformed replies.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.saveUserAddressUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			final JSONObject json = new JSONObject(response);
			final int errorCode = json.optInt("");
			if (errorCode != 0) {
				throw new AppException(json.optString("txt"));
			}
			return json.optString("addressid");
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		} catch (JSONException e) {
			throw new AppException("");
		}
	}

	@Override
	public String updatePayType(RequestUpdatePayTypeDto dto)
			throws AppException {

		// Same dispatch as getOrderDetail, but code 0 returns the reply's "ordernum" value rather
		// than a mapped DTO.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.updatePayTypeUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			final JSONObject json = new JSONObject(response);
			final int errorCode = json.optInt("");
			if (errorCode == 0) {
				return json.optString("ordernum");
			} else if (errorCode == -1) {
				throw new AppException("");
			} else if (errorCode == -2) {
				throw new AppException("session过期，需要重新登录");
			} else {
				throw new AppException("");
			}
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		} catch (JSONException e) {
			throw new AppException("");
		}
	}

	@Override
	public String submitUserFeedBack(RequestUserFeedBackDto dto)
			throws AppException {

		// Code 0 returns an empty string. Code -1 throws a fixed feedback-failure message, -2
		// throws the session message, and any other code throws a generic AppException.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.userFeedBackUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			final JSONObject json = new JSONObject(response);
			final int errorCode = json.optInt("");
			if (errorCode == 0) {
				return "";
			} else if (errorCode == -1) {
				throw new AppException("用户反馈提交失败");
			} else if (errorCode == -2) {
				throw new AppException("session过期，需要重新登录");
			} else {
				throw new AppException("");
			}
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		} catch (JSONException e) {
			throw new AppException("");
		}
	}

	@Override
	public String userLogout(RequestUserLogoutDto dto) throws AppException {

		// Same "0"-or-"txt" contract as changePassword, so a logout the server refuses comes back
		// as a returned message rather than an exception.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.userLoginOutUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			final JSONObject json = new JSONObject(response);
			final int errorCode = json.optInt("");
			if (errorCode == 0) {
				return "0";
			} else {
				return json.optString("txt");
			}
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		} catch (JSONException e) {
			throw new AppException("");
		}
	}

	@Override
	public String registerUser(RequestUserRegisterDto dto) throws AppException {
		// Same "0"-or-"txt" contract as changePassword, posted to userRegUrl.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.userRegUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			final JSONObject json = new JSONObject(response);
			final int errorCode = json.optInt("");
			if (errorCode == 0) {
				return "0";
			} else {
				return json.optString("txt");
			}
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		} catch (JSONException e) {
			throw new AppException("");
		}
	}

	@Override
	public String vote(RequestVoteDto dto) throws AppException {
		// Both nonzero branches throw the reply's "txt" value, so -1 is handled like any other
		// failure. Success returns an empty string.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.votedUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			final JSONObject json = new JSONObject(response);
			final int errorCode = json.optInt("");
			if (errorCode == 0) {
				return "";
			} else if (errorCode == -1) {
				throw new AppException(json.optString("txt"));
			} else {
				throw new AppException(json.optString("txt"));
			}
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new AppException("");
		}
	}

	@Override
	public String uploadPic(UploadPicDto dto) throws AppException {

		// The whole UploadPicDto is serialized into the JSON body. The result follows the
		// "0"-or-"txt" contract, and only a null or malformed reply throws.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.userPhotoUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			final JSONObject json = new JSONObject(response);
			final int errorCode = json.optInt("");
			if (errorCode == 0) {
				return "0";
			} else {
				return json.optString("txt");
			}
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		} catch (JSONException e) {
			e.printStackTrace();
			throw new AppException("");
		}
	}

	@Override
	public void reportAppInstall(RequestAppInstallDto dto)
			throws AppException {

		// Returns nothing. Completing normally means code 0, and any nonzero code throws with the
		// reply's "txt" value.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.appInstallUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			final JSONObject json = new JSONObject(response);
			final int errorCode = json.optInt("");
			if (errorCode != 0) {
				throw new AppException(json.optString("txt"));
			}
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		} catch (JSONException e) {
			throw new AppException("");
		}
	}

	@Override
	public GoodsListDto fetchGoodsList(RequestGoodsListDto dto, Context context)
			throws AppException {
		// Posts to the same goodsListUrl as getGoodsList but never reads or writes the "goods"
		// cache and does not set loadFromWebSuccess. It suits callers that need fresh data without
		// changing the cache.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.goodsListUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			return mapper.fromJson(response, GoodsListDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

	@Override
	public MyOrdersListDto fetchMyOrdersList(RequestMyOrdersListDto dto, Context context)
			throws AppException {
		// Identical in URL and handling to getMyOrdersList.
		Gson mapper = new Gson();
		String request = mapper.toJson(dto);
		String response = "";
		try {
			response = AppHelper.httpPost(UrlConstants.orderListUrl, request);
			if (response == null) {
				throw new AppException("");
			}
			if (isJsonInvalid(response)) {
				throw new AppException("服务器已被外星人控制，攻城湿正在努力夺回之中");
			}
			return mapper.fromJson(response, MyOrdersListDto.class);
		} catch (JsonSyntaxException e) {
			throw new AppException("");
		}
	}

}
