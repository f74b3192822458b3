/*
 * Builds a row with a four-state check box on the left and an icon-with-text item in the center.
 * The check box holds the state: getState and setState only delegate to it. Mouse actions on the
 * box are routed to handleMouseClick, which picks the next state from a fixed transition table.
 * The panel, the box and the label are enabled only while both the requested flag and the editable
 * flag are true, and setEditable re-applies that rule.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdaria4StatesCheckBox;
import com.ixdaria.afc.uicomponent.Selectable;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class J4StatesCheckboxIconLabel extends JPanel implements ColumnRefreshable, Selectable
{
	protected boolean editable = true;
	protected String text = "";
	
	private JIxdaria4StatesCheckBox checkBox;
	private static final ImageIcon dummyIcon = new ImageIcon(J4StatesCheckboxIconLabel.class.getResource("/images/main_accountPicture_32.png"));
	
	protected JIconTextItem itemLabel;
	int state = 0;
	
	public J4StatesCheckboxIconLabel()
	{
		super();
		initialize();
	}
	
	private void initialize()
	{
		try
		{
			buildLayout();
			// The font constant comes from ColumnRefreshable, which this class implements.
			// buildLayout must run first because it creates itemLabel.
			itemLabel.setTextFont(listItemFont);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the check box of this label
	 * 	
	 * @return the check box   
	 */
	public JIxdaria4StatesCheckBox getCheckBox() {
		return checkBox;
	}
	
	private void buildLayout()
	{
		// Overriding onMouseAction sends every mouse action on the box through handleMouseClick,
		// so this panel's table decides the next state.
		checkBox = new JIxdaria4StatesCheckBox()
		{
			@Override
			protected void onMouseAction(MouseEvent e)
			{
				handleMouseClick(e);
			}
		};
		itemLabel = new JIconTextItem();
		setOpaque(false);
		setLayout(new BorderLayout());
		// The 15-px right padding separates the box from the label; the label's own 10-px right
		// padding keeps text off the row's edge.
		checkBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 15));
		checkBox.setCheckBoxText("");
		add(checkBox, BorderLayout.WEST);
		itemLabel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
		itemLabel.setItemIcon(new ImageIcon(getClass().getResource("/images/office365/node_user.gif")));
		itemLabel.setGap(15);
		itemLabel.setName("J4StatesCheckboxIconLabel");
		itemLabel.setIconSize(24);
		add(itemLabel, BorderLayout.CENTER);
	}
	
	/**
	 * The table maps 0 to 1, both 1 and 2 back to 0, and 3 to 2; any other value is left as it is.
	 * For example, two clicks starting from state 3 go 3, then 2, then 0.
	 */
	public void handleMouseClick(MouseEvent e)
	{
		switch (getState()) 
		{
			case 0:
				setState(1);
				break;
			case 1:
			case 2:
				setState(0);
				break;
			case 3:
				setState(2);
				break;
			default:
				break;
		}
	}
	
	@Override
	public void setEnabled(boolean flag)
	{
		// The effective value is flag AND editable. With editable false, setEnabled(true) still
		// disables all three components.
		boolean enable = isEditable();
		super.setEnabled(flag && enable);
		checkBox.setEnabled(flag && enable);
		itemLabel.setEnabled(flag && enable);
	}
	
	public boolean isEditable()
	{
		return editable;
	}

	@Override
	public void setEditable(boolean flag)
	{
		editable = flag;
		// isEnabled returns the last effective value. If editable was false, the row is disabled,
		// so switching editable back on re-applies false until setEnabled(true) is called again.
		setEnabled(isEnabled());
	}
	
	public int getState() 
	{
		return checkBox.getState();
	}
	
	/**
	 * Set the state of the checkbox
	 * @param state the new state of the checkbox
	 */
	public void setState(int state)
	{
		checkBox.setState(state);
	}
	
	public void setTitle(String title) 
	{
		itemLabel.setName(title);
	}
	
	public void setIcon(Icon icon)
	{
		// The icon slot is sized from the icon's height before the icon is set, so a 16-px icon
		// replaces the 24-px slot set in buildLayout.
		itemLabel.setIconSize(icon.getIconHeight());
		itemLabel.setItemIcon(icon);
	}
}
