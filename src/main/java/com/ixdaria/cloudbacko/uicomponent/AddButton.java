/*
 * Button showing an add icon at one of two fixed sizes, chosen once at construction from a size
 * string: 100 by 100 pixels for LARGE_ICON, otherwise 32 by 32.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.backup.cmd.ActionEventAdapter;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Button used to add an item, in small or large size.
 */
public class AddButton extends ActionEventAdapter
{   
	protected static final Icon smallIcon = new ImageIcon(AddButton.class.getResource("/images/lnf/btn_add_32.png"));
	protected static final Icon largeIcon = new ImageIcon(AddButton.class.getResource("/images/lnf/btn_add_100.png"));
	
	/**
	 * The no-argument constructor keeps this default size key.
	 */
	private String iconSize = "SMALL_ICON"; 

	public AddButton()
	{
		init();
	}
	
	public AddButton(String iconSize)
	{
		this.iconSize = iconSize;		
		init();
	}
	
	/**
	 * Initialize UI.
	 */
	private void init()
	{
		try
		{		
			applyIconSize();	
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void applyIconSize()
	{
		// The constant is the receiver so a null iconSize does not throw; null or any unknown
		// string falls through to the small size.
		if ("LARGE_ICON".equals(iconSize))
		{
			buttonWidth = 100;
			buttonHeight = 100;			
			setButtonIcon(largeIcon);			
		}
		else
		{
			buttonWidth = 32;
			buttonHeight = 32;			
			setButtonIcon(smallIcon);
		}		
	}
}
