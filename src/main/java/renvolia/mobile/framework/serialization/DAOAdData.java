/*
 * Holds one advertisement's ids, name, link, alternate text and layout targeting values, plus up
 * to four image URLs, each paired with a Bitmap field.
 */
package renvolia.mobile.framework.serialization;

import android.graphics.Bitmap;

public class DAOAdData {
	public int _AdvertiserID;
	public int _Class;
	public String _Name;
	public String _LinkURL;
	public String _AlternateText;
	public String _ImageURL;
	public String _ImageURL2;
	public String _ImageURL3;
	public String _ImageURL4;
	public int _TargetLayout;
	public int _TargetInstance;
	public int _TargetKeyPropid;
	/**
	 * The bitmaps stay null until loaded; LayoutContainer.redrawHeader hides the header while the
	 * platinum ad's first one is null.
	 */
	public Bitmap _imgBitmap;
	public Bitmap _imgBitmap2;
	public Bitmap _imgBitmap3;
	public Bitmap _imgBitmap4;
	public boolean _RequestedFromServer;
}
