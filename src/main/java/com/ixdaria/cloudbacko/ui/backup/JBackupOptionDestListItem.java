/*
 * Shows one destination as a list row, with a check box on the left and an icon-and-name label in
 * the centre built from a DestinationType. When the user ticks or unticks the box, the row
 * notifies its registered DestSelectionListeners. When the code calls setSelected, a flag keeps
 * the change silent, so an owner that changes selection in code must re-check its own state
 * afterwards.
 */
package com.ixdaria.cloudbacko.ui.backup;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.uicomponent.JIconTextItem;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;

public class JBackupOptionDestListItem extends JPanel implements ColumnRefreshable
{

    /**
     * Is false only while setSelected runs, so that the item event the check box fires then is not
     * passed on to listeners.
     */
    private boolean listenerActive = true;
    private DestinationType destination;

    private DestSelectionListeners selectionListeners = new DestSelectionListeners();

    private JIxdariaCheckBox checkBox;
    private JIconTextItem iconTextItem;

    public JBackupOptionDestListItem(DestinationType newDestination)
    {
        // init has to run first because setDestination writes into iconTextItem, which
        // initComponents creates.
        init();
        this.setDestination(newDestination);
    }

    private void init()
    {
        try
        {
            initComponents();
        }
        catch (Exception e)
        {
            // A failure is only printed, which leaves the row without its child components.
            e.printStackTrace();
        }
    }

    // Destination
    public DestinationType getDestination()
    {
        return this.destination;
    }

    /**
     * The label is the display name, plus " (label)" when the destination label is non-blank after
     * trimming. For example, "Local" with label " Drive A " becomes "Local (Drive A)", and a blank
     * label gives just "Local". A null destination is stored but leaves the label as it was.
     */
    private void setDestination(DestinationType newDestination)
    {
        this.destination = newDestination;

        if (newDestination != null)
        {
            // Matches the icon size given to iconTextItem in initComponents.
            int iconSize = 24;
            Icon destinationIcon = newDestination.getIcon(iconSize);
            String title = newDestination.getDisplayName();
            String desc = newDestination.getDestination() != null ? com.ixdaria.backup.cmd.DestinationListItem.getDestinationLabel(newDestination.getDestination()) : null;
            String namePostfix = "";
            if (desc != null)
            {
                desc = desc.trim();
                if (!"".equals(desc))
                {
                    namePostfix += " (" + desc + ")";
                }
            }
            String destinationName = title + namePostfix;

            iconTextItem.setIcon(destinationIcon);
            iconTextItem.setTextFont(listItemFont);
            iconTextItem.setName(destinationName);
        }
    }

    // Selected
    public boolean isSelected()
    {
        return checkBox.isSelected();
    }

    /**
     * Ticks or unticks the box without notifying listeners; the value is unboxed, so it must not
     * be null.
     */
    public void setSelected(Boolean selected)
    {
        listenerActive = false;
        checkBox.setSelected(selected);
        listenerActive = true;
    }

    // Enabled
    @Override
    public void setEnabled(boolean enabled)
    {
        // The check box is disabled too, because disabling the panel alone does not stop its child
        // from being clicked.
        super.setEnabled(enabled);
        this.checkBox.setEnabled(enabled);
    }

    private void initComponents()
    {
        //<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
        checkBox = new JIxdariaCheckBox();
        iconTextItem = new JIconTextItem();

        setOpaque(false);
        setLayout(new java.awt.BorderLayout());

        checkBox.addItemListener(new java.awt.event.ItemListener()
        {
            @Override
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                onItemChanged(evt);
            }
        });
        add(checkBox, java.awt.BorderLayout.WEST);

        iconTextItem.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 10));
        iconTextItem.setIconSize(24);
        add(iconTextItem, java.awt.BorderLayout.CENTER);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * This path notifies listeners only for user-driven changes; changes made through setSelected
     * stop here.
     */
    private void onItemChanged(java.awt.event.ItemEvent evt)
    {
        if (!listenerActive)
        {
            return;
        }
        selectionListeners.fireSelectionChanged();
    }

    public void addSelectionListener(DestSelectionListener listener)
    {
        selectionListeners.addListener(listener);
    }

}
