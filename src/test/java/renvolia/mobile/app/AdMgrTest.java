/*
 * Seeds the Advertisement table with four ads whose images are PNGs served on this machine,
 * launches the app and checks what AdMgr loaded. Each image's width encodes its ad id and slot, so
 * a width check proves that the right file reached the right bitmap field. The test expects the
 * class 3 ad as the platinum ad, ads 2 and 1 rotating, ad 3 never shown for attendee 7, and the
 * platinum image in the layout header.
 */
package renvolia.mobile.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;

import renvolia.mobile.framework.AdMgr;
import renvolia.mobile.framework.Application;
import renvolia.mobile.framework.serialization.DAOAdData;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

public class AdMgrTest extends AppTestBase {
	// an ad whose image in slot k is a PNG 10 * id + k pixels wide
	void ad(int id, int adClass, int order, String target) throws Exception {
		String[] urls = new String[4];
		for (int k = 1; k <= 4; k++) {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			// Width 10 * id + k, e.g. 23 for ad 2's third image; a height of 1 keeps each PNG
			// tiny.
			ImageIO.write(new BufferedImage(10 * id + k, 1, BufferedImage.TYPE_INT_RGB), "png", png);
			urls[k - 1] = serve("/ad" + id + "_" + k + ".png", png.toByteArray());
		}
		// A null cTargetSqlite leaves an ad untargeted, and cOrder sets its place in the rotation.
		db.execSQL("INSERT INTO Advertisement (cId, cClass, cName, cImageURL, cImageURL2, cImageURL3, cImageURL4, cTargetSqlite, cOrder) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
				new Object[] { id, adClass, "Ad " + id, urls[0], urls[1], urls[2], urls[3], target, order });
	}

	static int width(DAOAdData ad, int slot) {
		// Picks the bitmap field for slot 1 to 4 and gives its width; a bitmap that never loaded
		// throws NullPointerException.
		return new android.graphics.Bitmap[] { ad._imgBitmap, ad._imgBitmap2, ad._imgBitmap3, ad._imgBitmap4 }[slot - 1].getWidth();
	}

	@Test
	public void targetedAdsRotateWithTheirFourImagesAndThePlatinumAdHeadsTheScreen() throws Exception {
		ad(1, 1, 2, null);
		ad(2, 1, 1, "Id = 7");
		ad(3, 1, 0, "Id = 8");
		ad(4, 3, 3, null);
		launch(23009, 11, null);
		final AdMgr ads = Application.getTheApp().getAdMgr();
		// the platinum ad's images are fetched last
		waitFor(() -> ads.GetPtAd()._imgBitmap4 != null);

		// Ads 1 (untargeted) and 2 ("Id = 7") match attendee 7, ad 3's "Id = 8" does not, and
		// class 3 ad 4 serves as the platinum ad.
		assertEquals(2, ads.hasAds());
		assertEquals(4, ads.GetPtAd()._AdvertiserID);
		// Rotation runs by ascending cOrder and wraps: 2 (order 1), then 1 (order 2), then 2
		// again.
		assertEquals(2, ads.GetAd(EVENT, "", 0)._AdvertiserID);
		assertEquals(1, ads.GetAd(EVENT, "", 0)._AdvertiserID);
		assertEquals(2, ads.GetAd(EVENT, "", 0)._AdvertiserID);
		// The next two GetAd calls give ads 1 and 2, so all three ads get their four widths
		// checked, e.g. 11 to 14 for ad 1.
		for (DAOAdData ad : new DAOAdData[] { ads.GetAd(EVENT, "", 0), ads.GetAd(EVENT, "", 0), ads.GetPtAd() })
			for (int slot = 1; slot <= 4; slot++)
				assertEquals(10 * ad._AdvertiserID + slot, width(ad, slot));
		// The header ImageView must hold the very Bitmap object of the platinum ad's first image,
		// as redrawHeader sets it.
		BitmapDrawable header = (BitmapDrawable) Application.getTheLM().getActiveLayout().getContainer().header.getDrawable();
		assertSame(ads.GetPtAd()._imgBitmap, header.getBitmap());
	}
}
