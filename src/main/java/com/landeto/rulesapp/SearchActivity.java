/*
 * Activity form of the search screen. onCreate clears the action bar title, hides the up arrow and
 * starts activity tracking; onStart reports a screen view under the name in TAG, and onStop stops
 * tracking. Its helpers collect rule matches and signal matches for a keyword into one mixed list,
 * split rules by category type, and move the selected highlight among four filter buttons through
 * the buttonSelected field. buttonSelected must be set before setButtonBg runs, because
 * setButtonBg first resets whichever button that field holds.
 */
package com.landeto.rulesapp;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.landeto.rulesapp.adapters.SearchListAdapter;
import com.landeto.rulesapp.customfont.ButtonTextPlus;
import com.landeto.rulesapp.db.RulesDbAdapter;
import com.landeto.rulesapp.db.SignalsDbAdapter;
import com.landeto.rulesapp.helpers.LogUtils;
import com.landeto.rulesapp.models.RulesJoinModel;
import com.landeto.rulesapp.models.SignalsResult;

import java.util.ArrayList;
import java.util.List;

/***
 * @description shows the search results
 */
public class SearchActivity extends ActionBarActivity implements View.OnClickListener {

	private final String TAG = "Search Screen";
	/**
	 * Category type values compared in getFilteredRules: 0 selects tackle rules and 1 selects flag
	 * rules.
	 */
	int TACKLERULES = 0, FLAGRULES = 1;
	
	String query;
	
	ListView listViewSearch;

	ButtonTextPlus buttonAll, buttonTackle, buttonFlag,	buttonSignals, buttonSelected;
	List<RulesJoinModel> mRulesJoinModels;
	private List<SignalsResult> mSignalResults;
	private List<Object> resultModels;
	SearchListAdapter mSearchListAdapter;
	
	private Tracker mTracker;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		LogUtils.LOGD(this.getClass().getName(), "SearchActivity - onCreate");
						
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("");
		actionBar.setDisplayHomeAsUpEnabled(false);
		
		// activityStart here pairs with activityStop in onStop, so tracking spans the visible
		// lifetime of this activity.
		EasyTracker.getInstance(this).activityStart(this); 
		mTracker = EasyTracker.getInstance(this);
	}
	/**
	 * @description - instantiates all view
	 *
	 */
	private void initializeViews(View v) {
				
		buttonAll = (ButtonTextPlus)v.findViewById(R.id.buttonAll);
		buttonTackle = (ButtonTextPlus)v.findViewById(R.id.buttonTackle);
		buttonFlag = (ButtonTextPlus)v.findViewById(R.id.buttonFlag);
		buttonSignals = (ButtonTextPlus)v.findViewById(R.id.buttonSignals);
		
		// buttonSelected is seeded with buttonAll so the first setButtonBg call has a button to
		// clear; with both pointing at buttonAll, that button ends up selected with white text.
		buttonSelected = buttonAll;
		setButtonBg(buttonAll);
				
		buttonAll.setOnClickListener(this);
		buttonTackle.setOnClickListener(this);
		buttonFlag.setOnClickListener(this);
		buttonSignals.setOnClickListener(this);
				
		listViewSearch = (ListView)v.findViewById(R.id.listViewSearch);
		// The adapter is built from whatever keyword the query field holds at this point.
		listViewSearch.setAdapter(getResultFromDB(query));
		
	}
			
	@Override
	protected void onStart() {
		super.onStart();
		
		mTracker.set(Fields.SCREEN_NAME, TAG);
		mTracker.send(MapBuilder.createAppView().build());
	}
	
	/**
	 * @description - marks the given button as selected with white text and the previously selected one as unselected with dark blue text
	 * @param button 
	 */
	private void setButtonBg(ButtonTextPlus button){
		
		// Order matters when the new button is already the selected one: clearing first and
		// selecting second leaves it selected, as happens with buttonAll on startup.
		buttonSelected.setSelected(false);
		buttonSelected.setTextColor(getResources().getColor(R.color.blue_dark));
		button.setSelected(true);
		button.setTextColor(getResources().getColor(R.color.white));
		buttonSelected = button;
	}
	
	/**
	 * @description - get search results from DB for a particular keyword
	 * @param query
	 * @return SearchListAdapter
	 */
	private SearchListAdapter getResultFromDB(String query){
					
		RulesDbAdapter mRulesDbAdapter = new RulesDbAdapter(this);
		SignalsDbAdapter mSignalsDbAdapter = new SignalsDbAdapter(this);

		// The keyword is passed to both database adapters as given. Rules are added to
		// resultModels before signals, so the mixed list shows all rule matches first.
		mRulesJoinModels = mRulesDbAdapter.getJoinedRules(query);
		resultModels =  new ArrayList<Object>();		
		mSignalResults = mSignalsDbAdapter.getSearchList(query);
		for (int i = 0; i < mRulesJoinModels.size(); i++) {
			resultModels.add(mRulesJoinModels.get(i));
		}
		
		
		for (int i = 0; i < mSignalResults.size(); i++) {
			resultModels.add(mSignalResults.get(i));
		}
		
		return mSearchListAdapter;
	}

	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * @description - get the list of rules which are either of type Tackle or Flag
	 * @param rulesJoinModels
	 * @param ruleType
	 * @return List<RulesJoinModel>
	 */
	private List<RulesJoinModel> getFilteredRules(List<RulesJoinModel> rulesJoinModels, int ruleType){
		
		List<RulesJoinModel> tempModel = new ArrayList<RulesJoinModel>();
		
		for (int i = 0; i < rulesJoinModels.size(); i++) {
			
			// Keeps matching rules in their original order; for example, category types [0, 1, 0]
			// filtered with 0 give the first and third rules, and an empty input gives an empty
			// result.
			if(rulesJoinModels.get(i).getCategory_type() == ruleType){
				tempModel.add(rulesJoinModels.get(i));
			}
		}
		
		
		return tempModel;		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}	
}
