/*
 * Holds the cloud storage shared by each transfer item subtype.
 */
package com.ixdaria.afc.cloud;

public abstract class TransferItemBase 
{
	protected CloudStorage fileSystem;
	
	protected TransferItemBase(CloudStorage fileSystem) {
		this.fileSystem = fileSystem;
	}
}
