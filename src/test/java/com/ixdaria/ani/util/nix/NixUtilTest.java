package com.ixdaria.ani.util.nix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class NixUtilTest {

	@Test
	void cpuModelSkipsAnEmptyFirstEntryWithoutALeadingComma() throws Exception {
		NixUtil util = new NixUtil(false) {
			@Override
			protected ArrayList<? extends CpuModel> getCpuModelList() {
				return new ArrayList<>(List.of(new CpuModel("0", ""), new CpuModel("1", "Xeon"), new CpuModel("2", "Xeon")));
			}
		};

		assertEquals("Xeon,Xeon", util.getCpuModel());
	}

	@Test
	void defaultUtilGivesTheWorkingDirAndNoLinkForARelativePlainFile() throws Exception {
		DefaultUtil util = new DefaultUtil();

		assertEquals(System.getProperty("user.dir"), util.getWorkingDir());
		assertFalse(util.isLink("pom.xml"));
	}
}
