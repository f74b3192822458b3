package com.ixdaria.cbs;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.assertTrue;

class ServerXmlConfigTest
{
	/** A server.xml whose Server element has no port attribute is written back. */
	@Test
	void serverWithoutPortIsSaved(@TempDir File dir) throws Exception
	{
		File xml = new File(dir, "server.xml");
		Files.write(xml.toPath(), ("<Server shutdown=\"SHUTDOWN\">"
				+ "<Service name=\"Catalina\"><Engine name=\"Catalina\" defaultHost=\"localhost\"/></Service>"
				+ "</Server>").getBytes(StandardCharsets.UTF_8));

		ServerXmlConfig config = new ServerXmlConfig();
		config.loadFile(xml);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		config.writeConfig(out);

		assertTrue(out.toString("UTF-8").contains("<Server"));
	}

	/** A loaded server.xml can be written a second time. */
	@Test
	void configIsSavedTwice(@TempDir File dir) throws Exception
	{
		File xml = new File(dir, "server.xml");
		Files.write(xml.toPath(), ("<Server port=\"8005\" shutdown=\"SHUTDOWN\">"
				+ "<Service name=\"Catalina\"><Engine name=\"Catalina\" defaultHost=\"localhost\"/></Service>"
				+ "</Server>").getBytes(StandardCharsets.UTF_8));

		ServerXmlConfig config = new ServerXmlConfig();
		config.loadFile(xml);
		config.writeConfig(new ByteArrayOutputStream());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		config.writeConfig(out);

		assertTrue(out.toString("UTF-8").contains("port=\"8005\""));
	}
}
