/*
 * Holds feature ID strings for site scope and fetches the site's feature management page, turning
 * the returned HTML into a SiteFeatureList. The load method sends a GET through the given service
 * into a string loader, then hands the loader's content and the option's serialization setting to
 * a new list; failures after the request are rewrapped as SharePointException.
 */
package com.ixdaria.sharepoint;

/** Known Site features */
public class SiteFeatureIds
{
  public static String siteFeatureId01 = "d438adcc-d809-49ab-8022-f240d5989f3b";
  public static String siteFeatureId02 = "9a447926-5937-44cb-857a-d3829301c73b";
  public static String siteFeatureId03 = "151d22d9-95a8-4904-a0a3-22e4db85d1e0";
  public static String siteFeatureId04 = "57ff23fc-ec05-4dd8-b7ed-d93faa7c795d";
  public static String siteFeatureId05 = "c85e5759-f323-4efb-b548-443d2216efb5";
  public static String siteFeatureId06 = "b50e3104-6812-424f-a011-cc90e6327318";
  public static String siteFeatureId07 = "3bae86a2-776d-499d-9db8-fa4cdc7884f8";
  public static String siteFeatureId08 = "7dd73b7c-8763-4f4f-82f5-4927db8c9a90";
  public static String siteFeatureId09 = "f32a5a06-2e62-4682-9850-f6115223b13c";
  public static String siteFeatureId10 = "da2e115b-07e4-49d9-bb2c-35e93bb9fca9";
  public static String siteFeatureId11 = "063c26fa-3ccc-4180-8a84-b6f98e991df3";
  public static String siteFeatureId12 = "7c637b23-06c4-472d-9a9a-7c175762c5c4";
  public static String siteFeatureId13 = "8a4b8de2-6fd8-41e9-923c-c7c3c00f8295";
  public static String siteFeatureId14 = "ad739f9e-1525-4dec-a25e-10821ca70c95";
  public static String siteFeatureId15 = "96c85529-98f5-4a10-8ff5-2a479d34a92a";
  public static String siteFeatureId16 = "1d253548-c70d-40fd-9930-9d313bedc359";
  public static String siteFeatureId17 = "697c64b9-3dff-4981-9394-0a62632120ec";
  public static String siteFeatureId18 = "a44d2aa3-affc-4d58-8db4-f4a3af053188";
  public static String siteFeatureId19 = "7094bd89-2cfe-490a-8c7e-fbace37b4a34";
  public static String siteFeatureId20 = "b435069a-e096-46e0-ae30-899daca4b304";
  public static String siteFeatureId21 = "8dab53d8-e0cf-4595-b192-f71e1823f056";
  public static String siteFeatureId22 = "6abbc685-51bd-4999-946b-b2946fb80981";
  public static String siteFeatureId23 = "77fc9e13-e99a-4bd3-9438-a3f69670ed97";
  public static String siteFeatureId24 = "9c0834e1-ba47-4d49-812b-7d4fb6fea211";
  public static String siteFeatureId25 = "c845ed8d-9ce5-448c-bd3e-ea71350ce45b";
  public static String siteFeatureId26 = "8581a8a7-cf16-4770-ac54-260265ddb0b2";
  public static String siteFeatureId27 = "f6924d36-2fa8-4f0b-b16d-06b7250180fa";
  public static String siteFeatureId28 = "b21b090c-c796-4b0f-ac0f-7ef1659c20ae";
  public static String siteFeatureId29 = "2fcd5f8a-26b7-4a6a-9755-918566dba90a";
  public static String siteFeatureId30 = "fde5d850-671e-4143-950a-87b473922dc7";
  public static String siteFeatureId31 = "6e1e5426-2ebd-4871-8027-c5ca86371ead";
  public static String siteFeatureId32 = "0af5989a-3aea-4519-8ab0-85d91abe39ff";

  /**
   * Loads the features of the given Site URL.
   * @param theService the Service API accessing the Site.
   * @param theSiteUrl full URL of Site.
   * @param theOption options for performing the operation.
   * @return a collection of Site Features.
   * @throws SharePointException an error occurred performing the operation.
   */
  public static SiteFeatureList loadSiteFeatures(SharePointService theService, final String theSiteUrl, ServiceOption theOption) throws SharePointException
  {
    // A null URL is rejected up front with the argument name as message; a null service or option
    // is not checked and fails later with NullPointerException.
    if (theSiteUrl == null) throw new IllegalArgumentException("siteUrl");
    final StringContentLoader loader = new StringContentLoader();
    // Adds the Scope=Site query, the only difference from the web-level loader; the loader passed
    // last is the sink whose content is read below.
    theService.sendRequest(theSiteUrl, "GET", "/_layouts/15/ManageFeatures.aspx?Scope=Site", null, new ODataRequestHeaders(), SettingsScope.MANAGE_FEATURES, theOption.getCallback(), loader);
    // The request stays outside the try, so its SharePointException passes through unchanged; only
    // errors from building or filling the list are wrapped.
    try
    {
      final SiteFeatureList res = new SiteFeatureList();
      res.setValue(theOption.getSerializeOption(), loader.getContent());
      return res;
    }
    catch (Exception e)
    {
      // Catching Exception also wraps runtime errors; the cause is kept and its message, possibly
      // null, becomes the new message.
      throw new SharePointException(e.getMessage(), e);
    }
  }//loadSiteFeatures()
}
