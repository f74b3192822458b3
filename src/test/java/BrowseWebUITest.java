import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BrowseWebUITest {

	@Test
	void launchesTheUrlOfTheChosenConnector(@TempDir Path dir) throws Exception {
		Path serverXml = dir.resolve("server.xml");
		Files.writeString(serverXml, "<Server port=\"8005\"><Service name=\"Catalina\">"
				+ "<Connector port=\"8080\" protocol=\"HTTP/1.1\"/>"
				+ "<Connector port=\"8081\" address=\"127.0.0.1\" executor=\"runOnServerBackup-localhost-127.0.0.1-8081\"/>"
				+ "<Connector port=\"8443\" scheme=\"https\" address=\"10.1.2.3\"/></Service></Server>");
		String printed = printedOnMac(() -> {
			BrowseWebUI.main(new String[] { "HTTP", serverXml.toString() });
			BrowseWebUI.main(new String[] { "https", serverXml.toString() });
		});
		assertTrue(printed.contains("launch Server URL - http://127.0.0.1:8080"), printed);
		assertTrue(printed.contains("launch Server URL - https://10.1.2.3:8443"), printed);
	}

	/** An unreadable server.xml falls back to the loopback address on the scheme's standard port. */
	@Test
	void missingServerXmlFallsBackToTheStandardPort(@TempDir Path dir) {
		String printed = printedOnMac(() -> new BrowseWebUI("https", dir.resolve("server.xml").toString()).launchBrowser());
		assertTrue(printed.contains("launch Server URL - https://127.0.0.1:443"), printed);
	}

	/** On "Mac OS" without the Mac file manager class the launch fails and only names the URL. */
	private static String printedOnMac(Runnable run) {
		String osName = System.getProperty("os.name");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setProperty("os.name", "Mac OS X");
		System.setOut(new PrintStream(printed, true));
		try {
			run.run();
		} finally {
			System.setOut(out);
			System.setProperty("os.name", osName);
		}
		return printed.toString();
	}
}
