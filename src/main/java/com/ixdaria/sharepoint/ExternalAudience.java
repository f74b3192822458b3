/*
 * Two audience settings, followed by a NONE constant.
 */
package com.ixdaria.sharepoint;

public enum ExternalAudience
{
	DISABLED,
	ENABLED_FOR_GATEWAY_PARTICIPANTS,
	NONE;
}
