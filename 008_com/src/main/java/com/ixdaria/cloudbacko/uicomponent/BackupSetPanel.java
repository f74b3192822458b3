/*
 * Shows backup sets in an item list with its own top panel (large icon, title, subtitle) and
 * bottom panel (add button), drawing rows with BackupSetCellRenderer2. Two sorted models are kept,
 * one by creation time and one by name, and initialize or setupModel switches the list between
 * them. A click on the remove area of a writable set's row fires a remove through the broadcaster
 * that ItemListPanel creates, and other clicks go to the base handling. The top panel shows only
 * while the list is empty, and the bottom panel only while it has items.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.backup.cmd.BackupSetListItem;
import com.ixdaria.backup.cmd.ButtonBase;
import com.ixdaria.backup.cmd.SortedListModel;
import com.ixdaria.backup.cmd.TextLabel;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class BackupSetPanel extends ItemListPanel<BackupSetListItem>
{
	private static final CreationTimeComparator creationTimeComparator = new CreationTimeComparator();
	private static final NameComparator nameComparator = new NameComparator();

	/**
	 * Installed by initialize and kept in ascending creation-time order; byNameModel is installed
	 * by setupModel and kept in name order.
	 */
	protected SortedListModel<BackupSetListItem> byDateModel = null;
	
	protected SortedListModel<BackupSetListItem> byNameModel = null;

	private ButtonBase addButton2 = null;
	protected AddButton largeIcon2 = null;
	protected JPanel bottomPanel = null;
	private TextLabel subtitleLabel2 = null;
    private TextLabel titleLabel2 = null;
	protected JPanel topPanel = null;

	public BackupSetPanel()
	{
		super();
		// Runs after ItemListPanel's constructor. Its private initialize and setupModel aren't
		// overridden by this class's public methods of the same names, so construction runs the
		// superclass versions.
		registerListModelListener();
	}

	private void registerListModelListener()
	{
		try
		{
			buildLayout2();
			// buildLayout2 must run first, because buildLayout sets the visibility of topPanel and
			// bottomPanel, which would otherwise still be null. Any exception is printed and
			// swallowed, leaving the panel partly built.
			buildLayout();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void buildLayout()
	{
		itemList.setCellRenderer(new BackupSetCellRenderer2());		
		
		topPanel.setVisible(true);
		bottomPanel.setVisible(false);
		
		byDateModel = new SortedListModel<BackupSetListItem>(creationTimeComparator);
		// Each model gets its own new listener from createListDataListener, registered whether or
		// not that model is the one shown.
		byDateModel.addListDataListener(createListDataListener());
		
		byNameModel = new SortedListModel<BackupSetListItem>(nameComparator);
		byNameModel.addListDataListener(createListDataListener());
	}
	
	@Override
	public void onAdd()
    {
        // Relabels only addButton2 with the localized ADD text; the inherited addButton keeps its
        // caption because super.onAdd isn't called.
        addButton2.setCaption(Messages.messageBundle.getMessage("ADD"));
    }

	@Override
	public void setTitle(String title)
	{
		titleLabel2.setText(title);
	}

	@Override
	protected void updateVisibility()
	{
		int itemCount = getItemCount();
		// For example, with 0 items only the top panel shows; with 3 items only the bottom panel
		// with the add button shows.
		topPanel.setVisible(itemCount <= 0);
		bottomPanel.setVisible(itemCount > 0);
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		addButton2.setEnabled(enabled);
	}
	
	public void setBarsVisible(boolean isVisible)
    {
		if (isVisible)
		{
		    // Only panels not already children of this panel are added, so repeated calls with
		    // true change nothing.
		    if (!equals(topPanel.getParent()))
            {
                add(topPanel, BorderLayout.NORTH);
            }

            if (!equals(bottomPanel.getParent()))
            {
                add(bottomPanel, BorderLayout.SOUTH);
            }
		}
		else
		{
            remove(topPanel);
            remove(bottomPanel);
		}
    }
	
	// Shows the backup sets sorted by creation time
	public void initialize()
	{
		listModel = byDateModel;
		itemList.setModel(listModel);
	}
	
	// Shows the backup sets sorted by name
	public void setupModel()
	{		
		listModel = byNameModel;
		itemList.setModel(listModel);
	}
	
	@Override
	protected void onListMouseClicked(MouseEvent e, Point p)
	{
		int index = itemList.locationToIndex(p);
		Rectangle rectangle = (index >= 0) ? itemList.getUI().getCellBounds(itemList, index, index) : null;
		
		// The read-only check uses the selected item, while the hit test uses the bounds of the
		// cell under the point.
		BackupSetListItem backupSetListItem = itemList.getSelectedValue();
		BackupSet backupSet = backupSetListItem != null ? backupSetListItem.getBackupSet() : null;

		if (p != null && rectangle != null && backupSet != null && !backupSet.isReadOnly())
		{
			// Remove button at the right edge of the cell, for removing the backup set from the list
			Rectangle removeButtonBounds = new Rectangle(rectangle.x + rectangle.width - 10 - 24, rectangle.y + rectangle.height - (rectangle.height - 24) / 2 - 24, 24, 24);
			if (((p.x >= removeButtonBounds.x) && (p.x < (removeButtonBounds.x + removeButtonBounds.width)) && (p.y >= removeButtonBounds.y) && (p.y < (removeButtonBounds.y + removeButtonBounds.height))))
			{
				((ListActionBroadcaster) actionBroadcaster).fireRemove();
				return;
			}
		}
		super.onListMouseClicked(e, p);
	}
	
	private void buildLayout2()
    {
        topPanel = new JPanel();
        largeIcon2 = new DClosure(this, "LARGE_ICON");
        titleLabel2 = new TextLabel();
        subtitleLabel2 = new TextLabel();
        bottomPanel = new JPanel();
        // A click goes to handleMouseClick, which fires an add request to the registered
        // listeners.
        addButton2 = new ButtonBase()
        {
            
            @Override
            protected void onClick(MouseEvent e)
            {
                handleMouseClick(e);
            }
        };

        //======== topPanel ========
        {
            topPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
            topPanel.setOpaque(false);
            // Three columns: the icon, a 10-pixel gap, and the text. The icon spans all three
            // rows, with the title in row 0 and the subtitle, weighted to take spare space, in row
            // 2.
            GridBagLayout topPanelLayout = new GridBagLayout();
            ((GridBagLayout) topPanelLayout).columnWidths = new int[]{0, 10, 0};
            ((GridBagLayout) topPanelLayout).rowHeights = new int[]{0, 0, 0};
            topPanel.setLayout(topPanelLayout);

            //---- largeIcon2 ----
            GridBagConstraints cc1 = new GridBagConstraints();
            cc1.gridx = 0;
            cc1.gridy = 0;
            cc1.gridheight = 3;
            topPanel.add(largeIcon2, cc1);
            
            titleLabel2.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
            titleLabel2.setFont(HEADER_FONT);
            GridBagConstraints cc2 = new GridBagConstraints();
            cc2.gridx = 2;
            cc2.gridy = 0;
            cc2.anchor = GridBagConstraints.LINE_START;
            topPanel.add(titleLabel2, cc2);
            
            GridBagConstraints cc3 = new GridBagConstraints();
            cc3.gridx = 2;
            cc3.gridy = 2;
            cc3.anchor = GridBagConstraints.FIRST_LINE_START;
            cc3.weightx = 1.0;
            cc3.weighty = 1.0;
            topPanel.add(subtitleLabel2, cc3);
        }
        add(topPanel, BorderLayout.NORTH);

        //======== bottomPanel ========
        {
            bottomPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
            bottomPanel.setOpaque(false);
            bottomPanel.setLayout(new BorderLayout());
            
            addButton2.setCaption("Add");
            bottomPanel.add(addButton2, BorderLayout.CENTER);
        }
        add(bottomPanel, BorderLayout.SOUTH);
    }

}
