package com.ixdaria.backup.cmd;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.ixdaria.afc.bfs.BackupFile;

class VCardExporterTest {

	@TempDir
	File dir;

	/** A contact whose Google birthday has only the year set (month and day 0) is still exported. */
	@Test
	void aContactWithAYearOnlyBirthdayIsExported() throws Exception {
		VCardExporter exporter = new VCardExporter(dir);
		BackupFile group = new BackupFile();
		group.setFullPath("/contacts/g1");
		group.setDisplayName("Friends");
		exporter.addGroup(group);
		BackupFile contact = new BackupFile();
		contact.setFullPath("/contacts/c1");
		contact.setExMailBCCs("{\"birthdays\":[{\"date\":{\"year\":1990,\"month\":0,\"day\":0}}]}");
		exporter.addContact(contact, Collections.singletonList("g1"));
		exporter.close();
		String vcf = new String(Files.readAllBytes(new File(dir, "User Defined Labels/Friends.vcf").toPath()), StandardCharsets.UTF_8);
		assertTrue(vcf.contains("BEGIN:VCARD"), vcf);
	}
}
