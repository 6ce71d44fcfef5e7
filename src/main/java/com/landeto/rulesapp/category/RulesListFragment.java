/*
 * Shows the rules of one category, named by the "categoryId" and "ruleName" arguments, and opens
 * the details screen for the rule that is tapped. The rules are read from the database once, when
 * the view is created. The same list feeds both the adapter and the click handler, so each tap
 * position maps directly to a rule. The rule name also serves as the action-bar title and the
 * analytics screen name.
 */
package com.landeto.rulesapp.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.landeto.rulesapp.R;
import com.landeto.rulesapp.RulesDetailsFragment;
import com.landeto.rulesapp.RulesNativeActivity;
import com.landeto.rulesapp.adapters.RulesListViewAdapter;
import com.landeto.rulesapp.db.RulesDbAdapter;
import com.landeto.rulesapp.helpers.Constants;
import com.landeto.rulesapp.models.RulesDBModel;

import java.util.List;

public class RulesListFragment extends Fragment {
	RulesNativeActivity mContext;
	List<RulesDBModel> rulesDBModels;
	ListView rulesListView;
	RulesDetailsFragment rulesDetailsFragment;
	String ruleName;
	/**
	 * Static, so all instances share it; each onCreateView overwrites it from its own arguments
	 * before the rules are loaded.
	 */
	static int iCategoryID;
	private Tracker mTracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mContext = (RulesNativeActivity) getActivity();
		iCategoryID = getArguments().getInt("categoryId");
		ruleName = getArguments().getString("ruleName");
		// Unlike the category screen, this passes View.VISIBLE as the fourth visibility argument.
		mContext.setActionbarItemsVisibility(View.GONE, View.GONE, ruleName, View.VISIBLE, View.VISIBLE);
		// Reuses the category layout, so the list is found by the same categoryListView id.
		View v = inflater.inflate(R.layout.categoryfragment, container, false);
		initializeListView(v);
		return v;

	}

	private void initializeListView(View v) {
		RulesDbAdapter rulesDbAdapter = new RulesDbAdapter(mContext);
		// Loaded before the adapter is built; the click handler indexes this same list by
		// position.
		rulesDBModels = rulesDbAdapter.getRules(iCategoryID);
		rulesListView = (ListView) v.findViewById(R.id.categoryListView);
		RulesListViewAdapter mRulesListViewAdapter = new RulesListViewAdapter(mContext, rulesDBModels);
		rulesListView.setAdapter(mRulesListViewAdapter);
		onRulesItemClick();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Set up before onStart, which uses it to send the screen view.
		mTracker = EasyTracker.getInstance(getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
		mTracker.set(Fields.SCREEN_NAME, ruleName);
		mTracker.send(MapBuilder.createAppView().build());

	}

	private void onRulesItemClick() {
		rulesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// PLACING FRAGMENT
				Bundle bundle = new Bundle();
				// Uses the same "path", "ruleName" and "rules_id" keys as the other callers that
				// open RulesDetailsFragment.
				bundle.putString("path", rulesDBModels.get(position).getPath());
				bundle.putString("ruleName", rulesDBModels.get(position).getName());
				bundle.putInt("rules_id", Integer.valueOf(rulesDBModels.get(position).getId()));

				rulesDetailsFragment = (RulesDetailsFragment) mContext.addFragment(R.id.linearLayoutTabView,
						RulesDetailsFragment.class.getName(), Constants.RULES_DETAILS_FRAGMENT, bundle, Constants.SLIDE_IN_RIGHT);
			}

		});
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
