/*
 * Message action that opens the grace-period-expired page under the web constant's HTTP base URL.
 * Any failure is ignored and the message panel is left as it is.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.core.ProjectInfo;

class JMainPanelClosure4 implements MessageAction
{
	final JMainPanel mainPanel;

	JMainPanelClosure4( JMainPanel panel )
	{
		this.mainPanel = panel;
	}

	@Override
	public void onAction( JMessagePanel panel )
	{
		try
		{
			AuthUrlDialog.openUrl( ProjectInfo.getWebConstant().getHttpBaseUrl() + "/grace-period-expired" ); // UiUtil.openUrl = AuthUrlDialog.openUrl, getBaseUrl = getHttpBaseUrl
		}
		catch( Exception e )
		{ // ignore
		}
	}
}
