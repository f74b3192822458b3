import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MigrateV6Test {

	/** A v5 RPS home's HTTP and AJP connectors replace those of the CBS home's server.xml. */
	@Test
	void movesTheRpsConnectorsIntoTheCbsServerXml(@TempDir Path dir) throws Exception {
		Path cbs = Files.createDirectories(dir.resolve("cbs").resolve("conf"));
		Files.writeString(cbs.resolve("server.xml"), "<Server port=\"8005\" shutdown=\"SHUTDOWN\"><Service name=\"Catalina\">"
				+ "<Connector port=\"80\" protocol=\"HTTP/1.1\"/>"
				+ "<Engine name=\"Catalina\" defaultHost=\"localhost\"><Host name=\"localhost\" appBase=\"webapps\">"
				+ "<Context path=\"\" docBase=\"cbs\"/></Host></Engine></Service></Server>");
		Path rps = Files.createDirectories(dir.resolve("rps").resolve("conf"));
		Files.writeString(rps.resolve("server.xml"), "<Server port=\"9005\" shutdown=\"SHUTDOWN\"><Service name=\"Catalina\">"
				+ "<Connector port=\"9080\" address=\"10.1.2.3\" protocol=\"HTTP/1.1\"/>"
				+ "<Connector port=\"9009\" protocol=\"AJP/1.3\"/>"
				+ "<Engine name=\"Catalina\" defaultHost=\"localhost\"><Host name=\"localhost\" appBase=\"webapps\"/></Engine></Service></Server>");

		MigrateV6.main(new String[] { cbs.getParent().toString(), "", "", "", rps.getParent().toString() });

		String xml = Files.readString(cbs.resolve("server.xml"));
		assertTrue(xml.matches("(?s).*<Connector [^>]*address=\"10.1.2.3\"[^>]*protocol=\"org.apache.coyote.http11.Http11NioProtocol\" port=\"9080\".*"), xml);
		assertTrue(xml.matches("(?s).*<Connector protocol=\"org.apache.coyote.ajp.AjpNioProtocol\" port=\"9009\".*"), xml);
		assertFalse(xml.contains("port=\"80\""), xml);
	}
}
