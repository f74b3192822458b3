/*
 * Marks an Amazon S3 source as a settings key named by its full class name, with no values of its
 * own beyond the S3 base. Any two instances compare equal.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

public class AmazonS3Source
	extends AbstractAmazonS3Settings
	implements CloudSource
{
	public AmazonS3Source()
	{
		super("com.ixdaria.obx.cxp.cpf.policy.userSettings.AmazonS3Source");
	}

	@Override
	public boolean equals(Object objSource)
	{
		if (!(objSource instanceof AmazonS3Source))
			return false;

		return true;
	}

	@Override
	public String toString()
	{
		return "Amazon S3 Source";
	}

	@Override
	public AmazonS3Source clone()
	{
		return clone(new AmazonS3Source());
	}

	@Override
	public AmazonS3Source clone(AbstractCloudSettings objSource)
	{
		if (objSource == null)
		{
			return clone();
		}

		// A matching target is filled by the superclass and returned; any other type raises an
		// exception.
		if (!(objSource instanceof AmazonS3Source))
		{
			throw new IllegalArgumentException("[AmazonS3Source.clone] Incompatible type, AmazonS3Source object is required.");
		}

		AmazonS3Source objSource2 = (AmazonS3Source) objSource;
		super.clone(objSource2);
		return objSource2;
	}
}
