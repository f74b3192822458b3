/*
 * Google Cloud Storage destination carrying a primary key pair and an optional override key pair,
 * chosen between by the keyed flag. hasOverrideKeys is fixed at construction, and
 * getEffectiveKeyId, getEffectiveSecret and isValid all read it together with keyed. The raw
 * storage class string is parsed on each request, defaulting to STANDARD.
 */
package com.ixdaria.gsuite;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.sharepoint.GcsStorageClass;

public class GcsDestination implements StorageConfig, Validatable
{
	private final String accessKeyId;
	private final String secretAccessKey;
	private final String overrideKeyId;
	private final String overrideSecret;
	private final String label;
	private final String projectId;
	private final String rawStorageClass;
	private final boolean keyed;
	private final String bucketName;
	private final ConnectionSettings settings;
	/**
	 * True only when overrideKeyId and overrideSecret are both non-null and non-empty; it is
	 * computed once because every input is final.
	 */
	private final boolean hasOverrideKeys;

	public GcsDestination(String keyId, String secret, String overrideKey, String overrideSecret, String label,
		String projectId, String storageClass, boolean keyed)
	{
		// Leaves bucketName and settings null.
		this(keyId, secret, overrideKey, overrideSecret, label, projectId, storageClass, keyed, null, null);
	}

	public GcsDestination(String accessKeyId, String secretAccessKey, String overrideKeyId, String overrideSecret, String label,
		String projectId, String rawStorageClass, boolean keyed, String bucketName, ConnectionSettings settings)
	{
		this.accessKeyId = accessKeyId;
		this.secretAccessKey = secretAccessKey;
		this.overrideKeyId = overrideKeyId;
		this.overrideSecret = overrideSecret;
		this.label = label;
		this.projectId = projectId;
		this.rawStorageClass = rawStorageClass;
		this.keyed = keyed;
		this.bucketName = bucketName;
		this.settings = settings;

		hasOverrideKeys = overrideKeyId != null && !"".equals(overrideKeyId) &&
			overrideSecret != null && !"".equals(overrideSecret);
	}

	public String getAccessKeyId()
	{
		return accessKeyId;
	}

	public String getSecretAccessKey()
	{
		return secretAccessKey;
	}

	public String getEffectiveKeyId()
	{
		// The override pair is used only as a whole: keyed true with overrideKeyId "k" and
		// overrideSecret "" still returns accessKeyId, matching what getEffectiveSecret picks.
		return keyed && hasOverrideKeys ? overrideKeyId : accessKeyId;
	}

	public String getEffectiveSecret()
	{
		return keyed && hasOverrideKeys ? overrideSecret : secretAccessKey;
	}

	@Override
	public String getType()
	{
		return IConstant$Cloud.GCS.name();
	}
	
	@Override
	public String getBucketName()
	{
		return bucketName;
	}

	public String getProjectId()
	{
		return projectId;
	}

	@Override
	public ConnectionSettings getConnectionSettings()
	{
		return settings;
	}

	@Override
	public String getLabel()
	{
		return label;
	}

	public GcsStorageClass getStorageClass()
	{
		// A null or empty string, or a value for which parse returns null, falls back to STANDARD.
		GcsStorageClass cls = rawStorageClass != null && !"".equals(rawStorageClass) ?
			GcsStorageClass.parse(rawStorageClass) : null;
		return cls != null ? cls : GcsStorageClass.STANDARD;
	}
	
	public String getRawStorageClass()
	{
		return rawStorageClass;
	}

	@Override
	public boolean isValid()
	{
		// False only when keyed is set without a complete override pair; an unkeyed destination
		// counts as valid even with empty primary keys.
		return !keyed || hasOverrideKeys;
	}

	public boolean isKeyed()
	{
		return keyed;
	}
}
