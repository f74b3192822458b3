/*
 * Subclass of SecureServerClient that adds nothing of its own: its constructor hands every
 * argument to the parent unchanged and in the order received, including the accept-any-certificate
 * flag, the proxy and the certificate list.
 */
package com.ixdaria.cbs.system.config.destination;

import com.ixdaria.afc.cloud.SecureServerClient;
import com.ixdaria.afc.cloud.ProxyConnection;

import java.security.cert.X509Certificate;
import java.util.List;

public class CertificateTrustDestination extends SecureServerClient {

	private String certificateValue = null;
	
	
	public CertificateTrustDestination(String url, int port, String path, String userId, String pwd, String bucketName,
			boolean acceptAnyCert, String folderName, String storageType, ProxyConnection proxyConn,List<X509Certificate> certificates) {
		super(url, port, path, userId, pwd, bucketName, acceptAnyCert, folderName, storageType, proxyConn, certificates);
	}

}
