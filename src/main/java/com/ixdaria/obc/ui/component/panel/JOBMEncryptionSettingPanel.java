package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.util.ColorUtil;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Panel with the encryption setting.
 */

public class JOBMEncryptionSettingPanel extends JOBMSettingPanel
{
  /**
   * Line colour given as a hex string, passed to the custom border below.
   */
  protected Color lineBorderColor = ColorUtil.toColor("CECECE");

  BorderLayout thisBorderLayout = new BorderLayout();

  JPanel jBasicPanel = new JPanel();

  BorderLayout jBasicPanelBorderLayout = new BorderLayout();

  /**
   * The border is given this panel, so it can read state such as the line colour. It leaves an
   * inset of 11 pixels at top and bottom and 21 at the sides.
   */
  EmptyBorder basicPanelborder = new JOBMEncryptionSettingPanelBorder(this, 11, 21, 11, 21);

  JEncryptionPanel jEncryptionPanel = new JEncryptionPanel();

  /**
   * Private constructor
   */
  private JOBMEncryptionSettingPanel()
  {
    try
    {
      // Any layout failure is only printed. The constructor still returns a panel that may be
      // partly built.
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

    jBasicPanel.setBorder(basicPanelborder);
    jBasicPanel.setOpaque(false);
    jBasicPanel.setLayout(jBasicPanelBorderLayout);

    this.setOpaque(false);
    this.add(jBasicPanel, BorderLayout.NORTH);
    // Both panels sit at NORTH, so the encryption panel keeps its preferred height and the rest of
    // the panel stays empty.
    jBasicPanel.add(jEncryptionPanel, BorderLayout.NORTH);
  }

  /**
   * Create an instance of this panel
   * 
   * @return JOBMEncryptionSettingPanel The created panel
   */
  public static JOBMSettingPanel create()
  {
    return new JOBMEncryptionSettingPanel();
  }

  /**
   * Nothing to save on this panel
   */
  public void saveSettings()
  {
  }

  /**
   * Reload the setting to the screen
   */
  protected void reload()
  {
    jEncryptionPanel.updateFromBackupSet(profile);
  }
}
