/*
 * A titled panel with one path field for a ShadowProtect file, tied to a backup set. setBackupSet
 * loads the set's stored path into the field, or an empty path when the set is null. applyPath
 * writes whatever the field holds back into the set. Edits therefore reach the backup set only
 * when applyPath is called.
 */
package com.ixdaria.obc.ui.component.panel;

import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.ui.JDefaultTitledLineBorderPanel;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.Messages;
import com.ixdaria.obc.ui.component.JFilePathItem;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JShadowProtectPanel
  extends JDefaultTitledLineBorderPanel
{
  private static final Icon titleIcon = new ImageIcon(JShadowProtectPanel.class.getResource("/images/subtitle_app_shadowProtect.gif"));
  /**
   * Set by setBackupSet; while it is null, applyPath does nothing.
   */
  protected BackupSet backupSet = null;
  
  BorderLayout thisBorderLayout = new BorderLayout();
  JPanel jPathPanel = new JPanel();
  BorderLayout pathBorderLayout = new BorderLayout(0, 2);
  JIxdariaLabel jShadowProtectLabel = new JIxdariaLabel(
    Messages.messages.getMessage("PATH_TO_FILE", Messages.messages.getMessage("SHADOW_PROTECT")) + " :");
  JFilePathItem jShadowProtectItem = new JFilePathItem(
    Messages.messages.getMessage("PATH_TO_FILE", Messages.messages.getMessage("SHADOW_PROTECT")));
  



  public JShadowProtectPanel()
  {
    super(Messages.messages.getMessage("SHADOW_PROTECT"), titleIcon);
    try {
      initLayout();
    }
    catch (Exception e) {
      // A layout failure is only printed, so the panel may appear without its path field.
      e.printStackTrace();
    }
  }
  
  private void initLayout() {
    setLayout(thisBorderLayout);
    
    jPathPanel.setBorder(BorderFactory.createEmptyBorder(2, 20, 10, 20));
    jPathPanel.setOpaque(false);
    jPathPanel.setLayout(pathBorderLayout);
    
    add(jPathPanel, "North");
    jPathPanel.add(jShadowProtectLabel, "North");
    jPathPanel.add(jShadowProtectItem, "Center");
  }
  
  public void applyPath() {
    if (backupSet == null) {
      return;
    }
    
    String shadowProtect = jShadowProtectItem.getPath();
    // The path is stored as the field returns it, with no check here.
    backupSet.setShadowProtectPath(shadowProtect);
  }
  
  public void setBackupSet(BackupSet backupSet) {
    // A null set clears the field instead of keeping the previous set's path.
    String shadowProtect = "";
    this.backupSet = backupSet;
    if (backupSet != null) {
      shadowProtect = backupSet.getShadowProtectPath();
    }
    jShadowProtectItem.setPath(shadowProtect);
  }
}
