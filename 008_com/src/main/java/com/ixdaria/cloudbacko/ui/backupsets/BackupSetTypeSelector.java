/*
 * Shows a scrollable list of backup set types (a file type and an Office 365 type) under a
 * description text and tracks which one is selected. The constructor builds the nested panels,
 * fills the list, sets the description and attaches a list listener, in that order. A later
 * buildContent call rewraps the content in a fixed-width panel and adds a centred title above it.
 * Selection from the list listener or from selectByName ends in selectItem, which moves the
 * selected flag and records selectedType; getSelectedName reads that field back.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.setting.Key;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.uicomponent.FixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.StateListenerAdapter;
import com.ixdaria.cloudbacko.uicomponent.TitleLabel;
import com.ixdaria.backup.cmd.HintsTextArea;
import com.ixdaria.backup.cmd.ScrollPane;
import com.ixdaria.backup.cmd.ContentPanel;
import com.ixdaria.backup.cmd.ListItem3;
import com.ixdaria.backup.cmd.ItemListPanel;
import com.ixdaria.backup.cmd.BackupSetTypeItem;
import com.ixdaria.obx.core.ObxResources;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class BackupSetTypeSelector
    extends BackupSetPanelBase
{
    /**
     * Colour for the title label that buildContent creates; it stays null until a non-null value
     * reaches setHighlightColor.
     */
    private Color highlightColor;
    /**
     * The one item currently flagged as selected, or null before the first selection;
     * getSelectedName dereferences it without a check, so something must be selected first.
     */
    private BackupSetTypeItem selectedType;

    private JPanel centerPanel;
    private JPanel southPanel;
    private ItemListPanel typeList;
    private JPanel contentPanel;
    private ScrollPane scrollPane;
    private ContentPanel scrollContent;
    private HintsTextArea descriptionLabel;

    /**
     * Creates the backup set type selection panel.
     */
    public BackupSetTypeSelector()
    {
        initUi();
    }

    @Override
    protected void setEnabledState(boolean enabled)
    {
    }

    @Override
    protected void onShow()
    {
    }

    @Override
    protected String getTitleText()
    {
        return null;
    }

    @Override
    protected Key getKeyValue()
    {
        return null;
    }

    public void buildContent()
    {
        // Drops the BorderLayout child that initComponents added, so contentPanel ends up only
        // inside the fixed-width wrapper built below.
        scrollContent.removeAll();
        scrollContent.setLayout(new GridBagLayout());
        scrollContent.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));

        FixedWidthPanel fixedWidthPanel = new FixedWidthPanel();
        fixedWidthPanel.setPreferredWidth(800);

        GridBagConstraints constraints = new GridBagConstraints();
        // One GridBag cell with both weights at 1 takes all spare space; with vertical fill only,
        // the wrapper stretches to the full height but keeps its preferred width and is centred
        // horizontally by the default anchor.
        constraints.fill = GridBagConstraints.VERTICAL;
        constraints.weightx = 1;
        constraints.weighty = 1;

        fixedWidthPanel.setLayout(new BorderLayout());
        fixedWidthPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
        fixedWidthPanel.add(contentPanel, BorderLayout.CENTER);
        scrollContent.add(fixedWidthPanel, constraints);

        // The title goes into this panel's NORTH slot, above the scroll pane that initComponents
        // placed in CENTER; it takes highlightColor as it is at this moment, so set the colour
        // before calling buildContent.
        TitleLabel titleLabel = new TitleLabel();
        titleLabel.setText(Messages.messageBundle.getMessage("CREATE_BACKUP_SET"));
        titleLabel.setLabelColor(highlightColor);
        titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
        titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 43, 0));
        add(titleLabel, BorderLayout.NORTH);
    }

    private void initUi()
    {
        // Order matters: initComponents creates typeList and descriptionLabel, which the next
        // three calls use; any failure is only printed, which leaves a partly built panel.
        try
        {
            initComponents();

            setupList();
            updateDescription();
            addSelectionListener();
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }
    }

    private void setupList()
    {
        // Add options
        addTypeOptions();

        // Paint
        setHighlightColor(bg);

        scrollPane.getViewport().setBackground(panelBackground);
    }

    public void updateDescription()
    {
        // Sets the same localized text that initComponents already applied, so calling it again
        // just reapplies that string.
        descriptionLabel.setText(Messages.messageBundle.getMessage("CBK_GO_NEW_BACKUP_SET_DESCRIPTION"));
    }

    private void addSelectionListener()
    {
        // Each time the list reports started(), the selection is re-read from typeList and applied
        // through onSelectionChanged.
        typeList.addListener(new StateListenerAdapter()
        {
            @Override
            public void started()
            {
                onSelectionChanged();
            }
        });
    }

    protected void addTypeOptions()
    {
        // Protected hook, so a subclass that overrides this or createTypeItems changes which types
        // appear.
        createTypeItems();
    }

    protected void createTypeItems()
    {
        // Items are added in this order, file first and Office 365 second; the third constructor
        // argument of each is a fixed, non-localized string.
        BackupSetTypeItem fileItem = new BackupSetTypeItem(Messages.messageBundle.getMessage("FILE"),
                                                                                  Messages.messageBundle.getMessage("CBK_GO_FILE_TYPE_DESCRIPTION"),
                                                                                  "FILE");
        typeList.addItem(fileItem);

        BackupSetTypeItem office365Item = new BackupSetTypeItem(ObxResources.resources.getMessage("OFFICE365"),
                Messages.messageBundle.getMessage("CBK_GO_MICROSOFT365_TYPE_DESCRIPTION"),
                "Office 365 Exchange Online");
        typeList.addItem(office365Item);
    }

    public void setHighlightColor(Color newHighlightColor)
    {
        // A null colour is ignored, so the previous highlight colour stays in effect.
        if(newHighlightColor == null)
        {
            return;
        }

        highlightColor = newHighlightColor;

    }

    final void onSelectionChanged()
    {
        // List items that are not BackupSetTypeItem instances are ignored, which leaves the
        // current selection as it was.
        ListItem3 item = typeList.getSelectedItem();
        if (item instanceof  BackupSetTypeItem)
        {
            BackupSetTypeItem interfaceType = (BackupSetTypeItem) item;
            // Selecting the type that is already selected returns early and skips a repaint; this
            // applies only once selectedType is set.
            if (selectedType != null && interfaceType.getName().equals(selectedType.getName()))
            {
                return;
            }
            selectItem(interfaceType);
        }
    }

    public void selectByName(String name)
    {
        // Scans every item without stopping at the first match, so if two items share the name the
        // later one ends up selected; no match leaves the selection unchanged, and name must not
        // be null.
        ArrayList<ListItem3> itemList = typeList.getItems();
        for (ListItem3 item: itemList)
        {
            if (item instanceof BackupSetTypeItem)
            {
                BackupSetTypeItem listItem = (BackupSetTypeItem) item;
                if (name.equals(listItem.getName()))
                {
                    selectItem(listItem);
                }
            }
        }
    }

    protected void selectItem(BackupSetTypeItem item)
    {
        // Clearing the previous item's flag first keeps at most one item marked; selecting the
        // same item again clears and then sets its flag, so it ends up selected.
        if (selectedType != null)
        {
            selectedType.setSelected(false);
        }
        item.setSelected(true);
        selectedType = item;
        // Repaint so the changed selected flags show on screen.
        typeList.repaint();
    }

    public String getSelectedName()
    {
        // Throws NullPointerException if no item has been selected yet.
        return selectedType.getName();
    }

    private void initComponents() {
        scrollPane = new ScrollPane();
        scrollContent = new ContentPanel();
        contentPanel = new JPanel();
        centerPanel = new JPanel();
        descriptionLabel = new HintsTextArea();
        typeList = new ItemListPanel();
        southPanel = new JPanel();

        setOpaque(false);
        setLayout(new BorderLayout());

        // With the horizontal scroll bar turned off, width beyond the viewport cannot be scrolled
        // to; the 50-pixel side margins of contentPanel lie inside that width.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        scrollContent.setLayout(new BorderLayout());

        contentPanel.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 50));
        contentPanel.setOpaque(false);
        contentPanel.setLayout(new BorderLayout());

        centerPanel.setBorder(BorderFactory.createEmptyBorder(14, 0, 0, 0));

        centerPanel.setOpaque(false);
        centerPanel.setLayout(new BorderLayout());

        descriptionLabel.setBorder(BorderFactory.createEmptyBorder(0, 50, 0, 0));
        descriptionLabel.setText(Messages.messageBundle.getMessage("CBK_GO_NEW_BACKUP_SET_DESCRIPTION"));
        centerPanel.add(descriptionLabel, BorderLayout.NORTH);

        typeList.setItems((ArrayList)null);
        typeList.setOpaque(true);

        centerPanel.add(typeList, BorderLayout.CENTER);

        southPanel.setOpaque(false);
        southPanel.setLayout(new BorderLayout());

        centerPanel.add(southPanel, BorderLayout.SOUTH);

        contentPanel.add(centerPanel, BorderLayout.CENTER);

        scrollContent.add(contentPanel, BorderLayout.CENTER);

        scrollPane.setViewportView(scrollContent);

        add(scrollPane, BorderLayout.CENTER);

    }
}
