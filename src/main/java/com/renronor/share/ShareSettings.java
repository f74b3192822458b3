// Written for this build, in no file: the request defaults 007 SharePointRequest reads (its flattened twins read the
// same flag as 012 ServiceDefaults.REPORT_UNSUPPORTED and 003 SettingsScope.DEFAULT, both in no file either).
package com.renronor.share;

/**
 * Defaults of the SharePoint requests.
 */
public final class ShareSettings
{
	/**
	 * Whether a request built without its own choice reports a service error it cannot map to a retry as "request not
	 * supported". Off unless the system property com.renronor.share.ShareSettings.reportErrors is "true", so by
	 * default only the requests that ask for it (POST customize requests, SOAP requests keeping cookies) report so.
	 */
	public static final boolean REPORT_ERRORS = Boolean.getBoolean("com.renronor.share.ShareSettings.reportErrors");

	private ShareSettings()
	{
	}
}
