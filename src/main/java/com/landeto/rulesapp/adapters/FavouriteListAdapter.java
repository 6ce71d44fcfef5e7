/*
 * Binds favourite entries to two-line rows, with the rule as title and the category as subtitle.
 * When the two are equal, the subtitle is replaced by a fixed label. getItem and getItemId return
 * null and 0, so only the row count and views come from this adapter.
 */
package com.landeto.rulesapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.landeto.rulesapp.R;
import com.landeto.rulesapp.RulesNativeActivity;
import com.landeto.rulesapp.customfont.TextViewPlus;
import com.landeto.rulesapp.models.FavouriteDBModel;

import java.util.List;

public class FavouriteListAdapter extends BaseAdapter {
	List<FavouriteDBModel> mfavouriteDBData;
	RulesNativeActivity mContext;
	private LayoutInflater mInflater;

	public FavouriteListAdapter(RulesNativeActivity context,
			List<FavouriteDBModel> favouriteDBData) {
		this.mContext = context;
		this.mfavouriteDBData = favouriteDBData;
		this.mInflater = LayoutInflater.from(mContext);

	}

	@Override
	public int getCount() {
		return mfavouriteDBData.size();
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.favourite_list_item, null);
		}
		TextViewPlus textViewTitle = (TextViewPlus) convertView
				.findViewById(R.id.textViewTitle);

		TextViewPlus textViewSubTitle = (TextViewPlus) convertView
				.findViewById(R.id.textViewSubTitle);
		// Concatenating with "" turns the value into a String whatever its type.
		textViewTitle.setText("" + mfavouriteDBData.get(position).getRule());
		// Compared ignoring case, so "Kickoff" and "KICKOFF" count as equal and the row shows "NFL
		// FLAG" instead of repeating the name.
		if(mfavouriteDBData.get(position).getCategory().equalsIgnoreCase(mfavouriteDBData.get(position).getRule()))
		{
			textViewSubTitle.setText("NFL FLAG");
		}
		else{
			textViewSubTitle.setText("" + mfavouriteDBData.get(position).getCategory());
		}
		
		return convertView;

	}

}
