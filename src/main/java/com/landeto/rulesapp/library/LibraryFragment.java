/*
 * Shows three library screens in a swipeable pager, with a row of three dots under it that marks
 * the current page, and reports a screen view to analytics each time the fragment starts.
 * onCreateView inflates the layout, collects the dot views and binds an adapter over the drawable
 * array. onResume either plays a one-time intro, jumping to the third page and animating back to
 * the first through a scroller put into the pager by reflection, or returns to the page saved in
 * the static currentPage. Each page selection stores its position there and lights the matching
 * dot.
 */
package com.landeto.rulesapp.library;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.landeto.rulesapp.FixedSpeedScroller;
import com.landeto.rulesapp.R;
import com.landeto.rulesapp.RulesNativeActivity;
import com.landeto.rulesapp.adapters.ViewPagerAdapter;
import com.landeto.rulesapp.helpers.JazzyViewPager;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class LibraryFragment extends Fragment implements ViewPager.OnPageChangeListener{

	static final int TACKLE = 0;
	static final int FLAG = 1;
	static final int SIGNALS = 2;
	static final int TRIVIA = 3;
	final String TAG = "Library Screen";

	/**
	 * Static, so the last selected page outlives a recreated fragment; the starting -1 is passed
	 * to setCurrentItem on a first resume without the intro, and ViewPager clamps it to page 0.
	 */
	private static int currentPage=-1;

	JazzyViewPager mViewPager;
	ViewPagerAdapter mViewPagerAdapter;
	/**
	 * Index order matches TACKLE, FLAG and SIGNALS; TRIVIA (3) has no page here.
	 */
	int[] screens = new int[] { R.drawable.tackle_screen,R.drawable.flag_screen, R.drawable.signal_screen};
	/**
	 * Filled by initializeWidgets in selector order 1 to 3, so index i is the dot for page i.
	 */
	ImageView[] group = new ImageView[3];
	RulesNativeActivity mContext;
	ImageView imageViewSelector1,imageViewSelector2,imageViewSelector3;
	FixedSpeedScroller scroller;
	Field mScroller;
	Timer timer;

	private Tracker mTracker;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mContext = ((RulesNativeActivity)getActivity());
		View v= inflater.inflate(R.layout.libraries, container, false);
		initializeWidgets(v);
		mContext.setActionbarItemsVisibility(View.GONE, View.VISIBLE, "", View.GONE,View.GONE);
		mViewPager = (JazzyViewPager) v.findViewById(R.id.pager);
		mViewPagerAdapter = new ViewPagerAdapter(mContext, screens,mViewPager);
		mViewPager.setAdapter(mViewPagerAdapter);
		mViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
		mViewPager.setPageMargin(30);
		mViewPager.setOnPageChangeListener(this);
        return v;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mTracker=EasyTracker.getInstance(getActivity());
	}

	@Override
	public void onStart() {
		super.onStart();
		mTracker.set(Fields.SCREEN_NAME, TAG);
		mTracker.send(MapBuilder.createAppView().build());
	}

	@Override
	public void onResume() {
		super.onResume();
		if(RulesNativeActivity.SHOW_ANIMATION_ON_START)
		{
			//set a screen from 3rd to 1st
			RulesNativeActivity.SHOW_ANIMATION_ON_START = false;
			try
			{
				scroller = new FixedSpeedScroller(mViewPager.getContext(),new AccelerateDecelerateInterpolator());
				// Replaces ViewPager's private mScroller field so page animations run through
				// FixedSpeedScroller; if the field lookup or the write fails, the stack trace is
				// printed and the pager keeps its own scroller.
				mScroller= ViewPager.class.getDeclaredField("mScroller");
				mScroller.setAccessible(true);
				mScroller.set(mViewPager, scroller);
			}
			catch(NoSuchFieldException e)
			{
				e.printStackTrace();
			}
			catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

			mViewPager.setCurrentItem(SIGNALS);
			timer = new Timer();
			// Runs once after 100 ms: the timer cancels itself first, then hands the scroll back
			// to the UI thread, because pager views may only be changed there.
			timer.schedule(new TimerTask() {

				@Override
				public void run() {
					timer.cancel();
					mContext.runOnUiThread(new Runnable(){


						@Override
						public void run() {
							mViewPager.setCurrentItem(TACKLE,true);
							scroller.setFixedDuration(170);
						}
					});


				}
			}, 100);
		}else
		{
			// Shows the page saved by setSelectedPageIndicator; the dots are updated by the
			// resulting onPageSelected call.
			mViewPager.setCurrentItem(currentPage);
		}
	}

    /**
     * Lights the dot whose view id equals the argument and dims every other dot, so one dot stays
     * white when the id matches one in group.
     */
    private void setSelectorsImage(int imageviewselector) 
	{
        for (int i = 0; i<group.length; i++) 
        {
        	if(group[i].getId() == imageviewselector)
        	{
        		group[i].setImageResource(R.drawable.icon_dot_white);
        	}
        	else
        	{
        		group[i].setImageResource(R.drawable.icon_dot);
        	}
        }
    }
	
	private void initializeWidgets(View v) 
	{
		group[0] = (ImageView) v.findViewById(R.id.imageViewSelector1);
		group[1] = (ImageView) v.findViewById(R.id.imageViewSelector2);
		group[2] = (ImageView) v.findViewById(R.id.imageViewSelector3);
	}

	@Override
	public void onPageScrollStateChanged(int state) 
	{
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
	{
		
	}

	@Override
	public void onPageSelected(int position) 
	{
		setSelectedPageIndicator(position);
	}

	private void setSelectedPageIndicator(int position) 
	{
		currentPage=position;
		// Positions outside 0 to 2 are still stored in currentPage but change no dot.
		switch (position) 
		{
			case TACKLE:
				setSelectorsImage(R.id.imageViewSelector1);
				break;
			case FLAG:
				setSelectorsImage(R.id.imageViewSelector2);
				break;
			case SIGNALS:
				setSelectorsImage(R.id.imageViewSelector3);
				break;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
