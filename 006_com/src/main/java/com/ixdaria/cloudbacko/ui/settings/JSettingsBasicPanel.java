/*
 * Base for settings tab panels. setUserProfile stores the profile a tab edits, then calls the
 * subclass's refreshContent. In OBC mode it also sets the title from getTitle through
 * PrivilegeChecker. Subclasses supply the title, the refresh and save.
 */
package com.ixdaria.cloudbacko.ui.settings;

import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.obc.ui.PrivilegeChecker;

import java.util.concurrent.ExecutionException;

import javax.swing.JPanel;

public abstract class JSettingsBasicPanel extends JPanel implements RestorePanel
{
   protected UserProfile userProfile;

   public JSettingsBasicPanel()
   {

   }

   protected abstract String getTitle();

   protected abstract void refreshContent();

   protected void showOBCTitle()
   {
      PrivilegeChecker.setTitle(this, getTitle());
   }

   public final void setUserProfile(UserProfile userProfile)
   {
      this.userProfile = userProfile;
      refreshContent();

      if (AppContext.getInstance().isOBC()) showOBCTitle();
   }

   public abstract void save() throws InterruptedException, ExecutionException;
}
