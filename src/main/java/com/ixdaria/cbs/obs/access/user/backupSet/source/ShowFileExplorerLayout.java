/*
 * Sets the tab and file explorer heights on a ShowFileExplorerBean for the add or edit layout
 * code; any other code, including null, leaves both heights unchanged.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;

import java.util.HashMap;

public abstract class ShowFileExplorerLayout implements IConstant, com.ixdaria.cbs.IConstant {
	private final static HashMap<Integer, String> mapCodeToLabel = new HashMap<>();
	
    public static void applyExplorerLayout(ShowFileExplorerBean showFileExplorerBean, String layoutCode) {
        if ("add".equals(layoutCode)) {
            // add layout
            showFileExplorerBean.setTabsHeight(130);
            showFileExplorerBean.setFileExplorerHeight(180);
        } else if ("edit".equals(layoutCode)) {
            // edit layout
            showFileExplorerBean.setTabsHeight(80);
            showFileExplorerBean.setFileExplorerHeight(130);
        }
    }
}
