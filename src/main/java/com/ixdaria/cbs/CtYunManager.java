/*
 * Adapts the S3-compatible manager to CtYun storage. The constructor hands every setting straight
 * to the superclass. Debug output is on when either the global flag or the CtYun-specific flag is
 * set. TLS trust comes from the platform's default trust manager.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CtYunAccessInfo;
import com.ixdaria.afc.cloud.IConstant;

import com.ixdaria.afc.cloud.s3compatible.S3CompatibleManager;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;

import java.io.File;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * S3 compatible manager for CtYun storage.
 * @see com.ixdaria.afc.cloud.s3compatible.S3CompatibleManager
 */
public class CtYunManager extends S3CompatibleManager<CtYunAccessInfo>
{

	public CtYunManager(CtYunAccessInfo config, File localRoot, RuntimeContext scheduler,
			CloudOptions cloudListener, ThrottleSetting ioContext, boolean s3Mode, boolean isBackup,
			boolean isShowContent)
	{
		super(config, localRoot, scheduler, cloudListener, ioContext, s3Mode, isBackup, isShowContent);
	}
	
	@Override
	protected boolean isDebugMode()
	{
		return (IConstant.debug || IConstant.ctyunDebug);
	}
	
	/**
	 * @return the platform default X509TrustManager instance
	 */
	@Override
	protected X509TrustManager createTrustManager(List<X509Certificate> list)
	{
		try
		{
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// Initialising with a null KeyStore makes the factory load the JVM default trust
			// store.
			tmf.init((KeyStore) null);
			// The first X509TrustManager found is returned, and any later ones are skipped.
			for (TrustManager tm : tmf.getTrustManagers())
			{
				if (tm instanceof X509TrustManager)
				{
					return (X509TrustManager) tm;
				}
			}
		}
		catch (GeneralSecurityException e)
		{
			// A missing algorithm or a key store failure is rethrown unchecked, so callers handle
			// no checked exception.
			throw new IllegalStateException("Failed to initialise default trust manager", e);
		}
		// Reached only when the factory yields no X509TrustManager at all.
		throw new IllegalStateException("No default X509TrustManager available");
	}

}
