/*
 * Inherits GetAdFileRqt unchanged; its constructor only calls the parent one.
 */
package com.ixdaria.obs.obc55;

public class GetAdFileRqt extends com.ixdaria.obs.obc.GetAdFileRqt
{
	public GetAdFileRqt()
	{
		super();
	}
}
