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

	private Path config() throws Exception
	{
		Path aua = Files.createDirectories(home.resolve("aua"));
		Files.createDirectories(home.resolve("work"));
		Files.writeString(home.resolve("version.txt"), "10.1.2.7\n");
		Path config = aua.resolve("config.xml");
		Files.writeString(config, "<autoupdate><product><name>obm</name></product><agent>"
			+ "<home-dir path=\"" + home + "\"/><work-dir path=\"work\"/><update/><download/><install/>"
			+ "</agent></autoupdate>");
		return config;
	}

	@Test
	void shutdownWritesStopStatusForTheService() throws Exception
	{
		Path config = config();
		auas.main(new String[] { config.toString(), "shutdown" });

		Path stop = home.resolve("ipc").resolve("auas").resolve("stop");
		assertTrue(Files.isRegularFile(stop), "no stop status at " + stop);
		assertEquals("shutdown", Files.readString(stop, StandardCharsets.UTF_8).trim());
	}

	/** "auas <config> update" runs the agent as a service until "auas <config> shutdown" stops it. */
	@Test
	void serviceRunsUntilShutdown() throws Exception
	{
		Path config = config();
		Thread service = new Thread(() -> auas.main(new String[] { config.toString(), "update" }));
		service.start();
		Thread.sleep(3000);
		assertTrue(service.isAlive(), "the service ended by itself");

		auas.main(new String[] { config.toString(), "shutdown" });
		service.join(60000);
		assertTrue(!service.isAlive(), "the service did not stop");
	}
}
