package com.ixdaria.afc.cloud.local;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

public class ReplicateConfigMovedFilesTest
{
	@Test
	public void equalRowsAreKeptOnceInHashSet()
	{
		Set<ReplicateConfig$MovedFiles> rows = new HashSet<>();
		rows.add(new ReplicateConfig$MovedFiles(1000L, Arrays.asList("a", "b")));
		rows.add(new ReplicateConfig$MovedFiles(1000L, Arrays.asList("a", "b")));

		assertEquals(1, rows.size());
	}
}
