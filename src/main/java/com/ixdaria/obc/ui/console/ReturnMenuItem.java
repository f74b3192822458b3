/*
 * Menu entry leading to a given state, labelled "Return" unless a name is passed.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.backup.cmd.Result;

public class ReturnMenuItem extends MenuItem
{
	protected ReturnMenuItem(ConsoleState nextState, Result result) {
		this("Return", nextState, result);
	}
	protected ReturnMenuItem(String name, ConsoleState nextState, Result result) {
		super(name, nextState, result);
	}
}
