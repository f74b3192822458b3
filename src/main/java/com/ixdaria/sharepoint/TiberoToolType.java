package com.ixdaria.sharepoint;

public enum TiberoToolType
{
	// The order must start from 0 and must be ascending
	TBSQL,
	TBBOOT,
	TBDOWN,
	TBINSTALL,
	TBUNINSTALL,
	GENTIP,
	/**
	 * COUNT sizes TiberoManager's tool array. Keep it last and add new tools before it.
	 */
	COUNT
	;
	
	private TiberoToolType()
	{
	}
	
} // EOF TiberoCmdLineTool.TbrToolType
