package com.landeto.rulesapp.adapters;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landeto.rulesapp.R;
import com.landeto.rulesapp.RulesNativeActivity;
import com.landeto.rulesapp.category.CategoryFragment;
import com.landeto.rulesapp.helpers.Constants;
import com.landeto.rulesapp.helpers.JazzyViewPager;
import com.landeto.rulesapp.library.signals.SignalsFragment;

/**
 * The library's cards: tackle rules, flag rules and signals. A tap on a card opens its screen.
 */
public class ViewPagerAdapter extends PagerAdapter {

	/**
	 * The search tab (Constants.SELECTED_TAB_*) of the card last tapped; SearchFragment starts on
	 * it and changes it with its filter.
	 */
	public static int selectedCard = Constants.SELECTED_TAB_ALL;

	RulesNativeActivity mContext;
	int[] screens;

	/**
	 * The pager is taken for its transition effect; Standard needs nothing from the pages.
	 */
	public ViewPagerAdapter(RulesNativeActivity context, int[] screens,
			JazzyViewPager viewPager) {
		this.mContext = context;
		this.screens = screens;
	}

	@Override
	public int getCount() {
		return screens.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ImageView imageView = new ImageView(mContext);
		imageView.setImageResource(screens[position]);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openCard(position);
			}
		});
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	private void openCard(int position) {
		Bundle bundle = new Bundle();
		String className = CategoryFragment.class.getName();
		String tag = Constants.CATEGORY_FRAGMENT;
		switch (position) {
		case 0:
			selectedCard = Constants.SELECTED_TAB_TACKLE_RULES;
			bundle.putString("ruletype", "Tackle Rules");
			break;
		case 1:
			selectedCard = Constants.SELECTED_TAB_FLAG_RULES;
			bundle.putString("ruletype", "NFL FLAG Rules");
			break;
		default:
			selectedCard = Constants.SELECTED_TAB_SIGNAL;
			bundle.putString("ruletype", "Official Signals");
			className = SignalsFragment.class.getName();
			tag = Constants.SIGNALS_FRAGMENT;
			break;
		}
		mContext.addFragment(R.id.linearLayoutTabView, className, tag, bundle,
				Constants.SLIDE_IN_RIGHT);
	}
}
