/*
 * Shows one rule's bundled HTML page in a WebView, reading the page path, the rule name and a rule
 * id from the fragment arguments when its view is created. View setup hands the id to the hosting
 * RulesNativeActivity and asks it to show the title bar items, the rule name and the favourite
 * icon. The private web client keeps navigation on that same asset page. On every start, analytics
 * reports a screen view named after the rule, using the tracker fetched in onActivityCreated,
 * which runs before onStart.
 */
package com.landeto.rulesapp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.ShareCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.landeto.rulesapp.db.RulesDbAdapter;

/***
 * @description display the details of rules like signal 
 */
public class RulesDetailsFragment extends Fragment implements View.OnTouchListener {

	RulesNativeActivity mContext;
	private int row_id = 0;
	private int is_favourite = 0;
	
	WebView webView;
	String ruleName;
	String path;

	
	private Tracker mTracker;
	private ImageView btnFavourite;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		mContext = (RulesNativeActivity) getActivity();
		
		// Arguments are required here, since a null getArguments() would throw. The rule id is
		// passed to the activity rather than kept in this fragment's row_id.
		mContext.setRow_id(getArguments().getInt("rules_id"));
		path = getArguments().getString("path");
		ruleName = getArguments().getString("ruleName");
		
		View v = inflater.inflate(R.layout.rules_details, container, false);

		
		webView = (WebView) v.findViewById(R.id.rulesWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setFocusableInTouchMode(false);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setAllowFileAccess(true);

		webView.setWebViewClient(new MyWebViewClient());
		// Colour 0 is fully transparent, so whatever lies behind the WebView shows through around
		// the page content.
		webView.setBackgroundColor(0);
		webView.loadUrl("file:///android_asset/RulesDetails/"+path);
		
		loadUIFields(v);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mTracker = EasyTracker.getInstance(getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();

		mTracker.set(Fields.SCREEN_NAME, ruleName);
		mTracker.send(MapBuilder.createAppView().build());
	}
	
	/**
	 * @description - implements Intent for Share Feature
	 */
	private void setIntent() {

		// Shares the asset path text, not the page content, as plain text through the activity's
		// doShare.
		Intent shareIntent = ShareCompat.IntentBuilder.from(mContext).setType("text/plain").setText(path).getIntent();
		mContext.doShare(shareIntent);
	}

	/**
	 * @description - Load all the UI Fields
	 * @param v
	 */
	private void loadUIFields(View v) {

		mContext.setActionbarItemsVisibility(View.VISIBLE,View.VISIBLE, ruleName, View.VISIBLE, View.GONE);
		mContext.setFavouriteIcon();
	}
	
	/**
	 * @description - check if its already set as Favourite or not
	 * @return true if its a Favourite else false
	 */
	private boolean checkIfFavourite() {

		// Only a stored value of "1", in any letter case, counts as a favourite. row_id starts at
		// 0 and changes only through setRow_id.
		RulesDbAdapter rulesAdpt = new RulesDbAdapter(mContext);
		return rulesAdpt.isFavourite(row_id).equalsIgnoreCase("1");
	}

	public int getRow_id() {
		return row_id;
	}

	public void setRow_id(int row_id) {
		this.row_id = row_id;
	}

	public int getIs_favourite() {
		return is_favourite;
	}

	public void setIs_favourite(int is_favourite) {
		this.is_favourite = is_favourite;
	}
	/**
	 * @description - keeps the web view on the rule's local page and answers HTTP auth requests
	 */
	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Any link or redirect reloads the same rule page, and returning true stops the
			// WebView from following the URL, so the view never leaves this page; the background
			// is reset to transparent alongside.
			webView.loadUrl("file:///android_asset/RulesDetails/"+path);
			webView.setBackgroundColor(0);
			return true;
		}
		@Override
		public void onReceivedHttpAuthRequest(WebView view,
				HttpAuthHandler handler, String host, String realm) {
			// Every HTTP auth challenge is answered with the fixed credential strings, so no login
			// prompt appears.
			handler.proceed("HTTP_AUTH_USER", "HTTP_AUTH_PASSWORD");
		}
		
		@Override
		public void onLoadResource(WebView view, String url) {
			System.out.println("onLoadResource " + url);
			super.onLoadResource(view, url);		
		}
		@Override
		public void onPageFinished(WebView view, String url) {
			System.out.println("onPageFinished " + url);
			super.onPageFinished(view, url);
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			System.out.println("onPageStarted " + url);
			super.onPageStarted(view, url, favicon);
		}
		
	
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves touch events unconsumed, so other listeners and the view's
		// default handling still receive them.
		return false;
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	static final int MIN_DISTANCE = 100;
	int counter = 0;
	
}
