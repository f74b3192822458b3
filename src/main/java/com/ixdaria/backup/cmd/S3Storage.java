package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudResponseException;
import com.ixdaria.afc.cloud.CloudTrustManager;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$ChecksumType;
import com.ixdaria.sharepoint.S3Location;
import com.ixdaria.sharepoint.S3StorageClass;
import com.ixdaria.afc.cloud.S3AccessInfo;
import com.ixdaria.afc.cloud.s3compatible.BucketStatus;
import com.ixdaria.afc.cloud.s3compatible.S3CompatibleManager;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;

import lombok.SneakyThrows;

import java.io.File;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.X509TrustManager;

/**
 * <pre>
 * Amazon Web Service S3 Storage Service
 * </pre>
 */

public class S3Storage extends S3CompatibleManager<S3AccessInfo>
{
    /**
     * Built in the constructor from the account's storage class and the inherited cache.
     */
    private S3StorageClassCache storageClassHelper;

    /**
     * Fixed when the class loads; later changes to the debug flags do not affect it, unlike
     * isDebug.
     */
    public static final boolean verbose = IConstant.debug || s3Debug;

    //-------------------------
    // Constructors
    //-------------------------

    public S3Storage(S3AccessInfo aci, File tempFolder, RuntimeContext rContext, CloudOptions cloudOption, ThrottleSetting ts, boolean isOldList, boolean bUseCache, boolean computeChecksum2)
    {
        super(aci, tempFolder, rContext, cloudOption, ts, isOldList, bUseCache, computeChecksum2);

        S3StorageClass sc = aci.getStorageClass();

        storageClassHelper = new S3StorageClassCache(this, attributeCache3, sc);
    }

    /*
     * Overriding methods
     */

    /**
     * Overriding method isDebug
     *
     * @return true if it is in debug mode;otherwise return false
     */
    @Override
    protected boolean isDebug()
    {
        return IConstant.debug || s3Debug;
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    /**
     * Returns the bucket location, falling back to US Standard when none is reported.
     *
     * @param bucketName The bucket to get its location constraint config
     * @return the bucket location constraint config
     */
    @Override
    public String getBucketLocation(String bucketName) throws CloudException
    {
        String location = super.getBucketLocation(bucketName);
        // A null location means US Standard, so callers never receive null.
        return location != null ? location : S3Location.LOCATION_US_STANDARD.getLocation();
    }

    @Override
    protected BucketStatus bucketExists(String bucketName)
    {
        BucketStatus bs = super.bucketExists(bucketName);
        String location = bs.getLocation();
        
        // An existing bucket reporting no location is treated as being in US Standard; a missing
        // bucket is returned unchanged.
        return bs.exists() && location == null ? new BucketStatus(true, S3Location.LOCATION_US_STANDARD.getLocation()) : bs;
    }

    @Override
    protected X509TrustManager createTrustManager(List<X509Certificate> certs)
    {
        // The certificate list is ignored; trust decisions are left to CloudTrustManager.
        return new CloudTrustManager();
    }

    /**
     * Returns SHA-256.
     */
    @Override
    public IConstant$ChecksumType getChecksumType()
    {
        return IConstant$ChecksumType.SHA256;
    }

    /**
     * <pre>
     * Rules for Bucket Naming
     * 
     * 1. only contain lowercase letter, number, dot and hyphen
     * 2. only allow to start and end with lowercase letter or number
     * 3. bucket name length should be in [3-63]
     * </pre>
     */
    @Override
    @SneakyThrows
    protected void validateBucketName(String bucketName)
    {
        // The empty string skips the check. The pattern needs a first and a last character plus 1
        // to 61 in between, so lengths 3 to 63; "ab" fails, "a-b" passes. Uppercase and
        // underscores are rejected.
        if( !"".equals(bucketName) && !bucketName.matches("[a-z\\d][a-z\\d.-]{1,61}?[a-z\\d]") )
        {
            final String BUCKET_NAME_LENGTH = "3-63";
            final String BUCKET_NAME_FORMAT_ERROR = "Bucket name format error.\n\n" + 
              "Rules for bucket naming:\n" + 
              "\u00bb 1. only contain lowercase letter, number, dot and hyphen\n" + 
              "\u00bb 2. only allow to start and end with lowercase letter or number\n" + 
              "\u00bb 3. bucket name length should be in [" + BUCKET_NAME_LENGTH + "]";

            // Thrown unchecked through @SneakyThrows, so callers do not see it declared.
            throw new CloudResponseException(BUCKET_NAME_FORMAT_ERROR, bucketName, BUCKET_NAME_LENGTH);
        }
    }
}
