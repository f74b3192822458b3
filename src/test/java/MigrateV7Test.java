import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MigrateV7Test {

	/** catalina.properties gets the versioned Tomcat 9 text, cbssvc.ini is set aside, and the PNS logs and db move under pns/. */
	@Test
	void upgradesTheCbsHome(@TempDir Path cbsHome) throws Exception {
		Path conf = Files.createDirectories(cbsHome.resolve("conf"));
		Files.writeString(conf.resolve("catalina.properties"), "common.loader=old\n");
		Files.writeString(conf.resolve("cbssvc.ini"), "[service]\nname=cbs\n");
		Files.writeString(Files.createDirectories(cbsHome.resolve("cbase").resolve("logs")).resolve("pns.log"), "log");
		Files.writeString(Files.createDirectories(cbsHome.resolve("db")).resolve("pns.db"), "db");

		MigrateV7.main(new String[] { cbsHome.toString() });

		String catalina = Files.readString(conf.resolve("catalina.properties"));
		assertTrue(catalina.startsWith("# version: 9.5.0.0"), catalina);
		assertTrue(catalina.contains("common.loader=\"${catalina.base}/lib\""), catalina);
		try (var names = Files.list(conf)) {
			assertTrue(names.anyMatch(p -> p.getFileName().toString().startsWith("cbssvc.ini.bak.")));
		}
		assertEquals("log", Files.readString(cbsHome.resolve("pns/logs/pns.log")));
		assertEquals("db", Files.readString(cbsHome.resolve("pns/db/pns.db")));
		assertFalse(Files.exists(cbsHome.resolve("db")));
		assertFalse(Files.exists(cbsHome.resolve("cbase")));
	}
}
