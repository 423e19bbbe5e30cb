/*
 * Routes payment calls between native code and one store-specific ebPaymentObject, chosen once in
 * the constructor from ebActivity.getPayType(). The activity and the payment object are static
 * fields, so the constructor must run before the static entry points do any work. Until then, or
 * when no branch matches, most calls are skipped and canMakePayments returns false. The native
 * methods carry results back from the store classes.
 */
package org.pelmeZa.lib;

public class ebPaymentDelegate {

	public static native void transactionRestore(String identifier);
	public static native boolean transactionComplete(String productId, String identifier, String inAppUID);
	public static native void transactionFailed(String identifier, String error);
	public static native void verifyResult(String identifier, String receipt, int result);
	public static native String getAppId();
	public static native String getAppKey();
	public static native boolean isDebugMode();
	public static native void didReceiveResponse(String value);
	private static ebActivity m_activity = null;
	private static ebPaymentObject m_payment = null;
	/**
	 * Overwrites both static fields, so a later instance replaces the payment object of an earlier
	 * one.
	 */
	public ebPaymentDelegate(ebActivity activity)
	{
		m_activity = activity;
		// Any value other than 1, 2 or 3 leaves m_payment null.
		int payType = ebActivity.getPayType();
		if (payType == 1) {
			m_payment = new ebPaymentMaopao(activity);
        }else if (payType == 2){
        	m_payment = new ebPaymentBaidu(activity);
        }else if (payType == 3){
        	m_payment = new ebPaymentMM(activity);
        }
	}
	
	public void onCreate()
	{
		if (m_payment != null) {
			m_payment.onCreate();
		}
	}
	
	public void onResume()
	{
		if (m_payment != null) {
			m_payment.onResume();
		}
	}
	
	public void onPause()
	{
		if (m_payment != null) {
			m_payment.onPause();
		}
	}
	
	public void onDestroy()
	{
		if (m_payment != null) {
			m_payment.onDestroy();
		}
	}
	public static void gainGoods(String productId) {
		if (null != m_payment) {
			m_payment.gainGoods(productId);
		}
	}
	public static void requestProductsData(String productIds) {
		if (m_payment != null) {
			// For example, "a;b" becomes {"a", "b"}. The split happens only when a payment object
			// exists.
			String[] products = productIds.split(";");
			m_payment.requestProductsData(products);
		}
	}
	public static boolean canMakePayments() {
		if (m_payment != null) {
			return m_payment.canMakePayments();
		}
		return false;
	}
	public static void finishTransaction(final String identifier) {
		// m_activity must already be set by the constructor. The m_payment check runs later, on
		// the UI thread.
		m_activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (m_payment != null) {
					m_payment.finishTransaction(identifier);
				}
			}
		});
	}
	public static void pay(final String productId) {
		m_activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (m_payment != null) {
					m_payment.pay(productId);
				}
			}
		});
	}
}
