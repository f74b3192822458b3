package com.ixdaria.sharepoint;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;

class PathMappingTest
{
	@Test
	void laterSegmentStartingWithFolderNameIsKept()
	{
		String sep = File.separator;
		PathMapping map = new PathMapping(sep + "data", sep + "restore");
		assertEquals(sep + "restore" + sep + "database" + sep + "a.txt",
			PathMapping.mapPath(map, sep + "data" + sep + "database" + sep + "a.txt"));
	}
}
