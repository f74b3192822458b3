package com.ixdaria.obx.util.restoredrill;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class DrillProgressTest {

	@Test
	void aRaisedEndStatusIsReportedOnTheNextRound() {
		DrillProgress progress = new DrillProgress("1", "2", "job", null, null, null);
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			progress.doAction2();
			buf.reset();
			progress.updateStatus(EndStatus.ERROR);
			progress.doAction2();
		} finally {
			System.setOut(out);
		}
		assertTrue(buf.toString().contains("RESTORE_DRILL_PROGRESS|"), buf.toString());
		assertTrue(buf.toString().contains("ERROR"), buf.toString());
	}
}
