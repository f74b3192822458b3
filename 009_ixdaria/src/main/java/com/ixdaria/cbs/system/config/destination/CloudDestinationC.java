/*
 * Subclass of CloudConnector whose constructor passes URL, bucket, folder, token, secret and proxy
 * to the parent in the order received, adding no behaviour of its own.
 */
package com.ixdaria.cbs.system.config.destination;

import com.ixdaria.afc.cloud.CloudConnector;
import com.ixdaria.afc.cloud.ProxyConnection;

public class CloudDestinationC extends CloudConnector {
	private String tokenValue = null;
	private String secretValue = null;

	public CloudDestinationC(String url, String bucketName, String folderName, String strToken, String strSecret,
			ProxyConnection proxyConn) {
		super(url, bucketName, folderName, strToken, strSecret, proxyConn);
	}
}
