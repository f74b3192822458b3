package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Default destination names skip names already taken, also after a pool without members. */
class EditDestinationTest
{
	@Test
	void defaultNameChecksNamesAfterAnEmptyPool()
	{
		EditDestinationBean pool = new EditDestinationBean();
		pool.setType("pool");
		pool.setPooledDestination(null);
		EditDestinationBean s3 = new EditDestinationBean();
		s3.setName("AmazonS3-1");
		List<EditDestinationBean> list = new ArrayList<>();
		list.add(pool);
		list.add(s3);

		assertEquals("AmazonS3-2", EditDestination.getDefaultDestName(list, "S3", null));
	}
}
