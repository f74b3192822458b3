package com.ixdaria.cloudbacko.core;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CustomInfoTest {

	@Test
	void readsTheGuiFlagsOfCustomXmlOnlyWhenExactlyTrue(@TempDir Path dir) throws Exception {
		Path xml = dir.resolve("custom.xml");
		Files.writeString(xml, "<custom><init default-language=\"fr\"/>"
				+ "<GUI force-impersonation=\"true\" hide-language-pt_BR=\"true\" hide-language-iw=\"TRUE\" hide-free-trial=\"true\"/></custom>");

		CustomInfo info = new CustomInfo(xml.toFile());

		assertTrue(info.isForceImpersonation());
		assertTrue(info.isPortugueseBrHidden());
		assertFalse(info.isPortuguesePtHidden());
		assertFalse(info.isHebrewOptionHidden());
		assertTrue(info.isSignUpHidden());
		assertFalse(new CustomInfo(dir.resolve("absent.xml").toFile()).isForceImpersonation());
	}
}
