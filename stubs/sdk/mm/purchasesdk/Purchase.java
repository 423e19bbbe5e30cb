// Stand-in for the MM billing SDK (a billing service; not served here). It answers every order unpaid;
// only a test's own call to answerNextOrderPaid makes it answer one order paid.
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class Purchase {
	private static final int INIT_OK = 100;
	private static final int ORDER_OK = 102;
	private static final int NOT_PAID = 401;
	private static Purchase instance;
	private static String paidOrderId;
	private static String paidTradeId;
	private String appId;
	private String appKey;
	private OnPurchaseListener listener;

	public static Purchase getInstance() {
		if (instance == null)
			instance = new Purchase();
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		this.listener = listener;
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String payCode, final OnPurchaseListener listener) {
		Log.i("MMPurchase", "order payCode=" + payCode + " appId=" + appId);
		final HashMap<String, String> result = new HashMap<String, String>();
		final int code = paidOrderId == null ? NOT_PAID : ORDER_OK;
		if (paidOrderId != null) {
			result.put("OrderId", paidOrderId);
			result.put("TradeID", paidTradeId);
			paidOrderId = null;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onBillingFinish(code, result);
			}
		});
	}

	public static String getReason(int code) {
		switch (code) {
		case ORDER_OK:
			return "paid";
		case NOT_PAID:
			return "not paid: no billing service";
		default:
			return "code " + code;
		}
	}

	/** For a test's own call only: the next order is answered paid with these ids. */
	public static void answerNextOrderPaid(String orderId, String tradeId) {
		paidOrderId = orderId;
		paidTradeId = tradeId;
	}
}
