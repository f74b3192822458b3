/*
 * Subclass of DropboxClient whose constructor collects the connection settings plus a task ID,
 * scope and locale and passes them to the parent.
 */
package com.ixdaria.cbs.system.config.destination;

import com.ixdaria.afc.cloud.DropboxClient;
import com.ixdaria.afc.cloud.ProxyConnection;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants.Scope;

public class DropboxDestination2 extends DropboxClient {
	private String tokenValue = null;
	private String secretValue = null;

	public DropboxDestination2(String url, String bucketName, String folderName, String strToken, String strSecret,
			Long taskId, Scope scope, String locale, ProxyConnection proxyConn) {
		// The argument order differs from this constructor's: taskId moves ahead of token and
		// secret.
		super(url, bucketName, folderName, taskId, strToken, strSecret, scope, locale, proxyConn);
	}
}
