package com.ixdaria.afc.cloud.gdrive;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixdaria.afc.adt.ByteStream;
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

	@Test
	void aReadBackAttributeKeepsItsParentPath()
	{
		FileAttribute attr = new FileAttribute("c.txt", FileSystemObjectType.FILE);
		GDriveFileAttribute stored = new GDriveFileAttribute("p1", "f1", "a/b/c.txt", "c.txt", attr, false);
		ByteStream out = new ByteStream();
		stored.write(out);
		byte[] bytes = out.toByteArray();

		GDriveFileAttribute read = new GDriveFileAttribute();
		read.parseBytes(bytes, 0, bytes.length);

		assertEquals("a/b/c.txt", read.getFullPath());
		assertEquals("a/b", read.getParentPath());
	}
}
