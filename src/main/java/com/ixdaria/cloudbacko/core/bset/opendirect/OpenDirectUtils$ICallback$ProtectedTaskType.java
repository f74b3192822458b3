/*
 * Lists three task priorities; the disk node uses NORMAL when mounting.
 */
package com.ixdaria.cloudbacko.core.bset.opendirect;

public
enum OpenDirectUtils$ICallback$ProtectedTaskType
{
	HIGH,
	NORMAL,
	RETRY_ONLY
}
