/*
 * Connects the purchase SDK to the delegate. The constructor gets the app id and key from native
 * code, sets the app info and initialises the SDK; failures are printed, not rethrown. pay looks
 * up the product's "waresid" entry, which gainGoods filled earlier, and places an order.
 * onBillingFinish reports the outcome through the delegate's native callbacks, and the other
 * listener callbacks do nothing.
 */
package org.pelmeZa.lib;

import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class ebPaymentMM extends ebPaymentObject implements OnPurchaseListener
{
	private String m_identifier;
	Purchase purchase = null;
	public ebPaymentMM(ebActivity activity)
	{
		super(activity);
		purchase = Purchase.getInstance();		
		String appId = ebPaymentDelegate.getAppId();
		String appKey = ebPaymentDelegate.getAppKey();
		Log.v("PayInfo", "appId = " + appId);
		try {
			purchase.setAppInfo(appId, appKey);
		} catch (Exception e1) {
			e1.printStackTrace();
		}	
		try {
			purchase.init(m_activity, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void pay(String productId) {
		// Stored before the lookup so onBillingFinish can name the product. An unknown id sends no
		// order.
		m_identifier = productId;
		HashMap<String, String> goods = m_goods.get(productId);
		if (goods != null) {
			String payCode = goods.get("waresid");
			Log.v("PayInfo", "payCode = " + payCode);
			purchase.order(m_activity, payCode, this);
		}
	}

	@Override
	public void onAfterApply() {
		
	}

	@Override
	public void onAfterDownload() {
		
	}

	@Override
	public void onBeforeApply() {
		
	}

	@Override
	public void onBeforeDownload() {
		
	}

	@Override
	public void onBillingFinish(int arg0, HashMap arg1) {
		// Only these result codes count as success. The order id, the stored product id and the
		// trade id go to transactionComplete, and verifyResult runs only if it returns true. Any
		// other code is reported with the SDK's reason text.
		if (arg0 == 102
				|| arg0 == 104
				|| arg0 == 1001)
	   {
			if( ebPaymentDelegate.transactionComplete((String) arg1.get("OrderId"), m_identifier, (String) arg1.get("TradeID")))
			{
				ebPaymentDelegate.verifyResult((String) arg1.get("OrderId"), m_identifier, 0);
			}
	   }
	   else
	   {
		   ebPaymentDelegate.transactionFailed(m_identifier, Purchase.getReason(arg0) );
	   }
	}

	@Override
	public void onInitFinish(int arg0) {
	}

	@Override
	public void onQueryFinish(int arg0, HashMap arg1) {
		
	}

	@Override
	public void onUnsubscribeFinish(int arg0) {
		
	}
}
