/*
 * Adapts the generic S3-compatible manager to S3 itself. It allows parallel transfers, uses
 * SHA-256 checksums and its own trust manager, and defaults a missing bucket region to US
 * Standard. Bucket names are checked against the S3 naming pattern before use, and a TaskRequest
 * bound to this manager's signer is built at construction.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.io.TransferListener;
import com.ixdaria.afc.util.TransferPolicy;

import java.io.File;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import lombok.SneakyThrows;

public class S3Manager
  extends S3CompatibleManager
{
  /**
   * Computed once when the class loads, so later changes to the debug flags do not reach it,
   * unlike isDebug, which reads them on every call.
   */
  public static final boolean debugEnabled;
  private TaskRequest bucketIndex;
  
  public S3Manager(S3Location location, File file, TransferPolicy storage, ProgressListener2 listener2, TransferListener transferListener,
    boolean multipartEnabled, boolean preventBucketListing, boolean signatureEnabled)
  {
    super(location, file, storage, listener2, transferListener, multipartEnabled, preventBucketListing, signatureEnabled);
    Callback callback1 = location.getStorageClass();
    // The TaskRequest is tied to the inherited signer and to the storage class taken from the
    // location, so both must be ready once super returns.
    this.bucketIndex = new TaskRequest(this, this.signer, callback1);
  }
  
  @Override
  protected boolean isDebug()
  {
    return (CloudDebug.debug5) || (s3Debug);
  }
  
  @Override
  public boolean isParallel()
  {
    return true;
  }
  
  @Override
  public String getBucketLocation(String bucketName)
  {
    String location = super.getBucketLocation(bucketName);
    // Example: if the base lookup returns null for a bucket, callers get the US Standard value
    // rather than null.
    return location != null ? location : BucketRegion.LOCATION_US_STANDARD.getValue();
  }
  
  @Override
  protected X509TrustManager createTrustManager(List resources)
  {
    // The resources list is not consulted; every call returns a new CertificateTrustManager.
    return new CertificateTrustManager();
  }
  
  @Override
  public ChecksumAlgorithm getTransferListener()
  {
    return ChecksumAlgorithm.SHA256;
  }
  
  @Override
  @SneakyThrows
  protected void validateBucketName(String bucketName)
  {
      // An empty name skips validation entirely and throws nothing.
      if ("".equals(bucketName))
      {
        return;
      }
      // The pattern is one lowercase letter or digit, then 1 to 61 of letters, digits, dots or
      // hyphens, then a letter or digit, so the total length is 3 to 63. Example: "logs-2"
      // matches; "Ab" fails on both case and length.
      if (!bucketName.matches("[a-z\\d][a-z\\d.-]{1,61}?[a-z\\d]"))
      {
        String sBucketNameLengthRange = "3-63";
        String sMessage = "Bucket name format error.\n\nRules for bucket naming:";
        String sLine = "\n\u00bb";
        sMessage = sMessage + sLine + " 1. only contain lowercase letter, number, dot and hyphen" + sLine + " 2. only allow to start and end with lowercase letter or number" + sLine + " 3. bucket name length should be in [" + sBucketNameLengthRange + "]";
        // The range "3-63" passed here must stay in step with the length the regex allows.
        throw new InvalidBucketNameException(sMessage, bucketName, sBucketNameLengthRange);
      }
  }
  
  static
  {
    debugEnabled = (CloudDebug.debug5) || (S3Manager.s3Debug);
  }
}
