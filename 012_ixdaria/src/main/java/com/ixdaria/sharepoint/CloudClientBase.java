package com.ixdaria.sharepoint;

public abstract class CloudClientBase implements CloudApi
{
	protected final S3Client client;
	protected final AliyunStore settings;
	protected final S3StorageClass context;
	/**
	 * Each instance starts with its own cache; the field is not final and may be replaced.
	 */
	protected ClientCache cache = new ClientCache();

	/**
	 * The client for the specified cloud storage
	 *
	 * @param client The http client instance for the cloud storage
	 * @param settings The provider specific configuration parameters
	 */
	public CloudClientBase(S3Client client, AliyunStore settings, S3StorageClass context)
	{
		this.client = client;
		this.settings = settings;
		this.context = context;
	}
}
