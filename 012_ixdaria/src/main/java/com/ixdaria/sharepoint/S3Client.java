/*
 * Configures an HTTP client for S3-style storage by handing every constructor argument to
 * BaseHttpClient and then building a GcsStorageProvider bound to this client and the config's
 * storage class. The overrides set SHA-256 as the checksum, report multipart support, fall back to
 * the US standard location for unresolved regions, take certificate trust from the platform
 * default trust store, and reject badly formed bucket names before use.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.security.KeyStore;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.ixdaria.afc.io.FileCache;
import com.ixdaria.afc.util.ConcurrencyManager;

import lombok.SneakyThrows;

public class S3Client extends BaseHttpClient implements CloudApi
{
	/**
	 * Fixed once at class load, whereas isDebugMode reads the flags again on each call.
	 */
	public final static boolean debugMode = DebugSettings.debug || S3Client.s3Debug;

	private GcsStorageProvider objectStore;

	public S3Client(S3Config config, File file, ConcurrencyManager cm, ProgressListener2 logger, FileCache fileCache, boolean primaryFlag, boolean secondaryFlag, boolean supportChecksum)
	{
		super(config, file, cm, logger, fileCache, primaryFlag, secondaryFlag, supportChecksum);
		S3StorageClass context = config.getStorageClass();
		// This runs after super, and the provider receives this client, the inherited settings and
		// the storage class from the config.
		objectStore = new GcsStorageProvider(this, settings, context);
	}

	@Override
	protected boolean isDebugMode()
	{
		return DebugSettings.debug || s3Debug;
	}

	@Override
	public boolean isMultipartSupported()
	{
		return true;
	}

	/**
	 * @see com.ixdaria.sharepoint.BaseHttpClient#resolveRegion(java.lang.String)
	 */
	@Override
	public String resolveRegion(String region)
	{
		String tmpReg = super.resolveRegion(region);

		// If the base class resolves the region to null, the US standard location code is returned
		// instead of null.
		return tmpReg != null ? tmpReg : S3Location.LOCATION_US_STANDARD.getCode();
	}

	@SneakyThrows
	@Override
	protected X509TrustManager createTrustManager(List certificates)
	{
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		// Passing a null KeyStore makes the factory use the JVM's default trust store.
		tmf.init((KeyStore) null);
		for(TrustManager tm : tmf.getTrustManagers())
		{
			if(tm instanceof X509TrustManager)
			{
				// The first X509 manager found is returned.
				return (X509TrustManager) tm;
			}
		}
		throw new IllegalStateException("No X509TrustManager available");
	}

	@Override
	public ChecksumAlgorithm getChecksumAlgorithm()
	{
		return ChecksumAlgorithm.SHA256;
	}

	/**
	 * SneakyThrows lets checked exceptions pass without being declared.
	 */
	@SneakyThrows
	@Override
	protected void checkBucketName(String bucket)
	{
		// The empty string skips the check. Otherwise the pattern needs a lowercase letter or
		// digit at both ends, with 1 to 61 letters, digits, dots or hyphens between them, which
		// gives 3 to 63 characters. For example, "my-bucket" passes, while "ab" and "My.bucket"
		// fail.
		if(!"".equals(bucket) && !bucket.matches("[a-z\\d][a-z\\d.-]{1,61}?[a-z\\d]"))
		{
			// Matches the length bounds in the pattern above.
			String len = "3-63";

			String msg = "Bucket name format error.\n" + "\n" + "Rules for bucket naming:\n"
					+ "» 1. only contain lowercase letter, number, dot and hyphen\n"
					+ "» 2. only allow to start and end with lowercase letter or number\n"
					+ "» 3. bucket name length should be in ["
					+ len + "]";

			throw new InvalidBucketNameException(msg, bucket, len);
		}
	}
}
