package com.ixdaria.ani.console;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class LineCommandTest {

	@Test
	void splitArgKeepsTheTextBeforeAQuote() {
		assertArrayEquals(new String[] {"tar", "--file=my backup.tar", "-x"},
				LineCommand.splitArg("tar --file=\"my backup.tar\" -x"));
	}
}
