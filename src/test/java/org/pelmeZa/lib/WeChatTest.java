/*
 * Drives ebPromotionWX with a registered app id and reads what it handed to the WeChat API from
 * WXAPIFactory.sent. It checks each message's page, texts and thumbnail, and the scene used. A
 * second test launches WXEntryActivity with intents carrying a type or an errCode and checks what
 * the game hears.
 */
package org.pelmeZa.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.pelmeZa.host.NativeGame;
import org.pelmeZa.lib.wxapi.WXEntryActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class WeChatTest extends GameTest {
	private static Object lastSent() {
		return WXAPIFactory.sent.get(WXAPIFactory.sent.size() - 1);
	}

	private static void assertPage(WXMediaMessage message) {
		assertEquals("http://example.org/game", message.mediaObject.webpageUrl);
		assertEquals("Title", message.title);
		assertEquals("Description", message.description);
		// thumbData must be an encoded image that decodes to 150 by 150 pixels.
		Bitmap thumb = BitmapFactory.decodeByteArray(message.thumbData, 0, message.thumbData.length);
		assertEquals(150, thumb.getWidth());
		assertEquals(150, thumb.getHeight());
	}

	@Test
	public void sendAndRespondCarryThePageToTheScene() throws Exception {
		start();
		ebPromotionWX.registerApp("wx-app");
		ebPromotionWX.sendAppContext("Title", "Description", "icon.png", "http://example.org/game");
		// Logs are read by index. The second WeChat line is the send, and scene 1 is used before
		// any changeScene.
		assertTrue(ShadowLog.getLogsForTag("WeChat").get(1).msg.startsWith("app wx-app sends scene=1"));
		SendMessageToWX.Req req = (SendMessageToWX.Req) lastSent();
		assertEquals(1, req.scene);
		assertPage(req.message);
		// changeScene only affects sends made after it.
		ebPromotionWX.changeScene(0);
		ebPromotionWX.sendAppContext("Title", "Description", "icon.png", "http://example.org/game");
		assertEquals(0, ((SendMessageToWX.Req) lastSent()).scene);
		// respondAppContext answers with a GetMessageFromWX.Resp that carries the same page.
		ebPromotionWX.respondAppContext("Title", "Description", "icon.png", "http://example.org/game");
		assertPage(((GetMessageFromWX.Resp) lastSent()).message);
		// A missing icon makes the send throw IOException instead of sending without a thumbnail.
		assertThrows(IOException.class, () -> ebPromotionWX.sendAppContext("Title", "Description", "none.png", "http://example.org/"));
	}

	@Test
	public void entryActivityHandsRequestsAndResponsesToTheGame() {
		start();
		NativeGame.calls.clear();
		String[] extras = { "type", "errCode", "errCode", "errCode" };
		// type 3 counts as a request. errCode 0 is success, while -2 and -4 both report failure.
		int[] values = { 3, 0, -2, -4 };
		for (int i = 0; i < extras.length; i++) {
			Intent intent = new Intent().putExtra(extras[i], values[i]);
			// The activity must already be finishing when create returns, for each intent.
			assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).create().get().isFinishing());
		}
		assertEquals(Arrays.asList("requestResult()", "responseResult(true)", "responseResult(false)", "responseResult(false)"),
				NativeGame.calls);
	}
}
