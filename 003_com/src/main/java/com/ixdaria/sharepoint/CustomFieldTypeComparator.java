package com.ixdaria.sharepoint;

import com.vmware.vim25.CustomFieldDef;

import java.util.Comparator;

/**
 * Orders spec entries by the managed object type of their single CustomFieldDef. The config
 * argument is not kept.
 */
class CustomFieldTypeComparator implements Comparator
{
	CustomFieldTypeComparator( CustomAttributeListConfig config )
	{
	}

	/**
	 * Null types compare as empty strings. A side without exactly one CustomFieldDef sorts
	 * after one with exactly one; two such sides, a null spec or any exception give 0.
	 */
	public int compareManagedObjectType( CustomAttributeSpecConfig lpO1, CustomAttributeSpecConfig lpO2 )
	{
		try
		{
			String s1 = "";
			String s2 = "";
			if ((null != lpO1) && (null != lpO2))
			{
				CustomFieldDef[] rCust1 = lpO1.getWriter();
				CustomFieldDef[] rCust2 = lpO2.getWriter();
				if ((null != rCust1) && (rCust1.length == 1) && (null != rCust2) && (rCust2.length == 1))
				{
					s1 = rCust1[0].getManagedObjectType();
					if (null == s1)
					{
						s1 = "";
					}
					s2 = rCust2[0].getManagedObjectType();
					if (null == s2)
					{
						s2 = "";
					}
					return s1.compareTo( s2 );
				}
				else
				{
					boolean bOne1 = (null != rCust1) && (rCust1.length == 1);
					boolean bOne2 = (null != rCust2) && (rCust2.length == 1);
					return (bOne1 == bOne2) ? 0 : (bOne1 ? -1 : 1);
				}
			}
			else
			{
				return 0;
			}
		}
		catch (Exception e)
		{
			return 0;
		}
	}
	
	@Override
	public int compare( Object lpO1, Object lpO2 )
	{
		return compareManagedObjectType( (CustomAttributeSpecConfig)lpO1, (CustomAttributeSpecConfig)lpO2 );
	}
}
