package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.InitFile2;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.system.config.EditConfigBean;
import org.junit.jupiter.api.Test;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class StorageLoggingJobTest
{
	@Test
	void destinationRemovedBetweenRunsIsNoLongerLogged() throws Exception
	{
		Field configField = InitFile2.class.getDeclaredField("config");
		configField.setAccessible(true);
		Object oldConfig = configField.get(null);
		try
		{
			EditDestinationBean kept = new EditDestinationBean();
			kept.setID("-1000");
			kept.setDestination("OBS");
			EditDestinationBean removed = new EditDestinationBean();
			removed.setID("-2000");
			removed.setDestination("OBS");
			List<EditDestinationBean> dests = new ArrayList<EditDestinationBean>();
			dests.add(kept);
			dests.add(removed);
			EditConfigBean config = new EditConfigBean();
			config.setDestinations(dests);
			configField.set(null, config);

			StorageLoggingJob job = new StorageLoggingJob();
			Method load = StorageLoggingJob.class.getDeclaredMethod("loadDestinations");
			load.setAccessible(true);
			load.invoke(job);

			// the second destination is removed from the configuration before the next run
			dests.remove(removed);
			load.invoke(job);

			Field statsField = StorageLoggingJob.class.getDeclaredField("statisticsByDestination");
			statsField.setAccessible(true);
			Map<?, ?> stats = (Map<?, ?>) statsField.get(job);
			assertEquals(1, stats.size());
			assertEquals("-1000", stats.keySet().iterator().next());
		}
		finally
		{
			configField.set(null, oldConfig);
		}
	}
}
