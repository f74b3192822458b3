package com.ixdaria.afc.cloud.gdrive;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.ani.fsutil.FileSystemObjectType;

import org.junit.jupiter.api.Test;

class GDriveFileAttributeTest
{
	@Test
	void renameToSuffixOfOldNameRenamesFullPath()
	{
		FileAttribute attr = new FileAttribute("old.txt", FileSystemObjectType.FILE);
		GDriveFileAttribute renamed = new GDriveFileAttribute("p1", "f1", "a/b/old.txt", "d.txt", attr, false);
		assertEquals("d.txt", renamed.getName());
		assertEquals("a/b/d.txt", renamed.getFullPath());
	}
}
