// Written for this build from its caller (ProjectInfo.isOBC(), forName). IN-FORCE holder (ruling).
package com.ixdaria.cloudbacko;

import com.ixdaria.core.ProjectConstant;

/** The "obc" edition (ProjectInfo.isOBC()); every flag and limit as in ProjectConstant. */
public class IxdariaBrand extends ProjectConstant
{
	public IxdariaBrand()
	{
		this(null);
	}

	public IxdariaBrand(String productName)
	{
		super(productName);
	}

	@Override
	public String getProductType()
	{
		return "obc";
	}
}
