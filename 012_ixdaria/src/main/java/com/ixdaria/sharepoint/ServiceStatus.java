/*
 * Service states parsed from query output; Unknown covers values that match nothing.
 */
package com.ixdaria.sharepoint;

public enum ServiceStatus
{
	Unknown,
	NotInstall,
	Stopped,
	Running;
}
