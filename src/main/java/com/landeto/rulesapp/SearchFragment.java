/*
 * Shows search results for a keyword in a list with four filter tabs: all results, tackle rules,
 * flag rules and signals. getSearchResults builds a SQL LIKE pattern, loads matching rules and
 * signals through two database adapters and merges them, rules first. showSelectedTab then replays
 * the tab stored in the static ViewPagerAdapter.selectedCard by calling onClick, which swaps in an
 * adapter for that tab. onCreateView must run first, since it sets mContext and the views the
 * search uses, and the static fragment field holds the first instance built until onStop clears
 * it.
 */
package com.landeto.rulesapp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.landeto.rulesapp.adapters.SearchListAdapter;
import com.landeto.rulesapp.adapters.ViewPagerAdapter;
import com.landeto.rulesapp.customfont.ButtonTextPlus;
import com.landeto.rulesapp.db.RulesDbAdapter;
import com.landeto.rulesapp.db.SignalsDbAdapter;
import com.landeto.rulesapp.helpers.Constants;
import com.landeto.rulesapp.helpers.LogUtils;
import com.landeto.rulesapp.models.RulesJoinModel;
import com.landeto.rulesapp.models.SignalsResult;

import java.util.ArrayList;
import java.util.List;

/***
 * @description shows the search results
 */
public class SearchFragment extends Fragment implements View.OnClickListener {

	private final String TAG = "Search Screen";
	/**
	 * Category type values passed to getFilteredRules for the tackle and flag tabs.
	 */
	int TACKLERULES = 0, FLAGRULES = 1;
	public static SearchFragment fragment;
	
	
	String query;
	RulesNativeActivity mContext;
	ListView listViewSearch;

	ButtonTextPlus buttonAll, buttonTackle, buttonFlag, buttonSignals,
			buttonSelected;
	List<RulesJoinModel> mRulesJoinModels;
	private List<SignalsResult> mSignalResults;
	private List<Object> resultModels;
	SearchListAdapter mSearchListAdapter;
	
	private Tracker mTracker;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mContext = (RulesNativeActivity)getActivity();
		// Sets up the activity's title bar for this screen with the header text "Search Results".
		mContext.setActionbarItemsVisibility(View.GONE, View.GONE, "Search Results",View.VISIBLE, View.GONE);
		View v = inflater.inflate(R.layout.search, container, false);
		initializeViews(v);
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
		
		mTracker.set(Fields.SCREEN_NAME, TAG);
		mTracker.send(MapBuilder.createAppView().build());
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
		
		// buttonSelected starts as buttonAll without being highlighted; the highlight appears on
		// the first onClick, which showSelectedTab triggers from onResume.
		buttonSelected = buttonAll;
		
		buttonAll.setOnClickListener(this);
		buttonTackle.setOnClickListener(this);
		buttonFlag.setOnClickListener(this);
		buttonSignals.setOnClickListener(this);
		
		listViewSearch = (ListView)v.findViewById(R.id.listViewSearch);
		
		// Only the first live instance is kept. A second instance leaves the field pointing at the
		// first until onStop clears it.
		if(fragment == null)
			fragment = this;
	}
	
	@Override
	public void onResume() {
		LogUtils.LOGD(getClass().getName(), "Inside onResume()");
		// Reapplies the stored tab on every resume, rebuilding the list from the results already
		// held; before any search the lists are null, so only the button highlight changes.
		showSelectedTab();
        mContext.showSearchView();
		super.onResume();
	}
	
	public void getSearchResults(String query){
		listViewSearch.setAdapter(getResultFromDB(query));
		// Runs after the full merged list has been set, so the stored tab replaces it; for
		// example, with the signals tab stored, the list ends up holding only signals.
		showSelectedTab();
	}
	
	/**
	 * @description - marks the given button as selected with white text and the previously selected one as unselected with dark blue text
	 * @param button 
	 */
	private void setButtonBg(ButtonTextPlus button){
		
		// Clearing the old button first and selecting the new one second means re-clicking the
		// current tab leaves it selected.
		buttonSelected.setSelected(false);
		buttonSelected.setTextColor(mContext.getResources().getColor(R.color.blue_dark));
		button.setSelected(true);
		button.setTextColor(mContext.getResources().getColor(R.color.white));
		buttonSelected = button;
	}
	
	/**
	 * @description - get search results from DB for a particular keyword
	 * @param query
	 * @return SearchListAdapter
	 */
	private SearchListAdapter getResultFromDB(String query){
		
		// The raw keyword is kept for the tab adapters built in onClick. query must be non-null,
		// because equals is called on it below.
		this.query = query;
		
		RulesDbAdapter mRulesDbAdapter = new RulesDbAdapter(mContext);
		SignalsDbAdapter mSignalsDbAdapter = new SignalsDbAdapter(mContext);

		// LIKE pattern for the keyword; lone wildcards get special patterns, quotes are escaped
		String likePattern;
		// The pattern carries its own quotes, ready to go into SQL. A lone % or _ is escaped with
		// ! so it matches that literal character anywhere; for example, "%" gives '%!%%' escape
		// '!'. A single quote is doubled and double quotes become &quot;, so it's gives '%it''s%'
		// and say "hi" gives '%say &quot;hi&quot;%'. Any other keyword, such as tackle, gives
		// '%tackle%'.
		if (query.equals("%")) {
			likePattern = "'%!%%' escape '!'";

		} else if (query.equals("_")) {
			likePattern = "'%!_%' escape '!'";

		} else if (query.equals("'") || query.contains("'")) {
			likePattern = "'%" + query.replace("'", "''").replace("\"", "&quot;") + "%'";

		} else if (query.equals("\"") || query.contains("\"")) {

			likePattern = "'%" + query.replace("\"", "&quot;") + "%'";
		} else {
			likePattern = "'%"+query+"%'";
		}
		mRulesJoinModels = mRulesDbAdapter.getJoinedRules(likePattern);
		resultModels =  new ArrayList<Object>();
		// Either database adapter may return null. A null list adds nothing, so resultModels is
		// always a list, possibly empty.
		if(mRulesJoinModels != null){
			for (int i = 0; i < mRulesJoinModels.size(); i++) {
				resultModels.add(mRulesJoinModels.get(i));
			}
		}
		mSignalResults = mSignalsDbAdapter.getSearchList(likePattern);
		if(mSignalResults != null){
			for (int i = 0; i < mSignalResults.size(); i++) {
				resultModels.add(mSignalResults.get(i));
			}
		}
		
		
		// This adapter receives the full pattern, while the tab adapters in onClick receive the
		// raw keyword from query.
		mSearchListAdapter = new SearchListAdapter(mContext, resultModels,this,likePattern  );		
		return mSearchListAdapter;
		
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.buttonAll:
			// The tab choice is stored in the static field before the list changes, so
			// showSelectedTab can restore it after a resume or a new search.
			ViewPagerAdapter.selectedCard = Constants.SELECTED_TAB_ALL;
			// Null means no search has run yet, so the list is left as it is and only the
			// highlight moves.
			if(resultModels != null){
				mSearchListAdapter = new SearchListAdapter(mContext, resultModels,this, query);
				listViewSearch.setAdapter(mSearchListAdapter);
			}
			setButtonBg(buttonAll);
			break;

		case R.id.buttonTackle:
			ViewPagerAdapter.selectedCard = Constants.SELECTED_TAB_TACKLE_RULES;
			if(mRulesJoinModels != null){
				// The filtered rules are copied into a new List<Object> to match the adapter's
				// mixed item list.
				mSearchListAdapter = new SearchListAdapter(mContext, new ArrayList<Object>(getFilteredRules(mRulesJoinModels, TACKLERULES)),this, query);
				listViewSearch.setAdapter(mSearchListAdapter);
			}
			setButtonBg(buttonTackle);
			break;

		case R.id.buttonFlag:
			ViewPagerAdapter.selectedCard = Constants.SELECTED_TAB_FLAG_RULES;
			if(mRulesJoinModels != null){
				mSearchListAdapter = new SearchListAdapter(mContext, new ArrayList<Object>(getFilteredRules(mRulesJoinModels, FLAGRULES)),this, query);
				listViewSearch.setAdapter(mSearchListAdapter);
			}
			setButtonBg(buttonFlag);
			break;

		case R.id.buttonSignals:
			ViewPagerAdapter.selectedCard = Constants.SELECTED_TAB_SIGNAL;
			if(mSignalResults != null){
				// The list is limited to signal results, copied into a new list of objects.
				mSearchListAdapter = new SearchListAdapter(mContext, new ArrayList<Object>(mSignalResults),this, query);
				listViewSearch.setAdapter(mSearchListAdapter);
			}
			setButtonBg(buttonSignals);
			break;

		default:
			break;
		}
	}
	
	/**
	 * @description - get the list of rules which are either of type Tackle or Flag
	 * @param rulesJoinModels
	 * @param ruleType
	 * @return List<RulesJoinModel>
	 */
	private List<RulesJoinModel> getFilteredRules(List<RulesJoinModel> rulesJoinModels, int ruleType){
		
		// A null input, or one with no matching category type, gives an empty list, never null.
		List<RulesJoinModel> tempModel = new ArrayList<RulesJoinModel>();
		
		if(rulesJoinModels != null){
			for (int i = 0; i < rulesJoinModels.size(); i++) {
				
				if(rulesJoinModels.get(i).getCategory_type() == ruleType){
					tempModel.add(rulesJoinModels.get(i));
				}
			}
			
			return tempModel;
		}else{
			return tempModel;
		}
				
	}
	
	@Override
	public void onStop() {
		
		// Clearing the static reference lets the next instance built in initializeViews take its
		// place.
		fragment = null;
		super.onStop();
		
	}
	
	private void showSelectedTab(){
		// Values outside the four tab constants leave the list and the buttons unchanged.
		switch (ViewPagerAdapter.selectedCard) {
		case Constants.SELECTED_TAB_ALL:
			onClick(buttonAll);
			break;

		case Constants.SELECTED_TAB_TACKLE_RULES:
			onClick(buttonTackle);
			break;
			
		case Constants.SELECTED_TAB_FLAG_RULES:
			onClick(buttonFlag);
			break;
		
		case Constants.SELECTED_TAB_SIGNAL:
			onClick(buttonSignals);
			break;
			
		default:
			break;
		}
	}
}
