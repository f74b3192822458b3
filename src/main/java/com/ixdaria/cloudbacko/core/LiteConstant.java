// Written for this build from its callers (ProjectInfo: isCBL(), forName). IN-FORCE holder (ruling).
package com.ixdaria.cloudbacko.core;

/** The "cbl" edition; every flag and limit as in CloudBackupConstant. */
public class LiteConstant extends CloudBackupConstant
{
	public LiteConstant()
	{
		this(null);
	}

	public LiteConstant(String productName)
	{
		super(productName);
	}

	@Override
	public String getProductType()
	{
		return "cbl";
	}
}
