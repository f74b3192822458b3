/*
 * Menu entry labelled "Quit" that has no next state and prints an exit message when chosen.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.backup.cmd.Result;

public class QuitMenuItem extends MenuItem
{
	protected QuitMenuItem(Result result) {
		super("Quit", null, result);
	}
	@Override
	protected void prepare() {
		System.out.println("Exit Configurator Utility");
	}
}
