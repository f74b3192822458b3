/*
 * Orders objects by HostProfile name; any pair that is not two HostProfiles, or whose names cannot
 * be compared, counts as equal. VCenterHostProfileAttrib sorts profiles with it before wrapping
 * them.
 */
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.mo.HostProfile;

import java.util.Comparator;

class HostProfileNameComparator implements Comparator
{
	final VCenterHostProfileAttrib owner;

	HostProfileNameComparator(VCenterHostProfileAttrib pmoact)
	{
		owner = pmoact;
	}

	@Override
	public int compare(Object obj, Object obj1)
	{
		try
		{
			int i = 0;
			String s = "";

			if (!(obj instanceof HostProfile) || !(obj1 instanceof HostProfile))
			{
				return 0;
			}
			else
			{
				i = 0;
				i = ((HostProfile)obj).getName().compareTo(((HostProfile)obj1).getName());

				return i;
			}
		}
		catch (Exception ee)
		{
			return 0;
		}
	}
}
