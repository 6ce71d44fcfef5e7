/*
 * Shows each RulesDBModel in the given list as a rules_listview_item row holding the rule's name,
 * one row per list element in list order.
 */
package com.landeto.rulesapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.landeto.rulesapp.R;
import com.landeto.rulesapp.RulesNativeActivity;
import com.landeto.rulesapp.customfont.TextViewPlus;
import com.landeto.rulesapp.models.RulesDBModel;

import java.util.List;

/**
 * Lists the rules of one category by name, in list order.
 */
public class RulesListViewAdapter extends BaseAdapter {
	List<RulesDBModel> rulesDBModels;
	RulesNativeActivity mContext;
	private LayoutInflater mInflater;

	public RulesListViewAdapter(RulesNativeActivity context,
			List<RulesDBModel> model) {
		this.mContext = context;
		this.rulesDBModels = model;
		this.mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return rulesDBModels.size();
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
		// Only missing rows are inflated; the name is set on both new and reused rows, so a reused
		// row never keeps an older name.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.rules_listview_item, null);
		}
		TextViewPlus textViewRuleName = (TextViewPlus) convertView
				.findViewById(R.id.textViewRuleName);
		textViewRuleName.setText(rulesDBModels.get(position).getName());
		return convertView;
	}

}
