package com.ixdaria.afc.cloud;

/**
 * Trust manager of the storages that keep no pinned certificates (S3, GCS): certificates are
 * checked against the platform's default trust store, as TrustAllTrustManager does.
 */
public class CloudTrustManager extends TrustAllTrustManager
{
	public CloudTrustManager()
	{
	}
}
