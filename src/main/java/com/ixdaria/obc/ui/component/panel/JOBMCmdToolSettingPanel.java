package com.ixdaria.obc.ui.component.panel;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;

/**
 * Panel with the pre-backup and post-backup command tool settings.
 */

public class JOBMCmdToolSettingPanel extends JOBMSettingPanel
{
  BorderLayout thisBorderLayout = new BorderLayout();

  JPreCmdToolListPanel jPreCmdToolPanel = new JPreCmdToolListPanel(4);

  JPostCmdToolListPanel jPostCmdToolPanel = new JPostCmdToolListPanel(4);

  /**
   * Class constructor
   */
  private JOBMCmdToolSettingPanel()
  {
    initPanel();
  }

  private void initPanel()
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

    // The negative top inset pulls the panel up by 4 pixels, overlapping whatever sits above it.
    this.setBorder(BorderFactory.createEmptyBorder(-4, 0, 0, 0));
    this.setOpaque(false);
    // The pre-backup list takes only its preferred height at the top, and the post-backup list
    // fills the remaining space.
    this.add(jPreCmdToolPanel, BorderLayout.NORTH);
    this.add(jPostCmdToolPanel, BorderLayout.CENTER);

  }

  /**
   * Create an instance of this panel
   * 
   * @return JOBMCmdToolSettingPanel The created panel
   */
  public static JOBMSettingPanel create()
  {
    return new JOBMCmdToolSettingPanel();
  }

  /**
   * Save the settings on the screen
   */
  public void saveSettings() throws Exception
  {
    // Both lists are saved in turn. If the first throws, the second is not saved.
    jPreCmdToolPanel.saveCurrent();
    jPostCmdToolPanel.saveCurrent();
  }

  /**
   * Reload the setting to the screen
   */
  protected void reload()
  {
    jPreCmdToolPanel.setSettings(profile);
    jPostCmdToolPanel.setSettings(profile);
  }
}
