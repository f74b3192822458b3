// Written for this build from its callers (ProjectInfo: isCBP(), forName). IN-FORCE holder (ruling).
package com.ixdaria.cloudbacko.core;

/** The "cbp" edition; every flag and limit as in CloudBackupConstant. */
public class ProConstant extends CloudBackupConstant
{
	public ProConstant()
	{
		this(null);
	}

	public ProConstant(String productName)
	{
		super(productName);
	}

	@Override
	public String getProductType()
	{
		return "cbp";
	}
}
