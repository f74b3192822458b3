package com.ixdaria.cloudbacko.core.backup.file;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class BackupSrcShortCutManagerWindowsTest {

	@Test
	void aFolderBesideAListedFolderIsStillAddedAndOneBelowItIsNot() throws Exception {
		Method add = BackupSrcShortCutManagerWindows.class.getDeclaredMethod("addUniquePath", String.class, String.class, ArrayList.class);
		add.setAccessible(true);
		ArrayList<String> list = new ArrayList<>();

		assertTrue((Boolean) add.invoke(null, null, "C:\\Mail", list));
		assertTrue((Boolean) add.invoke(null, null, "C:\\Mail2", list));
		assertFalse((Boolean) add.invoke(null, null, "c:\\mail\\a.pst", list));
		assertFalse((Boolean) add.invoke(null, null, "C:\\MAIL\\", list));
		assertEquals(List.of("C:\\Mail", "C:\\Mail2"), list);
	}
}
