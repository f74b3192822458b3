package com.ixdaria.afc.delta;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.jupiter.api.Test;

import com.ixdaria.ani.util.BitMap;

class VirtualDiskDataMapTest {

	/** Map blocks as large as the clusters (under 8 clusters per block) still scan: the loop ends and the empty block is cleared. */
	@Test
	void smallBlocksPerClusterStillAdvance() throws Exception {
		VirtualDiskDataMap map = new VirtualDiskDataMap(64L << 12, 12, true, null);
		PartitionAllocation pa = new PartitionAllocation();
		pa.start = 0;
		pa.size = 64L << 12;
		pa.clusterBits = 12;
		Field f = PartitionAllocation.class.getDeclaredField("allocationMap");
		f.setAccessible(true);
		f.set(pa, new BitMap(new byte[24]));
		map.partitions.add(pa);

		assertTimeoutPreemptively(Duration.ofSeconds(5), map::setPartitionAllocationMap);
		assertFalse(map.get(0));
		assertEquals(8L * 4096, map.getAllocatedBytes());
	}
}
