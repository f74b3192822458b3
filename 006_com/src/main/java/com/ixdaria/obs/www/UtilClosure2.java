/*
 * Orders ShowUserForm user beans by alias, ignoring case, and breaks ties by name; arguments of
 * any other type throw.
 */
package com.ixdaria.obs.www;

import com.ixdaria.cbs.CbsComparators;
import com.ixdaria.obs.www.system.groupPolicy.listUser.ShowUserForm$UserBean;

import java.util.Comparator;

final class UtilClosure2
	implements Comparator
{
	
	@Override
	public int compare(Object o1, Object o2)
	{
		CbsComparators.checkBothNotNull(o1, o2, "[cmpAlias]");
		
		if (o1 instanceof ShowUserForm$UserBean &&
		    o2 instanceof ShowUserForm$UserBean)
		{
			ShowUserForm$UserBean b1 = (ShowUserForm$UserBean)o1;
			ShowUserForm$UserBean b2 = (ShowUserForm$UserBean)o2;
			
			int aliasResult = b1.getAlias().compareToIgnoreCase(b2.getAlias());
			
			// Aliases "Ops" and "ops" give 0, so those two beans fall through to a
			// case-insensitive comparison of their names.
			if (aliasResult != 0)
			{
				return aliasResult;
			}
			else 
			{
				String n1 = b1.getName();
				String n2 = b2.getName();
				
				CbsComparators.checkBothNotNull(n1, n2, "cmpAlias.name");
				
				return n1.compareToIgnoreCase(n2);
			}
		}
		else
		{
			throw new RuntimeException("[cmpAlias] o1 and o2 are not ShowUserForm.UserBean");
		}
	}

}
