package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixdaria.obx.cxp.UserXmlParser;
import com.ixdaria.obx.cxp.cloud.ServerSettings;
import com.ixdaria.obx.cxp.cloud.User;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** "auas <config> shutdown" leaves the stop status the running service's monitor watches in <agent home>/ipc/auas. */
class AuasShutdownTest
{
	@TempDir
	Path home;

	private Path config() throws Exception
	{
		Path aua = Files.createDirectories(home.resolve("aua"));
		Files.createDirectories(home.resolve("work"));
		Files.writeString(home.resolve("version.txt"), "10.1.2.7\n");
		Path config = aua.resolve("config.xml");
		Files.writeString(config, "<autoupdate><product><name>obm</name></product><agent>"
			+ "<home-dir path=\"" + home + "\"/><work-dir path=\"work\"/><update/><download/><install/>"
			+ "</agent></autoupdate>");
		return config;
	}

	@Test
	void shutdownWritesStopStatusForTheService() throws Exception
	{
		Path config = config();
		auas.main(new String[] { config.toString(), "shutdown" });

		Path stop = home.resolve("ipc").resolve("auas").resolve("stop");
		assertTrue(Files.isRegularFile(stop), "no stop status at " + stop);
		assertEquals("shutdown", Files.readString(stop, StandardCharsets.UTF_8).trim());
	}

	/**
	 * "auas <config> update" runs the agent as a service until "auas <config> shutdown" stops it. For an obm home
	 * (its config.ini) whose home.txt names a home with a stored profile, the service fetches the update index for
	 * the profile's user from the backup server the profile names (a loopback stand-in that answers as the server
	 * does without a redirector, and serves an index).
	 */
	@Test
	void serviceFetchesTheUpdateIndexUntilShutdown() throws Exception
	{
		List<String> asked = new CopyOnWriteArrayList<>();
		HttpServer obs = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		obs.createContext("/", x -> {
			asked.add(x.getRequestURI().getPath() + "?" + x.getRequestURI().getQuery());
			boolean locate = x.getRequestURI().getPath().endsWith("/locateBackupServer");
			byte[] body = (locate ? "RDR_DISABLED" : "<LiveUpdate/>").getBytes();
			x.sendResponseHeaders(locate ? 503 : 200, body.length);
			x.getResponseBody().write(body);
			x.close();
		});
		obs.start();
		Path config = config();
		Files.writeString(home.resolve("config.ini"), "app.system.product.name=obm\n");
		Path settings = Files.createDirectories(home.resolve("settings").resolve("config"));
		User user = new User("1700000000101", "");
		user.setName("alice");
		user.setServerSettings(new ServerSettings("127.0.0.1", obs.getAddress().getPort(), false));
		try (OutputStream out = Files.newOutputStream(settings.resolve("settings.sys")))
		{
			UserXmlParser.write(out, user);
		}
		Files.writeString(home.resolve("home.txt"), settings.getParent() + "\n");

		Thread service = new Thread(() -> auas.main(new String[] { config.toString(), "update" }));
		try
		{
			service.start();
			for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end && service.isAlive()
				&& asked.stream().noneMatch(a -> a.startsWith("/obs/aua/getIndexXml.do")); )
			{
				Thread.sleep(200);
			}
			assertTrue(service.isAlive(), "the service ended by itself");
			auas.main(new String[] { config.toString(), "shutdown" });
			service.join(60000);
		}
		finally
		{
			obs.stop(0);
		}
		assertTrue(!service.isAlive(), "the service did not stop");
		assertTrue(asked.stream().anyMatch(a -> a.startsWith("/obs/aua/getIndexXml.do") && a.contains("u=alice") && a.contains("prodid=obm")),
			"no index request: " + asked);
	}
}
