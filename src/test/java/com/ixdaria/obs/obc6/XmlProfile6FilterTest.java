package com.ixdaria.obs.obc6;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Method;

import org.junit.jupiter.api.Test;

import com.ixdaria.cbs.BackupSetConfig;
import com.ixdaria.cbs.FileFilter2;

class XmlProfile6FilterTest {

	/**
	 * A CDP filter without a pattern list is still written with its closing tag.
	 */
	@Test
	void cdpFilterWithoutPatternsIsClosed() throws Exception {
		BackupSetConfig backupSet = new BackupSetConfig("set");
		backupSet.getCdpFilters().add(new FileFilter2("1", "f", "C:\\", "START_WITH", true, false, true, true, null));
		Method m = XmlProfile6.class.getDeclaredMethod("writeCdpFilters", Writer.class, BackupSetConfig.class);
		m.setAccessible(true);
		StringWriter out = new StringWriter();
		m.invoke(new XmlProfile6(), out, backupSet);
		assertTrue(out.toString().contains("</" + XmlProfile6.CDP_FILTER + ">"), out.toString());
	}
}
