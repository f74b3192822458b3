/*
 * Restore-log panel variant that lists log dates found under a restore destination and opens each
 * log as a RestoreLogFile.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.LogLoader;
import com.ixdaria.cloudbacko.RestoreLogFile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.core.ProjectInfo;

import java.awt.Color;
import java.util.List;

/**
 * Panel to display decryption logs.
 */
public class JDecryptLogPanel extends JRestoreLogPanel {
    public JDecryptLogPanel(UiContext listener, Color color, String logType, String startDate, String endDate) {
        super(listener, color, logType, startDate, endDate);
    }

    protected final List listLogDates(String restoreDest) {
        ProjectInfo info = AppContext.getProjectInfo();
        // A null or empty destination, or no project info from the application context, returns
        // null instead of a list.
        if (restoreDest == null || "".equals(restoreDest) || info == null) return null;
        return RestoreLogFile.getLogDates(restoreDest, info);
    }

    protected final LogLoader createLogLoader(ProjectInfo proj, String fileName, String backupSetID) {
        // The file name, backup set ID and project info are passed straight to a new
        // RestoreLogFile each time.
        return new RestoreLogFile(fileName, backupSetID, proj);
    }
}
