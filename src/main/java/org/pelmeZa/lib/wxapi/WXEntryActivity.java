/*
 * Has no view of its own: onCreate passes the launching intent to ebPromotionWX.handleIntent and
 * then finishes at once.
 */
package org.pelmeZa.lib.wxapi;

import android.app.Activity;
import android.os.Bundle;

import org.pelmeZa.lib.ebPromotionWX;

/**
 * WeChat starts this activity to deliver its requests and responses; they go to the running
 * ebPromotionWX.
 */
public class WXEntryActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ebPromotionWX.handleIntent(getIntent());
		finish();
	}
}
