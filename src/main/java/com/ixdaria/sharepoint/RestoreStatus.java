/*
 * Four outcome codes that RestoreResult reports through its status field.
 */
package com.ixdaria.sharepoint;

public enum RestoreStatus
{
	SkipRestore,
	CreateEntity,
	HostLoginFail,
	NoHost
}
