/*
 * Holds license info and product info in static fields shared across the process, so calling
 * setProductInfo changes the answers of isProductActive for every caller.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.RdrObc;

public class LicenseCheck
{
	private static RdrObc licenseInfo = null;
	private static ProjectInfo productInfo = null;

	public static void setProductInfo(ProjectInfo pInfo)
	{
		productInfo = pInfo;
	}

	public static boolean isProductActive()
	{
		return (productInfo != null) ? productInfo.isLocalOnly() : false;
	}

	public static boolean isFreeLicensee()
	{
		if(licenseInfo == null)
		{
			// With no license info the result comes from isCustomLicensed, which returns false.
			return isCustomLicensed();
		}

		String licensee = licenseInfo.getLicenseeName();
		// The licensee is lowercased and trimmed before comparison, so letter case and surrounding
		// spaces do not change the result.
		if(licensee != null && "free.ixdaria.com@fb01".equals(licensee.toLowerCase().trim()))
		{
			return true;
		}

		return false;
	}

	protected static boolean isCustomLicensed()
	{
		return false;
	}
}
