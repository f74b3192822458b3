/*
 * Makes a backup-set list on top of JAddNewList. It keeps two BackupSetListModel instances, built
 * from two different comparators, and showScrollPane and showScrollablePanel switch both itemModel
 * and the JList between them. While the list is empty, a header with a large add button, a title
 * and a description is shown. Once items exist, styleViewport hides the header and shows a plain
 * Add button below the list. Rows are drawn by AddNewBSetListCellRenderer. handleClick treats a
 * click on the 24-px button at the right end of an editable row as a remove and passes all other
 * clicks to the parent.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaButton;
import com.ixdaria.afc.uicomponent.JIxdariaTextLabel;
import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.cloudbacko.BackupSetListModel;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.UIMessages;
import com.ixdaria.cloudbacko.ui.backupsets.JBSetMainBSetListItem;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class JAddNewBSetList extends JAddNewList
{
    /**
     * Both comparators are static, so every instance shares them; each list wraps them in its own
     * models.
     */
    private static final CreationTimeComparator normalModelSource = new CreationTimeComparator() /* BackupSetModelSource (in no copy) -> built CreationTimeComparator: the creation-time order */;
    
    private static final NameComparator alternateModelSource = new NameComparator() /* DestinationModelSource (in no copy) -> built NameComparator: the name order (sort key "name") */;
    
	protected BackupSetListModel normalModel;
	
	protected BackupSetListModel alternateModel;
	
	private JIxdariaButton addButton2;
	
	protected JAddButton addIconButton; 
	
	protected JPanel jAddNewBSetButtonPanel;
	
	private JIxdariaTextLabel descriptionLabel;
	
	private JIxdariaTextLabel titleLabel;
	
	protected JPanel jAddNewBSetPanel;
	
	public JAddNewBSetList()
	{
		attachListener();
	}

	private void attachListener()
	{
		try
		{
			buildComponents();
			buildLayout2();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void buildLayout2()
	{
		jList.setCellRenderer(new AddNewBSetListCellRenderer());
		
		// The list starts in the empty-list state, which is the same result styleViewport gives
		// for a count of 0.
		jAddNewBSetPanel.setVisible(true);
		jAddNewBSetButtonPanel.setVisible(false);
		
		// Each model registers its own listener from buildLayout(), so changes are observed in
		// both models, not only in the one installed in jList.
		normalModel = new BackupSetListModel(normalModelSource);
		normalModel.addListDataListener(buildLayout());
		alternateModel = new BackupSetListModel(alternateModelSource);
		alternateModel.addListDataListener(buildLayout());
	}
	
	@Override
	public void initComponents()
	{
		// Replaces the plain "Add" text set in buildComponents with the message from the UI
		// bundle.
		addButton2.setButtonText(UIMessages.bundle.getMessage("ADD"));
	}
	
	@Override
	public void setLabelText(String text)
	{
		titleLabel.setText(text);
	}	
	
	@Override
	protected void styleViewport()
	{
		// Exactly one of the two panels is visible: a count of 0 shows the header, and a count of
		// 3 shows the bottom button panel.
		int count = getItemCount();
		jAddNewBSetPanel.setVisible(count <= 0);
		jAddNewBSetButtonPanel.setVisible(count > 0);
	}
	
	@Override
	public void setEnabled(boolean flag) 
	{
		super.setEnabled(flag);
		addButton2.setEnabled(flag);
	}	
	
	public void setHeaderVisible(boolean flag)
	{
		if(flag)
		{
			// A panel is added back only when its parent is not this list, so calling
			// setHeaderVisible(true) twice does not add it twice.
			if(!equals(jAddNewBSetPanel.getParent()))add(jAddNewBSetPanel, BorderLayout.NORTH);
			if(!equals(jAddNewBSetButtonPanel.getParent()))add(jAddNewBSetButtonPanel, BorderLayout.SOUTH);
		}
		else
		{
			remove(jAddNewBSetPanel);
			remove(jAddNewBSetButtonPanel);
		}
	}

	/**
	 * Set the list model to normalModel
	 *
	 */		
	public void showScrollPane() 
	{
		// itemModel and the JList point at the same model, so reads through itemModel match the
		// rows on screen.
		itemModel = normalModel;
		
		jList.setModel(itemModel);
	}		
	
	/**
	 * Set the list model to alternateModel
	 *
	 */		
	public void showScrollablePanel()
	{
		itemModel = alternateModel;
		jList.setModel(itemModel);
	}

	/**
	 * Handle mouse click
	 * @param e the mouse event
	 * @param p the point (x, y) where the mouse click
	 */		
	@Override
	protected void handleClick(MouseEvent e, Point p)
	{
        int index = jList.locationToIndex(p);
        // Cell bounds are only looked up for a real index; locationToIndex returns -1 when the
        // list is empty.
        Rectangle cellBounds = (index >= 0) ? jList.getUI().getCellBounds(jList, index, index) : null;
        Object listObj = jList.getSelectedValue();        
        // The read-only test uses the backup set of the selected row, while the hit box uses the
        // bounds of the row under the point.
        BackupSet bset = (listObj instanceof BackupSetIcons) ? ((BackupSetIcons) listObj).getBackupSet() : null;
        if (null != p && null != cellBounds && null != bset && !bset.isReadOnly())
        {
        	// a click on the button at the right end of an editable backup set item
        	final int BUTTON_SIZE = 24;
        	final int GAP = 10;
        	// The box sits 10 px in from the cell's right edge and is centred vertically. For a
        	// cell at x 0, y 100 that is 400 wide and 64 high: x = 400 - 10 - 24 = 366 and y = 164
        	// - 20 - 24 = 120, giving a box from (366,120) to (390,144).
        	Rectangle actualRect = new Rectangle(cellBounds.x + cellBounds.width - GAP - BUTTON_SIZE, cellBounds.y + cellBounds.height - (cellBounds.height - BUTTON_SIZE) / 2 - BUTTON_SIZE, BUTTON_SIZE, BUTTON_SIZE);
            // The bounds are half-open, so a point exactly at x 390 falls outside the button.
            if (p.x >= actualRect.x && p.x < actualRect.x + actualRect.width &&
                p.y >= actualRect.y && p.y < actualRect.y + actualRect.height)
            {
                ((ListActionHandler) actionHandler).onRemove();
                // Returning here stops the parent's handleClick from also handling this click.
                return;
            }
        }   		
        
		super.handleClick(e, p);
	}		
	
	private void buildComponents()
	{
		jAddNewBSetPanel = new JPanel();
		// The large header button forwards its action to the inherited onActionAdd.
		addIconButton = new JAddButton("LARGE_ICON")
		{
			@Override
			protected void onAction(ActionEvent e) 
			{
				onActionAdd(e);
			}
		};
		titleLabel = new JIxdariaTextLabel();
		descriptionLabel = new JIxdariaTextLabel();
		jAddNewBSetButtonPanel = new JPanel();
		// The bottom Add button overrides only mouse-exit, which it passes to the inherited
		// handleMouseExit.
		addButton2 = new JIxdariaButton()
		{
			@Override
			protected void onMouseExited(MouseEvent e) // onButtonMouse -> JIxdariaButton.onMouseExited (as the built JAddNewList's addMouseButton)
			{
				handleMouseExit(e);
			}
		};
		
		jAddNewBSetPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
		jAddNewBSetPanel.setOpaque(false);
		GridBagLayout gridBagLayout = new GridBagLayout();
		// There are three columns: the button, a 10-px spacer, then the labels. The button spans
		// all three rows, the title sits in row 0 and the description in row 2. The description
		// takes all spare weight, which pins the content to the top-left.
		gridBagLayout.columnWidths = new int[]{0, 10, 0};
		gridBagLayout.rowHeights = new int[]{0, 0, 0};
		jAddNewBSetPanel.setLayout(gridBagLayout);
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridheight = 3;
		jAddNewBSetPanel.add(addIconButton, gridBagConstraints);
		titleLabel.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
		titleLabel.setFont(bSetListItemTitleFont);
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 2;
		gridBagConstraints6.gridy = 0;
		gridBagConstraints6.anchor = GridBagConstraints.LINE_START;
		jAddNewBSetPanel.add(titleLabel, gridBagConstraints6);
		GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
		gridBagConstraints11.gridx = 2;
		gridBagConstraints11.gridy = 2;
		gridBagConstraints11.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints11.weightx = 1.0;
		gridBagConstraints11.weighty = 1.0;
		jAddNewBSetPanel.add(descriptionLabel, gridBagConstraints11);
		add(jAddNewBSetPanel, BorderLayout.NORTH);
		jAddNewBSetButtonPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 0));
		jAddNewBSetButtonPanel.setOpaque(false);
		jAddNewBSetButtonPanel.setLayout(new BorderLayout());
		addButton2.setButtonText("Add");
		jAddNewBSetButtonPanel.add(addButton2, BorderLayout.CENTER);
		add(jAddNewBSetButtonPanel, BorderLayout.SOUTH);
	}
	
	/**
	 * Draws BackupSetIcons values with one reused JBSetMainBSetListItem. Any other value gets an
	 * empty panel of zero size.
	 */
	public static class AddNewBSetListCellRenderer extends JDefaultList.DefaultListCellRenderer implements ListCellRenderer
	{
		private JBSetMainBSetListItem itemPanel2;		
		
		public AddNewBSetListCellRenderer()
		{
			super();
			initLayout();
		}

		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
		{
			// The selected, focused and listEnabled flags are inherited fields, reset on every
			// call because one renderer draws every row.
			this.selected = isSelected;
			listEnabled = list.isEnabled();
			if(value instanceof BackupSetIcons)
			{
				BackupSetIcons item = (BackupSetIcons)value;
				
				this.focused = item.isHighlighted(); // isFocused (in no copy) -> built ListItem3.isHighlighted: JDefaultList highlights the focused item				
				Icon icon = item.getIcon();
				String title = item.getName(); // getTitle -> built ListItem3.getName (the item panel shows it as its name)
				String description = item.getDescription();
				itemPanel2.setItemIcon(icon);
				itemPanel2.setTitleFont(ColumnRefreshable.bSetListItemTitleFont);
				itemPanel2.setName(title);
				itemPanel2.setDescriptionFont(ColumnRefreshable.listItemFont);
				itemPanel2.setDescription(description);
				itemPanel2.setEnabled(listEnabled);
				
				BackupSet bset = item.getBackupSet();
				
				// The delete button appears only for a backup set that exists and is not
				// read-only. This is the same test handleClick applies before treating a click as
				// a remove.
				itemPanel2.setDeleteButtonVisible((null != bset) && !bset.isReadOnly()); // setRemovable -> the item's delete button
				
				return this;
			}

			return jDummyPanel;
		}
		
		private void initLayout()
		{
			// The flag passed to the item panel is true when isOBC() is false. When isOBC() is
			// true, it is true only if the user holds the RemoveBackupSet privilege.
			itemPanel2 = new JBSetMainBSetListItem(!AppContext.getInstance().isOBC() || PrivilegeChecker.hasPrivilege(PrivilegeConstant$Privilege.RemoveBackupSet.getID()));
			jDummyPanel = new JPanel();
			setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
			setLayout(new BorderLayout());
			setOpaque(false);
			add(itemPanel2, BorderLayout.CENTER);
			// The zero preferred size means values that are not backup sets take no height in the
			// list.
			jDummyPanel.setPreferredSize(new Dimension(0, 0));
		}
	}		
}
