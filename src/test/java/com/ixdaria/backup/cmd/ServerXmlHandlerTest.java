package com.ixdaria.backup.cmd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class ServerXmlHandlerTest
{
	@Test
	void keepsEveryConnectorWithoutExecutor() throws Exception
	{
		String xml = "<Server port=\"8005\"><Service name=\"Catalina\">"
				+ "<Executor name=\"pool\"/>"
				+ "<Connector port=\"80\" executor=\"pool\"/>"
				+ "<Connector port=\"443\" scheme=\"https\"/>"
				+ "<Connector port=\"8009\" protocol=\"AJP/1.3\"/>"
				+ "</Service></Server>";
		ServerXmlHandler handler = new ServerXmlHandler(null);
		new XmlReader(handler).parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));

		assertEquals(3, handler.getRootElement().getChild("Service").getChildren("Connector").size());
	}
}
