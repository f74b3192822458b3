/*
 * Makes UsageReport build ExchangeFileIterator entries over the manager it holds, while the
 * superclass keeps building the report itself.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.cbs.FileAttributeIterator;
import com.ixdaria.cbs.UsageReport;

import java.io.File;

class ExchangeUsageReport extends UsageReport
{
	final ExchangeManager manager;
	
	ExchangeUsageReport(ExchangeManager manager, CloudStorage file, Class<?> clazz, File rptFile)
	{
		super(file, clazz, rptFile);
		this.manager = manager;
	}
	
	@Override
	protected FileAttributeIterator createEntry(CloudStorage file, String name, boolean addToParent, boolean skipMagicFile)
	{
		// Iterates the held manager as the storage; the two flags map by position to the
		// iterator's isCloudToLocal and skipTombstoneFiles parameters.
		return new ExchangeFileIterator(manager, name, addToParent, skipMagicFile);
	}	
}
