/*
 * A message action that opens the grace-period-expired page under the project's web base URL.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.core.ProjectInfo;

import unnamed.ColorUtil;

final class JMainPanelClosure8 implements MessageAction {
	JMainPanelClosure8(JMainPanel mainPanel) {}
	
	public final void onAction(JMessagePanel mainPanel0) {
		try {
			ColorUtil.openUrl(ProjectInfo.getWebConstant().getBaseUrl() + "/grace-period-expired");
		} catch (Exception e) {
		}
	}
}
