package com.ixdaria.afc.vmware;

class AlignedHttpRangeConnector extends HttpRangeConnector
{
	final boolean aligned;
	
	AlignedHttpRangeConnector (EsxHost host, VMServer2Host vmServer, String cookie, boolean isAligned)
	{
		super (vmServer, cookie);
		aligned = isAligned;
	}
	
	// round the offset down to a 512-byte boundary when aligned
	@Override
  protected long adjustOffset (long offset)
	{
		if (!aligned)
			return super.adjustOffset (offset);
		return offset / 512 * 512;
	}
}
