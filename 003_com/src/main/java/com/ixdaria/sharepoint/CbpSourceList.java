/*
 * CBP license list over entries the caller supplies, reported as type 1 and product CBP.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

public class CbpSourceList extends License
{
	
	CbpSourceList(LicenseRecord lRecord, ArrayList aList)
	{
		super(lRecord, aList);
	}

	@Override
	public int getType()
	{
		return 1;
	}
	
    @Override
    public String getProductName()
    {
        return "CBP";
    }

}
