package com.ixdaria.rdr.core.key.rdr;

import static org.junit.jupiter.api.Assertions.*;

import com.ixdaria.afc.util.StringUtil;

import org.junit.jupiter.api.Test;

/**
 * Redirector setting keys: copies and the ID-based ordering, where a key read from settings may
 * not have its ID set yet.
 */
class RdrKeyTest {

	@Test
	void hostCopyKeepsThePasswordAsStored() throws Exception {
		Host host = new Host("1", "admin", StringUtil.scramble("secret"), true, "https", "srv", 443, "ENABLE");
		Host copy = new Host(host);
		assertEquals(host.getStringValue("rsv-system-password"), copy.getStringValue("rsv-system-password"));
		assertTrue(copy.getHashedPassword());
	}

	@Test
	void hostWithIdSortsAfterHostWithout() {
		Host host = new Host();
		host.setID("1");
		assertTrue(host.compareTo(new Host()) > 0);
		assertFalse(host.equals(new Host()));
	}

	@Test
	void adminContactWithIdSortsAfterContactWithout() {
		AdminContact contact = new AdminContact();
		contact.setID("1");
		assertTrue(contact.compareTo(new AdminContact()) > 0);
		assertFalse(contact.equals(new AdminContact()));
	}

	@Test
	void duplicatedUserWithIdSortsAfterUserWithout() {
		DuplicatedUser user = new DuplicatedUser();
		user.setID("1");
		assertTrue(user.compareTo(new DuplicatedUser()) > 0);
		assertFalse(user.equals(new DuplicatedUser()));
	}

	@Test
	void jobWithIdSortsAfterJobWithout() {
		CheckDuplicatedUsersJob job = new CheckDuplicatedUsersJob();
		job.setID("1");
		assertTrue(job.compareTo(new CheckDuplicatedUsersJob()) > 0);
		assertFalse(job.equals(new CheckDuplicatedUsersJob()));
	}

	@Test
	void languageWithIdSortsAfterLanguageWithout() {
		Language language = new Language();
		language.setID("1");
		assertTrue(language.compareTo(new Language()) > 0);
		assertFalse(language.equals(new Language()));
	}
}
