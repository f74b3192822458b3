// Written for this build: in no copy; members from its caller (obc.ui.console.ConsoleState reads
// passwords and free text through it, returned as typed).
package com.ixdaria.backup.cmd;

import java.io.Console;

/** One line typed at the console, returned as entered; not echoed where the console can hide it. */
public class RawLineInput extends LineInput
{
	public RawLineInput(String prompt)
	{
		super(prompt);
	}

	@Override
	public String read()
	{
		Console console = System.console();
		if (console == null) return super.read();
		char[] chars = console.readPassword("%s", prompt == null ? "" : prompt);
		return chars == null ? "" : new String(chars);
	}
}
