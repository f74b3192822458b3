/*
 * Console step that asks for a new display name and writes it into the user profile, provided the
 * ProfileGeneralSettings privilege allows it. buildMenu maps both the success and the failure
 * result back to previousState, so either outcome returns to the calling screen.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.PrivilegeChecker;
import com.ixdaria.backup.cmd.Result;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

public class ChangeDisplayNameState extends ConsoleState {
	/**
	 * Two distinct Result objects let each outcome have its own mapping, even though both
	 * currently lead to previousState.
	 */
	private Result successResult = new Result(this);
	private Result failResult = new Result(this);

	public ChangeDisplayNameState(ProjectInfo pjInfo, ConsoleState previousState) {
		super(pjInfo, previousState);
	}

	@Override
	protected void buildMenu() {
		setResult2StateMap(successResult, previousState);
		setResult2StateMap(failResult, previousState);
	}

	@Override
	public String getName() {
		return "ChangeDisplayName";
	}

	@Override
	public Result runAction() {
		// The result mappings must exist before a Result is returned, so initMenu runs first.
		initMenu();
        
		if (PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.ProfileGeneralSettings.getID())) {
			try {
				UserProfile profile = pjInfo.getUserProfile();

				String alias = promptNonEmpty("Display name");
				String oldAlias = profile.getAlias();
				// An unchanged name counts as success without writing the profile.
				if (alias.equals(oldAlias)) {
					System.out.println("Same display name");
				} else {
					profile.setAlias(alias);
					saveProfile(pjInfo);
					System.out.println("");
					System.out.println("Display name is updated!");
				}

				return successResult;

			} catch (Throwable t) {
				showErrorWithReason("Failed to change display name", t);
			}
		} else {
			System.out.println("Current User Policy Control does not allow editing this field.");
		}
		return failResult;
	}

}
