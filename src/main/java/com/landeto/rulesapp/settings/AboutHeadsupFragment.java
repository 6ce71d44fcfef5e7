/*
 * Shows the About screen: on view creation it sets the host activity's action bar for this screen,
 * titled "About", and inflates the about_us layout.
 */
package com.landeto.rulesapp.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landeto.rulesapp.R;
import com.landeto.rulesapp.RulesNativeActivity;

/**
 * About fragment Displays the About screen
 * 
 * 
 */
public class AboutHeadsupFragment extends Fragment {

	RulesNativeActivity context;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// The cast requires a RulesNativeActivity host; any other host throws ClassCastException.
		context = (RulesNativeActivity) getActivity();
		
		//Setting Actionbar elements visibility
			context.setActionbarItemsVisibility(View.GONE, View.VISIBLE, "About", View.VISIBLE, View.GONE);
		
		
		View v = inflater.inflate(R.layout.about_us, container, false);
		return v;

	}

	

}
