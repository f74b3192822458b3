package com.ixdaria.afc.cloud;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The V4 signing region of an AWS location. */
class S3AccessInfoTest
{
	@Test
	void legacyEuZoneSignsForTheRegionOfItsEndpoint()
	{
		S3AccessInfo info = new S3AccessInfo("user", "password", "AKID", "secret", "bucket", "EU", null, false);

		assertEquals("eu-west-1", info.getSignatureRegion());
	}
}
