import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InstallerCheckLicenseTest {

	/** A made-up key in conf/systemConfig.xml is refused: the result names the licence invalid, not valid for this release. */
	@Test
	void writesTheLicenceAsRefused(@TempDir Path cbsHome) throws Exception {
		Path conf = Files.createDirectories(cbsHome.resolve("conf"));
		Files.writeString(conf.resolve("systemConfig.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
				+ "<config><LICENSE_TAG ATTR_PRODUCT=\"Test Licensee\" ATTR_VERSION=\"10\" ATTR_LICENSE_KEY=\"AAAA-BBBB-CCCC-DDDD\""
				+ " ATTR_DATA_KEY=\"\" ATTR_EXTRA=\"\" ATTR_SETTINGS=\"\"/></config>");

		InstallerCheckLicense.main(new String[] { cbsHome.toString(), "en" });

		String[] fields = Files.readString(conf.resolve("LicenseResult")).split(",");
		assertEquals(5, fields.length, String.join(",", fields));
		assertEquals("false", fields[0]);
		assertEquals("INVALID_LICENSE_MSG", fields[2]);
		assertEquals(fields[3], fields[4]);
	}
}
