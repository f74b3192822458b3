/*
 * A password field that paints a vertical gradient background and keeps a plain-text copy of its
 * contents in passwordText. While it is enabled and the mouse is over it, it also draws an inner
 * rollover rectangle. init attaches document, focus and mouse listener objects, each built with
 * this field. With masked on, focusLost replaces the visible text with six asterisks, or nothing
 * when empty, and focusGained restores passwordText; both go through setTextSilently. getValue and
 * getInputText read passwordText, and setValue and setInputText write it.
 */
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
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPasswordField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.text.Document;

public class JIxdariaPasswordField extends JPasswordField
{
	protected int preferredHeight = 19;
	/**
	 * Changes only through setRollover, which ignores calls while disabled, and through
	 * setEnabled, which clears it.
	 */
	protected boolean rollover = false;
	protected Color borderColor = ColorUtil.toColor("B1B1B1"),
			disabledBorderColor = ColorUtil.toColor("D3D3D3"),
			rolloverInnerBorderColor = ColorUtil.toColor("6FCCDD"),
			topBgColor = ColorUtil.toColor("D8D8D8"),
			bottomBgColor = Color.white,
			disabledBgColor = Color.white;

	/**
	 * updatingText is false only while setTextSilently's setText call runs. masked selects whether
	 * an unfocused field shows asterisks instead of its contents.
	 */
	protected boolean updatingText = true, masked = false;
	protected String passwordText = "";

	/**
	 * Insets of 2 above and below and 4 on the left and right.
	 */
	protected EmptyBorder border = new PasswordFieldBorder(this, 2, 4, 2, 4);

	public JIxdariaPasswordField()
	{
		super();
		init();
	}

	public JIxdariaPasswordField(String text)
	{
		super(text);
		init();
	}

	public JIxdariaPasswordField(int maxLen)
	{
		super(maxLen);
		init();
	}

	public JIxdariaPasswordField(String text, int maxLen)
	{
		super(text, maxLen);
		init();
	}

	public JIxdariaPasswordField(Document doc, String text, int maxLen)
	{
		super(doc, text, maxLen);
		init();
	}

	/**
	 * Initialize.
	 */
	private void init()
	{
		try
		{
			configureLook();
			configureColors();
			attachListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Configure basics.
	 */
	private void configureLook()
	{
		setBorder(border);
		setFont(new Font("Dialog", Font.PLAIN, 12));
		setOpaque(false);
	}

	/**
	 * Configure colors.
	 */
	private void configureColors()
	{
		setForeground(Color.black);
		setDisabledTextColor(ColorUtil.toColor("A0A0A0"));
		setSelectedTextColor(Color.white);
		setSelectionColor(ColorUtil.toColor("0C4A7E"));
	}

	/**
	 * Attach listeners.
	 */
	private void attachListeners()
	{
		getDocument().addDocumentListener(new PasswordDocumentListener(this));
		addFocusListener(new PasswordFocusListener(this));
		addMouseListener(new PasswordMouseListener(this));
	}

	protected void mouseEntered(MouseEvent evt)
	{
		setRollover(true);
	}

	protected void mouseExited(MouseEvent evt)
	{
		setRollover(false);
	}

	protected void focusGained(FocusEvent evt)
	{
		// Without masking the visible text already is the password, so there is nothing to swap.
		if (!masked) return;
		setTextSilently(passwordText);
	}

	protected void focusLost(FocusEvent evt)
	{
		if (!masked) return;
		// An empty password stays empty. Any other length shows exactly six asterisks, so "ab" and
		// "longsecret" look the same.
		setTextSilently(("".equals(passwordText)) ? "" : "******");
	}

	protected void syncPasswordText(DocumentEvent evt)
	{
		// Copies the field's current characters into passwordText.
		passwordText = new String(getPassword());
	}

	public String getPasswordText()
	{
		return passwordText;
	}

	public void setPasswordText(String s)
	{
		// passwordText is stored before the display changes. A masked, unfocused field shows an
		// empty string for an empty value and six asterisks otherwise.
		passwordText = s;
		
		// Show the mask instead of the text when masked and not focused.
		if (!masked || hasFocus())
			setTextSilently(s);
		else
			setTextSilently(("".equals(s)) ? "" : "******");
	}

	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		// The height is always preferredHeight; there is no negative check here.
		d.height = preferredHeight;
		return d;
	}

	protected void paintComponent(Graphics g)
	{
		// Preparation works.
		Rectangle r = getBounds();
		boolean b = isEnabled();
		Graphics2D g2 = (Graphics2D) g;
		Paint originalPaint = g2.getPaint();
		Color topColor = topBgColor, bottomColor = bottomBgColor;

		// Draw background paint.
		if (!b) topColor = bottomColor = disabledBgColor;
		// The gradient ends at preferredHeight minus 2, not the actual height. With the default 19
		// it spans y 1 to 17, and pixels below the end take bottomColor because the paint is not
		// cyclic.
		g2.setPaint(new GradientPaint(1, 1, topColor, 1, preferredHeight - 2, bottomColor, false));
		g2.fillRect(1, 1, r.width - 2, r.height - 2);
		g2.setPaint(originalPaint);

		// Draw border when there is rollover effect.
		if (b && rollover)
		{
			Color c = g.getColor();
			g.setColor(rolloverInnerBorderColor);
			// Width and height minus 3 place the rectangle one pixel inside every edge, from x 1
			// to width minus 2.
			g.drawRect(1, 1, r.width - 3, r.height - 3);
			g.setColor(c);
		}

		// Let super does the remaining work.
		super.paintComponent(g);
	}

	/**
	 * Set whether to display password in masked form. That is, User can't see actual characters typed.
	 *
	 * @param b Whether to display password in masked form.
	 */
	public void setMasked(boolean b)
	{
		// Only stores the flag; the visible text changes at the next focus change or
		// setPasswordText.
		masked = b;
	}

	public void setEnabled(boolean b)
	{
		// Repeated calls with the current state return early and leave rollover untouched.
		if (b == isEnabled()) return;

		// Cleared so a field disabled while hovered does not keep the highlight: setRollover
		// ignores the mouse leaving while the field is disabled.
		rollover = false;
		super.setEnabled(b);
	}

	protected void setRollover(boolean rollover)
	{
		if (!isEnabled()) return;
		this.rollover = rollover;
		// Repaints so the rollover rectangle appears or disappears at once.
		repaint();
	}

	protected synchronized void setTextSilently(String s)
	{
		updatingText = false;
		setText(s);
		updatingText = true;
	}

	/** Other names of getPasswordText and setPasswordText that the screens call. */
	public String getInputText()
	{
		return getPasswordText();
	}

	public String getValue()
	{
		return getPasswordText();
	}

	public void setValue(String s)
	{
		setPasswordText(s);
	}

	public void setInputText(String s)
	{
		setPasswordText(s);
	}
}
