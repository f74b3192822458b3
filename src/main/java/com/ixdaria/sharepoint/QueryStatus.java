/*
 * Outcome of an external NFS query; query replaces Unknown on every path.
 */
package com.ixdaria.sharepoint;

public enum QueryStatus
{
	Unknown,
	InternalServerMode,
	ModuleNotFound,
	ScriptNotFound,
	QuerySuccess,
	QueryFail
}
