/*
 * OBS destination that adds an access id, secret id, region and optional endpoint to
 * AbstractDestination's host settings. When trustedHost is set, isValid requires a non-empty
 * endpoint; hasEndpoint is computed once in the constructor from the final endpoint field. The
 * shorter constructor supplies a new empty path list.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import java.util.LinkedList;
import java.util.List;

public class ObsDestination extends AbstractDestination implements Validatable
{

	private final String accessId;
	private final String secretId;
	private final String region;
	private final boolean trustedHost;
	private final String endpoint;
	private final boolean hasEndpoint;

	public ObsDestination(String host, int port, String userName, String password,
		String accessId, String secretId, boolean ishttps, String label, String region,
		boolean trustedHost, String bucketName, ConnectionSettings settings, String endpoint)
	{
		this(host, port, userName, password, accessId, secretId, ishttps, label, region, trustedHost,
			bucketName, settings, new LinkedList(), endpoint);
	}

	public ObsDestination(String host, int port, String userName, String password,
		String accessId, String secretId, boolean ishttps, String label, String region,
		boolean trustedHost, String bucketName, ConnectionSettings settings, List paths,
		String endpoint)
	{
		super(host, port, userName, password, ishttps, label, bucketName, settings, paths);
		this.accessId = accessId;
		this.secretId = secretId;
		this.region = region;
		this.trustedHost = trustedHost;
		this.endpoint = endpoint;
		// Null and "" both count as having no endpoint.
		hasEndpoint = endpoint != null && !"".equals(endpoint);
	}
	
	@Override
	public String getType()
	{
		return IConstant$Cloud.OBS.name();
	}
	
	public String getAccessId()
	{
		return accessId;
	}
	
	public String getSecretId()
	{
		return secretId;
	}
	
	public String getRegion()
	{
		return region;
	}
	
	public String getEndpoint()
	{
		return endpoint;
	}

	@Override
	public boolean isValid()
	{
		// For example, trustedHost true with endpoint "" is invalid, while trustedHost false is
		// valid with any endpoint, even null.
		return !trustedHost || hasEndpoint;
	}

	public boolean isTrustedHost()
	{
		return trustedHost;
	}

}
