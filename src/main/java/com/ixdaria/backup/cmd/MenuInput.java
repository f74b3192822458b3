// Written for this build: in no copy; members from its caller (obc.ui.console.ConsoleState's menus).
package com.ixdaria.backup.cmd;

/** A console menu: its lines are shown, then the choice typed is read (trimmed). */
public class MenuInput
{
	private final String[] lines;
	private final String prompt;

	public MenuInput(String[] lines, String prompt)
	{
		this.lines = lines;
		this.prompt = prompt;
	}

	public void show()
	{
		if (lines == null) return;
		for (String line : lines)
		{
			if (line != null) System.out.println(line);
		}
	}

	public String read()
	{
		return new LineInput(prompt).read().trim();
	}
}
