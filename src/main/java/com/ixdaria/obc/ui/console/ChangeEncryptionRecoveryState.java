/*
 * Console step that asks whether the encryption key should be uploaded and stores the answer in
 * the user profile, provided the EncryptionRecoverySettings privilege allows it. Both the success
 * and the failure result map back to previousState, so the screen always returns to its caller.
 */
package com.ixdaria.obc.ui.console;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.PrivilegeChecker;
import com.ixdaria.backup.cmd.Result;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

public class ChangeEncryptionRecoveryState extends ConsoleState {
	private Result successResult = new Result(this);
	private Result failResult = new Result(this);

	public ChangeEncryptionRecoveryState(ProjectInfo pjInfo, ConsoleState previousState) {
		super(pjInfo, previousState);
	}

	@Override
	protected void buildMenu() {
		setResult2StateMap(successResult, previousState);
		setResult2StateMap(failResult, previousState);
	}

	@Override
	public String getName() {
		return "ChangeEncryptionRecoverySetting";
	}

	@Override
	public Result runAction() {
		// initMenu registers the result mappings before any Result leaves this method.
		initMenu();

		if (PrivilegeChecker.isAllowed(PrivilegeConstant$Privilege.EncryptionRecoverySettings.getID())) {
			try {
				UserProfile profile = pjInfo.getUserProfile();
				
				// promptYesNo keeps asking until the answer is Y or N, so a boolean always comes
				// back.
				boolean uploadKey = promptYesNo("Upload encryption key");
				boolean oldUploadKey = profile.isUploadEncryptionKey();
				// An unchanged answer is reported and counted as success without writing the
				// profile.
				if (uploadKey == oldUploadKey) {
					System.out.println("Same setting");
				} else {
					profile.setUploadEncryptionKey(uploadKey);
					saveProfile(pjInfo);
					System.out.println("");
					System.out.println("Encryption recovery setting is updated!");
				}

				return successResult;

			} catch (Throwable t) {
				showErrorWithReason("Failed to change encryption recovery setting", t);
			}
		} else {
			System.out.println("Current User Policy Control does not allow editing this field.");
		}
		return failResult;
	}

}
