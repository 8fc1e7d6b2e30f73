/*
 * Robolectric tests of bxWebview's web overlay. The overlay is a layout with a WebView and a Close
 * button, added to the activity's content view. All its parts live in static fields, so calls on
 * any instance, such as onKeyDown, act on the one overlay. Close and the back key step back
 * through history first and remove the overlay only when there is none.
 */
package com.renvomex.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.brironor.zh.GirlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class bxWebviewTest {
	private ViewGroup content;

	@Before
	public void start() {
		GirlActivity activity = Robolectric.buildActivity(GirlActivity.class).setup().get();
		content = activity.findViewById(android.R.id.content);
		// The static fields would otherwise keep the previous test's overlay, and openWebView
		// loads nothing while m_webView is set.
		bxWebview.m_webLayout = null;
		bxWebview.m_webView = null;
		bxWebview.mBackButton = null;
		bxWebview.topLayout = null;
	}

	@Test
	public void overlayLoadsAndCloseRemovesIt() {
		bxWebview.openWebView("http://localhost/a");
		WebView web = bxWebview.m_webView;
		assertEquals("http://localhost/a", shadowOf(web).getLastLoadedUrl());
		assertSame(content, bxWebview.m_webLayout.getParent());
		assertEquals("Close", bxWebview.mBackButton.getText().toString());

		WebViewClient client = shadowOf(web).getWebViewClient();
		assertTrue(client.shouldOverrideUrlLoading(web, "http://localhost/link"));
		assertEquals("http://localhost/link", shadowOf(web).getLastLoadedUrl());
		// A non-http link is still reported as handled, yet it is not loaded, so the last URL
		// stays unchanged.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
		assertEquals("http://localhost/link", shadowOf(web).getLastLoadedUrl());

		bxWebview.mBackButton.performClick();
		assertNull(web.getParent());

		// Closing clears the state, so a later open builds a new overlay and loads the new URL.
		bxWebview.openWebView("http://localhost/b");
		assertEquals("http://localhost/b", shadowOf(bxWebview.m_webView).getLastLoadedUrl());
	}

	@Test
	public void openWhileShownLoadsNothingNew() {
		bxWebview.openWebView("http://localhost/a");
		bxWebview.openWebView("http://localhost/b");
		assertEquals("http://localhost/a", shadowOf(bxWebview.m_webView).getLastLoadedUrl());
	}

	@Test
	public void closeAndBackKeyGoBackWhileThereIsHistory() {
		bxWebview.openWebView("http://localhost/a");
		WebView web = bxWebview.m_webView;
		shadowOf(web).setCanGoBack(true);
		bxWebview.mBackButton.performClick();
		// A fresh instance works here only because the overlay state is static; the null event is
		// never read on this path.
		new bxWebview().onKeyDown(KeyEvent.KEYCODE_BACK, null);
		// One goBack came from the Close button and one from the back key; the overlay stays while
		// history remains.
		assertEquals(2, shadowOf(web).getGoBackInvocations());
		assertSame(web, bxWebview.m_webView);

		shadowOf(web).setCanGoBack(false);
		new bxWebview().onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertNull(web.getParent());
		assertNull(bxWebview.m_webView);
	}
}
