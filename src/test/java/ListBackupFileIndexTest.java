import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.db.bdb.BlockDb;

class ListBackupFileIndexTest {

	@Test
	void listsTheFileOfTheJobFromTheLegacyIndexDatabase(@TempDir Path dir) throws Exception {
		String job = "2026-12-01-10-00-00";
		Path users = dir.resolve("users");
		Path bs = users.resolve("alice/files/1400000000000");
		Files.createDirectories(bs);
		Path obs = dir.resolve("conf/obs.xml");
		Files.createDirectories(obs.getParent());
		Files.writeString(obs, "<obs><license/><system-parameters user=\"admin\" password=\"x\" hostname=\"localhost\">"
				+ "<system-home path=\"" + dir.resolve("system") + "\"/><user-home path=\"" + users + "\"/>"
				+ "<unset/>".repeat(16) + "</system-parameters><custom/><trial/></obs>");

		// One file entry in one job, written to r-index.bdb the way BackupSetBfs puts index rows.
		BackupFile file = new BackupFile();
		file.setFullPath("/home/alice/report.txt");
		file.setType("F");
		file.setBackupJob(job);
		file.setChecksum(42);
		file.setCompleted(true);
		BlockDb db = BlockDb.openTyped(bs.toFile(), "r-index", BackupFileKey.class, BackupFile.class, true);
		db.put(new BackupFileKey(job, file), file);
		db.commit();
		db.closeWithoutCommit();

		PrintStream stdout = System.out;
		// Capped, so an iterator that never ends fails the test instead of filling the heap.
		ByteArrayOutputStream out = new ByteArrayOutputStream() {
			@Override
			public synchronized void write(byte[] b, int off, int len) {
				if (size() > 1 << 20) throw new IllegalStateException("output over 1 MiB");
				super.write(b, off, len);
			}
		};
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			ListBackupFileIndex.main(new String[] { obs.toString(), "alice", "1400000000000", job, "/home/alice", "Y", "-1" });
		} finally {
			System.setOut(stdout);
		}

		String xml = out.toString("UTF-8");
		assertTrue(xml.contains("<F CLP=\"/home/alice/report.txt\""), xml);
		assertTrue(xml.contains(" TYP=\"F\" BKJ=\"" + job + "\""), xml);
		assertTrue(xml.contains(" CRC=\"42\""), xml);
		assertEquals(1, xml.split("<F ").length - 1, xml);
		assertTrue(xml.trim().endsWith("</ROOT>"), xml);
	}
}
