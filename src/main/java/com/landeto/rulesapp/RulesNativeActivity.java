/*
 * Hosts the app's one screen. onCreate builds the database from its script when none exists yet,
 * puts TitleBar in the action bar and wires the search view, then opens the Library tab by passing
 * its button to onClick. Fragments call back into it: addFragment pushes screens onto the back
 * stack, and setActionbarItemsVisibility and setFavouriteIcon drive the title bar and the
 * favourite menu item. setRow_id names the rule that item toggles. The item's icon is read from
 * the database each time the menu is prepared, so supportInvalidateOptionsMenu is what refreshes
 * it.
 */
package com.landeto.rulesapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import com.google.analytics.tracking.android.EasyTracker;
import com.landeto.rulesapp.db.DBHelper;
import com.landeto.rulesapp.db.RulesDbAdapter;
import com.landeto.rulesapp.favourites.FavouritesFragment;
import com.landeto.rulesapp.helpers.Constants;
import com.landeto.rulesapp.helpers.ResizeHeightAnimation;
import com.landeto.rulesapp.helpers.Util;
import com.landeto.rulesapp.library.LibraryFragment;
import com.landeto.rulesapp.settings.SettingsFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: TitleBar as the action bar, a search bar, the container that the screens are
 * shown in and the tab bar (Library, Favourites, Settings).
 */
public class RulesNativeActivity extends ActionBarActivity implements View.OnClickListener {

	/**
	 * True until LibraryFragment plays its intro slide.
	 */
	public static boolean SHOW_ANIMATION_ON_START = true;
	/**
	 * Static, so it lasts for the whole process rather than one activity; the tests clear it
	 * before each case.
	 */
	public static List<String> searchedQueryList = new ArrayList<String>();

	/**
	 * Passed by the shorter addFragment overloads; addFragment animates only when the value equals
	 * Constants.SLIDE_IN_RIGHT.
	 */
	private static final int NO_ANIMATION = -1;
	/**
	 * Open height of the search bar, converted to pixels in showSearchView; 0 pixels is its closed
	 * height.
	 */
	private static final int SEARCH_BAR_HEIGHT_DP = 56;
	/**
	 * Static, as SearchListAdapter closes the search bar through the static hideSearchView.
	 */
	private static View searchBar;

	TitleBar titleBar;
	/**
	 * The tab button now marked selected; onClick clears its selected state before marking the new
	 * one, so it must never be null when onClick runs.
	 */
	View tabSelected;
	/**
	 * Set in onCreateOptionsMenu and used by onPrepareOptionsMenu and the tests, so the menu must
	 * be created before it is prepared.
	 */
	MenuItem favouriteItem;
	/**
	 * setFavouriteIcon sets it and setActionbarItemsVisibility clears it, so a screen that sets
	 * its title bar after setting the icon hides the icon again.
	 */
	private boolean showFavourite;
	/**
	 * Rule id read and toggled by the favourite item; it keeps its last value until setRow_id is
	 * called again.
	 */
	private int row_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The database is built before any layout or fragment exists, since the Library tab opened
		// below reads it; a failure stops the app with an Error rather than running with no data.
		DBHelper dbHelper = new DBHelper(this);
		try {
			dbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		} finally {
			dbHelper.close();
		}

		setContentView(R.layout.rules_native);

		titleBar = new TitleBar(this);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		// TitleBar fills the whole action bar, in place of the hidden home icon and title.
		actionBar.setCustomView(titleBar, new ActionBar.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Stored in the static field so that the static hideSearchView can reach it without an
		// activity instance.
		searchBar = findViewById(R.id.linearLayoutSearch);
		SearchView searchView = (SearchView) findViewById(R.id.searchView);
		// Only submitting runs a search; returning false from onQueryTextChange leaves typing to
		// the SearchView's own handling.
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				showSearchResults(query);
				return true;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				return false;
			}
		});

		findViewById(R.id.buttonFavourites).setOnClickListener(this);
		findViewById(R.id.buttonSettings).setOnClickListener(this);
		// The Library button is made the selected tab and then passed to onClick, which deselects
		// tabSelected first; on this first call the old and new tab are the same view.
		tabSelected = findViewById(R.id.buttonLibrary);
		tabSelected.setOnClickListener(this);
		onClick(tabSelected);

		EasyTracker.getInstance(this).activityStart(this);
	}

	/**
	 * A tab tap empties the back stack, closes the search bar and shows the tab's screen.
	 */
	@Override
	public void onClick(View v) {
		// Library is the default, so any view other than the Favourites and Settings buttons opens
		// the Library screen.
		String className = LibraryFragment.class.getName();
		String tag = Constants.LIBRARY_FRAGMENT;
		if (v.getId() == R.id.buttonFavourites) {
			className = FavouritesFragment.class.getName();
			tag = Constants.FAVOURITE_FRAGMENT;
		} else if (v.getId() == R.id.buttonSettings) {
			className = SettingsFragment.class.getName();
			tag = Constants.SETTINGS_FRAGMENT;
		}
		tabSelected.setSelected(false);
		v.setSelected(true);
		tabSelected = v;
		hideSearchView();
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Popping with a null name and POP_BACK_STACK_INCLUSIVE empties the whole back stack, so
		// Back cannot return to screens opened under another tab; the tab's own fragment is then
		// put in by replace without being added to the stack.
		fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		fragmentManager.beginTransaction()
				.replace(R.id.linearLayoutTabView, Fragment.instantiate(this, className), tag)
				.commit();
	}

	/**
	 * Shows the class's fragment in the container, on the back stack, sliding in from the right
	 * when animation is Constants.SLIDE_IN_RIGHT.
	 */
	public Fragment addFragment(int containerId, String className, String tag, Bundle args,
			int animation) {
		// args may be null, as the three-argument overload passes. Each call adds to the back
		// stack under its tag, so Back removes this screen and shows the one before.
		Fragment fragment = Fragment.instantiate(this, className, args);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		if (animation == Constants.SLIDE_IN_RIGHT)
			transaction.setCustomAnimations(R.anim.slide_in_right, 0);
		transaction.replace(containerId, fragment, tag).addToBackStack(tag).commit();
		return fragment;
	}

	public Fragment addFragment(int containerId, String className, String tag, Bundle args) {
		return addFragment(containerId, className, tag, args, NO_ANIMATION);
	}

	public Fragment addFragment(int containerId, String className, String tag) {
		return addFragment(containerId, className, tag, null);
	}

	/**
	 * Sets TitleBar's items and header for a screen, and hides the favourite icon.
	 */
	public void setActionbarItemsVisibility(int back, int title, String header, int drawer,
			int search) {
		// TitleBar takes the four ints in the order back, title, drawer, search, which is not this
		// method's parameter order.
		titleBar.setTitleBar(new int[] { back, title, drawer, search }, header);
		showFavourite = false;
		// Makes the framework run onPrepareOptionsMenu again, which hides the favourite item now
		// that showFavourite is false.
		supportInvalidateOptionsMenu();
	}

	public void setRow_id(int row_id) {
		this.row_id = row_id;
	}

	/**
	 * Shows the favourite icon of the rule set by setRow_id.
	 */
	public void setFavouriteIcon() {
		showFavourite = true;
		supportInvalidateOptionsMenu();
	}

	private boolean isFavourite() {
		// Only the exact string "1" counts as favourite; "0" or any other text reads as not
		// favourite. A new adapter is made on each call.
		return new RulesDbAdapter(this).isFavourite(row_id).equals("1");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.favourite, menu);
		favouriteItem = menu.findItem(R.id.action_favourite);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Visibility is set every time, but the database is read only when the item is shown.
		favouriteItem.setVisible(showFavourite);
		if (showFavourite)
			favouriteItem.setIcon(isFavourite() ? R.drawable.favourite_on : R.drawable.favourite_off);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_favourite) {
			// Stores the opposite of the current flag (1 becomes 0, anything else becomes 1), then
			// invalidates the menu so onPrepareOptionsMenu reads the new value back and swaps the
			// icon.
			new RulesDbAdapter(this).updateIsFavourite(row_id, isFavourite() ? 0 : 1);
			supportInvalidateOptionsMenu();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void doShare(Intent shareIntent) {
		startActivity(Intent.createChooser(shareIntent, "Share"));
	}

	@Override
	public boolean onSearchRequested() {
		// Returning true reports the request as handled, so only the search bar in the layout
		// opens.
		showSearchView();
		return true;
	}

	public void showSearchView() {
		resizeSearchBar(Util.dpToPx(getResources(), SEARCH_BAR_HEIGHT_DP));
	}

	public static void hideSearchView() {
		resizeSearchBar(0);
	}

	/**
	 * Animates from the bar's current layout height, so the same path opens it (56 dp) and closes
	 * it (0) from wherever it is.
	 */
	private static void resizeSearchBar(int toHeight) {
		searchBar.startAnimation(new ResizeHeightAnimation(searchBar,
				searchBar.getLayoutParams().height, toHeight));
	}

	/**
	 * Shows the results in SearchFragment, reusing it when it is up.
	 */
	private void showSearchResults(String query) {
		// When no search screen is up a new one is pushed, and executePendingTransactions runs
		// that commit at once so the fragment exists before getSearchResults is called on it.
		SearchFragment searchFragment = SearchFragment.fragment;
		if (searchFragment == null) {
			searchFragment = (SearchFragment) addFragment(R.id.linearLayoutTabView,
					SearchFragment.class.getName(), Constants.SEARCH_FRAGMENT);
			getSupportFragmentManager().executePendingTransactions();
		}
		searchFragment.getSearchResults(query);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Ends the EasyTracker session begun in onCreate.
		EasyTracker.getInstance(this).activityStop(this);
	}
}
