// Written for this build: in no copy; members from its caller (obc.ui.console.ConsoleState).
package com.ixdaria.backup.cmd;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** One line typed at the console after a prompt; end of input reads as an empty line. */
public class LineInput
{
	private static BufferedReader in;

	protected final String prompt;

	public LineInput(String prompt)
	{
		this.prompt = prompt;
	}

	/** Shows the prompt and returns the line typed, without its line end. */
	public String read()
	{
		if (prompt != null) System.out.print(prompt);
		System.out.flush();
		try
		{
			String line = reader().readLine();
			return line == null ? "" : line;
		}
		catch (IOException e)
		{
			throw new IllegalStateException("Failed to read from the console", e);
		}
	}

	private static synchronized BufferedReader reader()
	{
		if (in == null) in = new BufferedReader(new InputStreamReader(System.in));
		return in;
	}
}
