package com.ixdaria.afc.ui;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;

public
class JDefaultTitledLineBorderPanel extends JTitledLineBorderPanel
{
	protected int iconTextGap = 10;
	protected int titlePadding = 10;

	public
	JDefaultTitledLineBorderPanel(String titleText, Icon titleIcon, int titlePosition)
	{
		// call the parent class
		super();

		// create the title label
		setTitleComponent(new JTitleLabel(titleText, titleIcon), titlePosition);

		// initialize
		init();
	} // JDefaultTitledLineBorderPanel(String, Icon, int)

	/**
	 * Title position 0 is passed unchanged to the main constructor.
	 */
	public
	JDefaultTitledLineBorderPanel(String titleText, Icon titleIcon)
	{
		// call the parent class
		this(titleText, titleIcon, 0);
	} // JDefaultTitledLineBorderPanel(String, Icon)

	public
	JDefaultTitledLineBorderPanel(String titleText)
	{
		// call the parent class
		this(titleText, null);
	} // JDefaultTitledLineBorderPanel(String)


	private
	void init()
	{
	} // init()


	public
	void setTitleText(String titleText)
	{
		// Only a JTitleLabel title is updated; any other title component is just repainted.
		if (titleComponent instanceof JTitleLabel)
		{
			((JTitleLabel) titleComponent).setText(titleText);
		} // if (titleComponent instanceof JTitleLabel)

		repaint();
	} // setTitleText(String)


	public
	void setTitleIcon(Icon titleIcon)
	{
		if (titleComponent instanceof JTitleLabel)
		{
			((JTitleLabel) titleComponent).setIcon(titleIcon);
		} // if (titleComponent instanceof JTitleLabel)

		repaint();
	} // setTitleIcon(Icon)


	/*** inner classes ***/
	public
	class JTitleLabel extends JLabel
	{
		/**
		 * Inner class: reads titlePadding and iconTextGap from the enclosing panel when built, so
		 * later changes to those fields don't affect existing labels.
		 */
		public
		JTitleLabel()
		{
			// call the parent class
			super();

			// set the padding on the left and right
			setBorder(BorderFactory.createEmptyBorder(0, titlePadding, 0, titlePadding));

			// set the text gap between the icon and the text
			setIconTextGap(iconTextGap);
		} // JTitleLabel()

		public
		JTitleLabel(String text, Icon icon)
		{
			// call the parent class
			this();

			// set the text and icon
			setText(text);
			// A null icon shows the text alone.
			setIcon(icon);
		} // JTitleLabel(String, Icon)
	} // JTitleLabel class
} // JDefaultTitledLineBorderPanel class
