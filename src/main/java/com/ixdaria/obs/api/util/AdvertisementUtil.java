package com.ixdaria.obs.api.util;

import com.ixdaria.cbs.AdManager;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.api.ApiStructsAction;

import java.io.IOException;
import java.util.Collection;

import jakarta.servlet.http.HttpServletRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>Note:</b><br>
 * This class is meant to be used as a base class to provide re-usable methods.
 *
 */
public class AdvertisementUtil
extends ApiStructsAction {
	public static final String ADVERTISEMENTS           = "Advertisements"; 
	public static final String ADVERTISEMENT            = "Advertisement";
	public static final String ADVERTISEMENT_ID_PARAM   = "AdvertisementID";
    public static final String ADVERTISEMENT_NAME_PARAM = "AdvertisementName";

    public static final String DISPLAY_TIME_PARAM       = "DisplayTime";
    public static final String TARGET_PARAM             = "Target";
    public static final String TEXT_PARAM               = "Text";
	public static final String TEXTANIMATION_PARAM      = "TextAnimation";
	public static final String TEXT_ALIGN_PARAM         = "TextAlign";
	public static final String TRACKING_PARAM           = "Tracking";
	public static final String AD_GROUP_LIST_PARAM      = "AdGroupList";
    public static final String GIF_IMAGE_PARAM          = "GifImage";
    public static final String SWF_IMAGE_PARAM          = "SwfImage";
    public static final String RESET_STATS_PARAM        = "ResetStats";
    
    public static final String ADVERTISEMENT_NAME_ONLY_PARAM = "AdvertisementNameOnly";
	public static final String AD_GROUP_ALL             = "ALL";
	public static final String AD_GROUP_NONE            = "NONE";
	public static final String START_DATE               = "StartDate";
	public static final String HITS                     = "Hits";
    
	public static final String AD_GROUP_NAME_PARAM = "AdGroupName";
	public static final String AD_GROUP_ID_PARAM   = "AdGroupID";

	public static final String ADGROUPS = "AdGroups";
	public static final String ADGROUP  = "AdGroup";

	public static final int    MIN_DISPLAY_TIME      = 2;
	public static final int    MAX_DISPLAY_TIME      = 60;
	public static final int    DISPLAY_TIME_INTERVAL = 2;

	public static final String SCROLL_LEFT           = "scroll-left";
	public static final String SCROLL_RIGHT          = "scroll-right";
	public static final String NONE                  = "none";

	public static final String LEFT                  = "left";
	public static final String CENTER                = "center";
	public static final String RIGHT                 = "right";

	public static final String GIF_EXT               = ".GIF";
    public static final String SWF_EXT               = ".SWF";


    // **************************************************************************************************
	// *********************[ Functions to validate parameters given within request ]*********************
	// **************************************************************************************************

	/**
	 * Validate the parameter GifImage.
	 * @param json
	 * @param req
	 * @return
	 * @throws IOException
	 */
	protected static boolean validateGifImageParam(JSONObject json, HttpServletRequest req) throws IOException {
		String param = "";
		try {
			param = json.getString(GIF_IMAGE_PARAM);
		} catch (JSONException e) {
			// do nothing. param = ""
		}

        if (null != param && !"".equals(param)) {
        	try {
        		// Compares the last four characters, upper-cased, with ".GIF", so "banner.gif" and
        		// "BANNER.GIF" both pass. A value shorter than four characters makes substring
        		// throw, and the catch below reports that as an invalid file format.
        		if (!GIF_EXT.equals(param.toUpperCase().substring((param.length() - 4), param.length()))) {
        			throw new IOException("[Error] Parameter "+ GIF_IMAGE_PARAM + MessageBundle.getMessage(req, "GLOBAL.Acb.AcbConfig.Advertisements.GifTypemismatch"));
        		}
        	} catch (Exception e) {
               	throw new IOException("[Error] Parameter "+ GIF_IMAGE_PARAM + " file format is invalid");
            }
            return true;
        }
        return false;
	}

	/**
	 * Validate the parameter SwfImage.
	 * @param json
	 * @param req
	 * @return
	 * @throws IOException
	 */
	protected static boolean validateSwfImageParam(JSONObject json, HttpServletRequest req) throws IOException {
		String param = "";
		try {
			param = json.getString(SWF_IMAGE_PARAM);
		} catch (JSONException e) {
			// do nothing. param = ""
		}

        if (null != param && !"".equals(param)) {
        	try {
        		// Same suffix rule as the GIF check, against ".SWF". A value like "ad.swf" passes,
        		// and a three-character value such as "swf" fails because substring gets a
        		// negative start index.
        		if (!SWF_EXT.equals(param.toUpperCase().substring((param.length() - 4), param.length()))) {
        			throw new IOException("[Error] Parameter "+ SWF_IMAGE_PARAM + MessageBundle.getMessage(req, "GLOBAL.Acb.AcbConfig.Advertisements.SwfTypemismatch"));
        		}
        	} catch (Exception e) {
               	throw new IOException("[Error] Parameter "+ SWF_IMAGE_PARAM + " file format is invalid");
            }
            return true;
        }
        return false;
	}
	
	/**
	 * Validate the parameter AdvertisementID.
	 * @param req
	 * @param required
	 * @return
	 * @throws Exception
	 */
	protected static boolean validateAdvertisementIdParam(HttpServletRequest req, AdManager am, boolean required)
		throws Exception {
		return validateAdvertisementIdParam(req.getParameter(ADVERTISEMENT_ID_PARAM), am, required);
	}
	
	/**
	 * Validate the parameter AdvertisementID.
	 * @param json
	 * @param required
	 * @return
	 * @throws Exception
	 */
	protected static boolean validateAdvertisementIdParam(JSONObject json, AdManager am, boolean required)
	throws Exception {
		String param = "";
		try {
			// A missing key, or a value getString cannot return as a string, leaves param as "".
			// With required set, that yields the null/empty error.
			param = json.getString(ADVERTISEMENT_ID_PARAM);
		} catch (JSONException e) {
			// do nothing
		}
		return validateAdvertisementIdParam(param, am, required);
	}

	/**
	 * Validate the parameter AdvertisementID.
	 * @param param
	 * @param required
	 * @return
	 * @throws Exception
	 */
	private static boolean validateAdvertisementIdParam(String param, AdManager am, boolean required)
		throws Exception {

		// Format is checked before the AdManager lookup, so malformed IDs never reach
		// findAdvertisement.
		if (null != param && !"".equals(param)) {
			validateAdvertisementLength(param);
			checkAdvertisementId(param, am);
			return true;
		}
		else if (required) {
			throw new IOException("[Error] Parameter "+ ADVERTISEMENT_ID_PARAM + " is null/empty!");
		}
		return false;
	}

	/**
     * Validate the parameter Name
     * @param json
     * @param required
     * @return
     * @throws IOException
     */
	protected static boolean validateAdvertisementNameParam(JSONObject json, boolean required)
	throws IOException {
		String param = "";
		try {
			// Reads the JSON key "Name", not ADVERTISEMENT_NAME_PARAM, which the request variant
			// below uses.
			param = json.getString("Name");
		} catch (JSONException e) {
			// do nothing
		}
        if (null != param && !"".equals(param)) {
			return true;
        }
        else if (required) {
        	throw new IOException("[Error] Parameter Name is null/empty!");
        }
        return false;
	}

	/**
	 * Validate parameter AdvertisementName
	 * @param req
	 * @param required
	 * @return
	 * @throws IOException
	 */
	protected static boolean validateAdvertisementNameParam(HttpServletRequest req, boolean required)
	throws IOException {
        String param = req.getParameter(ADVERTISEMENT_NAME_PARAM);
        if (null != param && !"".equals(param)) {
			return true;
        }
        else if (required) {
        	throw new IOException("[Error] Parameter "+ ADVERTISEMENT_NAME_PARAM + " is null/empty!");
        }
        return false;
	}

	/**
	 * Validate the parameter DisplayTime
	 * @param json
	 * @return
	 * @throws IOException
	 */
	protected static boolean validateDisplayTimeParam(JSONObject json) throws IOException {
		String param = "";
		try {
			param = json.getString(DISPLAY_TIME_PARAM);
		} catch (JSONException e) {
			// do nothing
		}
        return validateDisplayTimeParam(param);
	}
	
	/**
	 * Validate the parameter DisplayTime.
	 * @param req
	 * @return
	 * @throws IOException
	 */
	protected static boolean validateDisplayTimeParam(HttpServletRequest req) throws IOException {
		return validateDisplayTimeParam(req.getParameter(DISPLAY_TIME_PARAM));
	}
	
	/**
	 * Validate the parameter DisplayTime.
	 * @param param
	 * @return
	 * @throws IOException
	 */
	private static boolean validateDisplayTimeParam(String param)
		throws IOException {
		int displayTime = 0;
        // An absent or empty value returns false without error, so DisplayTime is always optional
        // for callers.
        if (null != param && !"".equals(param)) {
        	try {
        		// A non-numeric value such as "5s" and a value that overflows int both end up as
        		// the "not numeric" error.
        		displayTime = Integer.parseInt(param);
        	} catch (Exception e) {
        		throw new IOException("[Error] Parameter "+ DISPLAY_TIME_PARAM + " is not numeric!");
        	}
        	// The range is inclusive, 2 to 60. Together with the even-number rule below, the
        	// accepted values are 2, 4, ..., 60.
        	if (displayTime > MAX_DISPLAY_TIME || displayTime < MIN_DISPLAY_TIME ) {
        		throw new IOException("[Error] Parameter "+ DISPLAY_TIME_PARAM + " must be between "+ MIN_DISPLAY_TIME + " and "+ MAX_DISPLAY_TIME +"!");
        	}
        	// DISPLAY_TIME_INTERVAL is 2, so 7 is rejected here even though it lies within the
        	// range.
        	if (0 != displayTime%DISPLAY_TIME_INTERVAL) {
        		throw new IOException("[Error] Parameter "+ DISPLAY_TIME_PARAM + " must be even number!");
        	}
            return true;
        }
        return false;
	}

    /**
     * Validate the parameter Text.
     * @param req
     * @return
     */
    protected static boolean validateTextParam(HttpServletRequest req) {
        String param = req.getParameter(TEXT_PARAM);
        if (null != param && !"".equals(param)) {
			return true;
        }
        return false;
    }
	
    /**
     * Validate the parameter Target.
     * @param req
     * @return
     */
    protected static boolean validateTargetParam(HttpServletRequest req) {
        String param = req.getParameter(TARGET_PARAM);
        if (null != param && !"".equals(param)) {
			return true;
        }
        return false;
    }

	/**
     * Validate the parameter TextAnimation.
     * @param json
     * @return
     */
    protected static boolean validateTextanimationParam(JSONObject json)
    	throws IOException {
		String param = "";
		try {
			param = json.getString(TEXTANIMATION_PARAM);
		} catch (Exception e) {
			// do nothing
		}
        if (null != param && !"".equals(param)) {
        	// Values are matched case-sensitively against "scroll-left", "scroll-right" and
        	// "none".
        	if (!SCROLL_LEFT.equals(param) && !SCROLL_RIGHT.equals(param) && !NONE.equals(param)) {
        		throw new IOException("[Error] Parameter "+ TEXTANIMATION_PARAM + " must be "+ SCROLL_LEFT + ", "+ SCROLL_RIGHT +" or "+ NONE +"!");
        	}
			return true;
        }
        return false;
    }

	/**
     * Validate the parameter TextAlign.
     * @param json
     * @return
     */
    protected static boolean validateTextAlignParam(JSONObject json)
    	throws IOException {
		String param = "";
		try {
			param = json.getString(TEXT_ALIGN_PARAM);
		} catch (JSONException e) {
			// do nothing
		}
        if (null != param && !"".equals(param)) {
        	// Case-sensitive match against "left", "center" and "right". An empty value skips the
        	// check and returns false.
        	if (!LEFT.equals(param) && !CENTER.equals(param) && !RIGHT.equals(param)) {
        		throw new IOException("[Error] Parameter "+ TEXT_ALIGN_PARAM + " must be "+ LEFT + ", "+ CENTER +" or "+ RIGHT +"!");
        	}
			return true;
        }
        return false;
    }
	
    /**
     * Validate the parameter Tracking.
     * @param req
     * @return
     */
    protected static boolean validateTrackingParam(HttpServletRequest req)
    	throws IOException {
        String param = req.getParameter(TRACKING_PARAM);
        if (null != param && !"".equals(param)) {
        	// Only the uppercase letters Y and N are accepted. "y" throws.
        	if (!"Y".equals(param) && !"N".equals(param)) {
        		throw new IOException("[Error] Parameter "+ TRACKING_PARAM + " must be either Y or N!");
        	}
			return true;
        }
        return false;
    }
	
    /**
     * Validate the parameter ResetStats.
     * @param req
     * @return
     */
    protected static boolean validateResetStatsParam(HttpServletRequest req)
    	throws IOException {
        String param = req.getParameter(RESET_STATS_PARAM);
        if (null != param && !"".equals(param)) {
        	if (!"Y".equals(param) && !"N".equals(param)) {
        		throw new IOException("[Error] Parameter "+ RESET_STATS_PARAM + " must be either Y or N!");
        	}
			return true;
        }
        return false;
    }
 
    /**
     * Validate the parameter NewAdGroupName.
     * @param json
     * @return
     * @throws IOException
     */
    protected static boolean validateNewAdGroupNameParam(JSONObject json)
    	throws IOException {
		String param = "";
		try {
			param = json.getString("NewAdGroupName");
		} catch (JSONException e) {
			// do nothing
		}

		// Always required: this method returns true or throws, never false.
		if (null != param && !"".equals(param)) {
			return true;
		}
		else {
			throw new IOException("[Error] Parameter NewAdGroupName is null/empty!");
		}
    }

    /**
     * Validate the parameter AdGroupName
     * @param json
     * @return
     * @throws IOException
     */
    protected static boolean validateAdGroupNameParam(JSONObject json)
       	throws IOException {
		String param = "";
		try {
			param = json.getString(AD_GROUP_NAME_PARAM);
		} catch (JSONException e) {
			// do nothing
		}
        
        // Always required, like the request variant below. The return value is always true.
        if (null != param && !"".equals(param)) {
			return true;
		}
		else {
			throw new IOException("[Error] Parameter "+ AD_GROUP_NAME_PARAM + " is null/empty!");
		}
    }

    /**
     * Validate the parameter AdGroupName
     * @param req
     * @return
     * @throws IOException
     */
    protected static boolean validateAdGroupNameParam(HttpServletRequest req)
    	throws IOException {
        String param = req.getParameter(AD_GROUP_NAME_PARAM);
        if (null != param && !"".equals(param)) {
			return true;
        }
		else {
			throw new IOException("[Error] Parameter "+ AD_GROUP_NAME_PARAM + " is null/empty!");
		}
    }

    /**
     * Validate the parameter AdGroupList
     * @param req
     * @return
     */
    protected static boolean validateAdGroupListParam(HttpServletRequest req) {
        String param = req.getParameter(AD_GROUP_LIST_PARAM);
        if (null != param && !"".equals(param)) {
			return true;
        }
        return false;
    }

    /**
     * Method to parse and validate the parameter AdGroupList and add the AdGroupIDs to the given collection.
     * @param param
     * @param am
     * @param agList
     * @throws Exception
     */
    public static void parseAdGroupList(String param, AdManager am, Collection agList)
    	throws Exception {
        // The match is case-sensitive, so only exactly "ALL" or "NONE" get the special handling.
        // "all" is treated as an ID list and fails validation.
        if (param.equals(AD_GROUP_ALL)) {
        	agList.addAll(am.getAdGroupIds());
        }
        else if (param.equals(AD_GROUP_NONE)) {
        	return;
        }
        else {
        	// Each comma-separated entry is validated against the AdManager before it is added.
        	// The first bad entry throws, leaving earlier IDs already in agList. Whitespace around
        	// commas is not trimmed, so "1, 2" fails.
        	String[] temp = param.split(",");
        	for (int i = 0; i<temp.length; i++) {
        		validateAdGroupId(temp[i], am);
            	// Parsing here cannot fail, because validateAdGroupId has already confirmed the
            	// entry parses as a long.
            	agList.add(new Long(Long.parseLong(temp[i])));
        	}
        }
    }

    /**
     * Validate the parameter AdGroupID.
     * @param json
     * @return
     * @throws Exception
     */
    protected static boolean validateAdGroupIdParam(JSONObject json, AdManager am)
    	throws Exception {
        String param = "";
        try {
            param = json.getString(AD_GROUP_ID_PARAM);
        } catch (JSONException e) {
            // Do Nothing
        }

        return validateAdGroupId(param, am);
    }
     
    /**
     * Validate the parameter AdGroupID.
     * @param req
     * @return
     * @throws Exception
     */
    protected static boolean validateAdGroupIdParam(HttpServletRequest req, AdManager am) 
    	throws Exception {
        String param = req.getParameter(AD_GROUP_ID_PARAM);
        
        return validateAdGroupId(param, am);
    }

    /**
     * Validate the parameter AdGroupID.
     * @param param
     * @return
     * @throws Exception
     */
    protected static boolean validateAdGroupId(String param, AdManager am)
		throws Exception {

    	// Unlike the advertisement ID check, an empty value here always throws. There is no
    	// optional mode.
    	if (null != param && !"".equals(param)) {
	        validateAdGroupIdLength(param);
			checkAdGroupId(param, am);
	        return true;
    	}
        throw new IOException("[Error] Parameter "+ AD_GROUP_ID_PARAM + " is null/empty!");
    }

    /**
     * Validate the length of AdGroupID.
     * @param param
     * @throws IOException
     */
    private static void validateAdGroupIdLength(String param)
    	throws IOException {
        // Accepts either a 13-digit ID or a single character. The length check runs before the
        // numeric parse, so "12" reports the 13-digit message rather than the numeric one.
        if (param.length() != 13 && param.length() != 1) {
    		throw new IOException("[Error] Parameter "+ AD_GROUP_ID_PARAM + ", "+ param +" is not 13-digit format!");
        }
    	try {
    		Long.parseLong(param);
    	} catch (Exception e) {
    		throw new IOException("[Error] Parameter "+ AD_GROUP_ID_PARAM + ", "+ param +" is not numeric format!");
    	}
    }

    /**
     * Validate the AdGroupID of an existing AdGroup.
     * @param param
     * @throws Exception
     */
    private static void checkAdGroupId(String param, AdManager am)
    	throws Exception {
    	// Looked up by numeric value, whereas advertisements are looked up by the raw string.
    	if (null == am.findAdGroup(Long.parseLong(param))) {
    		throw new Exception("[Error] Parameter "+ AD_GROUP_ID_PARAM + ", "+ param +" does not existed!");
    	}
    }
	
    /**
     * Validate the length of AdvertisementID.
     * @param param
     * @throws IOException
     */
    private static void validateAdvertisementLength(String param)
    	throws IOException {
        // Same length rule as the ad group ID, 13 characters or 1, and again checked before
        // parsing as a long.
        if (param.length() != 13 && param.length() != 1) {
    		throw new IOException("[Error] Parameter "+ ADVERTISEMENT_ID_PARAM + ", "+ param +" is not 13-digit format!");
        }
    	try {
    		Long.parseLong(param);
    	} catch (Exception e) {
    		throw new IOException("[Error] Parameter "+ ADVERTISEMENT_ID_PARAM + ", "+ param +" is not numeric format!");
    	}
    }

    /**
     * Validate the AdvertisementID of an existing Advertisement.
     * @param param
     * @param am
     * @throws Exception
     */
    private static void checkAdvertisementId(String param, AdManager am)
    	throws Exception {
    	// Looks up by the ID string as given, after the length and numeric checks have passed.
    	if (null == am.findAdvertisement(param)) {
    		throw new Exception("[Error] Parameter "+ ADVERTISEMENT_ID_PARAM + ", "+ param +" does not existed!");
    	}
    }

    /**
     * Check if the server is running the free edition license
     * @throws Exception 
     */
    protected void checkRestrictedLicense() throws Exception {
    	// edition code 14 is the free edition
    	if (ServerContext.getLicenseManager().getLicense().getEdition() == 14) {
    		throw new Exception("This feature is disabled in Example Backup Suite, Free Edition");
    	}
    }

}
