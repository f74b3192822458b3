package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** "auas <config> shutdown" leaves the stop status the running service's monitor watches in <agent home>/ipc/auas. */
class AuasShutdownTest
{
	@TempDir
	Path home;

	@Test
	void shutdownWritesStopStatusForTheService() throws Exception
	{
		Path aua = Files.createDirectories(home.resolve("aua"));
		Files.createDirectories(home.resolve("work"));
		Files.writeString(home.resolve("version.txt"), "10.1.2.7\n");
		Path config = aua.resolve("config.xml");
		Files.writeString(config, "<autoupdate><product><name>obm</name></product><agent>"
			+ "<home-dir path=\"" + home + "\"/><work-dir path=\"work\"/><update/><download/><install/>"
			+ "</agent></autoupdate>");

		auas.main(new String[] { config.toString(), "shutdown" });

		Path stop = home.resolve("ipc").resolve("auas").resolve("stop");
		assertTrue(Files.isRegularFile(stop), "no stop status at " + stop);
		assertEquals("shutdown", Files.readString(stop, StandardCharsets.UTF_8).trim());
	}
}
