package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Item listener that warns that a full backup is enforced and keeps the full backup radio button selected.
 */
final class JBackupTypePanelClosure implements ItemListener
{
   private final JBackupTypePanel panel;

   /**
    * @param panel the {@link JBackupTypePanel} providing the owner, the section color
    *            and the full backup radio button
    */
   JBackupTypePanelClosure(JBackupTypePanel panel)
   {
      this.panel = panel;
   }

   /**
    * When the item becomes selected, shows the enforced full backup warning and
    * selects the full backup radio button.
    *
    * @param event the {@link ItemEvent} describing the state change
    */
   public final void itemStateChanged(ItemEvent event)
   {
      switch(event.getStateChange())
      {
      // ItemEvent.SELECTED is 1, so deselection events fall through and do nothing.
      case 1:
         JMainPanel.showColoredMessage(JBackupTypePanel.getOwner(this.panel), JBackupTypePanel.getSectionColor(this.panel), 2, Messages.messages.getMessage("ENFORCE_FULL_BACKUP_WARNING"));
         // Forces the full backup choice back on even if the user just picked another option, so
         // the warning is followed by the enforced state.
         JBackupTypePanel.getShadowProtectFullRadio(this.panel).setSelected(true);
         break;
      }
      
   }
}
