import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixdaria.cbs.FileHeader;

class ExtractBackupFileHeadersTest {

	@Test
	void printsTheHeaderOfEachBackupFileInTheTargetAndSkipsRetentionXml(@TempDir Path dir) throws Exception {
		Path users = dir.resolve("users");
		Path target = users.resolve("alice/files/1400000000000/2026-12-01-10-00-00/root");
		Files.createDirectories(target);
		Path obs = dir.resolve("conf/obs.xml");
		Files.createDirectories(obs.getParent());
		Files.writeString(obs, "<obs><license/><system-parameters user=\"admin\" password=\"x\" hostname=\"localhost\">"
				+ "<system-home path=\"" + dir.resolve("system") + "\"/><user-home path=\"" + users + "\"/>"
				+ "<unset/>".repeat(16) + "</system-parameters><custom/><trial/></obs>");
		File file = target.resolve("12345").toFile();
		FileHeader header = new FileHeader(file, new File(file.getPath() + ".att"), 1536, null);
		header.set("FULLPATH", "/home/alice/report.txt");
		header.set("TYPE", "F");
		header.set("COMPLETE", "T");
		header.set("JOB", "2026-12-01-10-00-00");
		header.set("CHKSUM", "42");
		header.set("SIZE", 11L);
		header.save(false);
		Files.writeString(target.resolve("retention.xml"), "<retention/>");

		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try {
			ExtractBackupFileHeaders.main(new String[] { obs.toString(), "alice", "1400000000000", "2026-12-01-10-00-00", "root", "Y" });
		} finally {
			System.setOut(stdout);
		}

		String xml = out.toString("UTF-8");
		assertTrue(xml.contains("<F CLP=\"/home/alice/report.txt\" NAM=\"651929143\" TYP=\"F\" BKJ=\"2026-12-01-10-00-00\" LAM="), xml);
		assertTrue(xml.contains(" CRC=\"42\" CPT=\"0\" CPD=\"T\""), xml);
		assertEquals(1, xml.split("<F ").length - 1, xml);
		assertTrue(xml.trim().endsWith("</ROOT>"), xml);
	}
}
