/*
 * Looks up product types by numeric id: findById scans ProductType.getAll() and returns null on no
 * match, while isKnownType compares against six fixed constants.
 */
package com.ixdaria.sharepoint;

public class ProductTypes
{
    public static ProductType findById(long type)
    {
    		for (ProductType productType : ProductType.getAll())
        {
            if (productType.getId() == type) return productType;
        }
        return null;
    }
    
    public static boolean isKnownType(long type)
    {
    		return type == ProductType.BASIC.getId() || type == ProductType.CLOUD_FILE.getId() || 
    				   type == ProductType.EXCHANGE_ONLINE.getId() || type == ProductType.NOTES.getId() || 
    				   type == ProductType.WIN_SYS.getId() || type == ProductType.GOOGLE_WORKSPACE.getId();   
    }
}
