/*
 * Validates advertisement and ad-group parameters taken from servlet requests or JSON bodies, and
 * turns an ad-group list string into group IDs. Most validators share one contract: they return
 * true when the value is present and acceptable, return false when it is absent and optional, and
 * throw an IOException with an "[Error] Parameter" message otherwise, through @SneakyThrows, so
 * callers need not declare it. Request and JSON overloads only read the raw value and then hand it
 * to a shared private check. ID checks run a format test first and then look the ID up in the
 * AdvertisementManager, so a badly formed ID fails before any lookup.
 */
package com.ixdaria.obs.api.util;

import com.ixdaria.cbs.AdvertisementManager;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.servlet.http.HttpServletRequest;

import java.io.IOException;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementUtil extends ApiStructsAction
{
	
	/**
	 * Parameter and element names, used both as request parameter names and as JSON keys by the
	 * validators below.
	 */
	public final static String ADVERTISEMENTS 		= "Advertisements";
	public final static String ADVERTISEMENT 		= "Advertisement";
	public final static String ADVERTISEMENT_ID_PARAM 	= "AdvertisementID";
	public final static String ADVERTISEMENT_NAME_PARAM 	= "AdvertisementName";
	public final static String DISPLAY_TIME_PARAM 		= "DisplayTime";
	public final static String TARGET_PARAM 		= "Target";
	public final static String TEXT_PARAM 		= "Text";
	public final static String TEXT_ANIMATION_PARAM 		= "TextAnimation";
	public final static String TEXT_ALIGN_PARAM 		= "TextAlign";
	public final static String TRACKING_PARAM 		= "Tracking";
	public final static String AD_GROUP_LIST_PARAM 		= "AdGroupList";
	public final static String GIF_IMAGE_PARAM 		= "GifImage";
	public final static String SWF_IMAGE_PARAM 		= "SwfImage";
	public final static String RESET_STATS_PARAM 		= "ResetStats";
	public final static String ADVERTISEMENT_NAME_ONLY_PARAM 		= "AdvertisementNameOnly";
	
	/**
	 * Reserved AdGroupList values: parseAdGroupList expands "ALL" to every known group and treats
	 * "NONE" as an empty selection.
	 */
	public final static String AD_GROUP_ALL 		= "ALL";
	public final static String AD_GROUP_NONE 		= "NONE";
	
	public final static String START_DATE 		= "StartDate";
	public final static String HITS 		= "Hits";
	
	public final static String AD_GROUP_NAME_PARAM 		= "AdGroupName";
	public final static String AD_GROUP_ID_PARAM 		= "AdGroupID";
	
	public final static String ADGROUPS 		= "AdGroups";
	public final static String ADGROUP 			= "AdGroup";

	/**
	 * DisplayTime must lie in 2..60 inclusive and be a multiple of 2, so 2, 4, ..., 60 are the
	 * only accepted values.
	 */
	public final static int MIN_DISPLAY_TIME 			= 2;
	public final static int MAX_DISPLAY_TIME 			= 60;		
	public final static int DISPLAY_TIME_INTERVAL 	= 2;
	
	/**
	 * The only accepted TextAnimation values, matched case-sensitively.
	 */
	public final static String SCROLL_LEFT = "scroll-left";
	public final static String SCROLL_RIGHT = "scroll-right";
	public final static String NONE = "none";
	
	/**
	 * The only accepted TextAlign values, matched case-sensitively.
	 */
	public final static String LEFT = "left";
	public final static String CENTER = "center";
	public final static String RIGHT = "right";
	
	/**
	 * Compared against the upper-cased tail of a file name, so ".gif" and ".Gif" both match.
	 */
	public final static String GIF_EXT = ".GIF";
	public final static String SWF_EXT = ".SWF";
	
	@SneakyThrows
	protected static boolean validateGifImageParam( JSONObject obj,HttpServletRequest request){
		// A missing or non-string GifImage key leaves the value empty, so the image counts as not
		// supplied and false is returned.
		String value = "";
		try{
			value = obj.getString( GIF_IMAGE_PARAM );
		}catch(JSONException jsonExp){}
			
		boolean flag = ( null != value && !"".equals( value ) ) ? true : false;
		if( flag ){
			String ext = null;
			try{
				// Takes the last four characters upper-cased, e.g. "banner.gif" gives ".GIF"; a
				// value shorter than four characters makes substring throw, and that is reported
				// as an invalid file format.
				ext = value.toUpperCase().substring( value.length()-GIF_EXT.length(),value.length() );
				
				if( GIF_EXT.equals( ext ) ){
					flag = true;
				}else{
					throw new IOException("[Error] Parameter "+ GIF_IMAGE_PARAM + WebResources.getRequestMessage( request,"GLOBAL.Acb.AcbConfig.Advertisements.GifTypemismatch" ) );
				}
			}catch( Exception exception ){
				throw new IOException("[Error] Parameter "+ GIF_IMAGE_PARAM +" file format is invalid");
			}
		}
		
		return flag;
	}
	
	@SneakyThrows
	protected static boolean validateSwfImageParam( JSONObject obj,HttpServletRequest request){
		String value = "";
		try{
			// Same flow as the GIF check, but against ".SWF"; an absent key gives false rather
			// than an error.
			value = obj.getString( SWF_IMAGE_PARAM );
		}catch(JSONException jsonExp){}
			
		boolean flag = ( null != value && !"".equals( value ) ) ? true : false;
		if( flag ){
			String ext = null;
			try{
				ext = value.toUpperCase().substring( value.length()-SWF_EXT.length(),value.length() );
				
				if( SWF_EXT.equals( ext ) ){
					flag = true;
				}else{
					throw new IOException("[Error] Parameter "+ SWF_IMAGE_PARAM + WebResources.getRequestMessage( request,"GLOBAL.Acb.AcbConfig.Advertisements.SwfTypemismatch" ) );
				}
			}catch( Exception exception ){
				throw new IOException("[Error] Parameter "+ SWF_IMAGE_PARAM +" file format is invalid");
			}
		}
		
		return flag;
	}
	
	protected static boolean validateAdvertisementIdParam( HttpServletRequest req, AdvertisementManager advrManager,
		boolean mandatory )
	{
		// A missing request parameter gives null, which the shared check treats like an empty
		// value.
		String value = req.getParameter( ADVERTISEMENT_ID_PARAM );
				
		return validateAdvertisementIdParam( value, advrManager, mandatory );
	}
	
	protected static boolean validateAdvertisementIdParam( JSONObject obj, AdvertisementManager advrManager,
		boolean mandatory )
	{
		String value = "";
		try
		{
			value = obj.getString( ADVERTISEMENT_ID_PARAM );
		}
		catch( JSONException jsonExp ){}
		
		return validateAdvertisementIdParam( value, advrManager, mandatory );
	}
	
	/**
	 * Validate Advertisement ID parameter.
	 *
	 * @param value  The advertisement ID
	 * @param advrManager  The AdvertisementManager
	 * @param mandatory Indicates if this parameter is mandatory
	 *
	 * @return true if parameter exists and valid, false, if parameter is optional and not specified
	 *
	 * @throws IOException If the parameter is invalid, or mandatory and not specified
	 */
	@SneakyThrows
	private static boolean validateAdvertisementIdParam( String value, AdvertisementManager advrManager,
		boolean mandatory )
	{
		// Present IDs get a format check and then an existence lookup; absent IDs only throw when
		// mandatory.
		boolean flag = ( null != value && !"".equals( value ) ) ? true : false;
		if( flag )
		{
			validateAdvertisementLength( value );
			checkAdvertisementId( value,advrManager );
		}
		else if( mandatory )
		{
			throw new IOException("[Error] Parameter "+ ADVERTISEMENT_ID_PARAM +" is null/empty!" );
		}
		return flag;
	}
	
	
	@SneakyThrows
	protected static boolean validateAdvertisementNameParam( JSONObject obj, boolean mandatory ){
		String value = "";
		try{
			// Reads the JSON key "Name", not AdvertisementName, while the request overload reads
			// AdvertisementName.
			value = obj.getString( "Name" );
		}catch( JSONException jsonExp ){}		
		boolean flag = ( null != value && !"".equals( value ) ) ? true : false;
		if( mandatory && !flag )
			throw new IOException("[Error] Parameter Name is null/empty!");
		return flag;
	}
	
	
	@SneakyThrows
	protected static boolean validateAdvertisementNameParam( HttpServletRequest req, boolean mandatory ){
		String value = req.getParameter( ADVERTISEMENT_NAME_PARAM );

		boolean flag = ( null != value && !"".equals( value ) ) ? true : false;
		if( mandatory && !flag ){
			throw new IOException("[Error] Parameter "+ ADVERTISEMENT_NAME_PARAM +" is null/empty!" );
		}
		return flag;
	}
		
	
	protected static boolean validateDisplayTimeParam( JSONObject obj )
	{
		String value = "";
		try{
			value = obj.getString( DISPLAY_TIME_PARAM );
		}catch( JSONException jsonExp ){}
		
		return validateDisplayTimeParam( value );
	}
	
	protected static boolean validateDisplayTimeParam( HttpServletRequest req )
	{
		String value = req.getParameter( DISPLAY_TIME_PARAM );
		
		return validateDisplayTimeParam( value );
	}
	
	@SneakyThrows
	private static boolean validateDisplayTimeParam( String value ){
		boolean flag = ( null != value && !"".equals( value ) ) ? true : false;
		if( flag ){
			// Range is tested before parity, e.g. "7" passes 2..60 but 7 % 2 = 1 and is rejected
			// as odd, "62" fails the range, and "abc" fails parsing first.
			int timing = -1;
			try{
				timing = Integer.parseInt( value );
			}catch( Exception exception ){
				throw new IOException( "[Error] Parameter "+ DISPLAY_TIME_PARAM +" is not numeric!" );
			}

			if( !( MAX_DISPLAY_TIME >= timing && timing >= MIN_DISPLAY_TIME ) ){
				throw new IOException("[Error] Parameter "+ DISPLAY_TIME_PARAM +" must be between "+ (MIN_DISPLAY_TIME+"") +" and "+ (MAX_DISPLAY_TIME+"") +"!" );
			}else if( 0 != timing%DISPLAY_TIME_INTERVAL ){
				throw new IOException("[Error] Parameter "+ DISPLAY_TIME_PARAM +" must be even number!");
			}
		}
		return flag;
	}
	
	
	protected static boolean validateTextParam( HttpServletRequest req ){
		// Presence-only check: any non-empty Text is accepted as is.
		String value = req.getParameter( TEXT_PARAM );

		boolean flag = ( null != value && !"".equals( value ) ) ? true : false;

		return flag;
	}
	
	
	protected static boolean validateTargetParam( HttpServletRequest req ){
		// Presence-only check: any non-empty Target is accepted without format checks.
		String value = req.getParameter( TARGET_PARAM );

		boolean flag = ( null != value && !"".equals( value ) ) ? true : false;

		return flag;
	}
	
	
	@SneakyThrows
	protected static boolean validateTextAnimationParam( JSONObject obj){
		String value = "";
		// Any exception while reading the key, not only JSONException, leaves the value empty.
		try{
			value = obj.getString( TEXT_ANIMATION_PARAM );
		}catch( Exception exception ){}
		boolean flag = ( null != value && !"".equals( value ) ) ? true : false;
		
		if( flag ){
			if(	!(SCROLL_LEFT.equals( value )||SCROLL_RIGHT.equals( value )||NONE.equals( value )) ){
				throw new IOException("[Error] Parameter "+ TEXT_ANIMATION_PARAM +" must be "+ SCROLL_LEFT +", "+ SCROLL_RIGHT +" or "+ NONE +"!" );
			}
		}
		return flag;
	}
	
	
	@SneakyThrows
	protected static boolean validateTextAlignParam( JSONObject obj ){
		String value = "";
		try{
			value = obj.getString( TEXT_ALIGN_PARAM );
		}catch( JSONException jsonExp ){}
		boolean flag = ( null != value && !"".equals( value ) ) ? true : false;

		if( flag ){
			if(	!(LEFT.equals( value )||CENTER.equals( value )||RIGHT.equals( value )) ){
				throw new IOException("[Error] Parameter "+ TEXT_ALIGN_PARAM +" must be "+ LEFT +", "+ CENTER +" or "+ RIGHT +"!" );
			}
		}
		return flag;
	}
	
	
	@SneakyThrows
	protected static boolean validateTrackingParam( HttpServletRequest req ){
		// Only the exact strings "Y" and "N" pass; lower-case "y" is rejected.
		String value = req.getParameter( TRACKING_PARAM );

		boolean flag = ( null != value && !"".equals( value ) ) ? true : false;
		if( flag ){
			if(	!("Y".equals( value )||"N".equals( value )) )
				throw new IOException("[Error] Parameter "+ TRACKING_PARAM +" must be either Y or N!" );
		}
		return flag;
	}
	
	
	@SneakyThrows
	protected static boolean validateResetStatsParam( HttpServletRequest req ){
		// Same rule as Tracking: absent gives false, otherwise exactly "Y" or "N".
		String value = req.getParameter( RESET_STATS_PARAM );

		boolean flag = ( null != value && !"".equals( value ) ) ? true : false;
		if( flag ){
			if(	!("Y".equals( value )||"N".equals( value )) )
				throw new IOException("[Error] Parameter "+ RESET_STATS_PARAM +" must be either Y or N!" );
		}
		return flag;
	}
	
	
	@SneakyThrows
	protected static boolean validateNewAdGroupNameParam( JSONObject obj ){
		// Always mandatory: returns true or throws, never false.
		String value = "";
		try{
			value = obj.getString( "NewAdGroupName" );
		}catch( JSONException jsonExp ){}
		boolean flag = ( null != value && !"".equals( value ) ) ? true : false;
			
		if( flag ){
			return flag;
		}else
			throw new IOException("[Error] Parameter NewAdGroupName is null/empty!" );
	}
	
	
	@SneakyThrows
	protected static boolean validateAdGroupNameParam( JSONObject obj ){
		String value = "";
		try{
			// Mandatory like NewAdGroupName; a missing key ends in the null/empty error.
			value = obj.getString( AD_GROUP_NAME_PARAM );
		}catch( JSONException jsonExp ){}
		boolean flag = ( null != value && !"".equals( value ) ) ? true : false;
			
		if( flag )
			return flag;
		else
			throw new IOException("[Error] Parameter "+ AD_GROUP_NAME_PARAM +" is null/empty!" );
	}
	
	
	@SneakyThrows
	protected static boolean validateAdGroupNameParam( HttpServletRequest req ){
		// Request form of the mandatory AdGroupName check: returns true or throws.
		String value = req.getParameter( AD_GROUP_NAME_PARAM );
			
		boolean flag = ( null != value && !"".equals( value ) ) ? true : false;
		if( flag ){
			return flag;
		}else
			throw new IOException("[Error] Parameter "+ AD_GROUP_NAME_PARAM +" is null/empty!" );
	}
	
	
	protected static boolean validateAdGroupListParam( HttpServletRequest req ){
		// Presence-only check; the content is checked later by parseAdGroupList.
		String value = req.getParameter( AD_GROUP_LIST_PARAM );

		boolean flag = ( null != value && !"".equals( value ) ) ? true : false;

		return flag;
	}
	
	/**
	 * Appends to the caller's adGroups list rather than replacing it.
	 */
	public static void parseAdGroupList( String value, AdvertisementManager advrManager, List<Long> adGroups ){
		// "ALL" and "NONE" are matched exactly, so "all" goes to the comma-separated path and
		// fails the ID checks.
		if( value.equals( AD_GROUP_ALL ) ){
			List temp = advrManager.getAdGroupIds();
			adGroups.addAll( temp );
			return;
		}
		
		if( value.equals( AD_GROUP_NONE ) ) return;
		// Each comma-separated item is validated and then added in order, e.g. "1,,2" adds 1 and
		// then throws on the empty second item, so adGroups can already hold earlier IDs when an
		// exception escapes.
		String[] ids = value.split( "," );
		for( int i=0;i<ids.length;i++ ){
			validateAdGroupId( ids[i],advrManager );
			adGroups.add( Long.valueOf( ids[i] ) );
		}
	}
	
	
	protected static boolean validateAdGroupIdParam( JSONObject obj, AdvertisementManager advrManager )
	{
		String value = "";
		try{
			value = obj.getString( AD_GROUP_ID_PARAM );
		}catch( JSONException jsonExp ){}
		
		// Unlike the advertisement ID check, the ad-group ID is always mandatory: an absent value
		// throws.
		return validateAdGroupId( value,advrManager );
	}
	
	
	protected static boolean validateAdGroupIdParam( HttpServletRequest req, AdvertisementManager advrManager )
	{
		String value = req.getParameter( AD_GROUP_ID_PARAM );
		
		return validateAdGroupId( value,advrManager );
	}
	
	@SneakyThrows
	protected static boolean validateAdGroupId( String value, AdvertisementManager advrManager )
	{
		boolean flag = ( null != value && !"".equals( value ) ) ? true : false;
		if( flag )
		{
			validateAdGroupIdLength( value );
			checkAdGroupId( value,advrManager );
		}
		else
		{
			throw new IOException("[Error] Parameter "+ AD_GROUP_ID_PARAM + " is null/empty!" );
		}
		return flag;
	}
	
	private static void validateAdGroupIdLength( String value ) throws IOException
	{
		// Accepts only one-character IDs or 13-character IDs, e.g. "1" or "1234567890123"; the
		// parse below then requires the text to fit in a long.
		if( value.length() != 1 && value.length() != 13 )
		{
			throw new IOException("[Error] Parameter "+ AD_GROUP_ID_PARAM +", "+ value +" is not 13-digit format!" );
		}

		try
		{
			long id = Long.parseLong( value );
		}
		catch( Exception exception )
		{
			throw new IOException("[Error] Parameter "+ AD_GROUP_ID_PARAM +", "+ value +" is not numeric format!" );
		}
	}
	
	
	private static void checkAdGroupId( String value, AdvertisementManager advrManager ) throws Exception{
		// The lookup is by numeric ID, so the value must already have passed
		// validateAdGroupIdLength.
		Object adGrp = advrManager.getAdGroup( Long.parseLong( value ) );
		if( null == adGrp ){
			throw new Exception( "[Error] Parameter "+ AD_GROUP_ID_PARAM +", "+ value +" does not exist!" );
		}
	}
	
	private static void validateAdvertisementLength( String value ) throws IOException 
	{
		// Same length and numeric rules as ad-group IDs: one or 13 characters that parse as a
		// long.
		if( value.length() != 1 && value.length() != 13 )
		{
			throw new IOException("[Error] Parameter "+ ADVERTISEMENT_ID_PARAM +", "+ value +
				" is not 13-digit format!" );
		}

		try
		{
			long id = Long.parseLong( value );
		}
		catch( Exception exception )
		{
			throw new IOException("[Error] Parameter "+ ADVERTISEMENT_ID_PARAM +", "+ value +" is not numeric format!" );
		}
	}
	
	
	private static void checkAdvertisementId( String value, AdvertisementManager advrManager ) throws Exception
	{
		// Advertisements are looked up by the ID string itself, unlike ad groups, which are looked
		// up by the parsed long.
		Object adv = advrManager.getAdvertisement( value );
		if( null == adv )
		{
			throw new Exception( "[Error] Parameter "+ ADVERTISEMENT_ID_PARAM +", "+ value +" does not exist!" );
		}
	}
	
	/*
	* Check if this function is disabled in Free License or not
	*/
	protected void checkRestrictedLicense() {
		// The Throwable catch also receives the exception thrown just above and rethrows it
		// unchecked, so callers get the message without a declared exception.
		try {
			// edition id 14 is the free edition
			if (ServerConfig.getLicense().getEdition().getEditionId() == 14) {
				throw new Exception("This feature is disabled in Examplesoft Vault, Free Edition");
			}
		} catch (Throwable t) {
			throw lombok.Lombok.sneakyThrow(t);
		}
	}
	
}
