/*
 * CBL license list over entries the caller supplies, reported as type 3 and product CBL.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

public class CblSourceList extends CbpSourceList
{
	
	CblSourceList(LicenseRecord lRecord, ArrayList aList)
	{
		super(lRecord, aList);
	}

	@Override
	public int getType()
	{
		return 3;
	}
	
    @Override
    public String getProductName()
    {
        return "CBL";
    }

}
