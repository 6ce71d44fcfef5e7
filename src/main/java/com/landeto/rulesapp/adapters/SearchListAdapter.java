/*
 * Shows a mixed list of search hits, rule rows and signal rows, and decides what a tap does based
 * on the type of each hit. A rule hit hides the search view and opens the rule details screen with
 * the rule's path, name and id. A signal hit opens an image popup for the signal. Both kinds first
 * add the query that produced the list to the activity's static query list.
 */
package com.landeto.rulesapp.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.landeto.rulesapp.R;
import com.landeto.rulesapp.RulesDetailsFragment;
import com.landeto.rulesapp.RulesNativeActivity;
import com.landeto.rulesapp.customfont.TextViewPlus;
import com.landeto.rulesapp.helpers.Constants;
import com.landeto.rulesapp.helpers.ImagePopupView;
import com.landeto.rulesapp.helpers.LogUtils;
import com.landeto.rulesapp.models.RulesJoinModel;
import com.landeto.rulesapp.models.SignalsResult;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {
	/**
	 * Holds RulesJoinModel or SignalsResult items; anything that is not a RulesJoinModel is cast
	 * to SignalsResult.
	 */
	List<Object> resultModels;
	RulesNativeActivity mContext;
	RulesDetailsFragment rulesDetailsFragment;
	private LayoutInflater mInflater;
	Fragment mFragment;
	/**
	 * Signal category codes that getSignalsCategoryName turns into display text.
	 */
	static final int SCORING = 1, DEADBALL = 2, LIVEBALL = 3, CONDUCT = 4;
	String mSearchedQuery = null;

	public SearchListAdapter(RulesNativeActivity context, List<Object> model,
			Fragment fragment, String searchedQuery) {
		this.mContext = context;
		this.resultModels = model;
		this.mInflater = LayoutInflater.from(mContext);
		this.mFragment = fragment;
		this.mSearchedQuery = searchedQuery;
	}

	@Override
	public int getCount() {
		return resultModels.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.search_listview_item, null);
		}

		TextViewPlus textViewRule = (TextViewPlus) convertView.findViewById(R.id.textViewRule);
		TextViewPlus textViewCategory = (TextViewPlus) convertView.findViewById(R.id.textViewCategory);
		// Rule hits reuse the same "NFL FLAG" substitution as the favourites list when the rule
		// and category names match.
		if (resultModels.get(position) instanceof RulesJoinModel) {
			RulesJoinModel mRulesJoinModel = (RulesJoinModel) resultModels.get(position);
			textViewRule.setText(mRulesJoinModel.getRule_name());
			if (mRulesJoinModel.getRule_name().equalsIgnoreCase(mRulesJoinModel.getCategory_name())) {
				textViewCategory.setText("NFL FLAG");
			} else {
				textViewCategory.setText(mRulesJoinModel.getCategory_name());
			}

		} else {
			SignalsResult mSignalsResult = (SignalsResult) resultModels.get(position);
			textViewRule.setText(mSignalsResult.getText_heading());
			textViewCategory.setText(getSignalsCategoryName(mSignalsResult.getCatagory_name()));
		}
		// The listener is set again on every bind, so a recycled row always acts on its current
		// position.
		onClick(position, convertView);
		return convertView;

	}

	/**
	 * Maps a code to its label, e.g. 2 gives "Dead ball"; any code outside 1 to 4 leaves the empty
	 * string.
	 */
	private String getSignalsCategoryName(int catagory_name) {
		String type = "";
		switch (catagory_name) {
		case SCORING:
			type = "Scoring and Timimg";
			break;
		case LIVEBALL:
			type = "Live ball";
			break;
		case DEADBALL:
			type = "Dead ball";
			break;
		case CONDUCT:
			type = "Conduct";
			break;
		}
		return type;
	}

	void onClick(int position, View view) {
		// Copied into a final local so the anonymous listener can capture it.
		final int index = position;

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LogUtils.LOGD(getClass().getName(), "Adding Query to list : " + mSearchedQuery);
				// Runs before the type check, so every tap records the query, even for signal
				// hits.
				RulesNativeActivity.searchedQueryList.add(mSearchedQuery);
				if (resultModels.get(index) instanceof RulesJoinModel) {
					RulesNativeActivity.hideSearchView();
					Bundle bundle = new Bundle();
					RulesJoinModel mRulesJoinModel = (RulesJoinModel) resultModels.get(index);
					bundle.putString("path", mRulesJoinModel.getRule_path());
					bundle.putString("ruleName", mRulesJoinModel.getRule_name());
					bundle.putInt("rules_id", Integer.valueOf(mRulesJoinModel.getRule_id()));
					// Puts the details screen into the tab container with a right slide-in.
					rulesDetailsFragment = (RulesDetailsFragment) mContext.addFragment(
							R.id.linearLayoutTabView, RulesDetailsFragment.class.getName(), Constants.RULES_DETAILS_FRAGMENT,
							bundle, Constants.SLIDE_IN_RIGHT);
				} else {
					ImagePopupView mImagePopupView = new ImagePopupView(mContext, mFragment);
					SignalsResult mSignalsResult = (SignalsResult) resultModels.get(index);
					// Strips the "R.drawable." prefix so only the resource name goes to the popup,
					// e.g. "R.drawable.foo" becomes "foo".
					String imageUrl = mSignalsResult.image.replace("R.drawable.", "");
					mImagePopupView.loadPhoto(v, imageUrl, mSignalsResult.getText_heading(),
							mSignalsResult.getText_desc(), mSignalsResult.getId());
				}
			}
		});
	}

}
