import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BrowseWebUITest {

	/** On "Mac OS" without the Mac file manager class the launch fails and only names the URL. */
	@Test
	void launchesTheUrlOfTheChosenConnector(@TempDir Path dir) throws Exception {
		Path serverXml = dir.resolve("server.xml");
		Files.writeString(serverXml, "<Server port=\"8005\"><Service name=\"Catalina\">"
				+ "<Connector port=\"8080\" protocol=\"HTTP/1.1\"/>"
				+ "<Connector port=\"8443\" scheme=\"https\" address=\"10.1.2.3\"/></Service></Server>");
		String osName = System.getProperty("os.name");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setProperty("os.name", "Mac OS X");
		System.setOut(new PrintStream(printed, true));
		try {
			BrowseWebUI.main(new String[] { "HTTP", serverXml.toString() });
			BrowseWebUI.main(new String[] { "https", serverXml.toString() });
		} finally {
			System.setOut(out);
			System.setProperty("os.name", osName);
		}
		assertTrue(printed.toString().contains("launch Server URL - http://127.0.0.1:8080"), printed.toString());
		assertTrue(printed.toString().contains("launch Server URL - https://10.1.2.3:8443"), printed.toString());
	}
}
