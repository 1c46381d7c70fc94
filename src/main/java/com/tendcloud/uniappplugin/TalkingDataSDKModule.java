/*
 * Exposes TalkingData analytics calls to uni-app JavaScript, with one annotated method per call.
 * Each method forwards its arguments to the static TalkingDataSDK method of the same name, adding
 * the host instance's context where that method takes one. Structured arguments arrive as fastjson
 * JSONObjects (profile, order, shopping cart, search, transaction). Private builder methods turn
 * them into SDK objects before forwarding. The module keeps no state of its own beyond the
 * mUniSDKInstance inherited from UniModule, which supplies the context.
 */
package com.tendcloud.uniappplugin;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tendcloud.tenddata.TalkingDataGender;
import com.tendcloud.tenddata.TalkingDataOrder;
import com.tendcloud.tenddata.TalkingDataProfile;
import com.tendcloud.tenddata.TalkingDataProfileType;
import com.tendcloud.tenddata.TalkingDataSDK;
import com.tendcloud.tenddata.TalkingDataSearch;
import com.tendcloud.tenddata.TalkingDataShoppingCart;
import com.tendcloud.tenddata.TalkingDataTransaction;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.Map;

public class TalkingDataSDKModule extends UniModule {

	public TalkingDataSDKModule() {
	}

	/**
	 * This is the only method flagged with uiThread = true; every other bridge method is flagged
	 * false.
	 */
	@UniJSMethod(uiThread = true)
	public void init(String appId, String channelId, String custom) {
		// Any Throwable from the SDK is printed and swallowed, so a failed init returns normally
		// to the JavaScript caller and reports no error.
		try {
			// TextUtils.isEmpty treats null and "" alike, so a missing appId or channelId skips
			// init without any message, while custom may be null or empty.
			if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(channelId)) {
				// The application context is passed rather than the instance's own context, so the
				// SDK receives a context not tied to a single page.
				TalkingDataSDK.init(mUniSDKInstance.getContext().getApplicationContext(), appId, channelId, custom);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@UniJSMethod(uiThread = false)
	public String getDeviceId() {
		// The id is returned synchronously to JavaScript; unlike init, nothing here catches
		// exceptions from the SDK.
		return TalkingDataSDK.getDeviceId(mUniSDKInstance.getContext());
	}

	@UniJSMethod(uiThread = false)
	public String getOAID() {
		return TalkingDataSDK.getOAID(mUniSDKInstance.getContext());
	}

	@UniJSMethod(uiThread = false)
	public void onEvent(String eventId, double eventValue, Map<String, Object> parameters) {
		// The parameters map is handed to the SDK as received, with no key or value conversion.
		TalkingDataSDK.onEvent(mUniSDKInstance.getContext(), eventId, eventValue, parameters);
	}

	@UniJSMethod(uiThread = false)
	public void onPageBegin(String pageName) {
		TalkingDataSDK.onPageBegin(mUniSDKInstance.getContext(), pageName);
	}

	@UniJSMethod(uiThread = false)
	public void onPageEnd(String pageName) {
		TalkingDataSDK.onPageEnd(mUniSDKInstance.getContext(), pageName);
	}

	@UniJSMethod(uiThread = false)
	public void onRegister(String accountId, JSONObject profile, String inviteCode) {
		// getTalkingDataProfile reads from profile without a null check, so a null profile throws
		// NullPointerException before the SDK is called.
		TalkingDataSDK.onRegister(accountId, getTalkingDataProfile(profile), inviteCode);
	}

	@UniJSMethod(uiThread = false)
	public void onLogin(String accountId, JSONObject profile) {
		TalkingDataSDK.onLogin(accountId, getTalkingDataProfile(profile));
	}

	@UniJSMethod(uiThread = false)
	public void onProfileUpdate(JSONObject profile) {
		TalkingDataSDK.onProfileUpdate(getTalkingDataProfile(profile));
	}

	@UniJSMethod(uiThread = false)
	public void onCreateRole(String roleName) {
		TalkingDataSDK.onCreateRole(roleName);
	}

	@UniJSMethod(uiThread = false)
	public void onCredit(String creditType, int amount, String reason) {
		TalkingDataSDK.onCredit(creditType, amount, reason);
	}

	@UniJSMethod(uiThread = false)
	public void onLevelPass(String levelName, String pathName) {
		TalkingDataSDK.onLevelPass(levelName, pathName);
	}

	@UniJSMethod(uiThread = false)
	public void onAchievementUnlock(String achievementName, String pathName) {
		TalkingDataSDK.onAchievementUnlock(achievementName, pathName);
	}

	@UniJSMethod(uiThread = false)
	public void onFreeFinished(String id, String label) {
		TalkingDataSDK.onFreeFinished(id, label);
	}

	@UniJSMethod(uiThread = false)
	public void onTrialFinished(String id, String label) {
		TalkingDataSDK.onTrialFinished(id, label);
	}

	@UniJSMethod(uiThread = false)
	public void onPreviewFinished(String id, String label) {
		TalkingDataSDK.onPreviewFinished(id, label);
	}

	@UniJSMethod(uiThread = false)
	public void onGuideFinished(String id, String label) {
		TalkingDataSDK.onGuideFinished(id, label);
	}

	@UniJSMethod(uiThread = false)
	public void onReservation(String id, String action, String category, int amount, String duration) {
		TalkingDataSDK.onReservation(id, action, category, amount, duration);
	}

	@UniJSMethod(uiThread = false)
	public void onBooking(String id, String action, String category, int amount, String label) {
		TalkingDataSDK.onBooking(id, action, category, amount, label);
	}

	@UniJSMethod(uiThread = false)
	public void onBrowse(String id, String label, long amount, int count) {
		TalkingDataSDK.onBrowse(id, label, amount, count);
	}

	@UniJSMethod(uiThread = false)
	public void onViewItem(String itemId, String category, String name, int unitPrice) {
		TalkingDataSDK.onViewItem(itemId, category, name, unitPrice);
	}

	@UniJSMethod(uiThread = false)
	public void onAddItemToShoppingCart(String itemId, String category, String name, int unitPrice, int amount) {
		TalkingDataSDK.onAddItemToShoppingCart(itemId, category, name, unitPrice, amount);
	}

	@UniJSMethod(uiThread = false)
	public void onViewShoppingCart(JSONObject shoppingCart) {
		// The shopping cart object must be non-null, because its items are read before any SDK
		// call.
		TalkingDataSDK.onViewShoppingCart(getTalkingDataShoppingCart(shoppingCart));
	}

	@UniJSMethod(uiThread = false)
	public void onPlaceOrder(JSONObject order, String paymentType) {
		// The same order conversion serves onPlaceOrder, onOrderPaySucc and onCancelOrder, so all
		// three accept the identical JSON shape.
		TalkingDataSDK.onPlaceOrder(getTalkingDataOrder(order), paymentType);
	}

	@UniJSMethod(uiThread = false)
	public void onOrderPaySucc(JSONObject order, String paymentType, String extra) {
		TalkingDataSDK.onOrderPaySucc(getTalkingDataOrder(order), paymentType, extra);
	}

	@UniJSMethod(uiThread = false)
	public void onCancelOrder(JSONObject order) {
		TalkingDataSDK.onCancelOrder(getTalkingDataOrder(order));
	}

	@UniJSMethod(uiThread = false)
	public void onPay(String orderId, String goodsId, int amount, String currencyType, String paymentType, String extra, int type) {
		TalkingDataSDK.onPay(orderId, goodsId, amount, currencyType, paymentType, extra, type);
	}

	@UniJSMethod(uiThread = false)
	public void onChargeBack(String orderId, String reason, String paymentType, String extra) {
		TalkingDataSDK.onChargeBack(orderId, reason, paymentType, extra);
	}

	@UniJSMethod(uiThread = false)
	public void onTransaction(String transactionId, JSONObject transaction) {
		// transactionId is passed as its own argument, separate from any "transactionId" key
		// inside the transaction object, which the builder applies independently.
		TalkingDataSDK.onTransaction(transactionId, getTalkingDataTransaction(transaction));
	}

	@UniJSMethod(uiThread = false)
	public void onSearch(JSONObject search) {
		TalkingDataSDK.onSearch(getTalkingDataSearch(search));
	}

	@UniJSMethod(uiThread = false)
	public void onShare(String target, String reward) {
		TalkingDataSDK.onShare(target, reward);
	}

	@UniJSMethod(uiThread = false)
	public void onFavorite(String itemId, String category) {
		TalkingDataSDK.onFavorite(itemId, category);
	}

	@UniJSMethod(uiThread = false)
	public void onRead(String id, String category, long amount, int count) {
		TalkingDataSDK.onRead(id, category, amount, count);
	}

	@UniJSMethod(uiThread = false)
	public void onLearn(String id, String category, long amount, int count) {
		TalkingDataSDK.onLearn(id, category, amount, count);
	}

	@UniJSMethod(uiThread = false)
	public void onPunch(String id, String label) {
		TalkingDataSDK.onPunch(id, label);
	}

	@UniJSMethod(uiThread = false)
	public void onContact(String id, String tipNum) {
		TalkingDataSDK.onContact(id, tipNum);
	}

	@UniJSMethod(uiThread = false)
	public void onCreateCard(String channel, String id, String label) {
		TalkingDataSDK.onCreateCard(channel, id, label);
	}

	@UniJSMethod(uiThread = false)
	public void setGlobalKV(String key, Object value) {
		// The value is forwarded as whatever Object the bridge produced, without type conversion.
		TalkingDataSDK.setGlobalKV(key, value);
	}

	@UniJSMethod(uiThread = false)
	public void removeGlobalKV(String key) {
		TalkingDataSDK.removeGlobalKV(key);
	}

	@UniJSMethod(uiThread = false)
	public void setVerboseLogDisable() {
		TalkingDataSDK.setVerboseLogDisable();
	}

	@UniJSMethod(uiThread = false)
	public void onReceiveDeepLink(String withLink) {
		TalkingDataSDK.onReceiveDeepLink(withLink);
	}

	@UniJSMethod(uiThread = false)
	public void backgroundSessionEnabled() {
		// do nothing
	}

	@UniJSMethod(uiThread = false)
	public void setLocation(double latitude, double longitude) {
		// do nothing
	}

	/**
	 * Maps the numeric gender code: 1 gives MALE and 2 gives FEMALE, while any other value, such
	 * as 0, -1 or 3, falls to UNKNOWN.
	 */
	private TalkingDataGender getTalkingDataGender(int gender) {
		TalkingDataGender g;
		switch (gender) {
			case 1:
				g = TalkingDataGender.MALE;
				break;
			case 2:
				g = TalkingDataGender.FEMALE;
				break;
			default:
				g = TalkingDataGender.UNKNOWN;
		}
		return g;
	}

	/**
	 * Codes 1 to 6 map to the named account types, and codes 11 to 20 map to TYPE1 to TYPE10, so
	 * 13 gives TYPE3. Codes 7 to 10, 0 and every other value fall to ANONYMOUS.
	 */
	private TalkingDataProfileType getTalkingDataProfileType(int type) {
		TalkingDataProfileType t;
		switch (type) {
			case 1:
				t = TalkingDataProfileType.REGISTERED;
				break;
			case 2:
				t = TalkingDataProfileType.SINA_WEIBO;
				break;
			case 3:
				t = TalkingDataProfileType.QQ;
				break;
			case 4:
				t = TalkingDataProfileType.QQ_WEIBO;
				break;
			case 5:
				t = TalkingDataProfileType.ND91;
				break;
			case 6:
				t = TalkingDataProfileType.WEIXIN;
				break;
			case 11:
				t = TalkingDataProfileType.TYPE1;
				break;
			case 12:
				t = TalkingDataProfileType.TYPE2;
				break;
			case 13:
				t = TalkingDataProfileType.TYPE3;
				break;
			case 14:
				t = TalkingDataProfileType.TYPE4;
				break;
			case 15:
				t = TalkingDataProfileType.TYPE5;
				break;
			case 16:
				t = TalkingDataProfileType.TYPE6;
				break;
			case 17:
				t = TalkingDataProfileType.TYPE7;
				break;
			case 18:
				t = TalkingDataProfileType.TYPE8;
				break;
			case 19:
				t = TalkingDataProfileType.TYPE9;
				break;
			case 20:
				t = TalkingDataProfileType.TYPE10;
				break;
			default:
				t = TalkingDataProfileType.ANONYMOUS;
		}
		return t;
	}

	/**
	 * Starts from an empty SDK profile and sets only the fields whose keys hold a value; absent
	 * keys and JSON nulls leave the SDK defaults in place.
	 */
	private TalkingDataProfile getTalkingDataProfile(JSONObject profile) {
		TalkingDataProfile p = TalkingDataProfile.createProfile();
		String name = profile.getString("name");
		// An empty name is skipped just like a missing one.
		if (!isEmpty(name)) {
			p.setName(name);
		}
		Object type = profile.get("type");
		if (type != null) {
			// The raw value is cast to Integer, so a type sent as a string such as "2", or as a
			// non-integer number, throws ClassCastException. The same holds for gender and age
			// below.
			p.setType(getTalkingDataProfileType((Integer) type));
		}
		Object gender = profile.get("gender");
		if (gender != null) {
			p.setGender(getTalkingDataGender((Integer) gender));
		}
		Object age = profile.get("age");
		if (age != null) {
			p.setAge((Integer) age);
		}
		// The ten property values are passed through as the Objects fastjson produced, so strings,
		// numbers or nested objects reach the SDK unchanged.
		Object property1 = profile.get("property1");
		if (property1 != null) {
			p.setProperty1(property1);
		}
		Object property2 = profile.get("property2");
		if (property2 != null) {
			p.setProperty2(property2);
		}
		Object property3 = profile.get("property3");
		if (property3 != null) {
			p.setProperty3(property3);
		}
		Object property4 = profile.get("property4");
		if (property4 != null) {
			p.setProperty4(property4);
		}
		Object property5 = profile.get("property5");
		if (property5 != null) {
			p.setProperty5(property5);
		}
		Object property6 = profile.get("property6");
		if (property6 != null) {
			p.setProperty6(property6);
		}
		Object property7 = profile.get("property7");
		if (property7 != null) {
			p.setProperty7(property7);
		}
		Object property8 = profile.get("property8");
		if (property8 != null) {
			p.setProperty8(property8);
		}
		Object property9 = profile.get("property9");
		if (property9 != null) {
			p.setProperty9(property9);
		}
		Object property10 = profile.get("property10");
		if (property10 != null) {
			p.setProperty10(property10);
		}
		return p;
	}

	/**
	 * Builds an order from its JSON form. Missing orderId or currencyType become null, and a
	 * missing total becomes 0 through getIntValue. For example,
	 * {"orderId":"A1","total":300,"currencyType":"CNY","items":[{"itemId":"x","unitPrice":100,"amount":3}]}
	 * yields order A1 with total 300 and one item priced 100 with amount 3 whose category and name
	 * are null. The total is not checked against the items.
	 */
	private TalkingDataOrder getTalkingDataOrder(JSONObject order) {
		String orderId = order.getString("orderId");
		int totalAmount = order.getIntValue("total");
		String currencyType = order.getString("currencyType");
		JSONArray items = order.getJSONArray("items");
		TalkingDataOrder o = TalkingDataOrder.createOrder(orderId, totalAmount, currencyType);
		// A missing items key yields an order with no items rather than an error.
		if (items != null) {
			for (int i = 0; i < items.size(); ++i) {
				// Each array element must be a JSON object; a null element makes the getString
				// call below throw NullPointerException.
				JSONObject item = items.getJSONObject(i);
				String itemId = item.getString("itemId");
				String category = item.getString("category");
				String name = item.getString("name");
				int unitPrice = item.getIntValue("unitPrice");
				int amount = item.getIntValue("amount");
				o.addItem(itemId, category, name, unitPrice, amount);
			}
		}
		return o;
	}

	/**
	 * Parses items with the same per-item rules as getTalkingDataOrder (missing strings become
	 * null, missing numbers become 0), but the cart carries no id, total or currency.
	 */
	private TalkingDataShoppingCart getTalkingDataShoppingCart(JSONObject shoppingCart) {
		TalkingDataShoppingCart c = TalkingDataShoppingCart.createShoppingCart();
		JSONArray items = shoppingCart.getJSONArray("items");
		if (items != null) {
			for (int i = 0; i < items.size(); ++i) {
				JSONObject item = items.getJSONObject(i);
				String itemId = item.getString("itemId");
				String category = item.getString("category");
				String name = item.getString("name");
				int unitPrice = item.getIntValue("unitPrice");
				int amount = item.getIntValue("amount");
				c.addItem(itemId, category, name, unitPrice, amount);
			}
		}
		return c;
	}

	/**
	 * String fields are set only when non-empty, while both dates are always set.
	 */
	private TalkingDataSearch getTalkingDataSearch(JSONObject search) {
		TalkingDataSearch s = TalkingDataSearch.createSearch();
		String category = search.getString("category");
		if (!isEmpty(category)) {
			s.setCategory(category);
		}
		String content = search.getString("content");
		if (!isEmpty(content)) {
			s.setContent(content);
		}
		String itemId = search.getString("itemId");
		if (!isEmpty(itemId)) {
			s.setItemId(itemId);
		}
		String itemLocationId = search.getString("itemLocationId");
		if (!isEmpty(itemLocationId)) {
			s.setItemLocationId(itemLocationId);
		}
		String destination = search.getString("destination");
		if (!isEmpty(destination)) {
			s.setDestination(destination);
		}
		String origin = search.getString("origin");
		if (!isEmpty(origin)) {
			s.setOrigin(origin);
		}
		// A missing startDate or endDate is read as 0 by getLongValue and still passed to the SDK.
		long startDate = search.getLongValue("startDate");
		s.setStartDate(startDate);
		long endDate = search.getLongValue("endDate");
		s.setEndDate(endDate);
		return s;
	}

	/**
	 * Follows the same pattern as the search builder: strings are applied only when non-empty,
	 * while amount and both dates are always set, defaulting to 0 when their keys are absent.
	 */
	private TalkingDataTransaction getTalkingDataTransaction(JSONObject transaction) {
		TalkingDataTransaction t = TalkingDataTransaction.createTransaction();
		String transactionId = transaction.getString("transactionId");
		if (!isEmpty(transactionId)) {
			t.setTransactionId(transactionId);
		}
		String category = transaction.getString("category");
		if (!isEmpty(category)) {
			t.setCategory(category);
		}
		String content = transaction.getString("content");
		if (!isEmpty(content)) {
			t.setContent(content);
		}
		int amount = transaction.getIntValue("amount");
		t.setAmount(amount);
		String personA = transaction.getString("personA");
		if (!isEmpty(personA)) {
			t.setPersonA(personA);
		}
		String personB = transaction.getString("personB");
		if (!isEmpty(personB)) {
			t.setPersonB(personB);
		}
		String currencyType = transaction.getString("currencyType");
		if (!isEmpty(currencyType)) {
			t.setCurrencyType(currencyType);
		}
		long startDate = transaction.getLongValue("startDate");
		t.setStartDate(startDate);
		long endDate = transaction.getLongValue("endDate");
		t.setEndDate(endDate);
		return t;
	}

	/**
	 * Counts only null and "" as empty; a whitespace-only value such as " " is treated as present
	 * and is forwarded.
	 */
	private boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
