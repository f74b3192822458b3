package com.ixdaria.obc.ui.component.panel;

import java.awt.BorderLayout;

/**
 * Panel with the filter setting.
 */

public class JOBMFilterSettingPanel extends JOBMSettingPanel
{
  /**
   * Only the filter list is shown. It sits at NORTH, so it keeps its preferred height.
   */
  BorderLayout thisBorderLayout = new BorderLayout();

  JFilterListPanel jFilterListPanel = new JFilterListPanel();

  /**
   * Class constructor
   */
  private JOBMFilterSettingPanel()
  {
    try
    {
      buildLayout();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Build the layout of the panel
   */
  private void buildLayout()
  {
    this.setLayout(thisBorderLayout);
    this.setOpaque(false);
    this.add(jFilterListPanel, BorderLayout.NORTH);
  }

  /**
   * Create an instance of this panel
   * 
   * @return JOBMFilterSettingPanel The created panel
   */
  public static JOBMSettingPanel create()
  {
    return new JOBMFilterSettingPanel();
  }

  /**
   * Save the settings on the screen
   */
  public void saveSettings() throws Exception
  {
    // Saving applies the filter being edited. Reloading replaces the list from the profile.
    jFilterListPanel.applyCurrentFilter();
  }

  /**
   * Reload the setting to the screen
   */
  protected void reload()
  {
    jFilterListPanel.setBackupSet(profile);
  }
}
