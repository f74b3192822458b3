// Stand-in for the bundled EWS library's ConflictResolution: how UpdateItem treats a changed item, as the EWS client passes it (written with EnumFormatter: AutoResolve, ...).
package com.ixdaria.sharepoint;

public enum ConflictResolution
{
	NEVER_OVERWRITE,
	AUTO_RESOLVE,
	ALWAYS_OVERWRITE
}
