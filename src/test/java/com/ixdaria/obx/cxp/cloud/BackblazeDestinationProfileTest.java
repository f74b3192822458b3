package com.ixdaria.obx.cxp.cloud;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.ixdaria.afc.cloud.BackblazeAccessInfo;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Setting;

class BackblazeDestinationProfileTest {

	/**
	 * A Backblaze destination written to profile XML and read back keeps its keys, user agent,
	 * bucket (its top dir) and flags, and its access info gives the manager the bucket, not the
	 * user agent.
	 */
	@Test
	void destinationSurvivesProfileXml() throws Exception {
		// Slots as the destination panel fills them: key pair, delete-enabled pair, app name (user
		// agent), top dir (the bucket), immutable.
		BackblazeDestination dest = new BackblazeDestination("1700000000001", "B2 offsite",
				new BackblazeAccessInfo("key-id-1", "app-key-1", null, null, "CloudBacko Pro", "my-bucket-01", true), true);
		dest.setDeleteEnabledKeyId("del-key-id");
		dest.setDeleteEnabledApplicationKey("del-app-key");

		Setting profile = new Setting();
		profile.addRootKey(dest);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		profile.write(out);

		List<IKey> keys = new Setting(new ByteArrayInputStream(out.toByteArray())).getKeys();
		assertEquals(1, keys.size());
		BackblazeDestination back = assertInstanceOf(BackblazeDestination.class, keys.get(0), out.toString("UTF-8"));
		assertEquals("1700000000001", back.getID());
		assertEquals("B2 offsite", back.getName());
		assertEquals("key-id-1", back.getKeyId());
		assertEquals("app-key-1", back.getApplicationKey());
		assertEquals("CloudBacko Pro", back.getUserAgent());
		assertEquals("my-bucket-01", back.getTopDir());
		assertEquals("del-key-id", back.getDeleteEnabledKeyId());
		assertEquals("del-app-key", back.getDeleteEnabledApplicationKey());
		assertTrue(back.isImmutable());
		assertFalse(back.isDeleteDisabled());
		assertEquals(dest.isUsingProxy(), back.isUsingProxy());
		assertEquals(dest, back);

		IAccessInfo info = back.getAccessInfo("", null);
		BackblazeAccessInfo b2 = assertInstanceOf(BackblazeAccessInfo.class, info);
		assertEquals("Backblaze", b2.getCloudName());
		// What BackblazeManager looks up and validates as the bucket.
		assertEquals("my-bucket-01", b2.getBucketName());
		assertEquals("key-id-1", b2.getMasterKeyId());
		assertEquals("app-key-1", b2.getMasterAppKey());
		assertNull(b2.getProxyInfo());

		// Loading the access info back into a blank destination gives the same settings.
		BackblazeDestination reloaded = new BackblazeDestination();
		reloaded.setAccessInfo(b2);
		assertEquals("key-id-1", reloaded.getKeyId());
		assertEquals("app-key-1", reloaded.getApplicationKey());
		assertEquals("CloudBacko Pro", reloaded.getUserAgent());
		assertEquals("my-bucket-01", reloaded.getTopDir());
		assertTrue(reloaded.isImmutable());
	}
}
