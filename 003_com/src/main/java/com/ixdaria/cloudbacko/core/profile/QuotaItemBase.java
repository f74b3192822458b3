/*
 * Shared base for the VMware quota items that holds the owning VMwareQuotaUtil, which subclasses
 * consult to choose between socket and VM counting.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.obx.core.profile.QuotaItem;

abstract class QuotaItemBase extends QuotaItem
{
	protected VMwareQuotaUtil quotaUtil = null;

	protected QuotaItemBase(VMwareQuotaUtil qutil, String s)
	{
		super(s);
		quotaUtil = qutil;
	}

	protected QuotaItemBase(VMwareQuotaUtil qutil, String id, String name, String iPath, String extraInfo)
	{
		super(id, name, extraInfo);
		put("sInventoryPath", iPath);
		quotaUtil = qutil;
	}
}
