/*
 * Uses ebPaymentObject's defaults unchanged, so payments do nothing.
 */
package org.pelmeZa.lib;

public class ebPaymentMaopao extends ebPaymentObject
{
	
	public ebPaymentMaopao(ebActivity activity)
	{
		super(activity);
	}

}
