// Written for this build from its callers (ProjectInfo: isCBF(), forName). IN-FORCE holder (ruling).
package com.ixdaria.cloudbacko.core;

/** The "cbf" edition; every flag and limit as in CloudBackupConstant. */
public class FreeConstant extends CloudBackupConstant
{
	public FreeConstant()
	{
		this(null);
	}

	public FreeConstant(String productName)
	{
		super(productName);
	}

	@Override
	public String getProductType()
	{
		return "cbf";
	}
}
