package com.ixdaria.backup.cmd;

import static org.junit.jupiter.api.Assertions.*;

import org.jdom.Element;
import org.junit.jupiter.api.Test;

class PatchTest {

	/** A wildcard user rule with a domain part, as Windows user names have, matches that user. */
	@Test
	void aDomainUserRuleMatchesItsUser() {
		Element e = new Element("patch");
		e.setAttribute("include-users", "CORP\\j*");
		Patch patch = new Patch();
		patch.readXml(e);
		assertTrue(patch.isIncludedUser("CORP\\john"));
		assertFalse(patch.isIncludedUser("CORP\\mary"));
	}
}
