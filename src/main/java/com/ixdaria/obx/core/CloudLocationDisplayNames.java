/*
 * Turns cloud storage enum constants into localized display names for a given Locale. Each public
 * static method first rejects a null constant with a RuntimeException. It then either looks up a
 * message key in ObxResources.resources or, for a constant it has no case for, falls back to text
 * taken from the constant itself. The GCS location method passes the looked-up message through the
 * constant's getDisplayName(String), and the Rackspace method joins two messages with the
 * constant's location code. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.ixdaria.obx.core;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$AliyunLocations;
import com.ixdaria.sharepoint.RackspaceLocation;
import com.ixdaria.sharepoint.S3Location;
import com.ixdaria.sharepoint.S3StorageClass;

import java.util.Locale;

/**
 * Declares only static methods and no fields of its own, so callers use it without creating an
 * instance.
 */
public class CloudLocationDisplayNames implements IConstant
{
	/**
	 * Uses the resource key the constant reports through getResourceName(), so unlike the other
	 * methods here it needs no switch and has no fallback: every constant, including one added
	 * later, goes through the same lookup.
	 */
	public static String getAliyunBucketRegionDisplayName(IConstant$AliyunLocations aliyunBucketRegion, Locale locale)
	{
		// Checked up front so a null region fails with a message naming the parameter, instead of
		// a NullPointerException from getResourceName().
		if (aliyunBucketRegion == null)
		{
			throw new RuntimeException("[ObxResFactory.getAliyunBucketRegionDisplayName] aliyunBucketRegion cannot be NULL.");
		}
		// The locale is passed through unchanged, and getMessage decides what a key with no
		// message for that locale yields.
		return ObxResources.resources.getMessage(aliyunBucketRegion.getResourceName(), locale);
	}
	
	/**
	 * To translate a {@link S3Location} object into its corresponding display name
	 * 
	 * @param amazonS3BucketRegion
	 *            a {@link S3Location}, must be not null
	 * @return the display name of the input constant
	 */
	public static String getAmazonS3BucketRegionDisplayName(S3Location amazonS3BucketRegion, Locale locale)
	{
		// A switch on a null enum throws NullPointerException, so null is rejected here first with
		// an explicit message.
		if (amazonS3BucketRegion == null)
		{
			throw new RuntimeException("[ObxResFactory.getAmazonS3BucketRegionDisplayName] amazonS3BucketRegion cannot be null.");
		}
		
		// Every branch below, default included, assigns displayName, so this empty initial value
		// is never what gets returned.
		String displayName = "";

		// Each case passes a key made of the prefix AMAZON_S3_ followed by the constant's own
		// name; for example, LOCATION_US_STANDARD becomes AMAZON_S3_LOCATION_US_STANDARD.
		switch (amazonS3BucketRegion)
		{		
			// Case order carries no meaning: every case ends in break, so exactly one assignment
			// runs per call, and a case can be inserted anywhere before default.
			case LOCATION_US_STANDARD:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_US_STANDARD", locale);
			}
			break;
			case LOCATION_US_WEST_OREGON:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_US_WEST_OREGON", locale);
			}
			break;
			case LOCATION_US_WEST_NORTHERN_CALIFORNIA:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_US_WEST_NORTHERN_CALIFORNIA", locale);
			}
			break;
			case LOCATION_EUROPE_FRANKFURT:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_EUROPE_FRANKFURT", locale);
			}
			break;
			case LOCATION_EUROPE_PARIS:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_EUROPE_PARIS", locale);
			}
			break;
			case LOCATION_EUROPE_STOCKHOLM:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_EUROPE_STOCKHOLM", locale);								
			}
			break;
			case LOCATION_EUROPE_ZURICH:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_EUROPE_ZURICH", locale);							
			}
			break;
			// LOCATION_EUROPE is a separate constant from the city-specific European ones and has
			// its own key; it is not a fallback for them.
			case LOCATION_EUROPE:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_EUROPE", locale);
			}
			break;	
			case LOCATION_EUROPE_LONDON:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_EUROPE_LONDON", locale);
			}
			break;
			case LOCATION_EUROPE_MILAN:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_EUROPE_MILAN", locale);
			}
			break;
			case LOCATION_EUROPE_SPAIN:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_EUROPE_SPAIN", locale);
			}
			break;
			case LOCATION_SOUTH_AMERICA_SAO_PAULO:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_SOUTH_AMERICA_SAO_PAULO", locale);
			}
			break;
			case LOCATION_ASIA_PACIFIC_SINGAPORE:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_ASIA_PACIFIC_SINGAPORE", locale);								
			}
			break;
			case LOCATION_ASIA_PACIFIC_TOKYO:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_ASIA_PACIFIC_TOKYO", locale);								
			}
			break;
			case LOCATION_ASIA_PACIFIC_OSAKA_LOCAL:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_ASIA_PACIFIC_OSAKA_LOCAL", locale);
			}
			break;
			case LOCATION_ASIA_PACIFIC_SEOUL:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_ASIA_PACIFIC_SEOUL", locale);								
			}
			break;
			case LOCATION_ASIA_PACIFIC_SYDNEY:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_ASIA_PACIFIC_SYDNEY", locale);								
			}
			break;
			case LOCATION_ASIA_PACIFIC_MELBOURNE:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_ASIA_PACIFIC_MELBOURNE", locale);
			}
			break;
			case LOCATION_ASIA_PACIFIC_MUMBAI:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_ASIA_PACIFIC_MUMBAI", locale);								
			}
			break;
			case LOCATION_ASIA_PACIFIC_HYDERABAD:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_ASIA_PACIFIC_HYDERABAD", locale);								
			}
			break;
			case LOCATION_ASIA_PACIFIC_HONG_KONG:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_ASIA_PACIFIC_HONG_KONG", locale);
			}
			break;
			case LOCATION_ASIA_PACIFIC_JAKARTA:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_ASIA_PACIFIC_JAKARTA", locale);
			}
			break;
			case LOCATION_ASIA_PACIFIC_MALAYSIA:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_ASIA_PACIFIC_MALAYSIA", locale);
			}
			break;
			case LOCATION_AFRICA_CAPE_TOWN:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_AFRICA_CAPE_TOWN", locale);
			}
			break;
			case LOCATION_CANADA_CENTRAL:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_CANADA_CENTRAL", locale);								
			}
			break;
			case LOCATION_CANADA_WEST_CALGARY:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_CANADA_WEST_CALGARY", locale);
			}
			break;
			// LOCATION_US_EAST_OHIO is listed after the Canadian entries rather than with the
			// other US ones, and its position has no effect on the result.
			case LOCATION_US_EAST_OHIO:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_US_EAST_OHIO", locale);
			}
			break;
			case LOCATION_CHINA_BEIJING:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_CHINA_BEIJING", locale);
			}
			break;
			case LOCATION_CHINA_NINGXIA:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_CHINA_NINGXIA", locale);
			}
			break;
			case LOCATION_MIDDLE_EAST_UAE:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_MIDDLE_EAST_UAE", locale);
			}
			break;
			case LOCATION_MIDDLE_EAST_BAHRAIN:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_MIDDLE_EAST_BAHRAIN", locale);
			}
			break;
			case LOCATION_ISRAEL_TEL_AVIV:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_ISRAEL_TEL_AVIV", locale);
			}
			break;
			// The two GovCloud constants get their own keys like any other region; nothing in this
			// method handles them differently.
			case LOCATION_GOVCLOUD_US_EAST:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_GOVCLOUD_US_EAST", locale);
			}
			break;
			case LOCATION_GOVCLOUD_US_WEST:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_LOCATION_GOVCLOUD_US_WEST", locale);
			}
			break;
			// An S3Location constant without a case lands here and is shown as its toString()
			// text, which does not depend on the locale, so it appears unlocalized.
			default:
			{
				displayName = amazonS3BucketRegion.toString();
			}
			break;
		}
		
		return displayName;
	}

	/**
	 * To translate a {@link S3StorageClass} object into its corresponding display name
	 * 
	 * @param amazonS3StorageClass
	 *            a {@link S3StorageClass}, must not be null
	 * @return the display name of the input constant
	 */
	public static String getAmazonS3StorageClassDisplayName(S3StorageClass amazonS3StorageClass, Locale locale)
	{
		// Rejected before the switch, which would otherwise throw NullPointerException on a null
		// enum.
		if (amazonS3StorageClass == null)
		{
			throw new RuntimeException("[ObxResFactory.getAmazonS3StorageClassDisplayName] amazonS3StorageClass cannot be null.");
		}

		// Overwritten by every branch, so the empty string is never returned.
		String displayName = "";

		// Keys are AMAZON_S3_STORAGE_CLASS_ plus the constant name, with one exception below.
		switch (amazonS3StorageClass)
		{
			case STANDARD:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_STORAGE_CLASS_STANDARD", locale);
			}
			break;
			case STANDARD_IA:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_STORAGE_CLASS_STANDARD_IA", locale);
			}
			break;
			case INTELLIGENT_TIERING:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_STORAGE_CLASS_INTELLIGENT_TIERING", locale);
			}
			break;
			case ONEZONE_IA:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_STORAGE_CLASS_ONEZONE_IA", locale);
			}
			break;			
			// The key abbreviates the constant name to RRS, so unlike its neighbours the key does
			// not contain the constant's text REDUCED_REDUNDANCY.
			case REDUCED_REDUNDANCY:
			{
				displayName = ObxResources.resources.getMessage("AMAZON_S3_STORAGE_CLASS_RRS", locale);
			}
			break;
			// A storage class without a case, if S3StorageClass defines any, falls back to
			// toString() and ignores the locale.
			default:
			{
				displayName = amazonS3StorageClass.toString();
			}
			break;
		}

		return displayName;
	}

	/**
	 * To translate a {@link GCSLocationType} object into its corresponding display name
	 * 
	 * @param gcsBucketLocationType
	 *            a {@link GCSLocationType}, must not be null
	 * @return the display name of the input constant
	 */
	public static String getGCSBucketLocationTypeDisplayName(GCSLocationType gcsBucketLocationType, Locale locale)
	{
		// Null is rejected before the switch, which cannot take a null enum.
		if (gcsBucketLocationType == null)
		{
			throw new RuntimeException("[UIResourceProvider.getGCSBucketLocationTypeDisplayName] gcsBucketLocationType cannot be null.");
		}
		
		String displayName = "";
		
		// Each translated key is GCS_LOCATION_TYPE_ plus the constant name, so REGION looks up
		// GCS_LOCATION_TYPE_REGION.
		switch (gcsBucketLocationType)
		{
			case REGION:
			{
				displayName = ObxResources.resources.getMessage("GCS_LOCATION_TYPE_REGION", locale);
			}
			break;
			case MULTI_REGION:
			{
				displayName = ObxResources.resources.getMessage("GCS_LOCATION_TYPE_MULTI_REGION", locale);
			}
			break;
			case DUAL_REGION:
			{
				displayName = ObxResources.resources.getMessage("GCS_LOCATION_TYPE_DUAL_REGION", locale);
			}
			break;
			// Any other GCSLocationType value uses the constant's own no-argument
			// getDisplayName(), so no locale is applied on this path.
			default:
			{
				displayName = gcsBucketLocationType.getDisplayName();
			}
			break;
		}
		
		return displayName;
	}

	/**
	 * To translate a {@link GCSLocation} object into its corresponding display name
	 * 
	 * @param gcsBucketLocation
	 *            a {@link GCSLocation}, must not be null
	 * @return the display name of the input constant
	 */
	public static String getGCSBucketLocationDisplayName(GCSLocation gcsBucketLocation, Locale locale)
	{
		// Rejected up front for the same reason as above: switching on a null enum would throw
		// NullPointerException.
		if (gcsBucketLocation == null)
		{
			throw new RuntimeException("[UIResourceProvider.getGCSBucketLocationDisplayName] gcsBucketLocation cannot be null.");
		}
		
		// Every branch assigns, so the initial empty string is not returned.
		String displayName = "";

		// Unlike the S3 methods, no case returns the message as is: the localized text is handed
		// to the constant's getDisplayName(String), which builds the final string from it. The key
		// is GCS_ followed by the constant name, so LOCATION_ASIA_TOKYO looks up
		// GCS_LOCATION_ASIA_TOKYO.
		switch (gcsBucketLocation)
		{
			// North America
			case LOCATION_NORTH_AMERICA_MONTREAL:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_NORTH_AMERICA_MONTREAL", locale));
			}
			break;
			case LOCATION_NORTH_AMERICA_TORONTO:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_NORTH_AMERICA_TORONTO", locale));
			}
			break;
			case LOCATION_NORTH_AMERICA_QUERETARO:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_NORTH_AMERICA_QUERETARO", locale));
			}
			break;
			// The US entries sit under the same North America heading as the entries above. They
			// still use GCS_LOCATION_US_ keys rather than GCS_LOCATION_NORTH_AMERICA_ ones,
			// because each key copies the constant name and the headings have no effect.
			case LOCATION_US_IOWA:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_US_IOWA", locale));
			}
			break;
			case LOCATION_US_SOUTH_CAROLINA:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_US_SOUTH_CAROLINA", locale));
			}
			break;
			case LOCATION_US_NORTHERN_VIRGINIA:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_US_NORTHERN_VIRGINIA", locale));
			}
			break;
			case LOCATION_US_COLUMBUS:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_US_COLUMBUS", locale));
			}
			break;
			case LOCATION_US_DALLAS:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_US_DALLAS", locale));
			}
			break;		
			case LOCATION_US_OREGON:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_US_OREGON", locale));
			}
			break;	
			case LOCATION_US_LOS_ANGELES:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_US_LOS_ANGELES", locale));
			}
			break;	
			case LOCATION_US_SALT_LAKE_CITY:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_US_SALT_LAKE_CITY", locale));
			}
			break;	
			case LOCATION_US_LAS_VEGAS:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_US_LAS_VEGAS", locale));
			}
			break;	
			// South America
			case LOCATION_SOUTH_AMERICA_SAO_PAULO:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_SOUTH_AMERICA_SAO_PAULO", locale));
			}
			break;	
			case LOCATION_SOUTH_AMERICA_SANTIAGO:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_SOUTH_AMERICA_SANTIAGO", locale));
			}
			break;	
			// Europe
			case LOCATION_EUROPE_WARSAW:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_EUROPE_WARSAW", locale));
			}
			break;	
			case LOCATION_EUROPE_FINLAND:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_EUROPE_FINLAND", locale));
			}
			break;	
			case LOCATION_EUROPE_STOCKHOLM:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_EUROPE_STOCKHOLM", locale));
			}
			break;
			case LOCATION_EUROPE_MADRID:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_EUROPE_MADRID", locale));
			}
			break;
			case LOCATION_EUROPE_BELGIUM:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_EUROPE_BELGIUM", locale));
			}
			break;
			case LOCATION_EUROPE_LONDON:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_EUROPE_LONDON", locale));								
			}
			break;
			case LOCATION_EUROPE_FRANKFURT:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_EUROPE_FRANKFURT", locale));								
			}
			break;
			case LOCATION_EUROPE_NETHERLANDS:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_EUROPE_NETHERLANDS", locale));								
			}
			break;
			case LOCATION_EUROPE_ZURICH:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_EUROPE_ZURICH", locale));								
			}
			break;
			case LOCATION_EUROPE_MILAN:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_EUROPE_MILAN", locale));								
			}
			break;
			case LOCATION_EUROPE_PARIS:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_EUROPE_PARIS", locale));								
			}
			break;
			case LOCATION_EUROPE_BERLIN:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_EUROPE_BERLIN", locale));								
			}
			break;
			case LOCATION_EUROPE_TURIN:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_EUROPE_TURIN", locale));								
			}
			break;
			// Asia / Middle East / Australia
			case LOCATION_ASIA_TAIWAN:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_ASIA_TAIWAN", locale));								
			}
			break;
			case LOCATION_ASIA_HONG_KONG:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_ASIA_HONG_KONG", locale));								
			}
			break;
			case LOCATION_ASIA_TOKYO:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_ASIA_TOKYO", locale));								
			}
			break;
			case LOCATION_ASIA_OSAKA:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_ASIA_OSAKA", locale));								
			}
			break;
			case LOCATION_ASIA_SEOUL:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_ASIA_SEOUL", locale));								
			}
			break;
			case LOCATION_ASIA_SINGAPORE:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_ASIA_SINGAPORE", locale));								
			}
			break;
			case LOCATION_ASIA_MUMBAI:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_ASIA_MUMBAI", locale));								
			}
			break;
			case LOCATION_ASIA_DELHI:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_ASIA_DELHI", locale));								
			}
			break;
			case LOCATION_ASIA_JAKARTA:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_ASIA_JAKARTA", locale));								
			}
			break;
			// The Middle East entries use a LOCATION_MIDDLE_EAST_ prefix even though they appear
			// under the Asia heading; only the constant name decides the key.
			case LOCATION_MIDDLE_EAST_DOHA:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_MIDDLE_EAST_DOHA", locale));								
			}
			break;
			case LOCATION_MIDDLE_EAST_DAMMAM_SAUDI_ARABIA:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_MIDDLE_EAST_DAMMAM_SAUDI_ARABIA", locale));								
			}
			break;
			case LOCATION_MIDDLE_EAST_TEL_AVIV:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_MIDDLE_EAST_TEL_AVIV", locale));								
			}
			break;
			case LOCATION_AUSTRALIA_SYDNEY:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_AUSTRALIA_SYDNEY", locale));								
			}
			break;
			case LOCATION_AUSTRALIA_MELBOURNE:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_AUSTRALIA_MELBOURNE", locale));								
			}
			break;
			// Africa
			case LOCATION_AFRICA_JOHANNESBURG:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_AFRICA_JOHANNESBURG", locale));								
			}
			break;	
			// Multi-Region
			case LOCATION_US:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_US", locale));								
			}
			break;
			case LOCATION_EUROPE:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_EUROPE", locale));								
			}
			break;
			case LOCATION_ASIA:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_ASIA", locale));								
			}
			break;
			// Dual Region
			case LOCATION_NAM_4:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_NAM_4", locale));								
			}
			break;
			case LOCATION_EUROPE_4:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_EUROPE_4", locale));								
			}
			break;
			case LOCATION_EUROPE_5:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_EUROPE_5", locale));								
			}
			break;
			case LOCATION_EUROPE_7:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_EUROPE_7", locale));								
			}
			break;
			case LOCATION_EUROPE_8:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_EUROPE_8", locale));								
			}
			break;
			case LOCATION_ASIA_1:
			{
				displayName = gcsBucketLocation.getDisplayName(ObxResources.resources.getMessage("GCS_LOCATION_ASIA_1", locale));
			}
			break;
			// A location without a case falls back to the no-argument getDisplayName(), which
			// receives no localized text.
			default:
			{
				displayName = gcsBucketLocation.getDisplayName();
			}
			break;
		}
		
		return displayName;
	}
	
	/**
	 * To translate a {@link RackspaceLocation} object into its corresponding display name
	 * 
	 * @param rackspaceBucketRegion
	 *            a {@link RackspaceLocation}, must be not null
	 * @return the display name of the input constant
	 */
	public static String getRackspaceContainerRegionDisplayName(RackspaceLocation rackspaceBucketRegion, Locale locale)
	{
		// Rejected first because the switch below cannot take a null enum.
		if (rackspaceBucketRegion == null)
		{
			throw new RuntimeException("[ObxResFactory.getRackspaceContainerRegionDisplayName] rackspaceContainerRegion cannot be null.");
		}
		
		// Starts empty because the named cases build the name by appending with +=, while the
		// default branch replaces it instead.
		String displayName = "";

		// Each named case joins an area message, a city message and the constant's location code.
		// With messages "A" and "B" and getLocation() returning "C", the result is "A - B (C)".
		switch (rackspaceBucketRegion)
		{		
			case LOCATION_CHICAGO:
			{
				displayName += ObxResources.resources.getMessage("UNITED_STATES", locale)+" - ";
				displayName += ObxResources.resources.getMessage("CHICAGO", locale)+" ";
				// The case refers to RackspaceLocation.LOCATION_CHICAGO directly; it is the same
				// constant as the parameter, since this case only runs when they match.
				displayName += "(" + RackspaceLocation.LOCATION_CHICAGO.getLocation() + ")";
			}
			break;
			case LOCATION_DALLAS_FT_WORTH:
			{
				displayName += ObxResources.resources.getMessage("UNITED_STATES", locale)+" - ";
				displayName += ObxResources.resources.getMessage("DALLAS", locale)+" ";
				displayName += "(" + RackspaceLocation.LOCATION_DALLAS_FT_WORTH.getLocation() + ")";
			}
			break;
			case LOCATION_HONG_KONG:
			{
				// Hong Kong and Sydney take ASIA_PACIFIC as the area key, London takes EUROPE, and
				// the three remaining cases take UNITED_STATES.
				displayName += ObxResources.resources.getMessage("ASIA_PACIFIC", locale)+" - ";
				displayName += ObxResources.resources.getMessage("HONG_KONG", locale)+" ";
				displayName += "(" + RackspaceLocation.LOCATION_HONG_KONG.getLocation() + ")";
			}
			break;
			case LOCATION_LONDON:
			{
				displayName += ObxResources.resources.getMessage("EUROPE", locale)+" - ";
				displayName += ObxResources.resources.getMessage("LONDON", locale)+" ";
				displayName += "(" + RackspaceLocation.LOCATION_LONDON.getLocation() + ")";
			}
			break;	
			case LOCATION_NORTHERN_VIRGINIA:
			{
				displayName += ObxResources.resources.getMessage("UNITED_STATES", locale)+" - ";
				displayName += ObxResources.resources.getMessage("NORTHERN_VIRGINIA", locale)+" ";
				displayName += "(" + RackspaceLocation.LOCATION_NORTHERN_VIRGINIA.getLocation() + ")";
			}
			break;	
			case LOCATION_SYDNEY:
			{
				displayName += ObxResources.resources.getMessage("ASIA_PACIFIC", locale)+" - ";
				displayName += ObxResources.resources.getMessage("SYDNEY", locale)+" ";
				displayName += "(" + RackspaceLocation.LOCATION_SYDNEY.getLocation() + ")";
			}
			break;	
			// Any other RackspaceLocation uses toString() alone, without the area, city or
			// parenthesized location code.
			default:
			{
				displayName = rackspaceBucketRegion.toString();
			}
			break;
		}
		
		return displayName;
	}
}
