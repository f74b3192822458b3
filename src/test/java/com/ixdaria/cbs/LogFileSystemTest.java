package com.ixdaria.cbs;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LogFileSystemTest {

	/** Changes made through the logged file system under a logged entry land on disk and in its log, which replays them. */
	@Test
	void logsChangesUnderEntriesForReplay(@TempDir Path root) throws Exception {
		File state = root.resolve("lfsConfig.xml").toFile(), logDir = root.resolve("logfiles").toFile(),
				data = root.resolve("data").toFile(), plain = root.resolve("plain").toFile(), rps = root.resolve("rps").toFile();
		Files.writeString(state.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><lfs log-dir=\"\" archive-dir=\"\" log-seq=\"1\" "
				+ "log-file-seq=\"1\" sync-log-file-seq=\"1\" sync-log-seq=\"-1\" clean-shutdown=\"N\" syncing=\"N\" logging=\"N\"/>");
		LogFileSystem fs = LogFileSystem.open(state, logDir, null);
		fs.addEntry(new FlaggedName(fs, data.getPath() + File.separator, false));
		fs.startSync();
		String a = new File(data, "d/a.txt").getPath(), c = new File(data, "d/c.txt").getPath();
		fs.makeDirectories(new File(data, "d").getPath());
		try (OutputStream out = fs.openOutput(a, false)) {
			out.write("hello".getBytes());
		}
		assertTrue(fs.renameTo(a, c));
		fs.makeDirectories(new File(plain, "x").getPath()); // outside every entry: not logged
		fs.cleanUp();
		assertTrue(fs.isClosed());
		assertEquals("hello", Files.readString(Path.of(c)));

		RedoManager redo = new RedoManager() {
			@Override public String resolvePath(String p) { return new File(rps, p).getPath(); }
			@Override public String resolveTempPath(String p) { return new File(rps, "tmp/" + p).getPath(); }
		};
		File[] logs = logDir.listFiles(File::isFile);
		assertNotNull(logs);
		java.util.Arrays.sort(logs);
		for (File log : logs)
			redo.redo(log, null);
		redo.closeAll();
		assertEquals("hello", Files.readString(new File(rps, c).toPath()));
		assertFalse(new File(rps, a).exists());
		assertFalse(new File(rps, new File(plain, "x").getPath()).exists());
	}

	/** A freeze taken while no write is in progress holds back later writes until unfreeze. */
	@Test
	void freezeWithoutWritersHoldsBackWrites(@TempDir Path root) throws Exception {
		File state = root.resolve("lfsConfig.xml").toFile(), dir = root.resolve("d").toFile();
		Files.writeString(state.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><lfs log-dir=\"\" archive-dir=\"\" log-seq=\"1\" "
				+ "log-file-seq=\"1\" sync-log-file-seq=\"1\" sync-log-seq=\"-1\" clean-shutdown=\"N\" syncing=\"N\" logging=\"N\"/>");
		LogFileSystem fs = LogFileSystem.open(state, root.resolve("logfiles").toFile(), null);
		fs.freeze();
		Thread writer = new Thread(() -> fs.makeDirectories(dir.getPath()));
		try {
			writer.start();
			writer.join(500);
			assertTrue(writer.isAlive());
			assertFalse(dir.exists());
		} finally {
			fs.unfreeze();
		}
		writer.join(5000);
		assertFalse(writer.isAlive());
		assertTrue(dir.isDirectory());
	}

	/** Opening after an unclean stop while not syncing leaves the log folder and what it holds alone. */
	@Test
	void openWhileNotSyncingKeepsLogFolder(@TempDir Path root) throws Exception {
		File state = root.resolve("lfsConfig.xml").toFile(), kept = root.resolve("logfiles/kept.txt").toFile();
		Files.writeString(state.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><lfs log-dir=\"\" archive-dir=\"\" log-seq=\"1\" "
				+ "log-file-seq=\"1\" sync-log-file-seq=\"1\" sync-log-seq=\"-1\" clean-shutdown=\"N\" syncing=\"N\" logging=\"N\"/>");
		kept.getParentFile().mkdirs();
		Files.writeString(kept.toPath(), "x");
		LogFileSystem.open(state, kept.getParentFile(), null);
		assertTrue(kept.exists());
	}

	/** An entry that ends exactly at the log file's maximum size is written to it, not refused. */
	@Test
	void entryEndingAtMaxSizeFits(@TempDir Path root) throws Exception {
		FileCloseRecord entry = new FileCloseRecord(1, 0, "a/b.txt");
		LogFile log = new LogFile(root.resolve("log.1").toFile(), 16 + entry.getSize(), null, (short) 1);
		try {
			assertTrue(log.append(entry));
			assertFalse(log.append(entry));
		} finally {
			log.close();
		}
	}
}
