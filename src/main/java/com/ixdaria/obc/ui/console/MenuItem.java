/*
 * Menu entry that pairs a display name with the state to move to and the Result that selects it.
 * applyTo registers that pair on a state, and toString supplies the text showMenu displays.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.backup.cmd.Result;

public class MenuItem
{
	private String name = null;
	private ConsoleState nextState = null;
	/**
	 * Package-private, so MenuRunner reads it directly once an item is chosen.
	 */
	Result result = null;
	
	protected MenuItem(String name, ConsoleState nextState, Result result) {
		this.name = name;
		this.nextState = nextState;
		this.result = result;
	}
	protected void applyTo(ConsoleState state) {
		state.setResult2StateMap(result, nextState);
	}

	/**
	 * A description "x" yields "name [x]"; an empty or null description leaves the bare name.
	 */
	protected String getLabel() {
		String description = getDescription();
		if (description == null) {
			description = "";
		} else if (!"".equals(description)) {
			description =  " [" + description + "]";
		}
		return name + description;
	}
	protected String getDescription() {
		return "";
	}
	@Override
	public String toString() {
		return getLabel();
	}
	protected void prepare() {
		
	}
}
