/*
 * Makes an icon button that shows an add image in one of two sizes, chosen once in the
 * constructor. Only the exact string "LARGE_ICON" selects the 100×100 image; any other value,
 * including the default "SMALL_ICON" and null, gives 32×32.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.JIxdariaIconButton;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class JAddButton extends JIxdariaIconButton
{
	protected static final Icon add_32Icon = new ImageIcon(JAddButton.class.getResource("/images/lnf/btn_add_32.png"));

	protected static final Icon add_100Icon = new ImageIcon(JAddButton.class.getResource("/images/lnf/btn_add_100.png"));

	private String iconSize = "SMALL_ICON";
	
	public JAddButton()
	{
		init();
	}

	public JAddButton(String iconSize)
	{
		this.iconSize = iconSize;
		init();
	}
	
	private void init()
	{
		try
		{
			setupListener();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void setupListener()
	{
		if("LARGE_ICON".equals(iconSize))
		{
			// width and height are fields inherited from JIxdariaIconButton; they are set together
			// with the matching image.
			width  = 100;
			height = 100;
			setIcon2(add_100Icon);
		}
		else
		{
			width = 32;
			height = 32;
			setIcon2(add_32Icon);
		}
	}
}
