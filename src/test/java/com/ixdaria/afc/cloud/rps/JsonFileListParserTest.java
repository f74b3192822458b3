package com.ixdaria.afc.cloud.rps;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class JsonFileListParserTest {

	@Test
	void entryWithoutCrcIsListedWithCrcMinusOne() {
		String json = "{\"children\":[{\"name\":\"a.txt\",\"lastModified\":1000,\"size\":5,\"fsoType\":\"FILE\"}]}";
		List<String> seen = new ArrayList<>();
		new JsonFileListParser(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)), "/d", false, false)
				.parse((prefix, name, type, modified, size, crc, gzip, encrypt) -> seen.add(name + ":" + size + ":" + crc));

		assertEquals(List.of("a.txt:5:-1"), seen);
	}
}
