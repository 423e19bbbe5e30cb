/*
 * Holds the product table and no-op defaults that the store subclasses override. gainGoods parses
 * a catalogue string into m_goods and replaces any earlier table. requestProductsData renders the
 * requested entries as text and hands it to native code.
 */
package org.pelmeZa.lib;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ebPaymentObject
{
	protected ebActivity m_activity = null;
	protected HashMap<String, HashMap<String, String>> m_goods = new HashMap<String, HashMap<String,String>>();
	public ebPaymentObject(ebActivity activity)
	{
		m_activity = activity;
	}
	public void onCreate(){}
	public void onResume(){}
	public void onPause(){}
	public void onDestroy(){}
	public void requestProductsData(String[] productIds){
		String value = "";
		// Unknown ids are skipped. A known id p gives "[p]\n" and then "key=value\n" lines in
		// HashMap order. An empty string is still sent if nothing matches.
		for (String product : productIds) {
			HashMap<String, String> goods = m_goods.get(product);
			if (goods != null) {
				Iterator<Map.Entry<String, String>> it = goods.entrySet().iterator();
				value += "[";
				value += product;
				value += "]";
				value += "\n";
				while (it.hasNext()) {
					Map.Entry<String, String> entry = it.next();
					value += entry.getKey();
					value += "=";
					value += entry.getValue();
					value += "\n";
				}
			}
		}
		ebPaymentDelegate.didReceiveResponse(value);
	}
	public void pay(String productId){}
	public void gainGoods(String goodIds){
		if (m_goods == null) {
			m_goods = new HashMap<String, HashMap<String,String>>();
		}else{
			m_goods.clear();
		}
		// "a:x=1&y=2|b:x=3" yields a→{x=1,y=2} and b→{x=3}. A repeated id replaces its earlier
		// entry. An entry without ':' or a pair without '=' throws ArrayIndexOutOfBoundsException.
		String[] products = goodIds.split("\\|");
		for (String good : products) {
			String[] productInfos = good.split(":");
			HashMap<String, String> goods = new HashMap<String, String>();
			m_goods.put(productInfos[0], goods);
			String[] infos = productInfos[1].split("&");
			for (String string : infos) {
				String[] info = string.split("=");
				goods.put(info[0], info[1]);
			}
		}
	}
	public void finishTransaction(String productId){}
	public boolean canMakePayments(){
		return false;
	}
}
