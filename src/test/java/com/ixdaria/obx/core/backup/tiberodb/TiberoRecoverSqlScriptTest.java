package com.ixdaria.obx.core.backup.tiberodb;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TiberoRecoverSqlScriptTest {

	/** A tempfile without auto-extend gets no MAXSIZE, which the grammar accepts only after AUTOEXTEND ON. */
	@Test
	void tempfileWithoutAutoExtendHasNoMaxSize(@TempDir Path dir) throws Exception {
		Path script = dir.resolve("recover.sql");
		new TiberoRecoverSqlScript("/db/temp01.dtf", "TEMP", 10485760L, 8192L, 16L, 1073741824L, "NO")
				.writeScript(script.toFile(), null, TiberoRecoverSqlScript.ExportType.CREATE_TEMP_TABLESPACE_ONLY);

		assertEquals("ALTER TABLESPACE TEMP ADD TEMPFILE '/db/temp01.dtf' SIZE 10485760 REUSE AUTOEXTEND OFF;",
				Files.readAllLines(script).get(0));
	}

	/** Two scripts with the same fields are equal, so a set keeps one of them. */
	@Test
	void equalScriptsCollapseInASet() {
		java.util.Set<TiberoRecoverSqlScript> set = new java.util.HashSet<>();
		set.add(new TiberoRecoverSqlScript("/db/temp01.dtf", "TEMP", 10485760L, 8192L, 16L, 1073741824L, "NO"));
		set.add(new TiberoRecoverSqlScript("/db/temp01.dtf", "TEMP", 10485760L, 8192L, 16L, 1073741824L, "NO"));
		assertEquals(1, set.size());
	}
}
