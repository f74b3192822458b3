package com.ixdaria.afc.cloud;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class SegmentInfoTest {

	@Test
	void segmentWithoutShrinkCountReadsAsZeroAfterOneThatHasIt() {
		SegmentInfo shrunk = SegmentInfo.create(0, 10, 10, "2024-01-01-00-00-00", 1, 0, 7L, new byte[] {1}, (byte) 1,
				new byte[] {2}, (byte) 1, 67108864, -1, -1, -1, true, (byte) 2);
		SegmentInfo plain = SegmentInfo.create(10, 10, 10, "2024-01-01-00-00-00", 2, 0, 7L, new byte[] {1}, (byte) 1,
				new byte[] {2}, (byte) 1, 67108864, -1, -1, -1, true, (byte) 0);
		String json = new String(SegmentInfo.toJsonBytes(Arrays.asList(shrunk, plain)), StandardCharsets.UTF_8);
		// an older writer left shrinkCount out: drop it from the second segment only
		int last = json.lastIndexOf(",\"shrinkCount\":0");
		json = json.substring(0, last) + json.substring(last + ",\"shrinkCount\":0".length());

		List<SegmentInfo> parsed = SegmentInfo.parseList(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));

		assertEquals(2, parsed.size());
		assertEquals(shrunk.getFilePath(1), parsed.get(0).getFilePath(1));
		assertEquals(plain.getFilePath(1), parsed.get(1).getFilePath(1));
	}
}
