/*
 * A restore panel variant for open direct. It clears the header and rebuilds the centre so the
 * single list item sits in a fixed-width north panel and any warning text sits in a fixed-width
 * south panel, with the scroll pane between them. addItem also puts the item's info panel into the
 * header, and the cancel and stop texts and the title carry the backup set's open direct display
 * name. The listener passed in is given to each created JOpenDirectProcessListItem.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.core.bset.opendirect.OpenDirectDisplay;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ProgressListener;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.MessageDialog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JRestoreProcessPanel$OpenDirect extends JRestoreProcessPanel
{
   private JFixedWidthPanel northPanel;
   private JFixedWidthPanel southPanel;
   private ProgressListener listener2;
   
   public JRestoreProcessPanel$OpenDirect(MessageDialog frame, ProgressListener listener)
   {
      super(frame);
      this.listener2 = listener;
      
      // The header is emptied here so that addItem can later place the open direct item's info
      // panel in it.
      headerPanel.removeAll();
      // The scroll pane is taken out of its default place and re-added below, in the centre of the
      // new content panel.
      jProcessPanel.remove(scrollPane);

      // replace the scroll layout
      GridBagConstraints gbc = new GridBagConstraints();
      // With vertical fill and horizontal weight, each fixed-width panel keeps its preferred width
      // and is centred in the extra horizontal space. GridBagLayout copies the constraints, so the
      // same gbc can be reused for the south panel.
      gbc.fill = GridBagConstraints.VERTICAL;
      gbc.weightx = 1;
      gbc.weighty = 1;
      
      scrollPane.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));
      innerPanel.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
      
      JPanel jContentPanel = new JPanel();
      jContentPanel.setOpaque(false);
      jContentPanel.setLayout(new BorderLayout());
      jContentPanel.setBorder(BorderFactory.createEmptyBorder(40,0,50,0));

      // create the process panel
      JPanel jNorthPanel = new JPanel();
      jNorthPanel.setOpaque(false);
      jNorthPanel.setLayout(new GridBagLayout());
      jContentPanel.add(jNorthPanel, BorderLayout.NORTH);

      northPanel = new JFixedWidthPanel();
      northPanel.setOpaque(false);
      northPanel.setLayout(new BorderLayout());
      jNorthPanel.add(northPanel, gbc);

      // create south panel
      JPanel jSouthPanel = new JPanel();
      jSouthPanel.setOpaque(false);
      jSouthPanel.setLayout(new GridBagLayout());
      jContentPanel.add(jSouthPanel, BorderLayout.SOUTH);
      
      southPanel = new JFixedWidthPanel();
      southPanel.setOpaque(false);
      southPanel.setLayout(new BorderLayout());
      jSouthPanel.add(southPanel, gbc);
      
      jContentPanel.add(scrollPane, BorderLayout.CENTER);
      jProcessPanel.add(jContentPanel, BorderLayout.CENTER);
      
      // The viewport change listener is given both wrapper panels.
      scrollPane.getViewport().addChangeListener(new JRestoreProcessPanel$OpenDirect$1(this, jNorthPanel, jSouthPanel));

   }

   @Override
   protected JRestoreProcessListItem createItem(RestoreSet restoreSet)
   {
      return new JOpenDirectProcessListItem(frame, restoreSet, listener2);
   }

   @Override
   protected String getCancelQuestion()
   {
      // When restoreInput is null, the display name is looked up with a null backup set.
      return Messages.bundle.getMessage("CONFIRM_OPENDIRECT_CANCEL_QUESTION", OpenDirectDisplay.getDisplayName(restoreInput != null ? restoreInput.getBackupSet() : null, false));
   }

   @Override
   protected String getStopText()
   {
      return Messages.bundle.getMessage("STOP_THE_OPENDIRECT", OpenDirectDisplay.getDisplayName(restoreInput != null ? restoreInput.getBackupSet() : null, false));
   }
   
   @Override
   public void updateTitle()
   {
      // Set the title text for open direct.
      titleLabel.setText(OpenDirectDisplay.getTitle(restoreInput != null ? restoreInput.getBackupSet() : null));
   }

   @Override
   protected void addItem(RestoreSet restoreSet)
   {
      // Open direct shows only one item, so the north panel and the list are emptied first.
      northPanel.removeAll();
      listItems.clear();

      if (restoreSet != null)
      {
         JRestoreProcessListItem part = createItem(restoreSet);
         part.setSectionColor(sectionColor);
         part.addProcessListener(listener);
         part.setActive(true);
         northPanel.add(part, BorderLayout.CENTER);
         listItems.add(part);

         // The info panel is added only for the open direct item type that createItem returns
         // here.
         if (part instanceof JOpenDirectProcessListItem)
         {
            headerPanel.add(((JOpenDirectProcessListItem) part).getInfoPanel(), BorderLayout.NORTH);
         }

         // Display the warning message at the bottom
         String warningMessageList = OpenDirectDisplay.getWarningMessage(restoreSet.getBackupSet());

         // Both a null and an empty warning are skipped, so no blank label is added.
         if (warningMessageList != null && !"".equals(warningMessageList))
         {

            JIxdariaTextLabel statusTextLabel = new JIxdariaTextLabel();
            statusTextLabel.setFont(noticeFont);
            statusTextLabel.setHorizontalAlignment(SwingConstants.RIGHT);

            statusTextLabel.setText(warningMessageList);
            southPanel.add(statusTextLabel, BorderLayout.CENTER);
         }

      }
   }

   @Override
   protected void startItems() throws Exception
   {
      // load sets restoreInput before calling startItems, so the title can now use the backup set.
      updateTitle();
      super.startItems();
   }
   
  
}
