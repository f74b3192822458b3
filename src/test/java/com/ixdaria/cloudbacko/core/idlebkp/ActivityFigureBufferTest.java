package com.ixdaria.cloudbacko.core.idlebkp;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ActivityFigureBufferTest {

	@Test
	void keepsSamplesAndTrendsWithinTheLongestWindow() {
		ActivityFigureBuffer buffer = new ActivityFigureBuffer();
		buffer.lock = new Object();
		buffer.cpuSamples = new ArrayList<>(); buffer.cpuTrend = new ArrayList<>();
		buffer.netSamples = new ArrayList<>(); buffer.netTrend = new ArrayList<>();
		buffer.stableSamples = new ArrayList<>(); buffer.stableFlags = new ArrayList<>();
		buffer.stableTrend = new ArrayList<>(); buffer.results = new ArrayList<>();
		buffer.useCpuTrend = true;
		buffer.cpuWindow = 3;
		buffer.cpuThreshold = 10;

		for (long cpu : new long[] {50, 5, 5, 5, 5})
			buffer.addSample(cpu, 0, 0);

		assertEquals(List.of("5", "5", "5"), buffer.cpuSamples);
		assertEquals("true", buffer.results.get(buffer.results.size() - 1));
	}
}
