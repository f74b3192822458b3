package com.ixdaria.afc.microsoft.fts.property.util;

import com.ixdaria.afc.microsoft.fts.FTSUtils;
import com.ixdaria.cbs.DefaultCodecProvider;
import com.ixdaria.cbs.EndianCodec;

/**
 * This class defines the data source that connects the data to a particular encoding rule.
 */
public class FtsDataSource
	extends DefaultCodecProvider
{
	// the codec that supports encoding rules
	private FTSUtils context;

	/**
	 * This method create a binary data source.
	 * @param context the codec that provides encoding rules
	 */
	public FtsDataSource(FTSUtils context) {
		this.context = context;
	}

	@Override
	public EndianCodec getCodec() {
		return context;
	}
}
