/*
 * Shows the user's saved favourite rules in a list and opens a rule's details screen when a row is
 * tapped. onCreateView inflates the layout, sets up the host activity's action bar and calls
 * createList. createList fills the result field from the database and binds that list to the
 * ListView through an adapter. The click listener reads the same result list by row position,
 * looks up the rule's path and asks the activity to add a details fragment. An analytics tracker
 * is fetched in onActivityCreated and then used in onStart, which the fragment lifecycle always
 * runs later.
 */
package com.landeto.rulesapp.favourites;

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
import com.landeto.rulesapp.adapters.FavouriteListAdapter;
import com.landeto.rulesapp.db.FavouriteDbAdapter;
import com.landeto.rulesapp.helpers.Constants;
import com.landeto.rulesapp.models.FavouriteDBModel;

import java.util.ArrayList;
import java.util.List;

public class FavouritesFragment extends Fragment {
    private final String TAG = "Favourites Screen";
    RulesDetailsFragment rulesDetailsFragment;
    RulesNativeActivity mContext;
    private FavouriteListAdapter mFavouriteListAdapter;
    private ListView listViewFavourite;
    private List<FavouriteDBModel> result;
    private Tracker mTracker;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.favourites, container, false);
        // The cast requires the host activity to be a RulesNativeActivity, or it throws a
        // ClassCastException; every later step uses this activity reference.
        mContext = (RulesNativeActivity) getActivity();
        mContext.setActionbarItemsVisibility(View.GONE, View.VISIBLE, "Favorites", View.GONE, View.GONE);
        createList(v);
        return v;
    }


    private void createList(View v) {
        // This must run before the adapter is built, because the adapter and the click listener
        // both read the result field it fills.
        getDataFromDB();
        listViewFavourite = (ListView) v.findViewById(R.id.listViewFavourite);
        // The adapter gets the same list instance the click handler indexes, so a row position is
        // also an index into result.
        mFavouriteListAdapter = new FavouriteListAdapter(mContext, result);
        listViewFavourite.setAdapter(mFavouriteListAdapter);
        // Open the rules details screen for the clicked favourite
        listViewFavourite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A new database adapter is created on each click to look up the path of the rule
                // behind that row.
                FavouriteDbAdapter favouriteAdpt = new FavouriteDbAdapter(mContext);
                // Retrieve url details on rules text
                String resultUrl = favouriteAdpt.getListDetailsFavourite(result.get(position).getId_rules());
                //Pass the url of the clicked position
                Bundle bundle = new Bundle();
                bundle.putString("path", resultUrl);
                bundle.putInt("rules_id", result.get(position).getId_rules());

                // The details fragment goes into the tab container, tagged with the shared details
                // tag, and receives the bundle as its arguments.
                rulesDetailsFragment = (RulesDetailsFragment) mContext.addFragment(R.id.linearLayoutTabView,
                        RulesDetailsFragment.class.getName(), Constants.RULES_DETAILS_FRAGMENT, bundle);

            }
        });

    }

    // Tracker for Analytics
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stored here because onStart reads it, and onActivityCreated always runs before onStart.
        mTracker = EasyTracker.getInstance(getActivity());
    }

    // Tracker for Analytics
    @Override
    public void onStart() {
        super.onStart();
        // Google Analytics view
        mTracker.set(Fields.SCREEN_NAME, TAG);
        // Google Analytics app view hit
        mTracker.send(MapBuilder.createAppView().build());
    }

    private void getDataFromDB() {
        //Get favourite rules from the database
        result = new ArrayList<FavouriteDBModel>();
        FavouriteDbAdapter favouriteAdpt = new FavouriteDbAdapter(mContext);
        List<FavouriteDBModel> mFavouriteList = favouriteAdpt.getFavouriteList();
        // Copies the rows one by one; an empty database result leaves the list and the ListView
        // empty.
        for (int i = 0; i < mFavouriteList.size(); i++) {
            result.add(mFavouriteList.get(i));
        }

    }

    // Tracker for Analytics
    @Override
    public void onStop() {
        super.onStop();
    }

}
