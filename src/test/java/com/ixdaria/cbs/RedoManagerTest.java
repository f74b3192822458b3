package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RedoManagerTest {

	/** A log written through LogFileManager replays into the replica: dirs, stream and RAF writes, seeks, close times, rename, delete. */
	@Test
	void replaysLogWrittenByLogFileManager(@TempDir Path root) throws Exception {
		File logDir = root.resolve("log").toFile(), rps = root.resolve("rps").toFile(), tmp = root.resolve("tmp").toFile();
		short[] seq = {0};
		LogState state = (LogState) java.lang.reflect.Proxy.newProxyInstance(LogState.class.getClassLoader(), new Class<?>[] {LogState.class},
				(p, m, a) -> switch (m.getName()) {
					case "getLogDir" -> logDir;
					case "getLogFileSeq" -> seq[0];
					case "setLogFileSeq" -> { seq[0] = (Short) a[0]; yield null; }
					default -> null; // save(): nothing to persist here
				});
		long t1 = 1_600_000_000_000L, t2 = 1_610_000_000_000L, t3 = 1_620_000_000_000L;
		LogFileManager lfm = new LogFileManager(state, null);
		lfm.open();
		long id = 0;
		lfm.writeCreateDir(++id, 0, "d/sub");                          // type 25: mkdirs
		lfm.writeDelete(++id, 0, "e");                                 // type 24: mkdir
		lfm.writeBoolean(++id, 0, "d/sub/a.txt", false);               // type 20: create, output stream
		lfm.writeBytes(++id, 0, "d/sub/a.txt", "hello ".getBytes(), 0, 6, (byte) 0);
		lfm.writeBytes(++id, 0, "d/sub/a.txt", "--world".getBytes(), 2, 5, (byte) 0);
		lfm.writeAttributes(++id, 0, "d/sub/a.txt", t1, (byte) 0, 11); // type 23: close, time t1
		lfm.writeRename(++id, 0, "d/sub/b.bin", "rw");                 // type 22: open RAF
		lfm.writeBytes(++id, 0, "d/sub/b.bin", "0123456789".getBytes(), 0, 10, (byte) 1);
		lfm.writeBytesAt(++id, 0, "d/sub/b.bin", 3, "-XY".getBytes(), 1, 2); // type 6: seek + write
		lfm.writeLength(++id, 0, "d/sub/b.bin", 8);                    // type 5: seek
		lfm.writeBytes(++id, 0, "d/sub/b.bin", "ab".getBytes(), 0, 2, (byte) 1);
		lfm.writeAttributes(++id, 0, "d/sub/b.bin", t2, (byte) 0, 10);
		lfm.writeRenameTo(++id, 0, "d/sub/a.txt", "d/sub/c.txt");      // type 3
		lfm.writeLastModified(++id, 0, "d/sub/c.txt", t3);             // type 4
		lfm.writeBoolean(++id, 0, "d/gone.txt", false);
		lfm.writeBytes(++id, 0, "d/gone.txt", "x".getBytes(), 0, 1, (byte) 0);
		lfm.writeCreateFile(++id, 0, "d/gone.txt");                    // type 2: delete
		lfm.close();
		File log = lfm.logFileOf((short) 1);
		assertEquals(1, seq[0]);
		assertTrue(log.isFile());

		RedoManager redo = new RedoManager() {
			@Override public String resolvePath(String p) { return new File(rps, p).getPath(); }
			@Override public String resolveTempPath(String p) { return new File(tmp, p).getPath(); }
		};
		redo.redo(log, null);
		redo.closeAll();

		assertTrue(new File(rps, "e").isDirectory());
		File a = new File(rps, "d/sub/a.txt"), b = new File(rps, "d/sub/b.bin"), c = new File(rps, "d/sub/c.txt");
		assertFalse(a.exists());
		assertEquals("hello world", Files.readString(c.toPath()));
		assertEquals(t3, c.lastModified());
		assertEquals("012XY567ab", Files.readString(b.toPath()));
		assertEquals(t2, b.lastModified());
		assertFalse(new File(rps, "d/gone.txt").exists());
		assertTrue(new File(tmp, "d/sub/a.txt.add").exists()); // created files leave their undo marker
	}
}
