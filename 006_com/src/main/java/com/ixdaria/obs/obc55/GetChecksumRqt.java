/*
 * Inherits GetChecksumRqt unchanged; its constructor only calls the parent one.
 */
package com.ixdaria.obs.obc55;

public class GetChecksumRqt extends com.ixdaria.obs.obc.GetChecksumRqt
{
	public GetChecksumRqt()
	{
		super();
	}
}
