/*
 * Lets the user pick items one at a time from a combo box and queues each pick for a caller to
 * take later. setItems stores the choices and shows the external component only when there is at
 * least one. init fills the combo box and shows the prompt. Each submit moves the selected item
 * into a first-in, first-out queue and removes it from the remaining items, hiding the external
 * component once none are left. buildNavigationPanel takes the oldest queued item. The combo box
 * keeps showing the old list until init runs again.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.BackupSetTypeOption;
import com.ixdaria.afc.uicomponent.JIxdariaComboBox;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.obx.ui.RunDirectVmMigrateSelectionController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.LinkedList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;

public class JRunDirectVmMigrateConfirmPanel extends JBasicConfirmPanel implements RunDirectVmMigrateSelectionController
{
    /**
     * An outside component whose visibility follows whether any items remain to choose.
     */
    private final JComponent jComponent;

    private JIxdariaComboBox itemComboBox;

    private BackupSetTypeOption[] items;
    /**
     * Items picked by submit, oldest first, waiting to be taken by buildNavigationPanel.
     */
    private LinkedList<BackupSetTypeOption> chosenItems = new LinkedList<BackupSetTypeOption>();
    
    public JRunDirectVmMigrateConfirmPanel(MainController mainController, Color sectionColor, JComponent jComponent)
    {
        super(mainController);
        this.jComponent = jComponent;
        setSectionColor(sectionColor);
        addListeners();
    }
      
    private void addListeners()
    {
        try
        {
            buildUi();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    private void buildUi()
    {
        itemComboBox = new JIxdariaComboBox();        
        jMsgPanel.add(itemComboBox,BorderLayout.SOUTH);
        jOKButton.setButtonText(Messages.instance.getMessage("MIGRATE_VM"));
        jCancelButton.setButtonText(Messages.instance.getMessage("CLOSE"));
                  
    }

    /**
     * With null or empty items it returns at once, leaving the combo box model and the message as
     * they were.
     */
    public void init()
    {
        if (items == null || items.length == 0)
        {
            return;
        }
        itemComboBox.setModel(new DefaultComboBoxModel<BackupSetTypeOption>(items));
        itemComboBox.setSelectedIndex(0);
        super.showMessage(1, Messages.instance.getMessage("PLEASE_SELECT"), true);       
    }
    
    // Queues the selected item and removes it from the remaining choices
    @Override
    public void submit()
    {
        
        if (items != null && items.length > 0)
        {
            int selectedIndex = itemComboBox.getSelectedIndex();
            chosenItems.add(items[selectedIndex]);

            // For example, with items [A, B, C] and index 1 selected, the queue gains B and items
            // becomes [A, C]. The new array is always one shorter than the old one.
            BackupSetTypeOption[] newItems = new BackupSetTypeOption[items.length - 1];
            int j = 0;
            for (int i=0; i<items.length; i++)
            {
                if (selectedIndex != i)
                {
                    newItems[j++] = items[i];
                }
            }
            items = newItems;
            // When the last item has been picked, the external component is hidden, the same way
            // setItems hides it for an empty array.
            if (items.length == 0)
            {
                jComponent.setVisible(false);
            }
        }

        super.submit();
    }
    
    @Override
    public BackupSetTypeOption buildNavigationPanel()
    {
        // Returns and removes the oldest queued item, or null when the queue is empty.
        if (chosenItems.size() > 0)
        {
            return chosenItems.remove(0);
        }
        return null;
    }

    @Override
    public void setItems(BackupSetTypeOption[] backupOptions)
    {
        // Keeps the caller's array, but submit never writes to it because it always builds a new
        // array.
        items = backupOptions;
        jComponent.setVisible( items != null && items.length > 0);
    }


}
