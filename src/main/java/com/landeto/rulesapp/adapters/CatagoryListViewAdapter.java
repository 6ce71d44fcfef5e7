/*
 * Binds category models to list rows, showing each category's name and an icon picked by row
 * position from one of two icon resource arrays, chosen by the rule type given at construction.
 * The row count is the list size, while getItem and getItemId return null and 0, so callers read
 * the list by position themselves.
 */
package com.landeto.rulesapp.adapters;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.landeto.rulesapp.R;
import com.landeto.rulesapp.RulesNativeActivity;
import com.landeto.rulesapp.customfont.TextViewPlus;
import com.landeto.rulesapp.models.CategoryDBModel;

import java.util.List;

public class CatagoryListViewAdapter extends BaseAdapter {
	List<CategoryDBModel> categoryDBModels;
	RulesNativeActivity mContext;
	TypedArray icons;
	private LayoutInflater mInflater;
	Resources resources;
	int ruleType;

	private final int YOUTHTACKLE = 0;

	private final int FLAGRULES = 1;

	public CatagoryListViewAdapter(RulesNativeActivity context,
			List<CategoryDBModel> model, int iRuleType) {
		this.mContext = context;
		this.categoryDBModels = model;
		this.mInflater = LayoutInflater.from(mContext);
		resources = mContext.getResources();
		ruleType = iRuleType;

	}

	@Override
	public int getCount() {
		return categoryDBModels.size();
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
		// The icon array is obtained again for each row and recycled at the end of the call, so no
		// TypedArray outlives one getView. Rule type 0 uses the tackle icons and 1 the flag icons.
		if (ruleType == YOUTHTACKLE)
			icons = resources.obtainTypedArray(R.array.tackle_icons);
		else if (ruleType == FLAGRULES)
			icons = resources.obtainTypedArray(R.array.flag_icons);
		// A recycled row is reused as is; only a new row is inflated.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.category_listview_item,
					null);
		}
		TextViewPlus textViewCategoryName = (TextViewPlus) convertView
				.findViewById(R.id.textViewCategoryName);
		ImageView imageViewcategoryIcon = (ImageView) convertView
				.findViewById(R.id.imageViewcategoryIcon);

		textViewCategoryName.setText(categoryDBModels.get(position).getName());
		// Icons are matched by position, so the category order must line up with the array order;
		// a position past the array's end yields the default -1.
		imageViewcategoryIcon.setImageResource(icons.getResourceId(position,
				-1));
		icons.recycle();
		return convertView;

	}

}
