/*
 * Shows the chosen backup set's icon and name above a list of that set's destinations, and turns a
 * click on a destination into a restore step. setBackupSet fills both parts, but only when the
 * trimmed backup set ID differs from the current one. A click then runs confirmSelection through
 * selectListener, which hands the destination ID to restoreHandler or shows a warning.
 * setSelection only forwards to that same handler. init must build the components before the
 * styling, title and listener steps that read them.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;
import com.ixdaria.afc.uicomponent.JIxdariaScrollablePanel;
import com.ixdaria.afc.uicomponent.UiCallback;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.BackupSetIcons;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ListItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.RestorePanel;
import com.ixdaria.cloudbacko.uicomponent.ActionAdapter;
import com.ixdaria.cloudbacko.uicomponent.ActionListener2;
import com.ixdaria.cloudbacko.uicomponent.JDefaultList;
import com.ixdaria.cloudbacko.uicomponent.JFixedWidthPanel;
import com.ixdaria.cloudbacko.uicomponent.JIconTwoRowTextItem;
import com.ixdaria.cloudbacko.uicomponent.JSectionTitleLabel;
import com.ixdaria.cloudbacko.uicomponent.MessageDialog;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class JRestoreSelectBSetDestPanel extends JPanel implements UiCallback, RestorePanel
{
	private MessageDialog owner;
	private BackupSet backupSet;
	
	/**
	 * Receives the chosen destination ID; it is created here and gets its selection only through
	 * setSelection.
	 */
	private RestoreHandler restoreHandler = new RestoreHandler();
	
	/**
	 * Attached to destinationList in addListeners, so each selection event on the list goes to
	 * confirmSelection.
	 */
	private ActionListener2 selectListener = new ActionAdapter()
	{
		@Override
		public void onAction()
		{
			confirmSelection();
		}
	};
	
	private JIconTwoRowTextItem bSetItem;
	private JFixedWidthPanel bSetItemPanel;
	JPanel jBSetPanel;
	private JIxdariaScrollablePanel scrollablePanel;
	JIxdariaScrollPane scrollPane;
	private JFixedWidthPanel listContainer;
	private JDefaultList destinationList;
	private JPanel jDestinationPanel;
	private JPanel jSelectBSetDestPanel;
	private JSectionTitleLabel titleLabel;

	public JRestoreSelectBSetDestPanel(MessageDialog owner)
	{
		this.owner = owner;
		init();
	}
	
	/**
	 * The steps run in this order because each later step reads fields that initComponents
	 * creates. An exception is only printed, so a failure leaves the later steps undone instead of
	 * failing the constructor.
	 */
	private void init()
	{
		try {
	        initComponents();
	        
	        styleScrollPane();
	        
	        refreshTitle();
	        
	        addListeners();
	    } catch (Exception e1) {
	        e1.printStackTrace();
	    }
	}
	
	/**
	 * Set the background color of the scroll pane viewport, and turn off the scroll mode of the destination list.
	 */
	private void styleScrollPane()
	{
		this.scrollPane.getViewport().setBackground(Color.WHITE);
		
		destinationList.setScrollMode(false);
	}
	
    public void refreshTitle()
	{
		// Replaces the fixed English text set in initComponents with the localized title.
		String title = Messages.bundle.getMessage("SELECT_DESTINATION_FROM_WHICH_TO_RESTORE_TITLE");
		this.titleLabel.setText(title);
	}	
	
	private void addListeners()
	{
		// keep the backup set item aligned with the list when the vertical scroll bar shows
		this.scrollPane.getViewport().addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent ce) {
				
				// Pads the right edge of the backup set row by the scroll bar's width, so a
				// 15-pixel bar gives a 15-pixel right border, and removes the padding when the bar
				// is hidden.
				if (JRestoreSelectBSetDestPanel.this.scrollPane.getVerticalScrollBar().isVisible()) {
				    int scrollWidth = JRestoreSelectBSetDestPanel.this.scrollPane.getVerticalScrollBar().getWidth();
				    JRestoreSelectBSetDestPanel.this.jBSetPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, scrollWidth));
				} else {
				    JRestoreSelectBSetDestPanel.this.jBSetPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
				}
				
				// Runs on every viewport change, not only when the scroll bar's visibility flips.
				updateUI();
			}
		});
		
		// destination selection listener
		destinationList.addSelectionListener(selectListener);
	}
	
	public void setBackupSet(BackupSet backupSet) 
	{
	    // IDs are compared, not objects: a null set, a null ID and a blank ID all count as no ID.
	    // For example, an old ID "12" and a new ID " 12 " trim to the same value, so nothing
	    // reloads and the field keeps the old object. A change from null to a set with a blank ID
	    // also reloads nothing.
	    String newBackupID = backupSet != null ? backupSet.getID() : null;
        String oldBackupID = this.backupSet != null ? this.backupSet.getID() : null;
	    
		if (newBackupID != null && "".equals(newBackupID = newBackupID.trim()))
		    newBackupID = null;
		if (oldBackupID != null && "".equals(oldBackupID = oldBackupID.trim()))
		    oldBackupID = null;
		
		// The field, the row and the list are replaced only on an ID change; passing null after a
		// real set clears the icon and name and empties the list.
		if (!StringUtil.isEqual(newBackupID, oldBackupID))
		{
		    this.backupSet = backupSet;

			// update bset item
			this.bSetItem.setItemIcon(backupSet != null ? BackupSetIcons.getIcon(backupSet.getType(), 1) : null);
			this.bSetItem.setName(backupSet != null ? backupSet.getName() : null);
			
			loadDestinations(backupSet);
		}
	}

	/**
	 * Builds one DestinationType per destination. A null set or a null list gives an empty list,
	 * which still replaces the old items. Each element must be an AbstractDestination, or the cast
	 * throws ClassCastException.
	 */
	private void loadDestinations(BackupSet backupSet)
	{
		// load destinations
		
		ArrayList destinations = new ArrayList();
		if (backupSet != null) {
		    // getDestinationSettings is called without a null check, so any set passed in must
		    // supply destination settings.
		    List list = backupSet.getDestinationSettings().getDestinationList();
		    
		    if (list != null) {
    		    Iterator ite = list.iterator();
    		    
    			while (ite.hasNext()) 
    			    destinations.add(new DestinationType((AbstractDestination) ite.next()));
		    }
		}
		this.destinationList.setItems(destinations);
	}

	/**
	 * Returns null when nothing is selected or the selected item is not a DestinationType.
	 */
	public DestinationType getSelectedDestination()
	{
		ListItem item = this.destinationList.getSelectedItem();
		
		return (item instanceof DestinationType) ? (DestinationType) item : null;
	}

	/**
	 * Called for every selection event. A selected DestinationType passes its destination's ID to
	 * restoreHandler; anything else, including no selection, shows NO_DESTINATION_SELECTED_MSG
	 * through the owner dialog.
	 */
	final void confirmSelection()
	{
		DestinationType destItem = getSelectedDestination();

		if (destItem != null)
			this.restoreHandler.selectDestination(destItem.getDestination().getID());
		else
			owner.showMessage(2, Messages.bundle.getMessage("NO_DESTINATION_SELECTED_MSG"));
		
		// Runs in both branches, so the list has no selection after every attempt.
		this.destinationList.clearSelection();
	}
	/**
	 * A null color is ignored and the current title color stays.
	 */
	public void setSectionColor(Color color)
	{
	    if (color == null)
	        return;
	    this.titleLabel.setForeground(color);
	}

	/**
	 * Builds the title above a center area that holds the backup set row at its top and the
	 * scrolling destination list below it.
	 */
	private void initComponents() {
		this.titleLabel = new JSectionTitleLabel();
		this.jSelectBSetDestPanel = new JPanel();
		this.jBSetPanel = new JPanel();
		this.bSetItemPanel = new JFixedWidthPanel();
		this.bSetItem = new JIconTwoRowTextItem();
		this.scrollPane = new JIxdariaScrollPane();
		this.scrollablePanel = new JIxdariaScrollablePanel();
		this.listContainer = new JFixedWidthPanel();
		this.jDestinationPanel = new JPanel();
		this.destinationList = new JDefaultList();
		
		setOpaque(false);
		setLayout(new BorderLayout());
		this.titleLabel.setForeground(RESTORE_SECTION_COLOR);
		this.titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		this.titleLabel.setText("Select The Destination From Which To Restore Data");
		add(this.titleLabel, BorderLayout.NORTH);

		this.jSelectBSetDestPanel.setOpaque(false);
		this.jSelectBSetDestPanel.setLayout(new BorderLayout());

		this.jBSetPanel.setOpaque(false);
		this.jBSetPanel.setLayout(new GridBagLayout());

		this.bSetItemPanel.setBorder(BorderFactory.createEmptyBorder(49, 0, 0, 0));
		this.bSetItemPanel.setLayout(new BorderLayout());
		this.bSetItem.setItemNameFont(bSetListItemTitleFont);
		this.bSetItem.setIconSize(48);
		this.bSetItemPanel.add(this.bSetItem, BorderLayout.CENTER);

		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 0;
		this.jBSetPanel.add(this.bSetItemPanel, gridBagConstraints2);

		this.jSelectBSetDestPanel.add(this.jBSetPanel, BorderLayout.NORTH);

		this.scrollPane.setBorder(BorderFactory.createEmptyBorder(40, 0, 0, 0));
		// Only vertical scrolling is allowed; the viewport listener in addListeners uses the
		// vertical bar's width to pad the backup set row.
		this.scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

		this.scrollablePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 50, 0));
		this.scrollablePanel.setLayout(new GridBagLayout());

		this.listContainer.setLayout(new BorderLayout());

		this.jDestinationPanel.setOpaque(false);
		this.jDestinationPanel.setLayout(new BorderLayout());

		this.jDestinationPanel.add(this.destinationList, BorderLayout.CENTER);

		this.listContainer.add(this.jDestinationPanel, BorderLayout.CENTER);

		// Vertical fill with both weights at 1 stretches the fixed-width list container to the
		// viewport's height and keeps it centered horizontally.
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		this.scrollablePanel.add(this.listContainer, gridBagConstraints1);

		this.scrollPane.setViewportView(this.scrollablePanel);

		this.jSelectBSetDestPanel.add(this.scrollPane, BorderLayout.CENTER);

		add(this.jSelectBSetDestPanel, BorderLayout.CENTER);
	}

	/**
	 * confirmSelection later hands destination IDs to this same handler.
	 */
	public void setSelection(RestoreSelection selection) {
		this.restoreHandler.setSelection(selection);
	}
}
