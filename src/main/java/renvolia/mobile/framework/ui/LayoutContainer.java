package renvolia.mobile.framework.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import renvolia.mobile.framework.Application;

// The Android view of a layout: the header, the cells' views and the action panel.
public class LayoutContainer extends LinearLayout {
	public final ImageView header;
	public final LinearLayout body;
	public final LinearLayout actions;

	public LayoutContainer(Context context) {
		super(context);
		setOrientation(VERTICAL);
		header = new ImageView(context);
		body = new LinearLayout(context);
		body.setOrientation(VERTICAL);
		actions = new LinearLayout(context);
		ScrollView scroll = new ScrollView(context);
		scroll.addView(body);
		addView(header);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		addView(actions);
	}

	// shows the platinum ad's image once it is loaded
	public void redrawHeader() {
		Bitmap image = Application.getTheApp().getAdMgr().GetPtAd()._imgBitmap;
		header.setImageBitmap(image);
		header.setVisibility(image == null ? GONE : VISIBLE);
	}
}
