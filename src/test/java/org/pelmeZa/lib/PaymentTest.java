/*
 * Exercises ebPaymentDelegate with Purchase, whose next answer a test can set. Goods are
 * registered from name:query pairs split by a bar. Product data comes back as bracketed sections
 * with one key=value per line, and each pay outcome is replayed as NativeGame calls.
 */
package org.pelmeZa.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.pelmeZa.host.NativeGame;
import org.robolectric.shadows.ShadowLog;

public class PaymentTest extends GameTest {
	private void startWithGoods() {
		start();
		NativeGame.calls.clear();
		ebPaymentDelegate.gainGoods("p1:waresid=30000001&price=6|p2:waresid=30000002&price=12");
	}

	@Test
	public void productsDataListsEachKnownProduct() {
		startWithGoods();
		// p9 is unknown and left out. gainGoods adds to the list rather than replacing it, so p3
		// joins p1 and p2.
		ebPaymentDelegate.requestProductsData("p1;p2;p9");
		ebPaymentDelegate.gainGoods("p3:waresid=30000003");
		// Each request gives one response that holds only the known names it asked for.
		ebPaymentDelegate.requestProductsData("p1;p3");
		assertEquals(Arrays.asList("didReceiveResponse([p1]\nwaresid=30000001\nprice=6\n[p2]\nwaresid=30000002\nprice=12\n)",
				"didReceiveResponse([p3]\nwaresid=30000003\n)"), NativeGame.calls);
	}

	@Test
	public void noBackendCanMakePayments() {
		for (int payType = 0; payType <= 3; payType++) {
			NativeGame.payType = payType;
			start();
			assertFalse(ebPaymentDelegate.canMakePayments());
		}
	}

	@Test
	public void payOrdersTheProductAndReportsTheAnswer() {
		startWithGoods();
		ebPaymentDelegate.pay("p1");
		idle(0);
		// The product's waresid is what goes out as the pay code.
		assertTrue(ShadowLog.getLogsForTag("MMPurchase").get(0).msg.contains("payCode=30000001"));
		// With no answer set, the order fails with reason 401, reported against the product name.
		assertEquals(Arrays.asList("transactionFailed(p1, " + Purchase.getReason(401) + ")"), NativeGame.calls);

		NativeGame.calls.clear();
		Purchase.answerNextOrderPaid("order-1", "trade-1");
		ebPaymentDelegate.pay("p1");
		idle(0);
		// A paid order gives two calls: completion with the order and trade ids, then verifyResult
		// with 0.
		assertEquals(Arrays.asList("transactionComplete(order-1, p1, trade-1)", "verifyResult(order-1, p1, 0)"), NativeGame.calls);

		NativeGame.calls.clear();
		ebPaymentDelegate.pay("p9");
		idle(0);
		// An unknown product adds one more MMPurchase log line but tells the game nothing.
		assertEquals(2, ShadowLog.getLogsForTag("MMPurchase").size());
		assertEquals(Collections.emptyList(), NativeGame.calls);
	}
}
