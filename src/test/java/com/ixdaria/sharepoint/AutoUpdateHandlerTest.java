package com.ixdaria.sharepoint;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The update check that "AuaI <config> <home>" runs (AuaI itself stops before it on this build's free edition, whose
 * profile needs a signed-in user): the handler matches the index file in the agent's work folder.
 */
class AutoUpdateHandlerTest
{
	@TempDir
	Path home;

	private String check(String indexVersion) throws Exception
	{
		Path aua = Files.createDirectories(home.resolve("aua"));
		Path work = Files.createDirectories(home.resolve("work"));
		Files.writeString(home.resolve("version.txt"), "6.0.2.7\n");
		Path config = aua.resolve("config.xml");
		Files.writeString(config, "<autoupdate><product><name>cbp</name></product><agent>"
			+ "<home-dir path=\"" + home + "\"/><work-dir path=\"work\"/><update auto=\"false\"/>"
			+ "<download filename=\"index.xml\"/><install/></agent></autoupdate>");
		Files.writeString(work.resolve("index.xml"), "<LiveUpdate><AutoUpdate product=\"cbp\" version=\"" + indexVersion
			+ "\" compatible=\"6.x\"><patch os=\"" + com.ixdaria.autoupdate.AutoUpdateInfo.getOsFamily(System.getProperty("os.name")) + "\" url=\"obm.zip\" compatible-os=\"" + System.getProperty("os.name")
			+ "\"/></AutoUpdate></LiveUpdate>");

		AutoUpdateConfig c = new AutoUpdateConfig(home.toFile());
		c.parseConfig(config.toString());
		c.loadVersion();
		VersionFile.writeVersion("6.0.2.7", home.toString());
		VersionFile vf = new VersionFile("6.0.2.7", home.toString());
		vf.load();
		new AutoUpdateHandler(c, vf, null).checkAndApplyUpdate();

		try (var logs = Files.walk(home)) {
			Path log = logs.filter(p -> p.getFileName().toString().equals("aua.log")).findFirst().orElseThrow();
			return Files.readString(log);
		}
	}

	@Test
	void findsANewerUpdateAndKeepsToTheNoAutoUpdateSetting() throws Exception
	{
		String log = check("6.1.0.0");
		assertTrue(log.contains("Compatible product update is found"), log);
		assertTrue(log.contains("skip this update"), log);
	}

	@Test
	void reportsNoUpdateWhenTheIndexHoldsNoNewerVersion() throws Exception
	{
		String log = check("6.0.2.7");
		assertTrue(log.contains("No Update Found"), log);
	}
}
