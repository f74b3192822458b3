// Written for this build: the 007 name of the destination-to-cloud-manager list, a thin join onto afc.bfs.cloud.Dest2Cloud holding 007 cloud managers.
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;

import java.util.ArrayList;

public class CloudManagerRegistry extends Dest2Cloud<CloudStorage<? extends FileAttribute, ?>>
{
	public CloudManagerRegistry(ArrayList<Long> destIds, ArrayList<CloudStorage<? extends FileAttribute, ?>> cloudManagers, long prePoolableDestId)
	{
		super(destIds, cloudManagers, prePoolableDestId);
	}
}
