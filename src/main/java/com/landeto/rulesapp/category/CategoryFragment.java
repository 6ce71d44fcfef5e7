/*
 * Lists the rule categories for one rule set, tackle or flag, chosen by the "ruletype" title
 * argument. The title decides the query sent to the category table, the icon set the adapter uses,
 * what a tap does and the analytics screen name. Tapping a tackle category opens a list of its
 * rules. Tapping a flag category skips that list and opens the category's first rule directly. The
 * category list loaded here is kept in a field so that taps can index it by position.
 */
package com.landeto.rulesapp.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.landeto.rulesapp.R;
import com.landeto.rulesapp.RulesDetailsFragment;
import com.landeto.rulesapp.RulesNativeActivity;
import com.landeto.rulesapp.adapters.CatagoryListViewAdapter;
import com.landeto.rulesapp.db.CategoryDbAdapter;
import com.landeto.rulesapp.db.FavouriteDbAdapter;
import com.landeto.rulesapp.db.RulesDbAdapter;
import com.landeto.rulesapp.helpers.Constants;
import com.landeto.rulesapp.models.CategoryDBModel;
import com.landeto.rulesapp.models.RulesDBModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends Fragment implements ExpandableListView.OnChildClickListener {
	List<CategoryDBModel> categoryDBModels;
	RulesNativeActivity mContext;
	ListView categoryListView;
	CatagoryListViewAdapter mCatagoryListViewAdapter;
	RulesDetailsFragment rulesDetailsFragment;
	RulesListFragment mRulesListFragment;
	ArrayList<Object> childItem;
	ArrayList<String> groupItem;
	/**
	 * Codes shared with the adapter and the category query, selected by matching the title against
	 * TACKLE or FLAG.
	 */
	private final int YOUTHTACKLE = 0;
	private final int FLAGRULES = 1;
	private final String TACKLE = "Tackle Rules";
	private final String FLAG = "NFL FLAG Rules";
	String title;
	private Tracker mTracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mContext = (RulesNativeActivity) getActivity();
		View v = inflater.inflate(R.layout.categoryfragment, container, false);
		// The argument must be present; it serves both as the action-bar title and as the key for
		// the rule type.
		title = getArguments().getString("ruletype");
		mContext.setActionbarItemsVisibility(View.GONE, View.GONE, title, View.GONE, View.VISIBLE);
		initializeListView(v);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// onActivityCreated runs before onStart, so the tracker exists when onStart sends the
		// screen view.
		mTracker = EasyTracker.getInstance(getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
		mTracker.set(Fields.SCREEN_NAME, title);
		mTracker.send(MapBuilder.createAppView().build());

	}

	private void initializeListView(View v) {
		categoryListView = (ListView) v.findViewById(R.id.categoryListView);
		// getDataFromDB also stores the list in categoryDBModels, which the click listener
		// indexes, so the rows and the taps use the same list.
		mCatagoryListViewAdapter = new CatagoryListViewAdapter(mContext, getDataFromDB(), getRuleType());
		categoryListView.setAdapter(mCatagoryListViewAdapter);
		onListItemClick();
	}

	private int getRuleType() {
		// Any title other than the two known ones gives -1, which neither click branch handles, so
		// a tap does nothing.
		int iRuleType = -1;
		if (title.equals(TACKLE))
			iRuleType = YOUTHTACKLE;
		else if (title.equals(FLAG))
			iRuleType = FLAGRULES;

		return iRuleType;
	}

	private void onListItemClick() {
		categoryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The rule type is worked out again from the title on each tap instead of being
				// stored.
				int ruleType = getRuleType();
				int iCategoryId = categoryDBModels.get(position).getId();
				if (ruleType == YOUTHTACKLE) {
					String rule = categoryDBModels.get(position).getName();
					goToRulesListFragment(iCategoryId, rule);

				} else if (ruleType == FLAGRULES) {
					goToFlagRule(iCategoryId);
				}
			}

		});
	}

	/**
	 * Opens the rule at index 0 of the category's rules; an empty rule list makes get(0) throw
	 * IndexOutOfBoundsException.
	 */
	protected void goToFlagRule(int iCategoryId) {
		RulesDbAdapter rulesDbAdapter = new RulesDbAdapter(mContext);
		List<RulesDBModel> rulesDBModels = rulesDbAdapter.getRules(iCategoryId);
		// PLACING FRAGMENT
		Bundle bundle = new Bundle();
		bundle.putString("path", rulesDBModels.get(0).getPath());
		bundle.putString("ruleName", rulesDBModels.get(0).getName());
		bundle.putInt("rules_id", Integer.valueOf(rulesDBModels.get(0).getId()));
		rulesDetailsFragment = (RulesDetailsFragment) mContext.addFragment(R.id.linearLayoutTabView,
				RulesDetailsFragment.class.getName(), Constants.RULES_DETAILS_FRAGMENT, bundle, Constants.SLIDE_IN_RIGHT);
	}

	/**
	 * Passes the category id and name, which RulesListFragment reads as "categoryId" and
	 * "ruleName".
	 */
	protected void goToRulesListFragment(int iCategoryId, String rule) {
		Bundle bundle = new Bundle();
		bundle.putInt("categoryId", iCategoryId);
		bundle.putString("ruleName", rule);
		mRulesListFragment = (RulesListFragment) mContext.addFragment(R.id.linearLayoutTabView,
				RulesListFragment.class.getName(), Constants.RULES_LIST_FRAGMENT, bundle, Constants.SLIDE_IN_RIGHT);
	}

	private List<CategoryDBModel> getDataFromDB() {
		CategoryDbAdapter categoryDbAdapter = new CategoryDbAdapter(mContext);
		if (title.equals(TACKLE))
			categoryDBModels = categoryDbAdapter.getList(YOUTHTACKLE);
		else if (title.equals(FLAG))
			categoryDBModels = categoryDbAdapter.getList(FLAGRULES);
		return categoryDBModels;

	}

	/**
	 * Looks up a rule by group and child. The group's child names are read from childItem, and the
	 * category id passed is groupPosition + 1, so group 0 queries category 1. The result holds the
	 * id at index 0 and the path at index 1.
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		
		ArrayList<ArrayList<String>> childItemName = new ArrayList<ArrayList<String>>();
		// The group's child list is wrapped in a one-element outer list and read back at index 0.
		childItemName.add((ArrayList<String>) childItem.get(groupPosition));
		FavouriteDbAdapter favouriteAdpt = new FavouriteDbAdapter(mContext);

		ArrayList<String> resultUrl = favouriteAdpt.getCategoryListDetails(groupPosition + 1,
				childItemName.get(0).get(childPosition));
		// PLACING FRAGMENT
		Bundle bundle = new Bundle();
		bundle.putString("path", resultUrl.get(1));
		bundle.putInt("rules_id", Integer.valueOf(resultUrl.get(0)));

		// This call uses the four-argument addFragment, without the slide-in used elsewhere.
		rulesDetailsFragment = (RulesDetailsFragment) mContext.addFragment(R.id.linearLayoutTabView,
				RulesDetailsFragment.class.getName(), Constants.RULES_DETAILS_FRAGMENT, bundle);

		// Returns false, so the click is not reported as handled.
		return false;

	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
