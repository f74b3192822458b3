/*
 * Licence connector whose requests go straight to the licence hosts over HTTPS, with no proxy.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.net.HttpsClient;

class DirectLicenseConnector extends LicenseConnector
{
	public DirectLicenseConnector()
	{
		super(new HttpsClient());
	}
}
