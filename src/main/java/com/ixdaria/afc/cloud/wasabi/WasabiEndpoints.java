// Written for this build: Wasabi's S3 service host of a region (public Wasabi endpoint names); WasabiAccessInfo looks it up.
package com.ixdaria.afc.cloud.wasabi;

/**
 * The S3 service host of a Wasabi region: "s3.&lt;region&gt;.wasabisys.com", and the original
 * "s3.wasabisys.com" for us-east-1, which is also the region taken when none is given (as the
 * client's destination panel defaults to us-east-1).
 */
public final class WasabiEndpoints
{
	public static final String DEFAULT_REGION = "us-east-1";

	private WasabiEndpoints()
	{
	}

	public static String getEndpoint(String region)
	{
		String r = region == null ? "" : region.trim().toLowerCase(java.util.Locale.ROOT);
		if (r.isEmpty() || DEFAULT_REGION.equals(r))
			return "s3.wasabisys.com";
		return "s3." + r + ".wasabisys.com";
	}
}
