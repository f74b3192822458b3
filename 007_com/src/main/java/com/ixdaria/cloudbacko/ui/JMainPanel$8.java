/*
 * Message-panel action that opens the grace-period-expired page under the web constant's base URL
 * in a browser; any failure is ignored, and the message panel stays open.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.uicomponent.JMessagePanel;
import com.ixdaria.core.ProjectInfo;

class JMainPanel$8
  implements MessagePanelAction
{
  final JMainPanel mainPanel;
  
  JMainPanel$8(JMainPanel paramJMainPanel)
  {
    mainPanel = paramJMainPanel;
  }
  
  @Override
  public void onAction(JMessagePanel panel)
  {
    try
    {
      String host = ProjectInfo.getWebConstant().getBaseUrl();
      BrowserLauncher.openUrl(host + "/grace-period-expired");
    }
    catch (Exception localException) {}
  }
}
