/*
 * Menu screen with two numbered entries. The first opens ChangeDisplayNameState and shows the
 * current alias beside its label; the second returns to the previous state. Results are registered
 * on this state so that runMenu's returned Result leads to the chosen item's state.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.Result;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserInformationState extends ConsoleState {

	/**
	 * Insertion order is kept, so "1" and "2" display in that order.
	 */
	private Map<String, MenuItem> items = new LinkedHashMap<String, MenuItem>();

	public UserInformationState(ProjectInfo pjInfo, ConsoleState prevState) {
		super(pjInfo, prevState);
	}

	@Override
	public String getName() {
		return "UserInformation";
	}

	@Override
	protected void buildMenu() {
		int itemNum = 1;
		items.put(String.valueOf(itemNum++), new MenuItem("Modify Display Name", new ChangeDisplayNameState(pjInfo, this), new Result(this)) {
			@Override
			public String getDescription() {
				// The alias is read each time the menu is drawn, so the label reflects a change
				// made in the sub-state.
				return pjInfo.getUserProfile().getAlias();
			}
		});
		items.put(String.valueOf(itemNum++), new ReturnMenuItem(previousState, new Result(this)));
		// Binds each item's Result to its next state on this instance, which runMenu's return
		// value depends on.
		MenuRunner.applyResultsToState(this, items);
	}

	@Override
	public Result runAction() {
		initMenu();

		return MenuRunner.runMenu(items, "User Information");
		
	}
}
