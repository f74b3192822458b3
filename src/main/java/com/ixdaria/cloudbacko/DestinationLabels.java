package com.ixdaria.cloudbacko;

/**
 * Written for this build (in no file): the destination type keys JBSetDestinationItemPanel tells
 * apart when it saves a bucket or container choice and when the secret field changes. Each key is
 * the built destination type its use names (DestinationType ids = IConstant$Cloud names).
 */
public final class DestinationLabels
{
	/** The type whose region is its access info's location: OpenStack (OpenStackAccessInfo.getLocation reports its region). */
	public static final String LOCATION_REGION_TYPE = DestinationType.OPENSTACK;

	/** The type whose region is a path (PathAccessInfo.getPath): the local path destination. */
	public static final String PATH_REGION_TYPE = DestinationType.LOCAL_PATH;

	/** The type whose bucket options carry the region as their key: Aliyun (CloudFileBackupMgr.listBuckets pairs each bucket's location with its name). */
	public static final String ITEM_REGION_TYPE = DestinationType.ALIYUN;

	/** The type whose bucket gives the value of the storage-class slot: GCS (CloudFileBackupMgr.getStorageClass: only GCS reports one). */
	public static final String BUCKET_ENDPOINT_TYPE = DestinationType.GOOGLE_CLOUD_STORAGE;

	/** The key getDestinationKey gives when no single-storage type is edited (the pool layout): typing a secret keeps its loaded data. */
	public static final String DEFAULT_KEY = DestinationType.POOL_ID;

	private DestinationLabels()
	{
	}
}
