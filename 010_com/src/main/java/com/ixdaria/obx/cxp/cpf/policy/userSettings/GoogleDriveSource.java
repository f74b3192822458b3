package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Customizable;

/**
 * <b>Google Drive Source</b>
 * <p>
 * Google Drive account is defined by its client id and client secret.
 */
public class GoogleDriveSource extends AbstractGoogleDriveSettings implements CloudSource
{
	/**
	 * Constructor to initialize Google Drive Source with the customizable default client id and client secret.
	 */
	public GoogleDriveSource()
	{
		// The 1 passed to getValue matches what getCustomizableValueIndex returns, so change both
		// together.
		this(	IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_ID.getValue(1),
				IConstant$Customizable.GDRIVE_IXDARIA_CLIENT_SECRET.getValue(1));
	}
	
	/**
	 * Constructor to initialize Google Drive Source with the specified client id and client secret.
	 * 
	 * @param clientId the client ID to be set
	 * @param clientSecret the client secret to be set
	 */
	public GoogleDriveSource(String clientId, String clientSecret)
	{
		super(GoogleDriveSource.class.getName(), clientId, clientSecret);
	}
	
	@Override
	protected int getCustomizableValueIndex()
	{
		return 1;
	}

	@Override
	public boolean equals(Object o)
	{
		// Requiring this exact type keeps other settings built on the same base class from
		// comparing equal; the rest of the comparison is left to the base class.
		if (!(o instanceof GoogleDriveSource))
		{
			return false;
		}
		
		return super.equals(o);
	}
	
	@Override
	public String toString()
	{
		return "Google Drive Source" +
			   ": Client ID = " + getClientID() +
			   ", Client Secret = " + getClientSecret();
	}
	
	@Override
	public GoogleDriveSource clone()
	{
		return clone(new GoogleDriveSource());
	}
	
	/**
	 * Copies this object's state into obj and returns that same obj. A null obj is first replaced
	 * by a new instance built from the customizable defaults, and any other type throws
	 * IllegalArgumentException.
	 */
	@Override
	public GoogleDriveSource clone(AbstractCloudSettings obj)
	{
		if (obj == null)
		{
			return clone();
		}
		
		if (!(obj instanceof GoogleDriveSource))
		{
			throw new IllegalArgumentException("[GoogleDriveSource.clone] Incompatible type, GoogleDriveSource object is required.");
		}
		
		GoogleDriveSource obj2 = (GoogleDriveSource)obj;
		
		super.clone(obj2);
		
		return obj2;
	}
}
