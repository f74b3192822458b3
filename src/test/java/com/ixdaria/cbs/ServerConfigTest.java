package com.ixdaria.cbs;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ServerConfigTest
{
	@TempDir
	File homeDir;

	@Test
	void settingsEndingAfterSystemHomeStillLoad() throws Exception
	{
		File systemHome = new File(homeDir, "system");
		String xml = "<system-parameters user=\"admin\" password=\"x\" hostname=\"host\">"
				+ "<system-home path=\"" + systemHome.getAbsolutePath() + "\"/>"
				+ "</system-parameters>";
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();

		ServerConfig config = new ServerConfig();
		config.parseSettings(homeDir, root);

		assertEquals("host", config.getHostName());
		assertEquals(systemHome.getAbsolutePath(), config.getSystemHome());
	}
}
