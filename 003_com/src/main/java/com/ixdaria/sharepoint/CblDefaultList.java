/*
 * CBL license list, type 4, whose defaults give each product type that ProductTypes.isKnownType
 * accepts a quota of 2147483647, built once when the class loads.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

public class CblDefaultList extends CbpDefaultList
{
	
	protected static final ArrayList entries = new ArrayList();

	static {
		ProductType[] products = ProductType.getProductTypes();
		for (int i = 0; i < products.length; i++) {
			long id = products[i].getId();
			if (ProductTypes.isKnownType(id)) {
				entries.add(new ModuleQuota(id, 2147483647L));
			}
		}
	}

	public CblDefaultList(LicenseRecord lRecord)
	{
		// Passes the filtered list, not the parent's allEntries.
		super(lRecord, entries);
	}
	
	@Override
	public int getType()
	{
		return 4;
	}
	
    @Override
    public String getProductName()
    {
        return "CBL";
    }

}
