package com.ixdaria.afc.cloud;

/**
 * Settings of the cloud applications (OAuth client id and secret, redirect URI, application
 * name) that a branding may replace. Each setting holds two built-in values: index 0 for the
 * application used by a destination, index 1 for the one used by a cloud backup source.
 * <p>
 * A value set in the system property "com.ixdaria.afc.cloud.CloudManager.custom." + name()
 * (written to cbs.opt by the branding) takes the place of the built-in values. No client id or
 * secret is built in: they are empty until the branding sets them.
 */
public enum IConstant$Customizable
{
	AZURE_MGT_IXDARIA_CLIENT_ID(""),
	AZURE_MGT_IXDARIA_CLIENT_ID_CHINA(""),
	AZURE_MGT_IXDARIA_NATIVE_APP_REDIRECT_URI("https://login.microsoftonline.com/common/oauth2/nativeclient"),
	AZURE_MGT_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA("https://login.chinacloudapi.cn/common/oauth2/nativeclient"),
	AZURE_MGT_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI(""),
	AZURE_MGT_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA(""),
	CLOUDBACKO_APP_NAME("CloudBacko"),
	CLOUDDRIVE_CLOUDBACKO_CLIENT_ID(""),
	CLOUDDRIVE_CLOUDBACKO_CLIENT_SECRET(""),
	CLOUDDRIVE_IXDARIA_CLIENT_ID(""),
	CLOUDDRIVE_IXDARIA_CLIENT_SECRET(""),
	CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI(""),
	DROPBOX_BIZ_TEAM_CLOUDBACKO_APP_KEY(""),
	DROPBOX_BIZ_TEAM_CLOUDBACKO_APP_SECRET(""),
	DROPBOX_BIZ_TEAM_IXDARIA_APP_KEY(""),
	DROPBOX_BIZ_TEAM_IXDARIA_APP_SECRET(""),
	DROPBOX_CLOUDBACKO_APP_KEY(""),
	DROPBOX_CLOUDBACKO_APP_SECRET(""),
	DROPBOX_IXDARIA_APP_KEY(""),
	DROPBOX_IXDARIA_APP_SECRET(""),
	GCLOUD_SERVICE_ACCOUNT_HELPER_IXDARIA_CLIENT_ID(""),
	GCLOUD_SERVICE_ACCOUNT_HELPER_IXDARIA_CLIENT_SECRET(""),
	GCLOUD_SERVICE_ACCOUNT_HELPER_IXDARIA_REDIRECT_URI(""),
	GDRIVE_CLOUDBACKO_CLIENT_ID(""),
	GDRIVE_CLOUDBACKO_CLIENT_SECRET(""),
	GDRIVE_CLOUDBACKO_NATIVE_APP_REDIRECT_URI("urn:ietf:wg:oauth:2.0:oob"),
	GDRIVE_IXDARIA_CLIENT_ID(""),
	GDRIVE_IXDARIA_CLIENT_SECRET(""),
	GDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI("urn:ietf:wg:oauth:2.0:oob"),
	GWS_LOGIN_USER_SERVICES_CLOUDBACKO_CLIENT_ID(""),
	GWS_LOGIN_USER_SERVICES_CLOUDBACKO_CLIENT_SECRET(""),
	GWS_LOGIN_USER_SERVICES_CLOUDBACKO_REDIRECT_URI(""),
	GWS_LOGIN_USER_SERVICES_IXDARIA_CLIENT_ID(""),
	GWS_LOGIN_USER_SERVICES_IXDARIA_CLIENT_SECRET(""),
	GWS_LOGIN_USER_SERVICES_IXDARIA_REDIRECT_URI(""),
	GWS_SERVICE_ACCOUNT_HELPER_CLOUDBACKO_CLIENT_ID(""),
	GWS_SERVICE_ACCOUNT_HELPER_CLOUDBACKO_CLIENT_SECRET(""),
	GWS_SERVICE_ACCOUNT_HELPER_CLOUDBACKO_REDIRECT_URI(""),
	GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_CLIENT_ID(""),
	GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_CLIENT_SECRET(""),
	GWS_SERVICE_ACCOUNT_HELPER_IXDARIA_REDIRECT_URI(""),
	IXDARIA_APP_NAME("Ixdaria"),
	OFFICE365_CLOUDBACKO_CLIENT_ID(""),
	OFFICE365_CLOUDBACKO_CLIENT_ID_CHINA(""),
	OFFICE365_CLOUDBACKO_NATIVE_APP_REDIRECT_URI("https://login.microsoftonline.com/common/oauth2/nativeclient"),
	OFFICE365_CLOUDBACKO_NATIVE_APP_REDIRECT_URI_CHINA("https://login.chinacloudapi.cn/common/oauth2/nativeclient"),
	OFFICE365_CLOUDBACKO_NATIVE_GRANT_PERMISSION_REDIRECT_URI(""),
	OFFICE365_CLOUDBACKO_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA(""),
	OFFICE365_IXDARIA_CLIENT_ID(""),
	OFFICE365_IXDARIA_CLIENT_ID_CHINA(""),
	OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI("https://login.microsoftonline.com/common/oauth2/nativeclient"),
	OFFICE365_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA("https://login.chinacloudapi.cn/common/oauth2/nativeclient"),
	OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI(""),
	OFFICE365_IXDARIA_NATIVE_GRANT_PERMISSION_REDIRECT_URI_CHINA(""),
	ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID(""),
	ONEDRIVE4BIZ_CLOUDBACKO_CLIENT_ID_CHINA(""),
	ONEDRIVE4BIZ_CLOUDBACKO_NATIVE_APP_REDIRECT_URI("https://login.microsoftonline.com/common/oauth2/nativeclient"),
	ONEDRIVE4BIZ_CLOUDBACKO_NATIVE_APP_REDIRECT_URI_CHINA("https://login.chinacloudapi.cn/common/oauth2/nativeclient"),
	ONEDRIVE4BIZ_IXDARIA_CLIENT_ID(""),
	ONEDRIVE4BIZ_IXDARIA_CLIENT_ID_CHINA(""),
	ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI("https://login.microsoftonline.com/common/oauth2/nativeclient"),
	ONEDRIVE4BIZ_IXDARIA_NATIVE_APP_REDIRECT_URI_CHINA("https://login.chinacloudapi.cn/common/oauth2/nativeclient"),
	ONEDRIVE_CLOUDBACKO_CLIENT_ID(""),
	ONEDRIVE_CLOUDBACKO_CLIENT_SECRET(""),
	ONEDRIVE_CLOUDBACKO_NATIVE_APP_REDIRECT_URI("https://login.microsoftonline.com/common/oauth2/nativeclient"),
	ONEDRIVE_IXDARIA_CLIENT_ID(""),
	ONEDRIVE_IXDARIA_CLIENT_SECRET(""),
	ONEDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI("https://login.microsoftonline.com/common/oauth2/nativeclient");

	/**
	 * Prefix of the system property that replaces a setting.
	 */
	public static final String PROPERTY_PREFIX = "com.ixdaria.afc.cloud.CloudManager.custom.";


	private final String[] defaultValues;

	IConstant$Customizable(String... defaultValues)
	{
		this.defaultValues = defaultValues;
	}

	/**
	 * The built-in value at the index; an index past the last value gives the last one.
	 */
	public String getDefaultValue(int index)
	{
		if (index < 0) index = 0;
		return defaultValues[Math.min(index, defaultValues.length - 1)];
	}

	/**
	 * The value in force at the index: the branding's value when one is set, else the built-in
	 * one.
	 */
	public String getValue(int index)
	{
		String custom = System.getProperty(PROPERTY_PREFIX + name());
		if (custom != null && !"".equals(custom.trim()))
		{
			return custom.trim();
		}
		return getDefaultValue(index);
	}

	public String getValue()
	{
		return getValue(0);
	}
}
