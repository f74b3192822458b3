/*
 * CBP license list, type 2, whose default entries give every product type a quota of 2147483647,
 * built once when the class loads.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;

public class CbpDefaultList extends License
{
	/**
	 * The array list <code>allEntries</code> keeps the license counts
	 * (2147483647 each) of all backup modules.
	 */
	protected static final ArrayList allEntries = new ArrayList();

	static {
		ProductType[] products = ProductType.getProductTypes();
		for (int i = 0; i < products.length; i++) {
			allEntries.add(new ModuleQuota(products[i].getId(), 2147483647L));
		}
	}

	public CbpDefaultList(LicenseRecord lRecord)
	{
		this(lRecord, allEntries);
	}
	
	/**
	 * Lets subclasses pass their own entry list, as CblDefaultList does with known types only.
	 */
	protected CbpDefaultList(LicenseRecord lRecord, ArrayList aList)
	{
		super(lRecord, aList);
	}
	
	@Override
	public int getType()
	{
		return 2;
	}
	
    @Override
    public String getProductName()
    {
        return "CBP";
    }

}
