/*
 * Console step that changes the user's password after checking the PasswordSettings privilege. The
 * old password must equal the one stored in the profile, and the new one is entered twice through
 * promptConfirmedPassword. Entering the old password again counts as success without saving. Both
 * results lead back to the previous state.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.PrivilegeChecker;
import com.ixdaria.backup.cmd.Result;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

public class ChangePasswordAction extends ConsoleState
{
	private Result successState = new Result(this);
	private Result failureState = new Result(this);

	public ChangePasswordAction(ProjectInfo projectInfo, ConsoleState previous)
	{
		super(projectInfo, previous);
	}

	@Override
	protected void buildMenu()
	{
		setResult2StateMap(successState, previousState);
		setResult2StateMap(failureState, previousState);
	}

	@Override
	public String getName()
	{
		return "ChangePassword";
	}

	@Override
	public Result runAction()
	{
		initMenu();

		if (PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.PasswordSettings.getID()))
		{
			try
			{
				UserProfile profile = pjInfo.getUserProfile();

				String oldPassword = promptRawNonEmpty("Old password");
				// A wrong old password throws, so control goes to the catch block and then to
				// failureState.
				if (!oldPassword.equals(profile.getPassword())) { throw new Exception("Old password is incorrect"); }

				String newPassword = promptConfirmedPassword("New password", "Re-Enter new password");
				if (oldPassword.equals(newPassword))
				{
					System.out.println("Same password");
				}
				else
				{
					profile.setPassword(newPassword);
					// The profile already holds the new password here, and the old one is passed
					// along for the save.
					saveProfileWithMessage(pjInfo, oldPassword);
					System.out.println("");
					System.out.println("Password is updated!");
				}
				return successState;
			}
			catch (Throwable e)
			{
				showErrorWithReason("Failed to change password", e);
			}
		}
		else
		{
			System.out.println("Current User Policy Control does not allow editing this field.");
		}

		return failureState;
	}
}
