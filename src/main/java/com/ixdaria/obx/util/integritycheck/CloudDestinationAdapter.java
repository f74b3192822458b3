/*
 * Exposes a CloudManagerRegistry through the CloudDestinations interface. With a single
 * destination, every address maps to index 0 and every index to manager 0; otherwise lookups pass
 * through, and an out-of-range index yields null. The store counts as a CBS destination only when
 * it has a single destination whose manager is a CloudErrorChecker.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.cloud.CloudManagerRegistry;
import com.ixdaria.afc.cloud.CloudDestinations;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.obs.CloudErrorChecker;

import java.io.File;

class CloudDestinationAdapter implements CloudDestinations
{
	private CloudManagerRegistry store;

	CloudDestinationAdapter(CloudManagerRegistry store)
	{
		this.store = store;
	}

	@Override
	public int getDestIdx(long storeAddr)
	{
		if (store.isSingleDestination())
		{
			return 0;
		}
		return store.getDestIdx(storeAddr);
	}

	@Override
	public CloudStorage<? extends FileAttribute, ?> getCloudManager(int idx)
	{
		try
		{
			if (store.isSingleDestination())
			{
				return store.getCloudManager(0);
			}
			return store.getCloudManager(idx);
		}
		catch (IndexOutOfBoundsException ibe)
		{
			return null;
		}
	}

	@Override
	public int getCloudManagerCount()
	{
		return store.getCloudManagerCount();
	}

	@Override
	public boolean isCBSDestination()
	{
		return store.isSingleDestination() && store.getCloudManager(0) instanceof CloudErrorChecker;
	}

	@Override
	public File getTempStoreFile()
	{
		return store.getCloudManager(0).getTempFile();
	}
}
