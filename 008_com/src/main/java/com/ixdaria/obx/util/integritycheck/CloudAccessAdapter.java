/*
 * Adapts a CloudDestinations set to the CloudStorageProvider interface. When the destinations
 * report a default destination, getDestIndex, getCloudStorage and isDefaultObsDest all collapse to
 * slot 0. Otherwise getDestIndex resolves ids through findIndex and getCloudStorage looks managers
 * up by the given index.
 */
package com.ixdaria.obx.util.integritycheck;

import com.ixdaria.afc.bfs.cloud.CloudDestinations;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.CloudStorageProvider;
import com.ixdaria.afc.cloud.obs.ObsManagerImpl;

class CloudAccessAdapter implements CloudStorageProvider
{
	private CloudDestinations destinations;

	CloudAccessAdapter(CloudDestinations destinations)
	{
		this.destinations = destinations;
	}

	@Override
	public int getDestIndex(long lDestID)
	{
		return destinations.isDefaultDest() ? 0 : destinations.findIndex(lDestID);
	}

	@Override
	public CloudStorage getCloudStorage(int iDestIdx)
	{
		try
		{
			// An index that getCloudManager cannot resolve raises IndexOutOfBoundsException, which
			// is caught and turned into null, so callers must check the result.
			return destinations.isDefaultDest() ? destinations.getCloudManager(0) : destinations.getCloudManager(iDestIdx);
		}
		catch (IndexOutOfBoundsException e)
		{
			return null;
		}
	}

	@Override
	public int getDestCount()
	{
		return destinations.getDestCount();
	}

	@Override
	public boolean isDefaultObsDest()
	{
		return destinations.isDefaultDest() && destinations.getCloudManager(0) instanceof ObsManagerImpl;
	}
}
