/*
 * Shows an in-app browser over the activity held in smcdHelper.mContext. The browser is a
 * full-size FrameLayout added as an extra content view, holding a vertical LinearLayout with a
 * Close button above a WebView. openWebView builds each missing piece on the UI thread, and
 * removeWebView detaches the pieces and nulls all four static references, so the next open
 * rebuilds them. Because the views are shared static state, only one browser exists at a time.
 */
package com.renvomex.tool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.renvomex.girl.smcdHelper;

public class bxWebview {
	
	static WebView m_webView=null;
	static Button closebut  = null;
	static FrameLayout m_webLayout  = null; 
	static LinearLayout topLayout = null;
	static Button mBackButton;
	static Activity activity = null;
	static Runnable ra;
	
	public static void openWebView(final String url)
	{
		Log.v("v","jordan openwebview !");
		Log.v("v",url);
		activity = (Activity)smcdHelper.mContext;

		ra = new Runnable() {
			@SuppressLint("SetJavaScriptEnabled")
			public void run() {
				
				// Each piece is created only when its reference is null. Calling openWebView while
				// a browser is already open therefore keeps the current page and does not load the
				// new url.
				if(null == m_webLayout)
				{
					m_webLayout = new FrameLayout(smcdHelper.mContext);
					Log.v("v",m_webLayout.toString());
					m_webLayout.setPadding( 0, 0, 0, 0);
					activity.addContentView(m_webLayout,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
				}


				if(null == m_webView)
				{
					m_webView = new WebView(smcdHelper.mContext);
					Log.v("v","new webview");
					Log.v("v",m_webView.toString());
					m_webView.getSettings().setJavaScriptEnabled(true);
					m_webView.loadUrl(url);
					m_webView.requestFocus();
					m_webView.setWebViewClient(new WebViewClient() {
						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							// Every link loads in the same WebView except one containing tel:,
							// which is dropped. Returning true in both cases stops the system from
							// handling the link.
							if (url.indexOf("tel:") < 0) {
								view.loadUrl(url);
							}
							return true;
							}
						});
				}
				
				
				if(null == mBackButton)
				{
					mBackButton = new Button(activity);
					mBackButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					mBackButton.setText("Close");
					mBackButton.setTextColor(Color.argb(255, 255, 218, 154));
					mBackButton.setTextSize(14); 
					mBackButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// Close first acts as back: it walks the WebView history and removes
							// the browser only when there is no earlier page.
							if(m_webView.canGoBack() ){
								m_webView.goBack();
							}
							else
							{
								Log.v("v","removeWebView");
								removeWebView();
							}

						}
					});
				}
				
				// This layout is built last because it needs both the button and the WebView; the
				// order of addView places the button above the page.
				if(null == topLayout)
				{
					topLayout = new LinearLayout(smcdHelper.mContext);
					topLayout.setOrientation(LinearLayout.VERTICAL);
					topLayout.addView(mBackButton);
					topLayout.addView(m_webView);
					m_webLayout.addView(topLayout);

				}
			
			}
		};
		activity.runOnUiThread(ra);
	}
	

	/**
	 * Expects a browser to be open. The steps run in order: detach from the frame, detach the
	 * children, destroy the WebView, then clear the references so openWebView starts fresh.
	 */
	public static void removeWebView()
	{
		Activity activity = (Activity)smcdHelper.mContext;
		    
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {		
				
				m_webLayout.removeView(topLayout);
			    topLayout.destroyDrawingCache();

				topLayout.removeView(m_webView);
				topLayout.removeView(mBackButton);

				// destroy runs only after the WebView has been removed from its parent, as the
				// platform expects.
				m_webView.destroy();

			    mBackButton=null;
			    m_webLayout=null;
			    topLayout=null;
			    m_webView = null;
			}
		});
	}
	
	
	/**
	 * Back with history goes back one page. Any other key, or back with no history, closes the
	 * browser. The method always returns false.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(m_webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK)
		{
			m_webView.goBack();
		}
		else
		{
			removeWebView();
		}
		
		return false;
	}

}
