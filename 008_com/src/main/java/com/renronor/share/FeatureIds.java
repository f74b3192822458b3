/*
 * Holds thirty-two feature GUID strings and one static method that fetches a site's site-scope
 * feature management page and parses the response. The method checks the URL, has the client issue
 * a GET with no body and empty headers, and then hands the response body to a new
 * FeatureListParser together with the option's settings. The parser is returned after its parse
 * call has finished.
 */
package com.renronor.share;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointClient;

/**
 * The feature Ids
 */
public class FeatureIds {

	/**
	 * Thirty-two strings in canonical 8-4-4-4-12 hexadecimal GUID form, numbered featureGuid01 to
	 * featureGuid32. Each is a public static field that any code can read.
	 */
	public static String featureGuid01 = "d438adcc-d809-49ab-8022-f240d5989f3b";
	public static String featureGuid02 = "9a447926-5937-44cb-857a-d3829301c73b";
	public static String featureGuid03 = "151d22d9-95a8-4904-a0a3-22e4db85d1e0";
	public static String featureGuid04 = "57ff23fc-ec05-4dd8-b7ed-d93faa7c795d";
	public static String featureGuid05 = "c85e5759-f323-4efb-b548-443d2216efb5";
	public static String featureGuid06 = "b50e3104-6812-424f-a011-cc90e6327318";
	public static String featureGuid07 = "3bae86a2-776d-499d-9db8-fa4cdc7884f8";
	public static String featureGuid08 = "7dd73b7c-8763-4f4f-82f5-4927db8c9a90";
	public static String featureGuid09 = "f32a5a06-2e62-4682-9850-f6115223b13c";
	public static String featureGuid10 = "da2e115b-07e4-49d9-bb2c-35e93bb9fca9";
	public static String featureGuid11 = "063c26fa-3ccc-4180-8a84-b6f98e991df3";
	public static String featureGuid12 = "7c637b23-06c4-472d-9a9a-7c175762c5c4";
	public static String featureGuid13 = "8a4b8de2-6fd8-41e9-923c-c7c3c00f8295";
	public static String featureGuid14 = "ad739f9e-1525-4dec-a25e-10821ca70c95";
	public static String featureGuid15 = "96c85529-98f5-4a10-8ff5-2a479d34a92a";
	public static String featureGuid16 = "1d253548-c70d-40fd-9930-9d313bedc359";
	public static String featureGuid17 = "697c64b9-3dff-4981-9394-0a62632120ec";
	public static String featureGuid18 = "a44d2aa3-affc-4d58-8db4-f4a3af053188";
	public static String featureGuid19 = "7094bd89-2cfe-490a-8c7e-fbace37b4a34";
	public static String featureGuid20 = "b435069a-e096-46e0-ae30-899daca4b304";
	public static String featureGuid21 = "8dab53d8-e0cf-4595-b192-f71e1823f056";
	public static String featureGuid22 = "6abbc685-51bd-4999-946b-b2946fb80981";
	public static String featureGuid23 = "77fc9e13-e99a-4bd3-9438-a3f69670ed97";
	public static String featureGuid24 = "9c0834e1-ba47-4d49-812b-7d4fb6fea211";
	public static String featureGuid25 = "c845ed8d-9ce5-448c-bd3e-ea71350ce45b";
	public static String featureGuid26 = "8581a8a7-cf16-4770-ac54-260265ddb0b2";
	public static String featureGuid27 = "f6924d36-2fa8-4f0b-b16d-06b7250180fa";
	public static String featureGuid28 = "b21b090c-c796-4b0f-ac0f-7ef1659c20ae";
	public static String featureGuid29 = "2fcd5f8a-26b7-4a6a-9755-918566dba90a";
	public static String featureGuid30 = "fde5d850-671e-4143-950a-87b473922dc7";
	public static String featureGuid31 = "6e1e5426-2ebd-4871-8027-c5ca86371ead";
	public static String featureGuid32 = "0af5989a-3aea-4519-8ab0-85d91abe39ff";

	/**
	 * Perform a GET request to the site feature list page.
	 *
	 * @param connector
	 * SharePoint Client
	 * @param siteUrl
	 * Site Url string
	 * @param option
	 * Service option
	 * @return Features list
	 * @throws ServiceException
	 */
	public static FeatureListParser loadSiteFeatures(SharePointClient connector, String siteUrl, ServiceOption option) throws ServiceException {
		// A null siteUrl is rejected before any request is sent, and the exception message names
		// the parameter.
		if (siteUrl == null) {
			throw new IllegalArgumentException("siteUrl");
		}

		// The client gets the site URL and this page path as separate arguments, and Scope=Site
		// picks the site-scope features.
		String query = "/_layouts/15/ManageFeatures.aspx?Scope=Site";
		ODataRequestHeaders requestHeaders = new ODataRequestHeaders();
		StringResponse response = new StringResponse();
		// The request uses GET with a null body, fresh empty headers and SoapVersion.NONE, and
		// takes the option's callback. The client fills in the response, so the body must be read
		// only after this call returns.
		connector.request(siteUrl, "GET", query, null, requestHeaders, SoapVersion.NONE, option.getCallback(), response);
		// Only parsing sits inside the try block, so exceptions thrown by the request call pass
		// through unchanged.
		try {
			FeatureListParser parser = new FeatureListParser();
			parser.parse(option.getOption(), response.getBody());
			return parser;
		} catch (Exception e) {
			// Any parse exception, including a runtime one, is rethrown as a ServiceException with
			// the same message and the original as its cause.
			throw new ServiceException(e.getMessage(), e);
		}
	}
}
