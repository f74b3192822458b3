/*
 * Log panel for integrity check runs that takes its date list and log rows from the
 * ExtendedReportManager when the project has one, and from the standard log panel otherwise. Both
 * overrides fetch the current project info from AppContext on each call and repeat the same
 * instanceof test, so each call uses whichever report manager is in place at that moment.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.cloudbacko.ExtendedReportManager;
import com.ixdaria.backup.cmd.LogEntry; // cloudbacko.LogEntry -> the log row JUtilityLogPanel (picked) pages
import com.ixdaria.cloudbacko.ReportManager;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckLog;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckManager;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class JDataIntegrityCheckUtilityPanelClosure10
extends JUtilityLogPanel {
    final JDataIntegrityCheckUtilityPanel panel;

    JDataIntegrityCheckUtilityPanelClosure10(JDataIntegrityCheckUtilityPanel panel, MainController mainController, Color color, LogManager2 systemLogger, String string) {
        this.panel = panel;
        super(mainController, color, systemLogger, string);
    }

    @Override
    protected List listDates(String string) {
        ProjectInfo projectInfo = AppContext.getProjectInfo();
        ReportManager reportManager = projectInfo.getReportManager();
        // With an ExtendedReportManager the dates come from the integrity check manager, and the
        // string argument is not used.
        if (reportManager instanceof ExtendedReportManager) {
            return ((ExtendedReportManager)reportManager).listIntegrityCheckDates(projectInfo.getIntegrityCheckManager());
        }
        return super.listDates(string);
    }

    @Override
    protected long queryLogs(ArrayList<LogEntry> arrayList, String string, int n, int n2, String string2) throws IOException {
        block3: {
            block2: {
                ProjectInfo projectInfo = AppContext.getProjectInfo();
                ReportManager reportManager = projectInfo.getReportManager();
                if (!(reportManager instanceof ExtendedReportManager)) break block2;
                IntegrityCheckManager integrityCheckManager = projectInfo.getIntegrityCheckManager();
                ExtendedReportManager extendedReportManager = (ExtendedReportManager)reportManager;
                IntegrityCheckLog integrityCheckLog = extendedReportManager.getIntegrityCheckLog(string);
                // A null log for the given key means nothing is read: arrayList stays unchanged
                // and 0 is returned, without falling back to the parent query.
                if (integrityCheckLog != null) {
                    // The paging arguments n and n2 and the filter string2 pass straight through
                    // to the integrity check manager's read, whose count is returned as it is.
                    return integrityCheckManager.read(arrayList, string, n, n2, string2, integrityCheckLog);
                }
                break block3;
            }
            // Reached only when the report manager is not an ExtendedReportManager.
            return super.queryLogs(arrayList, string, n, n2, string2);
        }
        return 0L;
    }
}
