/*
 * Pairs one AbstractDestination with one RemoteBDB$Cloud file in package-visible fields, stored
 * exactly as passed; nulls are accepted.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;

class DestinationBinding
{
	AbstractDestination destination;
	RemoteBDB$Cloud file;

	public DestinationBinding(AbstractDestination destination, RemoteBDB$Cloud file)
	{
		this.destination = destination;
		this.file = file;
	}
}
