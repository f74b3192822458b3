/*
 * Base for one contact action run from the contacts menu: it holds the working profile shared by
 * that menu, and buildMenu sends both the success and failure results back to the calling state.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.Result;

public abstract class ContactActionState extends ConsoleState {
	protected UserProfile profile;

	protected Result successResult = new Result(this);
	protected Result failureResult = new Result(this);

	protected ContactActionState(ProjectInfo pjInfo, UserProfile profile, ConsoleState previousState) {
		super(pjInfo, previousState);
		this.profile = profile;
	}

	@Override
	protected void buildMenu() {
		setResult2StateMap(successResult, previousState);
		setResult2StateMap(failureResult, previousState);
	}
}
