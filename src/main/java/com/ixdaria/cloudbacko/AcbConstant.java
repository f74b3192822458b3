// Written for this build from its callers (ProjectInfo: isACB(), forName). IN-FORCE holder (ruling).
package com.ixdaria.cloudbacko;

import com.ixdaria.core.ProjectConstant;

/** The "acb" edition; every flag and limit as in ProjectConstant. */
public class AcbConstant extends ProjectConstant
{
	public AcbConstant()
	{
		this(null);
	}

	public AcbConstant(String productName)
	{
		super(productName);
	}

	@Override
	public String getProductType()
	{
		return "acb";
	}
}
