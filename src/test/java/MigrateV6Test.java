import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MigrateV6Test {

	/**
	 * A v5 RPS home's HTTP and AJP connectors replace those of the CBS home's server.xml; its admin,
	 * SMTP server and admin contacts (rps.xml) go into cbs.json, its receivers (rpsRecv.xml) into
	 * rps-recv.json.
	 */
	@Test
	void movesTheRpsHomeIntoTheCbsHome(@TempDir Path dir) throws Exception {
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
		Files.writeString(rps.resolve("rps.xml"), "<rps><system system-home=\"rps-system\" username=\"rpsadmin\" password=\"pw\"/>"
				+ "<SMTP-Server host-name=\"mail.example.com:587\" username=\"mailer\"/><report-sender name=\"Reports\" email=\"reports@example.com\"/>"
				+ "<admin-contact name=\"Alice\" email=\"alice@example.com\"/><admin-contact name=\"Bob\" email=\"bob@example.com\"/></rps>");
		Files.writeString(rps.resolve("rpsRecv.xml"), "<receivers><receiver home=\"" + dir.resolve("recv1") + "\" replication-username=\"recv1\" listen-port=\"9444\"/>"
				+ "<receiver home=\"" + dir.resolve("recv2") + "\" replication-username=\"recv2\" listen-port=\"9445\"/></receivers>");

		MigrateV6.main(new String[] { cbs.getParent().toString(), "", "", "", rps.getParent().toString() });

		String xml = Files.readString(cbs.resolve("server.xml"));
		assertTrue(xml.matches("(?s).*<Connector [^>]*address=\"10.1.2.3\"[^>]*protocol=\"org.apache.coyote.http11.Http11NioProtocol\" port=\"9080\".*"), xml);
		assertTrue(xml.matches("(?s).*<Connector protocol=\"org.apache.coyote.ajp.AjpNioProtocol\" port=\"9009\".*"), xml);
		assertFalse(xml.contains("port=\"80\""), xml);

		JSONObject config = new JSONObject(Files.readString(cbs.resolve("cbs.json")));
		JSONArray admins = config.getJSONArray("AdminList");
		assertEquals(1, admins.length(), admins.toString());
		assertEquals("rpsadmin", admins.getJSONObject(0).getString("Name"));
		JSONObject smtp = config.getJSONArray("SmtpServersCol").getJSONObject(0);
		assertEquals("mail.example.com", smtp.getString("HostName"));
		assertEquals(587, smtp.getInt("Port"));
		assertEquals("reports@example.com", smtp.getJSONObject("ReportSender").getString("Email"));
		JSONArray contacts = config.getJSONArray("AdminContactsCol");
		assertEquals(2, contacts.length(), contacts.toString());
		assertEquals("bob@example.com", contacts.getJSONObject(1).getString("Email"));
		JSONArray receivers = new JSONObject(Files.readString(cbs.resolve("rps-recv.json"))).getJSONArray("Receivers");
		assertEquals(2, receivers.length());
		assertEquals(dir.resolve("recv2").toString(), receivers.getJSONObject(1).getString("SystemHome"));
		assertEquals(9445, receivers.getJSONObject(1).getInt("ListenPort"));
	}
}
