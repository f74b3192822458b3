/*
 * Fetches a site's feature management page through the SharePoint client and turns the returned
 * body into a FeatureListParser. loadSiteFeatures first rejects a null host. It then sends one GET
 * request with OData headers and no SOAP envelope, collecting the reply in a StringResponse. Only
 * after executeRequest returns does it parse that body with the option taken from the
 * ServiceOption. The class also exposes thirty-six public static GUID-form strings, which
 * loadSiteFeatures itself never reads.
 */
package com.renronor.share;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointClient;

/**
 * Every member is static, so callers use the class without creating an instance.
 */
public class SiteFeatures
{
	// --- Constants -------------------------------------------------------

	public static String featureId01 = "d2b9ec23-526b-42c5-87b6-852bd83e0364";
	/**
	 * The remaining constants follow the same featureIdNN pattern; none of them takes part in the
	 * request or the parse below.
	 */
	public static String featureId02 = "3016e6bf-cfe2-4b9d-bfd0-41a1d1d62ab8";
	public static String featureId03 = "961d6a9c-4388-4cf2-9733-38ee8c89afd4";
	public static String featureId04 = "7ad5272a-2694-4349-953e-ea5ef290e97c";
	public static String featureId05 = "ee637611-413e-4e28-a8b9-1151f354e9b6";
	public static String featureId06 = "b8c75454-5807-4edd-aee8-8551302f4fe6";
	public static String featureId07 = "2910d13e-de1a-4fdf-bae7-c4c35d1445d1";
	public static String featureId08 = "5b10d113-2d0d-43bd-a2fd-f8bc879f5abd";
	public static String featureId09 = "a7a2793e-67cd-4dc1-9fd0-43f61581207a";
	public static String featureId10 = "4aec7207-0d02-4f4f-aa07-b370199cd0c7";
	public static String featureId11 = "7e7050a4-6803-49c8-a35c-0b9ae04c1865";
	public static String featureId12 = "9e56487c-795a-4077-9425-54a1ecb84282";
	public static String featureId13 = "96e4ae8d-7cbb-4286-be06-8a688f61440a";
	public static String featureId14 = "7201d6a4-a5d3-49a1-8c19-19c4bac6e668";
	public static String featureId15 = "87294c72-f260-42f3-a41b-981a2ffce37a";
	public static String featureId16 = "d95c97f3-e528-4da2-ae9f-32b3535fbb59";
	public static String featureId17 = "d250636f-0a26-4019-8425-a5232d592c01";
	public static String featureId18 = "e2f2bb18-891d-4812-97df-c265afdba297";
	public static String featureId19 = "7a8b11f4-38b2-402b-ad94-1213e25150ca";
	public static String featureId20 = "90014905-433f-4a06-8a61-fd153a27a2b5";
	public static String featureId21 = "96de7fca-4005-4997-b330-59ebe3e87791";
	public static String featureId22 = "48a243cb-7b16-4b5a-b1b5-07b809b43f47";
	public static String featureId23 = "41dfb393-9eb6-4fe4-af77-28e4afce8cdc";
	public static String featureId24 = "acb15743-f07b-4c83-8af3-ffcfdf354965";
	public static String featureId25 = "e47705ec-268d-4c41-aa4e-0d8727985ebc";
	public static String featureId26 = "0806d127-06e6-447a-980e-2e90b03101b8";
	public static String featureId27 = "94c94ca6-b32f-4da9-a9e3-1f3d343d7ecb";
	public static String featureId28 = "99fe402e-89a0-45aa-9163-85342e865dc8";
	public static String featureId29 = "15a572c6-e545-4d32-897a-bab6f5846e18";
	public static String featureId30 = "502a2d54-6102-4757-aaa0-a90586106368";
	public static String featureId31 = "f151bb39-7c3b-414f-bb36-6bf18872052f";
	public static String featureId32 = "b6917cb1-93a0-4b97-a84d-7cf49975d4ec";
	public static String featureId33 = "00bfea71-4ea5-48d4-a4ad-7ea5c011abe5";
	public static String featureId34 = "00bfea71-d8fe-4fec-8dad-01c19a6e4053";
	public static String featureId35 = "57311b7a-9afd-4ff0-866e-9393ad6647b1";
	public static String featureId36 = "ec918931-c874-4033-bd09-4f36b2e31fef";

	/**
	 * Returns the parsed feature list for the site at host. A null host throws
	 * IllegalArgumentException with the message 'siteUrl' before any request is made.
	 * serviceOption supplies both the request callback and the parse option.
	 */
	public static FeatureListParser loadSiteFeatures(SharePointClient client, String host, final ServiceOption serviceOption) throws com.renronor.share.ServiceException
	{
		// Verify the parameter.
		if (host == null) throw new IllegalArgumentException ("siteUrl");

		// executeRequest fills this object and the parse reads it afterwards, so it must exist
		// before the call.
		StringResponse response = new StringResponse();

		// The path is relative to host, and the null body with SoapVersion.NONE makes this a plain
		// GET. Any exception from executeRequest escapes unwrapped, because the call sits outside
		// the try below.
		client.executeRequest(host,
				 "GET",
				 "/_layouts/15/ManageFeatures.aspx",
				 null,
				 new ODataRequestHeaders(),
				 SoapVersion.NONE,
				 serviceOption.getCallback(),
				 response);
		try
		{
			// A new parser is created on each call and is handed back to the caller once parse
			// completes.
			FeatureListParser featureListParser = new FeatureListParser();
			featureListParser.parse(serviceOption.getOption(), response.getBody());

			return featureListParser;
		}
		catch (Exception e)
		{
			// Any parse failure, checked or unchecked, is rewrapped as ServiceException with the
			// original message and cause, so callers deal only with the declared exception.
			throw new ServiceException(e.getMessage(), e);
		}
	}
}
