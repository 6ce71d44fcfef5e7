/*
 * Shows the Settings screen and routes its taps. onCreateView sets the host action bar, inflates
 * the settings layout and registers this fragment as click listener on four of its views. onClick
 * opens external pages through ACTION_VIEW intents or asks the host activity to show the About
 * fragment. The analytics tracker is fetched in onActivityCreated and used in onStart, which
 * relies on the fragment lifecycle running those two in that order.
 */
package com.landeto.rulesapp.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.landeto.rulesapp.R;
import com.landeto.rulesapp.RulesNativeActivity;
import com.landeto.rulesapp.customfont.ButtonTextPlus;
import com.landeto.rulesapp.customfont.TextViewPlus;
import com.landeto.rulesapp.helpers.Constants;

/**
 * Settings fragment Displays the Settings screen
 * 
 * 
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Filled in onCreateView; onClick tells taps apart by view id, not by these references.
	 */
	TextViewPlus textViewGetApp, textViewFollowFB, textViewFollowTW,
			textViewAbtThisApp;
	ButtonTextPlus buttonDownloadHeadsupApp;

	RulesNativeActivity context;
	/**
	 * Also serves as the analytics screen name sent in onStart.
	 */
	private final String TAG = "Settings Screen";
	private Tracker mTracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Kept so onClick can ask the host to add a fragment; the cast needs a RulesNativeActivity
		// host.
		context = (RulesNativeActivity) getActivity();

		// Setting Actionbar elements visibility
		context.setActionbarItemsVisibility(View.GONE, View.VISIBLE, "Settings", View.GONE, View.GONE);

		View v = inflater.inflate(R.layout.settings, container, false);

		/**
		 * Instantiating Views
		 */
		textViewGetApp = (TextViewPlus) v.findViewById(R.id.textViewGetApp);
		textViewFollowFB = (TextViewPlus) v.findViewById(R.id.textViewFollowFB);
		textViewFollowTW = (TextViewPlus) v.findViewById(R.id.textViewFollowTW);
		textViewAbtThisApp = (TextViewPlus) v
				.findViewById(R.id.textViewAbtThisApp);
		buttonDownloadHeadsupApp = (ButtonTextPlus) v
				.findViewById(R.id.buttonDownloadHeadsupApp);

		// Setting onClick listeners
		textViewFollowFB.setOnClickListener(this);
		textViewFollowTW.setOnClickListener(this);
		buttonDownloadHeadsupApp.setOnClickListener(this);
		textViewAbtThisApp.setOnClickListener(this);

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

		// The screen name is set before each send because EasyTracker shares one tracker across
		// screens, and another screen may have changed it.
		mTracker.set(Fields.SCREEN_NAME, TAG);
		mTracker.send(MapBuilder.createAppView().build());

	}

	@Override
	public void onClick(View v) {
		Intent intent;

		// Views without a matching case, such as textViewGetApp, do nothing when tapped.
		switch (v.getId()) {

		case R.id.textViewFollowFB:
			intent = new Intent(Intent.ACTION_VIEW).setData(Uri
					.parse("http://facebook.com/exampleorg"));
			startActivity(intent);
			break;

		case R.id.textViewFollowTW:
			intent = new Intent(Intent.ACTION_VIEW).setData(Uri
					.parse("http://twitter.com/exampleorg"));
			startActivity(intent);
			break;

		case R.id.buttonDownloadHeadsupApp:
			intent = new Intent(
					Intent.ACTION_VIEW)
					.setData(Uri
							.parse(Constants.PLAY_STORE_URL));
			startActivity(intent);
			break;

		case R.id.textViewAbtThisApp:
			
			// The host activity performs the fragment transaction; the About screen then sets its
			// own action bar state.
			context.addFragment(R.id.linearLayoutTabView,
					AboutHeadsupFragment.class.getName(), "rules_list_fragment");

			break;
		}

	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
