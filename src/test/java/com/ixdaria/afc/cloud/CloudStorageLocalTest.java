package com.ixdaria.afc.cloud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdaria.afc.cloud.local.LocalDiskManager;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.obx.cxp.cloud.LocalDestination;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The cloud engine on a local destination: the manager the factory picks writes, lists, reads and renames. */
class CloudStorageLocalTest
{
	@TempDir
	Path dest;

	@Test
	void localDestinationRoundTrip() throws Exception
	{
		CloudStorage<?, ?> m = CloudStorage.createManager(new AccessInfo(dest.toString(), dest.toString()),
			dest.resolve("work").toFile(), new CloudOptions(), ThrottleSetting.create(), null);
		assertInstanceOf(LocalDiskManager.class, m);
		assertTrue(m.mkdirs("set"));
		try (OutputStream out = m.getOutputStream("set", "a.txt"))
		{
			out.write("backup data".getBytes(StandardCharsets.UTF_8));
		}
		List<String> names = new ArrayList<>();
		RowIterator<? extends FileAttribute> it = m.listFiles("set", true, true, true, null, null);
		while (it.hasNext())
			names.add(it.next().getName());
		assertEquals(List.of("a.txt"), names);
		assertTrue(m.renameTo("set", "a.txt", "set", "b.txt"));
		assertFalse(m.exists("set", "a.txt"));
		try (InputStream in = m.getInputStream("set", "b.txt"))
		{
			assertEquals("backup data", new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** A local destination's access info (LocalAccessInfo, the form the client's settings hold) gets the local disk
	 *  manager, which writes under the destination's folder and lists it back. */
	@Test
	void localDestinationAccessInfo() throws Exception
	{
		IAccessInfo ai = new LocalDestination("1", "Local", new LocalAccessInfo("", dest.toString()), false).getAccessInfo("key", null);
		CloudStorage<?, ?> m = CloudStorage.createManager(ai, dest.resolve("work").toFile(), new CloudOptions(), ThrottleSetting.create(), null);
		assertInstanceOf(LocalDiskManager.class, m);
		assertEquals("key", m.getAccessInfo().getEncryptKey());
		assertTrue(m.mkdirs("set"));
		try (OutputStream out = m.getOutputStream("set", "a.txt"))
		{
			out.write("backup data".getBytes(StandardCharsets.UTF_8));
		}
		assertEquals("backup data", Files.readString(dest.resolve("set/a.txt")));
		// The listing task the index download and the decrypt utility read a destination folder with.
		ListFilesTask listing = new ListFilesTask(m, m, "set", "", false, false, null, true);
		listing.run();
		assertTrue(listing.hasNext());
		assertEquals("a.txt", ((FileAttribute) listing.next()).getName());
	}

	/** Renaming a file onto a file that is already there replaces it with the renamed file. */
	@Test
	void renameOntoExistingFile() throws Exception
	{
		CloudStorage<?, ?> m = CloudStorage.createManager(new AccessInfo(dest.toString(), dest.toString()),
			dest.resolve("work").toFile(), new CloudOptions(), ThrottleSetting.create(), null);
		Files.createDirectories(dest.resolve("set"));
		Files.writeString(dest.resolve("set/a.txt"), "new data");
		Files.writeString(dest.resolve("set/b.txt"), "old data");
		assertTrue(m.renameTo("set/a.txt", "set/b.txt"));
		assertFalse(Files.exists(dest.resolve("set/a.txt")));
		assertEquals("new data", Files.readString(dest.resolve("set/b.txt")));
	}
}
