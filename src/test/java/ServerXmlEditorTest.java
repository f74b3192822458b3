import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerXmlEditorTest {

	@Test
	void writesTheSourceWithDefaultsUnderItAndTheMaskOverIt(@TempDir Path dir) throws Exception {
		Path source = dir.resolve("server.xml");
		Files.writeString(source, "<Server port=\"8005\" shutdown=\"SHUTDOWN\"><Service name=\"Catalina\">"
				+ "<Connector port=\"80\" scheme=\"http\" connectionTimeout=\"20000\"/>"
				+ "<Connector port=\"8081\" address=\"127.0.0.1\" executor=\"runOnServerBackup-localhost-127.0.0.1-8081\" keepAliveTimeout=\"60000\"/>"
				+ "<Connector port=\"443\" scheme=\"https\" SSLEnabled=\"true\"/></Service></Server>");
		Path mask = dir.resolve("mask.properties");
		Files.writeString(mask, "server.default.port=9005\nserver.service.connector.http.port=8080\n");
		Path defaults = dir.resolve("default.properties");
		Files.writeString(defaults, "server.service.connector.https.port=8443\nserver.service.connector.http.acceptcount=7\n");
		Path out = dir.resolve("out.xml");

		ServerXmlEditor.main(new String[] { source.toString(), out.toString(), mask.toString(), defaults.toString() });

		String xml = Files.readString(out);
		assertTrue(xml.contains("<Server port=\"9005\""), xml);
		assertTrue(xml.contains("<Connector port=\"8080\" scheme=\"http\" connectionTimeout=\"20000\" acceptCount=\"7\" redirectPort=\"443\" />"), xml);
		assertTrue(xml.contains("<Connector port=\"443\" scheme=\"https\" SSLEnabled=\"true\" redirectPort=\"443\" />"), xml);
		// the run-on-server connector (the server's own jobs) stays as it was, and the HTTP one takes none of its attributes
		assertTrue(xml.contains("<Connector port=\"8081\" address=\"127.0.0.1\" executor=\"runOnServerBackup-localhost-127.0.0.1-8081\" keepAliveTimeout=\"60000\" />"), xml);
		assertEquals(3, xml.split("<Connector ").length - 1, xml);
	}
}
