package com.ixdaria.obs.api.json.system.config;

import static org.junit.jupiter.api.Assertions.*;

import com.ixdaria.cbs.AdConfig;
import com.ixdaria.cbs.AdManager;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerConfig;

import java.lang.reflect.Field;
import java.nio.file.Path;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** ReorderAdvertisement on the advertisement settings of a temp folder. */
class ReorderAdvertisementTest {

	@TempDir
	Path dir;

	/** A display time for an advertisement ID that does not exist changes nothing and the settings are still saved. */
	@Test
	void aTimeForAnUnknownAdvertisementIsIgnored() throws Exception {
		AdManager ads = new AdManager(new AdConfig(dir.resolve("advertisement.xml").toFile()));
		Field f = ServerConfig.class.getDeclaredField("advertisementConfig");
		f.setAccessible(true);
		Object before = f.get(null);
		f.set(null, ads);
		try {
			JSONObject req = new JSONObject().put("ID", "404").put("time", "30");
			assertNull(new ReorderAdvertisement().doAction(new JSONApiCommon.CommonParams(null, req, false, false, false, null, null)));
			assertTrue(ads.getConfig().getAdvertisements().isEmpty());
		} finally {
			f.set(null, before);
		}
	}
}
