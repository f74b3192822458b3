/*
 * Two public running byte totals, one for bytes in and one for bytes out, both starting at zero.
 */
package com.ixdaria.sharepoint;

public class ByteCounters {
	
	public long bytesIn = 0;
	public long bytesOut = 0;

}
