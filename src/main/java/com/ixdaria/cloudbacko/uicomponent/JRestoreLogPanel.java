/*
 * Reuses JBackupLogPanel to show restore logs. It hides the destination controls, and it lists log
 * dates and builds loaders through RestoreLogLoader. The public constructor preselects the given
 * destination, backup set and log date, with an empty restore path.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.LogLoader;
import com.ixdaria.cloudbacko.RestoreLogLoader;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.core.ProjectInfo;

import java.awt.Color;
import java.util.List;

public class JRestoreLogPanel extends JBackupLogPanel {
	private JRestoreLogPanel(UiContext owner, Color sectionColor) {
		super(owner, sectionColor);

		setDestinationControlsVisible(false);
	}

	public JRestoreLogPanel(UiContext owner, Color sectionColor, String destID, String backupSetId,
			String logDate) {
		this(owner, sectionColor);

		restoreSelection(destID, backupSetId, "", logDate);
	}

	protected List listLogDates(String backupSetId) {
		ProjectInfo projInfo = AppContext.getProjectInfo();
		// Returns null for a null or empty set id, or when no project info is available.
		if (backupSetId == null || "".equals(backupSetId) || projInfo == null) {
			return null;
		}

		return RestoreLogLoader.getLogDates(backupSetId, projInfo);
	}

	protected LogLoader createLogLoader(ProjectInfo info, String backupSetID, String restorePath) {
		return new RestoreLogLoader(backupSetID, restorePath, info);
	}

	/**
	 * Ignores destID and reloads the pages. If the inherited updating flag is set, it is cleared
	 * and the controls are disabled for the load. Both are restored in finally, even if loadPages
	 * throws.
	 */
	protected final void loadDestinations(String destID) {
		// The local copy records whether the flag must be restored after the field is cleared.
		boolean updating = this.updating;
		if (updating) {
			this.updating = false;

			setControlsEnabled(false);
		}

		try {
			loadPages();
		} finally {
			if (updating) {
				setControlsEnabled(true);

				this.updating = true;
			}
		}
	}
}
