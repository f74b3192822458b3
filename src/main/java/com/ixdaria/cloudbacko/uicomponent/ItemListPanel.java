/*
 * Base list panel with a header (large icon, title, subtitle) shown while the list is empty and a
 * footer with an add button shown once it has items. The constructor builds the components, then
 * creates the ListActionBroadcaster and sets the starting visibility, then hooks a data listener
 * to listModel. Afterwards, the add button and handleActionEvent both fire an add request to the
 * listeners registered through addListener. Subclasses cast actionBroadcaster to
 * ListActionBroadcaster, which relies on setupModel having run.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.ButtonBase;
import com.ixdaria.backup.cmd.ListItem3;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.cloudbacko.ui.Messages;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.event.ListDataListener;

public class ItemListPanel<E extends ListItem3<?>> extends BaseListPanel<E>
{
	protected ButtonBase addButton = null;
	private AddButton largeIcon = null;
	protected JPanel footerPanel = null;
    private TextLabel subtitleLabel = null;
    private TextLabel titleLabel = null;
	protected JPanel headerPanel = null;

	public ItemListPanel()
	{
		super();
		initialize();		
	}

	private void initialize()
	{
		// The order matters: setupModel uses the panels made by buildLayout. An exception is
		// printed and swallowed, leaving the panel partly set up.
		try
		{
			buildLayout();
			setupModel();
			registerListModelListener();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void setupModel()
	{
		actionBroadcaster = new ListActionBroadcaster();
		setReorderEnabled(false);
		headerPanel.setVisible(true);
		footerPanel.setVisible(false);
	}
	
	public void onAdd()
    {
        addButton.setCaption(Messages.messageBundle.getMessage("ADD"));
    }
	
	private void registerListModelListener()
	{
		// Hooks only the listModel present at construction; a model installed later needs its own
		// listener, as BackupSetPanel adds to its sorted models.
		listModel.addListDataListener(createListDataListener());
	}
	
	public ListDataListener createListDataListener()
	{
		// Returns a new listener on each call, so each model registers its own instance.
		return new KClosure(this);
	}
		
	public void setTitle(String title)
	{
	    titleLabel.setText(title);
	}
	
	protected void updateVisibility()
	{
		int itemCount = getItemCount();
		// With 0 items only the header shows; with 1 or more only the footer with the add button
		// shows.
		headerPanel.setVisible(itemCount <= 0);
		footerPanel.setVisible(itemCount > 0);
	}

	protected void handleMouseClick(MouseEvent e)
	{
		((ListActionBroadcaster) actionBroadcaster).fireAdd();
	}
	
	protected void handleActionEvent(ActionEvent e) {
		((ListActionBroadcaster) actionBroadcaster).fireAdd();
	}
	
	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		addButton.setEnabled(enabled);
		largeIcon.setEnabled(enabled);
	}
	
	public void setPanelsVisible(boolean isVisible)
    {
		if (isVisible)
		{
            // Only panels not already children are added, so repeated calls with true leave the
            // layout as it is.
            if (!equals(headerPanel.getParent()))
            {
                add(headerPanel, BorderLayout.NORTH);
            }

            if (!equals(footerPanel.getParent()))
            {
                add(footerPanel, BorderLayout.SOUTH);
            }
		}
		else
		{
            remove(headerPanel);
            remove(footerPanel);
		}
    }
	
	private void buildLayout()
    {
        headerPanel = new JPanel();
        largeIcon = new KClosure2(this);
        titleLabel = new TextLabel();
        subtitleLabel = new TextLabel();
        footerPanel = new JPanel();
        addButton = new ButtonBase()
        {
            
            @Override
            protected void onClick(MouseEvent e)
            {
            	handleMouseClick(e);
            }
        };

        //======== headerPanel ========
        {
            headerPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));
            headerPanel.setOpaque(false);
            GridBagLayout headerPanelLayout = new GridBagLayout();
            // Columns: icon, a 5-pixel gap, text. The icon spans rows 0 to 2, the title sits in
            // row 0, and the subtitle, weighted to take spare space, sits in row 2.
            headerPanelLayout.columnWidths = new int[]{0, 5, 0};
            headerPanelLayout.rowHeights = new int[]{0, 0, 0};
            headerPanel.setLayout(headerPanelLayout);

            //---- largeIcon ----
            GridBagConstraints cc1 = new GridBagConstraints();
            cc1.gridx = 0;
            cc1.gridy = 0;
            cc1.gridheight = 3;
            headerPanel.add(largeIcon, cc1);
            
            GridBagConstraints cc2 = new GridBagConstraints();
            cc2.gridx = 2;
            cc2.gridy = 0;
            cc2.anchor = GridBagConstraints.LINE_START;
            headerPanel.add(titleLabel, cc2);
            
            GridBagConstraints cc3 = new GridBagConstraints();
            cc3.gridx = 2;
            cc3.gridy = 2;
            cc3.anchor = GridBagConstraints.FIRST_LINE_START;
            cc3.weightx = 1.0;
            cc3.weighty = 1.0;
            headerPanel.add(subtitleLabel, cc3);
        }
        add(headerPanel, BorderLayout.NORTH);

        //======== footerPanel ========
        {
            footerPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));
            footerPanel.setOpaque(false);
            footerPanel.setLayout(new BorderLayout());
            
            addButton.setCaption("Add");
            footerPanel.add(addButton, BorderLayout.CENTER);
        }
        add(footerPanel, BorderLayout.SOUTH);
    }

	public void addListener(ListActionListener listener)
	{
		// Listeners must implement ListActionListener, since every fire method casts each one to
		// it.
		actionBroadcaster.addListener(listener);
	}
}
