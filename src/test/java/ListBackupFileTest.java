import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.CRC32;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixdaria.afc.bfs.openbfs.AccessManager;
import com.ixdaria.afc.bfs.openbfs.BackupFileSystem;

class ListBackupFileTest {

	@Test
	void listsTheFileWrittenToTheSetUnderItsDirectory(@TempDir Path dir) throws Exception {
		String job = "2026-12-01-10-00-00";
		Path users = dir.resolve("users");
		Path home = users.resolve("alice");
		Files.createDirectories(home.resolve("files/1400000000000"));
		Path obs = dir.resolve("conf/obs.xml");
		Files.createDirectories(obs.getParent());
		Files.writeString(obs, "<obs><license/><system-parameters user=\"admin\" password=\"x\" hostname=\"localhost\">"
				+ "<system-home path=\"" + dir.resolve("system") + "\"/><user-home path=\"" + users + "\"/>"
				+ "<unset/>".repeat(16) + "</system-parameters><custom/><trial/></obs>");

		// One file uploaded into the set's Current job as BackupSetBfs does it (createBackupFile, which
		// also makes its folder entries), committed and released.
		byte[] data = "hello world".getBytes("UTF-8");
		CRC32 crc = new CRC32();
		crc.update(data);
		AccessManager manager = new AccessManager(null, true);
		try {
			BackupFileSystem bfs = manager.openBFS(home.toString(), "1400000000000", "set", "rw", null);
			try {
				bfs.createBackupFile("Current", job, "/home/alice/report.txt", "1764583200000", new CRC32(), crc.getValue(), "0", true, "11", data, 11L, "F", -1, 0,
						job, "", "", "0", "0", "", "", "", "", "", "", "", null, true, 0L, (byte) 0, "", (byte) 0, "", "").closeFile(true);
				bfs.commit();
			} finally {
				manager.releaseBFS(bfs);
			}
		} finally {
			manager.stop();
		}

		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			ListBackupFile.main(new String[] { obs.toString(), "alice", "1400000000000", "Current", "/home", "Y", "-1" });
		} finally {
			System.setOut(stdout);
		}

		String xml = out.toString("UTF-8");
		int d = xml.indexOf("<D CLP=\"/home/alice\"");
		int f = xml.indexOf("  <F CLP=\"/home/alice/report.txt\" NAM=\"651929143\" TYP=\"F\" BKJ=\"" + job + "\"");
		int end = xml.indexOf("\n</D>");
		assertTrue(d >= 0 && d < f && f < end, xml);
		assertTrue(xml.contains(" CRC=\"" + crc.getValue() + "\""), xml);
		assertEquals(1, xml.split("<F ").length - 1, xml);
		assertTrue(xml.trim().endsWith("</ROOT>"), xml);
	}
}
