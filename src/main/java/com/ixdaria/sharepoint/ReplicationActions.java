/*
 * Shares one array of all FileChange values, built once when the interface initializes.
 */
package com.ixdaria.sharepoint;

public interface ReplicationActions
	extends com.ixdaria.afc.cloud.IConstant
{
	static FileChange[] CHANGES = FileChange.copyValues();
}
