// Written for this build: the engine's Wasabi manager (no file holds it), an S3-compatible manager as its sibling CtYunManager is; constructor from the engine's factory, listBuckets from CloudFileBackupMgr.
package com.ixdaria.afc.cloud.wasabi;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.WasabiAccessInfo;
import com.ixdaria.afc.cloud.s3compatible.S3CompatibleManager;
import com.ixdaria.afc.cloud.s3compatible.entity.ListAllMyBucketsResult;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.util.RuntimeContext;

import java.io.File;
import java.util.List;

/**
 * Wasabi storage: an S3-compatible endpoint. What is Wasabi's own is in its access info: the
 * service host of the chosen region (WasabiEndpoints) and V2 request signing; the S3 work is the
 * S3-compatible manager's. Names are escaped and restored as the engine does for S3-compatible
 * storages (CloudStorage.restoreUnsafeChars).
 */
public class WasabiManager extends S3CompatibleManager<WasabiAccessInfo>
{
	public WasabiManager(WasabiAccessInfo accessInfo, File tempDir, RuntimeContext context, CloudOptions options,
			ThrottleSetting throttle, boolean createIfMissing, boolean checkLocation, boolean toCache)
	{
		super(accessInfo, tempDir, context, options, throttle, createIfMissing, checkLocation, toCache);
	}

	/** The account's buckets (the client's bucket list). */
	public List<ListAllMyBucketsResult.Buckets.Bucket> listBuckets() throws CloudException
	{
		return getAllBuckets();
	}
}
