// Written for this build from its callers (ProjectInfo: isOBM(), forName). IN-FORCE holder (ruling).
package com.ixdaria.cloudbacko;

import com.ixdaria.core.ProjectConstant;

/** The "obm" edition; every flag and limit as in ProjectConstant. */
public class ObmConstant extends ProjectConstant
{
	public ObmConstant()
	{
		this(null);
	}

	public ObmConstant(String productName)
	{
		super(productName);
	}

	@Override
	public String getProductType()
	{
		return "obm";
	}
}
