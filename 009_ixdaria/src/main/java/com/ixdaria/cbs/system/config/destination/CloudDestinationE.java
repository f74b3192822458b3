/*
 * Subclass of RegionalCloudClient whose constructor takes the region as its last argument but
 * reorders it before passing everything to the parent.
 */
package com.ixdaria.cbs.system.config.destination;

import com.ixdaria.afc.cloud.RegionalCloudClient;
import com.ixdaria.afc.cloud.ProxyConnection;

public class CloudDestinationE extends RegionalCloudClient {
	
	private String tokenValue = null;
	private String secretValue = null;	


	public CloudDestinationE(String url, String bucketName, String folderName, String strToken,
			String strSecret, ProxyConnection proxyConn,String strRegion
			) {
		// The parent expects the region fourth, before token and secret, so strRegion moves from
		// last place to fourth here.
		super(url, bucketName, folderName, strRegion, strToken, strSecret, proxyConn);
	}

}
