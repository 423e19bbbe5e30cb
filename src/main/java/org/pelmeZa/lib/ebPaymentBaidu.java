package org.pelmeZa.lib;

/**
 * Adds no behaviour of its own. Everything comes from ebPaymentObject, built with the same
 * activity.
 */
public class ebPaymentBaidu extends ebPaymentObject
{
	public ebPaymentBaidu(ebActivity activity)
	{
		super(activity);
	}
}
