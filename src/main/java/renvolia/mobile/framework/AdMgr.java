/*
 * Loads the advertisements for an event from the local store, keeps the ones that apply to the
 * current user, and hands them out in turn. Init reads the Advertisement rows, keeps a row only if
 * it has an image URL or a full target triple and passes its optional attendee filter, stores a
 * class 3 row as the point ad and the others in _ads, then asks ImageMgr for up to four images per
 * ad with this object as the callback. Notify passes each returned image to SetImage, which
 * decodes it into the matching ad, sets the update flag and posts RefreshUI to the main handler.
 * RefreshUI redraws the active layout's ad composites. _Lock guards the rebuild of _ads and the
 * update flag.
 */
package renvolia.mobile.framework;

import renvolia.mobile.app.ADDApp;
import renvolia.mobile.framework.serialization.DAOAdConfig;
import renvolia.mobile.framework.serialization.DAOAdData;
import renvolia.mobile.framework.serialization.DAOInstanceData;
import renvolia.mobile.framework.serialization.DAOPropertyData;
import renvolia.mobile.framework.ui.Composite;
import renvolia.mobile.framework.ui.Layout;
import renvolia.mobile.framework.ui.LayoutCell;

import java.util.Vector;

public class AdMgr implements INotify
{
	DAOAdConfig adconfig;
	/**
	 * Init reads the columns by position 0 to 12, so this column order must match it. A null
	 * cOrder sorts as 100 and ties fall back to cId, so orders 5, null and 200 come out as 5,
	 * null, 200.
	 */
	private static String ADOBJSELECT="SELECT cId, cClass, cName,cLinkURL,cAltText,cImageURL,cTargetLayout,cTargetInstance,cTargetKeyPropId,cImageURL2,cImageURL3,cImageURL4,cTargetSqlite from Advertisement order by IFNULL(cOrder,100) ASC ,cId ASC";
	/**
	 * Init replaces arg@2 with the ad's target clause and binds ? to the current user id. A
	 * returned row means the user matches that clause.
	 */
	private static String ATTENDEETG="SELECT id from attendee where id = ? and ( arg@2 )";
	private static Object _Lock = new Object();
	/**
	 * GetAd returns _defaultAd while no ads are loaded. _defaultPtAd holds the last class 3 ad
	 * that Init read.
	 */
	DAOAdData _defaultAd=null;
	DAOAdData _defaultAd2=null;
	DAOAdData _defaultPtAd=null;
	/**
	 * Holds the qualifying ads that are not class 3, in query order.
	 */
	Vector _ads = new Vector();
	/**
	 * Counts GetAd calls and picks the next ad in the rotation.
	 */
	int _index=0;
	/**
	 * Set when an image arrives. RefreshUI clears it only when the active layout has type 1.
	 */
	boolean _updateAvailable = false;

	public AdMgr() {
		super();
		_defaultAd = new DAOAdData();
		_defaultAd2 = new DAOAdData();
		_defaultPtAd = new DAOAdData();
		Refresh();
	}

	// imageNumber selects which of the ad's four images the blob belongs to
	private void SetImage(int advertId, byte[] blob , int imageNumber){
       if(blob==null)
           return;
       // An id equal to the point ad's goes to the point ad. Any other id is looked up in _ads. If
       // no ad matches, no bitmap is stored, but the flag is still set and a refresh is still
       // posted. An image number outside 1 to 4 still marks the ad as requested.
       if (_defaultPtAd._AdvertiserID != advertId )
       {
    	   for(int i=0; i<_ads.size();i++){
    		   DAOAdData ad = (DAOAdData)_ads.elementAt(i);
    		   if(ad._AdvertiserID == advertId){
    			   if(imageNumber==1){
		        	   ad._imgBitmap = Application.getTheApp().GetDeviceFactory().GetUtil().getBitmap(blob);
					}else if (imageNumber==2){
			        	   ad._imgBitmap2 = Application.getTheApp().GetDeviceFactory().GetUtil().getBitmap(blob);
					} else if (imageNumber==3){
			        	   ad._imgBitmap3 = Application.getTheApp().GetDeviceFactory().GetUtil().getBitmap(blob);
			       }else if (imageNumber==4){
			        	   ad._imgBitmap4 = Application.getTheApp().GetDeviceFactory().GetUtil().getBitmap(blob);
			       }
    			   // Refresh reads this flag on the first ad.
    			   ad._RequestedFromServer=true;
    			   break;
    		   }
    	   }
       }else
       {
	        if(imageNumber==1){
	        	_defaultPtAd._imgBitmap = Application.getTheApp().GetDeviceFactory().GetUtil().getBitmap(blob);
			}else if (imageNumber==2){
				_defaultPtAd._imgBitmap2 = Application.getTheApp().GetDeviceFactory().GetUtil().getBitmap(blob);
			}else if (imageNumber==3){
				_defaultPtAd._imgBitmap3 = Application.getTheApp().GetDeviceFactory().GetUtil().getBitmap(blob);
			}else if (imageNumber==4){
				_defaultPtAd._imgBitmap4 = Application.getTheApp().GetDeviceFactory().GetUtil().getBitmap(blob);
			}

           _defaultPtAd._RequestedFromServer=true;
       }
		setUpadateAvailable(true);

		// RefreshUI touches layout views, so it is posted to the main handler instead of running
		// on the calling thread.
		ADDApp.getMainHandler().post(new Runnable() {

			@Override
			public void run() {
				RefreshUI();
			}
		});
	}

    /**
     * The default link URLs are reset only when no ads are loaded or when the first ad has not
     * received an image yet.
     */
    public void Refresh(){
         boolean checkAd=true;

        if(_ads.size() >0 )
        {
        	 checkAd = !((DAOAdData)_ads.elementAt(0))._RequestedFromServer;
        }

        if(checkAd)
		{
			_defaultAd._LinkURL = ConstantString.STR_DEFAULT_ADCLICKURL;
			_defaultAd2._LinkURL = ConstantString.STR_DEFAULT_ADCLICKURL;
		}
	}

    public  void RefreshUI(){
	   	try{
				// Any exception in this method is logged through Trace and ignored.
				Layout active = Application.getTheLM().getActiveLayout() ;
				active.getContainer().redrawHeader();

			for (int k = 0; k< active.getLayoutCells().size(); k++)
			{
	        	Composite curComposite = ((LayoutCell)active.getLayoutCells().elementAt(k)).getComposite() ;
	        	// composite type 18 is the ad composite
	        	if(curComposite.getCompositeType() == 18)
	        		curComposite.Refresh(null);
	      	}
			// For any other layout type the flag stays set, and getUpadateAvailable keeps
			// reporting it.
			if(active.getDAOLayout().LayoutType == 1)
				setUpadateAvailable(false);

		}catch(Exception e)	{
		Trace.WriteInfo("AdMgr.Refresh", e.getMessage());
	  }
	}

    public void Init(int eventId){
		try
		{
			// The query runs outside the lock. Only the rebuild of _ads is locked.
			DAOInstanceData adobjs =StoreMgr.FilterResultStore.GetRowsForRawSQL(ADOBJSELECT, null, eventId);

			synchronized (_Lock)
			{
				// _defaultPtAd is not reset here, so the previous class 3 ad stays if the new rows
				// contain none.
				_ads.removeAllElements();
				if (adobjs.RecordList != null) {
					int respondersize = adobjs.RecordList.size();
					for (int i = 0; i < respondersize; i++) {
						boolean qualifiedAd=false;
						DAOAdData curAd = new DAOAdData();
						 DAOInstanceData adrow = (DAOInstanceData)adobjs.RecordList.elementAt(i);
						 // The id is parsed with no check. A non-numeric id throws, and the catch
						 // abandons the remaining rows, which leaves _ads partly filled.
						 curAd._AdvertiserID = Integer.parseInt (((DAOPropertyData)adrow.DataList.elementAt(0)).Value);
						 DAOPropertyData cls = (DAOPropertyData)adrow.DataList.elementAt(1);
						 if(cls.Value != null && cls.Value.length() > 0)
						 	curAd._Class = Integer.parseInt(cls.Value);
						 curAd._Name = ((DAOPropertyData)adrow.DataList.elementAt(2)).Value;

						 curAd._LinkURL = ((DAOPropertyData)adrow.DataList.elementAt(3)).Value;

						 curAd._AlternateText = ((DAOPropertyData)adrow.DataList.elementAt(4)).Value;
						 curAd._ImageURL = ((DAOPropertyData)adrow.DataList.elementAt(5)).Value;

						 //Targeting
						 DAOPropertyData targetLayoutProp = (DAOPropertyData)adrow.DataList.elementAt(6);
						 if(targetLayoutProp.Value != null && targetLayoutProp.Value.length() > 0)
							 curAd._TargetLayout = Integer.parseInt(targetLayoutProp.Value);
						 DAOPropertyData targetInstanceProp = (DAOPropertyData)adrow.DataList.elementAt(7);
						 if(targetInstanceProp.Value != null && targetInstanceProp.Value.length() > 0)
							 curAd._TargetInstance = Integer.parseInt(targetInstanceProp.Value);
						 DAOPropertyData targetKeyPropIdProp = (DAOPropertyData)adrow.DataList.elementAt(8);
						 if(targetKeyPropIdProp.Value != null && targetKeyPropIdProp.Value.length() > 0)
							 curAd._TargetKeyPropid = Integer.parseInt(targetKeyPropIdProp.Value);
						// Rows with no image URL are skipped unless all three target ids are
						// positive. For example, layout 4, instance 7 and key 0 is skipped.
						if(  (curAd._ImageURL!=null && curAd._ImageURL.length() > 0) ||
							 ( curAd._TargetLayout > 0 && curAd._TargetInstance > 0 && curAd._TargetKeyPropid > 0) )
						{
							curAd._ImageURL2 = ((DAOPropertyData)adrow.DataList.elementAt(9)).Value;
							curAd._ImageURL3 = ((DAOPropertyData)adrow.DataList.elementAt(10)).Value;
							curAd._ImageURL4 = ((DAOPropertyData)adrow.DataList.elementAt(11)).Value;
							String targetSqlite = ((DAOPropertyData)adrow.DataList.elementAt(12)).Value;
							// An empty target clause qualifies the ad. Otherwise the ad qualifies
							// only if the attendee query returns a row for the current user.
							if(targetSqlite!=null && targetSqlite.length() > 0 ){
								String[] attendee = {Integer.toString(Application.getUserId(eventId))};
								DAOInstanceData attobj = StoreMgr.FilterResultStore.GetRowsForRawSQL(ATTENDEETG.replace("arg@2", targetSqlite), attendee, eventId);
								if (attobj.RecordList.size() > 0)
								{
									qualifiedAd = true;
								}
							}else{
								qualifiedAd = true;
							}
							// A class 3 row becomes the point ad whether or not it qualified, and
							// a later class 3 row replaces an earlier one.
							if(curAd._Class == 3 ){
								_defaultPtAd = curAd;
							}else if(qualifiedAd){
								_ads.addElement(curAd);
							}

							// Each cookie carries the advertiser id and the image number 1 to 4,
							// which Notify parses back. Images are also requested for rows that
							// were not added to _ads.
							ImageMgr.getImage(new Cookie("GET_IMAGE", Integer.toString(curAd._AdvertiserID), "1", eventId), curAd._ImageURL, this);
							ImageMgr.getImage(new Cookie("GET_IMAGE", Integer.toString(curAd._AdvertiserID), "2", eventId), curAd._ImageURL2, this);
							ImageMgr.getImage(new Cookie("GET_IMAGE", Integer.toString(curAd._AdvertiserID), "3", eventId), curAd._ImageURL3, this);
							ImageMgr.getImage(new Cookie("GET_IMAGE", Integer.toString(curAd._AdvertiserID), "4", eventId), curAd._ImageURL4, this);
						}
					}
				}
			}
			} catch (Exception ex) {
		ex.printStackTrace();
		}
}

    public DAOAdData GetPtAd(){
    	 return _defaultPtAd;
    }

    public DAOAdData GetDefaultAd(){
    	return _defaultAd;
    }

    // Rotates through the loaded ads in order
    public DAOAdData GetAd(int instanceid, String valuecat, int size){
    	// Round robin: with 3 ads and _index at 4, index 4 % 3 = 1 returns the second ad, and
    	// _index becomes 5.
    	synchronized(_ads){
		 if(_ads.size()==0){
			return _defaultAd;
		 }
		 int index = _index%_ads.size();
		 _index++;
	     return (DAOAdData)_ads.elementAt(index);
    	}
    }

	public boolean getUpadateAvailable() {
		synchronized(_Lock)
		{
			return _updateAvailable;
		}
	}

	public void setUpadateAvailable(boolean available) {
		synchronized(_Lock)
		{
			_updateAvailable = available;
		}
	}

	@Override
	public void Notify(ExecutionContext context, Response resp)
	{
		try
      {
         Cookie cookie =(Cookie)context.getCookie();
         // Context1 holds the advertiser id and context2 the image number, as Init set them. A
         // failed parse or cast is logged and no image is set.
         int  advertId = Integer.parseInt(cookie.getContext1());
         int  imageNumber = Integer.parseInt(cookie.getContext2().toString());
         byte[] blob = (byte[])resp.getRetObject();

        	 SetImage(advertId, blob, imageNumber);

      }catch(Exception ex){
         Trace.WriteInfo("AdMgr.Notify", ex.getMessage());
      }
	}

	/**
	 * Returns the number of ads in the rotation, or -1 if reading the size throws.
	 */
	public int hasAds(){
		try{
			return _ads.size();
		}
		catch(Exception ex){
			Trace.WriteError("AdMgr.hasAds", "_ads has not been initialized");
			return -1;
		}
	}
}
