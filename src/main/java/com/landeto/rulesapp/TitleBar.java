/*
 * Custom title bar view that inflates its layout into itself and wires up back, search and drawer
 * icons plus a title text. setTitleBar shows or hides each item and sets the header. Clicking
 * search calls the activity's onSearchRequested, while back and drawer clicks only log.
 */
package com.landeto.rulesapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.landeto.rulesapp.customfont.TextViewPlus;
import com.landeto.rulesapp.helpers.LogUtils;

public class TitleBar extends LinearLayout implements View.OnClickListener {

	RulesNativeActivity mContext;
	ImageView imageViewBack;
	ImageView imageViewSearch;
	ImageView imageViewDrawer;
	TextViewPlus textViewTitle;

	public TitleBar(RulesNativeActivity context) {
		super(context);

		mContext = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching the inflated layout to this view is what lets the findViewById calls below
		// find its children.
		inflater.inflate(R.layout.titlebar, this, true);

		textViewTitle = (TextViewPlus) findViewById(R.id.textViewTitle);
		imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
		imageViewSearch = (ImageView) findViewById(R.id.imageViewSearch);
		imageViewDrawer = (ImageView) findViewById(R.id.imageViewDrawer);

		// set click listner to views
		imageViewBack.setOnClickListener(this);
		imageViewSearch.setOnClickListener(this);
		imageViewDrawer.setOnClickListener(this);
	}

	/***
	 * @description - sets different Action bar items visibility and Header Text according to different screens
	 * @param viewsVisibility
	 * @param headerText
	 */
	public void setTitleBar(int[] viewsVisibility, String headerText) {

		// The array needs at least four entries, in the order back, title, drawer, search, or an
		// ArrayIndexOutOfBoundsException is thrown; for example, {GONE, VISIBLE, VISIBLE, GONE}
		// shows only the title and the drawer icon.
		imageViewBack.setVisibility(viewsVisibility[0]);
		textViewTitle.setVisibility(viewsVisibility[1]);
		imageViewDrawer.setVisibility(viewsVisibility[2]);
		imageViewSearch.setVisibility(viewsVisibility[3]);
		textViewTitle.setText(headerText);
		
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.imageViewBack:

			LogUtils.LOGD("TitleBar", "imageViewBack Clicked");
			break;

		case R.id.imageViewDrawer:

			LogUtils.LOGD("TitleBar", "imageViewDrawer Clicked");
			break;

		case R.id.imageViewSearch:
			// The activity passed to the constructor handles the search request.
			mContext.onSearchRequested();
			break;
			
		default:
			break;
		}
	}
}
