/*
 * FlowControl plus the flag that lets Connection2.create fall back to HTTP.
 */
package com.ixdaria.sharepoint;

public class SessionFlowControl extends FlowControl
{
	private boolean enabled;

	public boolean isFallbackEnabled()
	{
		return this.enabled;
	}
}
