package com.ixdaria.sharepoint;

/**
 * The various S3 endpoints.
 *
 * International regions will follow the below format with some exceptions for China:<br>
 *        region id:    ap-southeast-1<br>
 *        endpoint:     s3.ap-southeast-1.amazonaws.com<br>
 */
public enum S3Region
{
	GLOBAL("Global", "us-east-1", "s3.amazonaws.com"),
	CHINA_BEIJING("China (Beijing)", "cn-north-1", "s3.cn-north-1.amazonaws.com.cn"),
	CHINA_NINGXIA("China (Ningxia)", "cn-northwest-1", "s3.cn-northwest-1.amazonaws.com.cn"),
	GOVCLOUD_US_EAST("AWS GovCloud (US-East)", "us-gov-east-1", "s3.us-gov-east-1.amazonaws.com"),
	GOVCLOUD_US_WEST("AWS GovCloud (US-West)", "us-gov-west-1", "s3.us-gov-west-1.amazonaws.com");

	/**
	 * Returns a copy, so callers may alter the array without affecting the enum.
	 */
	public static S3Region[] getAll()
	{
		return values().clone();
	}

	private String displayName;
	private String regionId;
	private String endpoint;

	S3Region(String displayName, String regionId, String endpoint)
	{
		this.displayName = displayName;
		this.regionId = regionId;
		this.endpoint = endpoint;
	}

	public String getRegionId()
	{
		return regionId;
	}

	public String getEndpoint()
	{
		return endpoint;
	}

	/**
	 * Get S3Region from region id.
	 *
	 * @param regionId the region id, eg. ap-southeast-1
	 *
	 * @return corresponding S3Region matching the regionId.
	 */
	public static S3Region fromRegionId(String regionId)
	{
		// Null, empty or whitespace-only input falls back to GLOBAL; otherwise the trimmed id is
		// matched.
		if(regionId == null || "".equals((regionId = regionId.trim())))
		{
			return GLOBAL;
		}

		for(S3Region r : getAll())
		{
			// Matching is exact and case-sensitive, so "CN-NORTH-1" is not found.
			if(r.getRegionId().equals(regionId))
			{
				return r;
			}
		}

		// Unknown ids also yield GLOBAL rather than null, so the result is never null.
		return GLOBAL;
	}

	@Override
	public String toString()
	{
		return displayName;
	}
}
