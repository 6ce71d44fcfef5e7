/*
 * Provides an action bar view holding a spinner whose entries come from the string-array resource
 * R.array.array. Each onCreateActionView call inflates a new view and stores its spinner in a
 * field.
 */
package com.landeto.rulesapp.helpers;

import android.content.Context;
import android.support.v4.view.ActionProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.landeto.rulesapp.R;

public class MySearchActionProvider extends ActionProvider implements View.OnClickListener {
	
	private final Context mContext;
	private Spinner spinnerShare;

	String[] array = new String[]{"Hello","Hello","Hello"};
	
	public MySearchActionProvider(Context context) {
		super(context);
		mContext = context;
	}

	@Override
	public View onCreateActionView() {
		// With a null parent, the layout params of the layout's root element are not applied to
		// the view.
		View view = LayoutInflater.from(mContext).inflate(R.layout.search_action_provider_layout, null);
		spinnerShare = (Spinner) view.findViewById(R.id.spinnerShare);
		SpinnerAdapter mSpinnerAdapter = ArrayAdapter
				.createFromResource(mContext, R.array.array,
						android.R.layout.simple_spinner_dropdown_item);
		spinnerShare.setAdapter(mSpinnerAdapter);
		return view;
	}

	@Override
	public void onClick(View view) {

	}
}
