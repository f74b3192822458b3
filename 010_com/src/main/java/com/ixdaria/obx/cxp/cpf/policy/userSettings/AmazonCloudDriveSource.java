/*
 * Describes an Amazon Cloud Drive source as a settings key whose client ID, client secret and
 * redirect URI are held by the abstract Cloud Drive base. The no-argument constructor fills them
 * from customizable constants read at index 1, the same index getCustomizableValueIndex reports.
 * Cloning fills a new or supplied instance through the superclass.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cloud.IConstant$Customizable;

public class AmazonCloudDriveSource
	extends AbstractAmazonCloudDriveSettings
	implements CloudSource
{
	public AmazonCloudDriveSource()
	{
		// The index 1 passed to each getValue call must stay in step with the value returned by
		// getCustomizableValueIndex below.
		this(IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_ID.getValue(1),
			 IConstant$Customizable.CLOUDDRIVE_IXDARIA_CLIENT_SECRET.getValue(1),
			 IConstant$Customizable.CLOUDDRIVE_IXDARIA_NATIVE_APP_REDIRECT_URI.getValue(1));
	}

	public AmazonCloudDriveSource(String clientID, String clientSecret, String redirectURI)
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonCloudDriveSource", clientID, clientSecret, redirectURI);
	}

	@Override
	protected int getCustomizableValueIndex()
	{
		return 1;
	}

	@Override
	public boolean equals(Object objSource)
	{
		if (!(objSource instanceof AmazonCloudDriveSource))
			return false;
		// After the type check, equality rests on the base class comparison of the stored
		// settings.
		if (!super.equals(objSource))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Amazon Cloud Drive Source: "
			   + "Client ID = " + getClientID()
			   + ", Client Secret = " + getClientSecret()
			   + ", Redirect URI = " + getRedirectURI();
	}

	@Override
	public AmazonCloudDriveSource clone()
	{
		return clone(new AmazonCloudDriveSource());
	}

	@Override
	public AmazonCloudDriveSource clone(AbstractCloudSettings objSource)
	{
		// A null target falls back to a fresh instance; a settings object of any other type is
		// rejected with an exception instead of being filled.
		if (objSource == null)
		{
			return clone();
		}

		if (!(objSource instanceof AmazonCloudDriveSource))
		{
			throw new IllegalArgumentException("[AmazonCloudDriveSource.clone] Incompatible type, AmazonCloudDriveSource object is required.");
		}

		AmazonCloudDriveSource objSource2 = (AmazonCloudDriveSource) objSource;
		super.clone(objSource2);
		return objSource2;
	}
}
