package com.ixdaria.ani.console;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.condition.DisabledOnOs;
import org.junit.jupiter.api.condition.OS;

class LineCommandTest {

	@Test
	void splitArgKeepsTheTextBeforeAQuote() {
		assertArrayEquals(new String[] {"tar", "--file=my backup.tar", "-x"},
				LineCommand.splitArg("tar --file=\"my backup.tar\" -x"));
	}

	@Test
	@DisabledOnOs(OS.WINDOWS)
	void executeWithoutReadingOutputEndsForALargeOutput() {
		// about 590 KB on stdout, more than a pipe buffer holds
		LineCommand.Output output = assertTimeoutPreemptively(Duration.ofSeconds(60),
				() -> LineCommand.execute(new String[] {"seq", "1", "100000"}, null, null, false));
		assertEquals(0, output.getExitCode());
	}
}
