/*
 * Labels backup sets and destinations as "name (id)"; for example, name Daily with ID 7 gives
 * "Daily (7)". Subclasses supply dispose and reset.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public abstract class ReportNames
{
	public abstract void dispose();
	
    protected abstract void reset();

	public static String describeSet(BackupSet bset)
	{
		return bset.getName() + " (" + bset.getID() + ")";
	}

	public static String describeDestination(AbstractDestination dst)
	{
		return dst.getName() + " (" + dst.getID() + ")";
	}
}
