/*
 * Background thread that loads the current license and passes it, with the forceRefresh flag, to
 * the main panel while a running indicator is shown. A failed getLicense still yields a license,
 * taken from the exception. Later errors go either to the license-exception handler or to an error
 * message in the given section color.
 */
package com.ixdaria.cloudbacko.ui;

import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseManager;
import com.ixdaria.cloudbacko.util.license.License;
import com.ixdaria.core.ProjectInfo;

import java.awt.Color;

class JMainPanel$2
  extends Thread
{
  final ProjectInfo projectInfo;
  final boolean forceRefresh;
  final Color sectionColor;
  final JMainPanel mainPanel;
  
  JMainPanel$2(JMainPanel paramJMainPanel, ProjectInfo paramProjectInfo, boolean paramBoolean, Color paramColor)
  {
    super();
    mainPanel = paramJMainPanel;
    projectInfo = paramProjectInfo;
    forceRefresh = paramBoolean;
    sectionColor = paramColor;
  }
  
  @Override
  public void run()
  {
    // Started before any license work so that the finally block, which runs on success and on both
    // catch paths, always has an indicator to stop.
    mainPanel.runningPanel.start(Messages.messageBundle.getMessage("COLLECTING_DATA_MSG"));
    try
    {
      LicenseManager licMgr = projectInfo.getLicenseManager();
      License l;
      try
      {
        l = licMgr.getLicense();
      }
      catch (LicenseException e)
      {
        // Fall back to the license carried by the exception
        l = e.getLicense();
      }
      // A LicenseException thrown here, rather than by getLicense, reaches the outer catch and the
      // shared license-exception handler.
      JMainPanel.access$100(mainPanel, l, forceRefresh);
    }
    catch (LicenseException e)
    {
      JMainFrame.handleLicenseException(mainPanel.mainWindow, sectionColor, e);
      return;
    }
    catch (Throwable e)
    {
      JMainPanel.showColoredMessage(mainPanel.mainWindow, sectionColor, 0, e.getMessage());
      return;
    }
    finally
    {
      mainPanel.runningPanel.stop();
    }
  }
}
