package com.ixdaria.afc.shop.bean;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.Setting;

class ResponseResellerInfoTest {

	@Test
	void mainWritesAResponseThatReadsBack(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("reseller.xml");
		ResponseResellerInfo.main(new String[] { "R-42", "sales@example.com", "https://example.com/shop", file.toString() });

		Setting setting = new Setting();
		try (InputStream in = Files.newInputStream(file)) {
			setting.read(in);
		}
		List<IKey> keys = setting.openRootKeys("com.ixdaria.afc.shop.bean.ResponseResellerInfo");
		assertEquals(1, keys.size());
		ResponseResellerInfo info = (ResponseResellerInfo) keys.get(0);
		assertEquals("R-42", info.getResellerId());
		assertEquals("sales@example.com", info.getEmail());
		assertEquals("https://example.com/shop", info.getUrl());
		assertEquals("OK", info.getStatus());
	}

	@Test
	void mainWithoutFourArgumentsWritesNothing(@TempDir Path dir) throws Exception {
		ResponseResellerInfo.main(new String[] { "R-42", "sales@example.com", dir.resolve("x.xml").toString() });
		assertEquals(0, Files.list(dir).count());
	}
}
