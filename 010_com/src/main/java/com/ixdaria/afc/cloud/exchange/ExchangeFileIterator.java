/*
 * Subclasses FileAttributeIterator with unchanged construction; its next() hands back
 * getAttribute(), so each call yields the current FileAttribute.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.cbs.FileAttributeIterator;

public class ExchangeFileIterator extends FileAttributeIterator
{
	public ExchangeFileIterator(CloudStorage file, String dirPath, boolean isCloudToLocal, boolean skipTombstoneFiles)
	{
		super(file, dirPath, isCloudToLocal, skipTombstoneFiles);
	}
	
	@Override
	public FileAttribute getAttribute()
	{
		return super.getAttribute();
	}
	
	@Override
	public Object next()
	{
		// Calls the override above, which only delegates to the superclass.
		return getAttribute();
	}	
}
