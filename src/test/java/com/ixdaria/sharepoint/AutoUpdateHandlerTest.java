package com.ixdaria.sharepoint;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdaria.obx.cxp.UserXmlParser;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.User;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The update check that "AuaI <config> <home>" runs: the handler matches the index file in the agent's work folder.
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

	/**
	 * "AuaI <config> <app home>" on an obm home (its config.ini) whose home.txt names a home with a stored profile:
	 * the agent finds the profile's user at its backup server (a loopback stand-in that answers as the server does
	 * without a redirector), runs the check and writes its log.
	 */
	@Test
	void agentStartChecksForAnUpdateOnAnAppHome() throws Exception
	{
		HttpServer obs = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		obs.createContext("/rdr/server/locateBackupServer", x -> {
			x.sendResponseHeaders(503, 12);
			x.getResponseBody().write("RDR_DISABLED".getBytes());
			x.close();
		});
		obs.start();
		Path settings = Files.createDirectories(home.resolve("settings").resolve("config"));
		User user = new User("1700000000101", "");
		user.setName("alice");
		user.setServerSettings(new ServerSettings("127.0.0.1", obs.getAddress().getPort(), false));
		try (OutputStream out = Files.newOutputStream(settings.resolve("settings.sys")))
		{
			UserXmlParser.write(out, user);
		}
		Path aua = Files.createDirectories(home.resolve("aua"));
		Path work = Files.createDirectories(home.resolve("work"));
		Files.writeString(home.resolve("config.ini"), "app.system.product.name=obm\n");
		Files.writeString(home.resolve("custom.xml"), "<custom><backup-server protocol=\"http\" hostname=\"127.0.0.1\" port=\"80\"/></custom>");
		Files.writeString(home.resolve("home.txt"), settings.getParent() + "\n");
		Files.writeString(home.resolve("version.txt"), "10.1.2.7\n");
		Path config = aua.resolve("config.xml");
		Files.writeString(config, "<autoupdate><product><name>obm</name></product><agent>"
			+ "<home-dir path=\"" + home + "\"/><work-dir path=\"work\"/><update auto=\"false\"/>"
			+ "<download filename=\"index.xml\"/><install/></agent></autoupdate>");
		Files.writeString(work.resolve("index.xml"), "<LiveUpdate><AutoUpdate product=\"obm\" version=\"10.2.0.0\" compatible=\"10.x\"><patch os=\""
			+ com.ixdaria.autoupdate.AutoUpdateInfo.getOsFamily(System.getProperty("os.name")) + "\" url=\"obm.zip\" compatible-os=\"" + System.getProperty("os.name")
			+ "\"/></AutoUpdate></LiveUpdate>");

		// Without a setting home the profile's home is the product's default one under the user's home.
		String userHome = System.getProperty("user.home");
		System.setProperty("user.home", Files.createDirectories(home.resolve("user")).toString());
		try
		{
			unnamed.AuaI.main(new String[] { config.toString(), home.toString() });
		}
		finally
		{
			System.setProperty("user.home", userHome);
			obs.stop(0);
		}

		Path log = home.resolve("log").resolve("aua.log");
		assertTrue(Files.exists(log), "no agent log");
		String text = Files.readString(log);
		assertTrue(text.contains("Compatible product update is found"), text);
		assertTrue(text.contains("skip this update"), text);
	}
}
