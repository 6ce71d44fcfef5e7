/*
 * Shows a modal dialog with a signal image, a heading, an optional description and a number. The
 * constructor gets the shared image loader and builds its display options once. Each loadPhoto
 * call creates a new dialog, finds the image as a drawable resource by name, fills in the texts
 * and sets up three ways to close it: tapping the layout, the close button and the back key. Each
 * of these cancels the dialog and clears SignalsFragment.flagPopupImage. The window is dimmed only
 * after show.
 */
package com.landeto.rulesapp.helpers;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.landeto.rulesapp.R;
import com.landeto.rulesapp.RulesNativeActivity;
import com.landeto.rulesapp.customfont.ButtonTextPlus;
import com.landeto.rulesapp.customfont.TextViewPlus;
import com.landeto.rulesapp.library.signals.SignalsFragment;

public class ImagePopupView {

    ProgressBar spinner;
    // To display Images inside popups
    ImageLoader mImageLoader;
    DisplayImageOptions options;
    RulesNativeActivity mContext;
    Fragment fragmentContext;
    final String TAG = "ImagePopupView";

    public ImagePopupView(RulesNativeActivity context, Fragment fragment) {
        mContext = context;
        fragmentContext = fragment;
        mImageLoader = ImageLoader.getInstance();

        // These options use a stub drawable for empty addresses, cache images in memory and on
        // disc, scale them exactly, and decode them as RGB_565, which takes 2 bytes per pixel
        // instead of 4.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.imagestub)
                .cacheInMemory()
                .imageScaleType(ImageScaleType.EXACTLY)
                .resetViewBeforeLoading()
                .cacheOnDisc()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    public void loadPhoto(View v, String imageURL, String heading, String desc, int id) {
        LogUtils.LOGD(TAG, "Image to Display : "+imageURL);
        final Dialog custom = new Dialog(mContext, R.style.Dialog);
        // Window features must be requested before setContentView, or the platform throws an
        // exception, so this call has to come first.
        custom.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the popup do not dismiss it, so it can only close through the listeners
        // below, and each of them also resets the flag.
        custom.setCanceledOnTouchOutside(false);
        custom.setContentView(fragmentContext.getLayoutInflater(null).inflate(R.layout.image_popup_view,
                (ViewGroup) v.findViewById(R.id.lnrImagePopup)));
        ImageView image = (ImageView) custom.findViewById(R.id.fullimage);
        // Kept in a field, so after several calls it refers to the progress bar of the most recent
        // dialog.
        spinner = (ProgressBar) custom.findViewById(R.id.loading);

        TextViewPlus txtHeader = (TextViewPlus) custom.findViewById(R.id.txtSignalPopUpHeader);
        TextViewPlus txtDesc = (TextViewPlus) custom.findViewById(R.id.txtSignalPopUpDesc);
        TextViewPlus textViewNumber = (TextViewPlus) custom.findViewById(R.id.textViewNumber);
        custom.getWindow().setBackgroundDrawable(
                new ColorDrawable(mContext.getResources().getColor(R.color.red)));

        // Signal images are bundled as drawables
        int resID = mContext.getResources().getIdentifier(imageURL, "drawable", mContext.getPackageName());
        image.setImageResource(resID);

        txtHeader.setText(heading);
        // Whitespace-only text counts as empty, which hides the description and centres the
        // heading vertically; a null description would throw a NullPointerException here.
        if (desc.trim().equals("")) {
            txtDesc.setVisibility(View.GONE);
            txtHeader.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            txtDesc.setText(desc);
        }

        textViewNumber.setText(String.valueOf(id));
        Log.i(TAG, imageURL);
        LinearLayout lnrImagePopup = (LinearLayout) custom.findViewById(R.id.lnrImagePopup);
        lnrImagePopup.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                custom.cancel();
                // Resets the shared static flag in SignalsFragment; the close button and the back
                // key do the same.
                SignalsFragment.flagPopupImage = false;

            }
        });

        ButtonTextPlus btnClose = (ButtonTextPlus) custom.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                custom.cancel();
                SignalsFragment.flagPopupImage = false;
                Log.i(TAG, "Clicked");
            }
        });

        custom.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back closes the popup and consumes the key, search and menu are consumed so they
                // do nothing while it is open, and any other key goes on to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    custom.cancel();
                    SignalsFragment.flagPopupImage = false;
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_MENU) {
                    return true;
                } else {
                    return false;

                }

            }

        });

        custom.show();
        // Dim the background
        WindowManager.LayoutParams windowAttributes = custom.getWindow().getAttributes();
        // Darkens the content behind the dialog by 80 percent; this takes effect only together
        // with FLAG_DIM_BEHIND below.
        windowAttributes.dimAmount = 0.8f;
        custom.getWindow().setAttributes(windowAttributes);
        custom.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

}
