/*
 * Exercises the HTTP helpers against a local server that AppRunner starts before each test, with
 * replies set per path in Replies and each served path logged in Requests.
 */
package com.braratro.ws.horseracingtips.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.braratro.ws.horseracingtips.AppRunner;
import com.braratro.ws.horseracingtips.GlobalVar;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpTest {

	private String base;

	@Before
	public void startServer() throws Exception {
		base = AppRunner.startServer();
		AppRunner.pointAt(base);
	}

	@Test
	public void postUrlIsTrueOnlyForASuccessReplyAndKeepsItsKey() {
		List<NameValuePair> form = Arrays.<NameValuePair>asList(new BasicNameValuePair("name", "馬"));
		// Both replies carry a key, but only the msg field differs, so it alone decides success.
		AppRunner.Replies.put("/ok", "{\"msg\":\"success\",\"key\":\"K42\"}");
		AppRunner.Replies.put("/refused", "{\"msg\":\"error\",\"key\":\"K43\"}");
		assertTrue(HttpPostForm.postUrl(base + "/ok", form));
		assertEquals("K42", HttpPostForm.ReturnKey);
		assertFalse(HttpPostForm.postUrl(base + "/refused", form));
		// A refused reply resets ReturnKey to the empty string instead of keeping K43 or the
		// earlier K42.
		assertEquals("", HttpPostForm.ReturnKey);
		assertFalse(HttpPostForm.postUrl(base + "/missing", form));
		AppRunner.stopServer();
	}

	@Test
	public void horseImagesAreDownloadedOnceThenReadFromTheCache() {
		Context context = RuntimeEnvironment.getApplication();
		// %s takes the horse code, so A101 is fetched from /RaceColor/A101.gif.
		GlobalVar.URL_HorsePhoto = base + "/RaceColor/%s.gif";
		HKJCHandler hkjc = new HKJCHandler();
		assertNotNull(hkjc.getHorseColor(context, "A101"));
		assertNotNull(hkjc.getHorseImage(context, "A102"));
		assertTrue(AppRunner.Requests.containsAll(Arrays.asList("/RaceColor/A101.gif", "/RaceColor/A102.gif")));

		// With the server down, these calls can succeed only from what the first two calls stored.
		AppRunner.stopServer();
		assertNotNull(hkjc.getHorseColor(context, "A101"));
		assertNotNull(hkjc.getHorseImage(context, "A102"));
	}
}
