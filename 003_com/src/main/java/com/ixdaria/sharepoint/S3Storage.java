/*
 * Specialises the S3-compatible manager: isDebug reads a flag built from two static settings, a
 * null bucket location from the inherited lookup becomes us-east-1, the trust manager is a new
 * CertificateTrustManager, and a static helper derives a display name from a parsed RemotePath.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.List;

import javax.net.ssl.X509TrustManager;

/**
 * S3-compatible storage whose bucket region defaults to us-east-1.
 */
public class S3Storage extends S3CompatibleManager implements SftpServiceApi
{
    /**
     * Fixed when the class is initialised, so later changes to either source flag do not alter
     * what isDebug returns.
     */
    public static final boolean debugEnabled = CloudConfig2.debug5 || S3Storage.wasabiDebug;

    public S3Storage(WasabiConfig wasabiConfig, File cacheDir,
                               com.ixdaria.afc.util.CachedList cachedList,
                               ProgressListener2 progressListener,
                               com.ixdaria.afc.io.UploadSeqIdGenerator uploadSeqIdGenerator,
                           boolean isListVersion, boolean isNewBucket, boolean isFresh)
    {
        super(wasabiConfig, cacheDir, cachedList, progressListener, uploadSeqIdGenerator, isListVersion, isNewBucket, isFresh);
    }

    @Override
    protected boolean isDebug()
    {
        return debugEnabled;
    }

    /**
     * Only a null region is replaced; any non-null value from the superclass is returned
     * unchanged.
     */
    @Override
    public String getBucketLocation(String bucketName)
    {
        String region = super.getBucketLocation(bucketName);

        // Fall back to us-east-1 when no region is returned
        return (region != null) ? region : "us-east-1";
    }

    public static String getDisplayName(String path)
    {
        return RemotePath.parse(path).getDisplayName();
    }

    @Override
    protected X509TrustManager createTrustManager(List rootCaCertificateList)
    {
        return new CertificateTrustManager();
    }
}
