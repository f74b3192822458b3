/*
 * Holds feature ID strings for subsite scope and fetches the subsite's feature management page
 * into the same SiteFeatureList type used for sites. The flow matches the site loader: a GET
 * through the service into a string loader, then the loader's content and the option's
 * serialization setting go to a new list, and failures after the request are rewrapped as
 * SharePointException.
 */
package com.ixdaria.sharepoint;

/** Known Subsite features */
public class WebFeatureIds
{
  public static String webFeatureId01 = "d2b9ec23-526b-42c5-87b6-852bd83e0364";
  public static String webFeatureId02 = "3016e6bf-cfe2-4b9d-bfd0-41a1d1d62ab8";
  public static String webFeatureId03 = "961d6a9c-4388-4cf2-9733-38ee8c89afd4";
  public static String webFeatureId04 = "7ad5272a-2694-4349-953e-ea5ef290e97c";
  public static String webFeatureId05 = "ee637611-413e-4e28-a8b9-1151f354e9b6";
  public static String webFeatureId06 = "b8c75454-5807-4edd-aee8-8551302f4fe6";
  public static String webFeatureId07 = "2910d13e-de1a-4fdf-bae7-c4c35d1445d1";
  public static String webFeatureId08 = "5b10d113-2d0d-43bd-a2fd-f8bc879f5abd";
  public static String webFeatureId09 = "a7a2793e-67cd-4dc1-9fd0-43f61581207a";
  public static String webFeatureId10 = "4aec7207-0d02-4f4f-aa07-b370199cd0c7";
  public static String webFeatureId11 = "7e7050a4-6803-49c8-a35c-0b9ae04c1865";
  public static String webFeatureId12 = "9e56487c-795a-4077-9425-54a1ecb84282";
  public static String webFeatureId13 = "96e4ae8d-7cbb-4286-be06-8a688f61440a";
  public static String webFeatureId14 = "7201d6a4-a5d3-49a1-8c19-19c4bac6e668";
  public static String webFeatureId15 = "87294c72-f260-42f3-a41b-981a2ffce37a";
  public static String webFeatureId16 = "d95c97f3-e528-4da2-ae9f-32b3535fbb59";
  public static String webFeatureId17 = "d250636f-0a26-4019-8425-a5232d592c01";
  public static String webFeatureId18 = "e2f2bb18-891d-4812-97df-c265afdba297";
  public static String webFeatureId19 = "7a8b11f4-38b2-402b-ad94-1213e25150ca";
  public static String webFeatureId20 = "90014905-433f-4a06-8a61-fd153a27a2b5";
  public static String webFeatureId21 = "96de7fca-4005-4997-b330-59ebe3e87791";
  public static String webFeatureId22 = "48a243cb-7b16-4b5a-b1b5-07b809b43f47";
  public static String webFeatureId23 = "41dfb393-9eb6-4fe4-af77-28e4afce8cdc";
  public static String webFeatureId24 = "acb15743-f07b-4c83-8af3-ffcfdf354965";
  public static String webFeatureId25 = "e47705ec-268d-4c41-aa4e-0d8727985ebc";
  public static String webFeatureId26 = "0806d127-06e6-447a-980e-2e90b03101b8";
  public static String webFeatureId27 = "94c94ca6-b32f-4da9-a9e3-1f3d343d7ecb";
  public static String webFeatureId28 = "99fe402e-89a0-45aa-9163-85342e865dc8";
  public static String webFeatureId29 = "15a572c6-e545-4d32-897a-bab6f5846e18";
  public static String webFeatureId30 = "502a2d54-6102-4757-aaa0-a90586106368";
  public static String webFeatureId31 = "f151bb39-7c3b-414f-bb36-6bf18872052f";
  public static String webFeatureId32 = "b6917cb1-93a0-4b97-a84d-7cf49975d4ec";
  public static String webFeatureId33 = "00bfea71-4ea5-48d4-a4ad-7ea5c011abe5";
  public static String webFeatureId34 = "00bfea71-d8fe-4fec-8dad-01c19a6e4053";
  public static String webFeatureId35 = "57311b7a-9afd-4ff0-866e-9393ad6647b1";
  public static String webFeatureId36 = "ec918931-c874-4033-bd09-4f36b2e31fef";

  /**
   * Loads the features of the given Site URL.
   * @param theService the Service API accessing the Site.
   * @param theSiteUrl full URL of Site.
   * @param theOption options for performing the operation.
   * @return a collection of Site Features.
   * @throws SharePointException an error occurred performing the operation.
   */
  public static SiteFeatureList loadWebFeatures(SharePointService theService, final String theSiteUrl, ServiceOption theOption) throws SharePointException
  {
    // Only the URL is validated, throwing IllegalArgumentException that names siteUrl; a null
    // service or option surfaces as NullPointerException on first use.
    if (theSiteUrl == null) throw new IllegalArgumentException("siteUrl");
    final StringContentLoader loader = new StringContentLoader();
    // Requests the page without the Scope=Site query the site loader adds; every other argument,
    // including the MANAGE_FEATURES scope and a fresh ODataRequestHeaders, matches that loader.
    theService.sendRequest(theSiteUrl, "GET", "/_layouts/15/ManageFeatures.aspx", null, new ODataRequestHeaders(), SettingsScope.MANAGE_FEATURES, theOption.getCallback(), loader);
    // The send is outside this try, so its own SharePointException reaches the caller unwrapped.
    try
    {
      final SiteFeatureList res = new SiteFeatureList();
      // The result type is SiteFeatureList for web features too, so one parser serves both scopes.
      res.setValue(theOption.getSerializeOption(), loader.getContent());
      return res;
    }
    catch (Exception e)
    {
      // Any Exception, runtime ones included, is rewrapped with its cause kept and its message
      // reused, which may be null.
      throw new SharePointException(e.getMessage(), e);
    }
  }//loadWebFeatures()
}
