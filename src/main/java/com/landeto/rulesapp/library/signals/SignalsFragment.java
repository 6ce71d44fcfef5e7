/*
 * Builds the signals screen as four rows of signal thumbnails: scoring, dead ball, live ball and
 * conduct. Each row is filled from the database by category number 1 to 4. onCreateView takes the
 * action bar title from the "ruletype" argument, chooses a cache directory, makes sure the
 * database exists, then binds the row layouts and fills them. Each item is a thumbnail above its
 * heading. Tapping a thumbnail opens an ImagePopupView for the full image whose name is kept in
 * the view's tag. The static flagPopupImage stops a second popup from opening while it is true.
 */
package com.landeto.rulesapp.library.signals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.landeto.rulesapp.R;
import com.landeto.rulesapp.RulesNativeActivity;
import com.landeto.rulesapp.customfont.ButtonTextPlus;
import com.landeto.rulesapp.customfont.TextViewPlus;
import com.landeto.rulesapp.db.DBHelper;
import com.landeto.rulesapp.db.SignalsDbAdapter;
import com.landeto.rulesapp.helpers.ImagePopupView;
import com.landeto.rulesapp.models.SignalsResult;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

public class SignalsFragment extends Fragment  
{
	final String TAG = "Signals Screen";

	RulesNativeActivity mContext;
	LinearLayout lnrHViewLayout,lnrSignalsList;
	LinearLayout lnrSignalScoring,lnrLiveBallList,lnrDeadBallList,lnrConductList;
	ImageLoader mImageLoader ;
	DisplayImageOptions options;
	ImageButton btnSort;
    ButtonTextPlus btnScoring,btnDeadBall,btnLiveBall,btnConduct;
	final private int BTN_SCORING = 1;
	final private int BTN_DBALL = 2;
	final private int BTN_LBALL = 3;
	final private int BTN_CNT = 4;
	private String title="";
	/**
	 * Static and replaced on every onCreateView: a folder on external storage when it is mounted,
	 * otherwise the app's own cache directory; mkdirs also creates missing parent folders.
	 */
	static File cacheDir;
	
	List<SignalsResult> mSigScoreList;
	List<SignalsResult> mSigLBallList;
	List<SignalsResult> mSigDBallList;
	List<SignalsResult> mSigConductList;
	
	private Tracker mTracker;
	
	ImageView mImageView;
	/**
	 * Shared by every thumbnail's click listener; set true when a popup opens and set false again
	 * on view creation.
	 */
	public static Boolean flagPopupImage;
	TextViewPlus mTextView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		mContext = ((RulesNativeActivity)getActivity());
		// Requires arguments with a "ruletype" entry; with no arguments bundle, getArguments
		// returns null and this line throws.
		title=getArguments().getString("ruletype");
		mContext.setActionbarItemsVisibility(View.GONE,View.VISIBLE,title,View.VISIBLE, View.GONE);
		View v = inflater.inflate(R.layout.signals, container, false);

		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			cacheDir = new File(Environment.getExternalStorageDirectory(), "USA Football Rules");
		}
		else 
		{
			cacheDir = mContext.getCacheDir();
		}
	    if(!cacheDir.exists())
	    {
	    	cacheDir.mkdirs();
	    }

		mImageLoader = ImageLoader.getInstance();
		// Scales images exactly to the view, shows the stub drawable for an empty URI, caches in
		// memory and on disc, and decodes as RGB_565, which takes 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
				.imageScaleType(ImageScaleType.EXACTLY)
				.showImageForEmptyUri(R.drawable.imagestub)
				.cacheInMemory()
				.resetViewBeforeLoading()
				.cacheOnDisc()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		// An SQLException is only printed and the screen still builds; an IOException from
		// createDataBase comes out as an Error, which is not caught here.
		try 
		{
			getDataFromDB();
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		
		initializeWidgets(v);
		// Must come after initializeWidgets, because the rows are added into the layouts found
		// there.
		fetchSignalDatafromDB();
		flagPopupImage = false;
		return v;
	}

	private void initializeWidgets(View v) 
	{
		btnScoring = (ButtonTextPlus)v.findViewById(R.id.btnScoring);
		btnDeadBall = (ButtonTextPlus)v.findViewById(R.id.btnDeadBall);
		btnLiveBall = (ButtonTextPlus)v.findViewById(R.id.btnLiveBall);
		btnConduct = (ButtonTextPlus)v.findViewById(R.id.btnConduct);

		lnrSignalsList = (LinearLayout) v.findViewById(R.id.lnrOfficialSignalList);
		lnrSignalScoring = (LinearLayout) v.findViewById(R.id.lnrSignalScoring);
		lnrLiveBallList = (LinearLayout) v.findViewById(R.id.lnrSignalLiveball);
		lnrDeadBallList = (LinearLayout) v.findViewById(R.id.lnrSignalDeadball);
		lnrConductList = (LinearLayout) v.findViewById(R.id.lnrSignalConduct);
		flagPopupImage = false;
	}
	
	/**
	 * Category numbers go to the adapter as they are: 1 scoring, 2 dead ball, 3 live ball, 4
	 * conduct; each list goes into the row for the same category.
	 */
	private void fetchSignalDatafromDB() 
	{
		mSigScoreList = fetchResultForCategory(BTN_SCORING);
		mSigDBallList = fetchResultForCategory(BTN_DBALL);
		mSigLBallList = fetchResultForCategory(BTN_LBALL);
		mSigConductList = fetchResultForCategory(BTN_CNT);
		initializeScrollers(lnrSignalScoring,mSigScoreList,BTN_SCORING);
		initializeScrollers(lnrDeadBallList,mSigDBallList,BTN_DBALL);
		initializeScrollers(lnrLiveBallList,mSigLBallList,BTN_LBALL);
		initializeScrollers(lnrConductList,mSigConductList,BTN_CNT);
	}
	
	/**
	 * Opens a new SignalsDbAdapter for each category, so four adapters are created per screen
	 * build.
	 */
	private List<SignalsResult> fetchResultForCategory(int iCategory)
	{
		SignalsDbAdapter signalsAdpt = new SignalsDbAdapter(mContext);
		return signalsAdpt.getList(iCategory);
	}
	
	/**
	 * Initialize the Scrolling layout with signal images.
	 */
	private void initializeScrollers(LinearLayout mLinearLayout,List<SignalsResult> mSignalList,int iCategory)
	{
		// A null list leaves the row empty; items are appended in list order, after any children
		// the layout already has.
		if(mSignalList!=null)
		{
			for (int i = 0; i < mSignalList.size(); i++)
			{
				mLinearLayout.addView(createHorizontalScrollerLayout(mSignalList.get(i),i,iCategory));
			}
		}
	}
	
	/**
	 * Creates a horizontal layout view for scrollerview and loads image for it.
	 */
	private View createHorizontalScrollerLayout(SignalsResult signalsResult,int iPosition,int iCategory)
	{
		// Sizes below scale by density; at a density of 2.0 the heading is 180 to 300 px wide and
		// exactly 104 px high.
		DisplayMetrics mDisplayMetrics = getResources().getDisplayMetrics();
		Float density = mDisplayMetrics.density;
	
		// This field and mTextView and mImageView are overwritten for every item, so after the
		// rows are built they refer only to the last item.
		lnrHViewLayout = new LinearLayout(mContext);

		lnrHViewLayout.setOrientation(LinearLayout.VERTICAL);
		mTextView = new TextViewPlus(mContext);
		mTextView.setCustomFont(mContext, TextViewPlus.FONT);
		mTextView.setTextColor(Color.BLACK);
		// Extra top padding on 480 dpi screens, uniform padding otherwise
		if (mDisplayMetrics.densityDpi == DisplayMetrics.DENSITY_XXHIGH)
			mTextView.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(2));
		else
			mTextView.setPadding(dpToPx(10), dpToPx(5), dpToPx(10), dpToPx(5));
		// SET the text for heading here with setText()
		mTextView.setText(signalsResult.getText_heading());
		mTextView.setTextColor(getResources().getColor(R.color.white));
		mTextView.setMaxLines(2);
		mTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		mTextView.setMinWidth((int) (density * 90));
		mTextView.setMaxWidth((int) (density * 150));
		mTextView.setMinHeight((int) (density * 52));
		mTextView.setMaxHeight((int) (density * 52));
		mTextView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpToPx(135), LinearLayout.LayoutParams.WRAP_CONTENT);
		View imageLayout = mContext.getLayoutInflater().inflate(R.layout.imageview_loading, null, false);
		assert imageLayout != null;
		mImageView = (ImageView) imageLayout.findViewById(R.id.image);
		// Strips the "R.drawable." prefix and looks up the rest as a drawable name at run time;
		// getIdentifier returns 0 when no such drawable exists.
		int resID = getResources().getIdentifier(signalsResult.getImage_link_small().replace("R.drawable.", ""), "drawable",mContext.getPackageName());
		mImageView.setImageResource(resID);
		lnrHViewLayout.addView(imageLayout);
		lnrHViewLayout.addView(mTextView);
		// The tag holds the full-size image name, stripped the same way; the click listener passes
		// it to the popup.
		mImageView.setTag(signalsResult.image.replace("R.drawable.", ""));
		setOnClickListenerForImage(mImageView,signalsResult.getText_heading(),signalsResult.getText_desc(),signalsResult.getId());
		return lnrHViewLayout;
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

/**
 * Rewrites every "hdpi" in the path for the screen density: medium gives "mdpi", extra-high and
 * extra-extra-high both give "xhdpi", and high or any other density leaves it unchanged, so on a
 * 320 dpi screen "a/hdpi/b" becomes "a/xhdpi/b".
 */
private String getScreenMetrics(DisplayMetrics mDisplayMetrics,String image_thumbnail)
{
	//grab the display metrics and get the dpi value to match it to a folder name
	//call the image link small and then split the string accordingly by hdpi,mdpi,xhdpi etc....
		switch(mDisplayMetrics.densityDpi)
		{
			case DisplayMetrics.DENSITY_MEDIUM:
				image_thumbnail=image_thumbnail.replace("hdpi", "mdpi");
				break;
			case DisplayMetrics.DENSITY_HIGH:
				image_thumbnail=image_thumbnail.replace("hdpi", "hdpi");
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				image_thumbnail=image_thumbnail.replace("hdpi", "xhdpi");
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
				image_thumbnail=image_thumbnail.replace("hdpi", "xhdpi");
				break;	
		}
		return image_thumbnail;
	}

/**
 * Truncates instead of rounding: 5 dp at density 1.5 gives 7.5, returned as 7 px.
 */
public int dpToPx(int dp)
{
	float scale = getResources().getDisplayMetrics().density;
	return (int)(dp * scale);
}

private void setOnClickListenerForImage(final ImageView mImageView,final String heading,final String desc,final int id) 
{
	mImageView.setOnClickListener(new View.OnClickListener() 
	{
		@Override
		public void onClick(View v) 
		{
			// Opens only when no popup is marked open, so repeated taps create one ImagePopupView.
			if(flagPopupImage==false)
			{
				flagPopupImage = true;

				ImagePopupView mImagePopupView=new ImagePopupView(mContext,SignalsFragment.this);
				mImagePopupView.loadPhoto(v, mImageView.getTag().toString(),heading,desc,id);
			}
			
		}
	});
}

/**
 * Creates the database if needed, then opens it and always closes it in finally, so this only
 * checks that it can be opened; the rows are read later through SignalsDbAdapter.
 */
private void getDataFromDB() throws SQLException
{
DBHelper myDbHelper = new DBHelper(mContext);
try 
{
	myDbHelper.createDataBase();
}catch (IOException ioe) 
{
	throw new Error("Unable to create database");
}
try 
{
	myDbHelper.openDataBase();
}catch(SQLException sqle)
{
	throw sqle;
}finally
{
	myDbHelper.close();
}
}

private Bitmap getBitmap(int resId)
{
	// Decodes the resource at full size on the calling thread.
	return BitmapFactory.decodeResource(getResources(), resId);
}

@Override
public void onStop() {
	super.onStop();
}
}
