package com.ixdaria.afc.ui;

import com.ixdaria.afc.util.ColorUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;

import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.text.Document;

/**
 * Draws its own gradient background and rollover border, and forces a fixed height.
 */
public
class JIxdariaTextField extends JTextField
{
	// variables
	protected int preferredHeight = 19;
	/**
	 * Only drawn while enabled; cleared whenever the enabled state changes, so a stale highlight
	 * never reappears.
	 */
	protected boolean	rollover = false;

	// the border colors
	protected Color borderColor = ColorUtil.fromHex("B1B1B1");
	protected Color disabledBorderColor = ColorUtil.fromHex("D3D3D3");
	protected Color rolloverInnerBorderColor = ColorUtil.fromHex("6FCCDD");

	// the colors
	protected Color topBgColor = ColorUtil.fromHex("D8D8D8");
	protected Color bottomBgColor = Color.white;
	protected Color disabledBgColor = Color.white;

	// the border
	protected EmptyBorder border = new TextFieldBorder(this, 2, 4, 2, 4);

	public
	JIxdariaTextField()
	{
		// call the parent class
		super();

		// initialize
		init();
	} // JIxdariaTextField()

	public
	JIxdariaTextField(String text)
	{
		// call the parent class
		super(text);

		// initialize
		init();
	} // JIxdariaTextField(String)

	public
	JIxdariaTextField(int columns)
	{
		// call the parent class
		super(columns);

		// initialize
		init();
	} // JIxdariaTextField(int)

	public
	JIxdariaTextField(String text, int columns)
	{
		// call the parent class
		super(text, columns);

		// initialize
		init();
	} // JIxdariaTextField(String, int)

	public
	JIxdariaTextField(Document doc, String text, int columns)
	{
		// call the parent class
		super(doc, text, columns);

		// initialize
		init();
	} // JIxdariaTextField(Document, String, int)


	private
	void init()
	{
		// set up JIxdariaTextField
		try
		{
			// setup the border and font
			setupBorderAndFont();

			// setup the mouse listener
			setupMouseListener();

			// setup the colors
			setupColors();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		} // try ... catch
	} // init()


	private
	void setupBorderAndFont()
	{
		// set up the border and font
		setBorder(border);
		setFont(new Font("Dialog", Font.PLAIN, 12));
		// Non-opaque so the text UI skips its own background fill and the gradient from
		// paintComponent stays visible.
		setOpaque(false);
	} // setupBorderAndFont()


	private
	void setupMouseListener()
	{
		// register the mouse listener
		addMouseListener(new TextFieldMouseListener(this));
	} // setupMouseListener()


	private
	void setupColors()
	{
		// set up the colors
		setForeground(Color.black);
		setDisabledTextColor(ColorUtil.fromHex("A0A0A0"));
		setSelectedTextColor(Color.white);
		setSelectionColor(ColorUtil.fromHex("0C4A7E"));
	} // setupColors()


	public
	Dimension getPreferredSize()
	{
		// initialize the preferred size
		Dimension preferredSize = super.getPreferredSize();
		// Width comes from the super class; height is always preferredHeight, whatever the font.
		preferredSize.height = preferredHeight;
		return preferredSize;
	} // getPreferredSize()


	/**
	 * Background first; super.paintComponent then draws the text on top of it.
	 */
	protected
	void paintComponent(Graphics g)
	{
		// get the bounds of this component
		Rectangle bounds = getBounds();

		// determine variables
		boolean enabled = isEnabled();

		// paint the background
		Graphics2D g2 = (Graphics2D) g;
		Paint old = g2.getPaint();
		Color onColor = topBgColor;
		Color offColor = bottomBgColor;

		// check if we are not enabled
		if(!enabled)
		{
			// we are not enabled
			onColor = offColor = disabledBgColor;
		} // if(!enabled)

		// With the default height 19 the gradient runs from y=1 to y=17; it is not cyclic, so a
		// taller field shows the bottom color below y=17. When disabled, both ends use one color.
		g2.setPaint(new GradientPaint(1, 1, onColor, 1, preferredHeight - 2, offColor, false));
		// Leaves a 1 px margin: a 100x19 field fills 98x17 from (1,1).
		g2.fillRect(1, 1, bounds.width - 2, bounds.height - 2);
		g2.setPaint(old);

		// paint the border
		if(enabled && rollover)
		{
			// get the old color
			Color oldColor = g.getColor();

			// set the inner rollover border color
			g.setColor(rolloverInnerBorderColor);
			// drawRect covers width+1 pixels, so width-3 ends at x=98 for a 100 px field, the same
			// edge as the fill.
			g.drawRect(1, 1, bounds.width - 3, bounds.height - 3);

			// reset the old color
			g.setColor(oldColor);
		} // if(enabled && rollover)

		// call the parent class
		super.paintComponent(g);
	} // paintComponent(Graphics)


	public
	void setEnabled(boolean enabled)
	{
		// check if we really need to do anything
		if(enabled == isEnabled()) return;

		// reset the rollover flag
		rollover = false;

		// call the parent class
		super.setEnabled(enabled);
	} // setEnabled(boolean)

	/** Other names of getText and setText that the screens call. */
	public String getText3()
	{
		return getText();
	}

	public String getInputText()
	{
		return getText();
	}

	public String getTextValue()
	{
		return getText();
	}

	public void setText3(String text)
	{
		setText(text);
	}

	public void setValue(String text)
	{
		setText(text);
	}
} // JIxdariaTextField class
