/*
 * A read-only, non-focusable, transparent text pane that takes its font and colors from UiTheme
 * and gets its views from StyledKit. Whenever text is set, the alignment of every paragraph is set
 * again. setText justifies by default, setTextAligned picks left, center, right or justified, and
 * painting turns on LCD text antialiasing.
 */
package com.ixdaria.sharepoint;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JTextPane;
import javax.swing.text.EditorKit;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;

public class AlignedTextPane extends JTextPane implements UiTheme
{

	public AlignedTextPane()
	{
		super();
		setup();
	}


	//
	// private methods


	private void setup()
	{
		// Setup failures are printed rather than thrown, so construction still completes.
		try
		{
			configureAppearance();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}


	private void configureAppearance()
	{
		setBorder(null);
		setDisabledTextColor(UiTheme.PLACEHOLDER_COLOR);
		setEditable(false);
		setFocusable(false);
		setFont(UiTheme.BASE_FONT);
		setForeground(UiTheme.TEXT_COLOR);
		setOpaque(false);
	}


	@Override
	protected EditorKit createDefaultEditorKit()
	{
		// Supplying StyledKit makes this pane's document use the views made by ViewFactoryImpl.
		return new StyledKit();
	}


	@Override
	protected void paintComponent(final Graphics _g)
	{
		if(_g instanceof Graphics2D)
		{
			final Graphics2D g2 = (Graphics2D)_g;
			// The hint goes on the same Graphics that the superclass then paints with.
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
		}
		super.paintComponent(_g);
	}


	/**
	 * @param _alignment StyleConstants.ALIGN_LEFT, StyleConstants.ALIGN_CENTER or StyleConstants.ALIGN_RIGHT;
	 *    any other value is treated as StyleConstants.ALIGN_JUSTIFIED
	 */
	public void setAlignment(int _alignment)
	{
		if(_alignment != StyleConstants.ALIGN_LEFT
			&& _alignment != StyleConstants.ALIGN_CENTER
			&& _alignment != StyleConstants.ALIGN_RIGHT)
		{
			_alignment = StyleConstants.ALIGN_JUSTIFIED;
		}

		StyledDocument doc = getStyledDocument();
		// Without a document there is nothing to align, so the call just returns.
		if(doc == null)
		{
			return;
		}

		// Uses a private attribute set, so the new alignment applies only to this pane's
		// document.
		SimpleAttributeSet s = new SimpleAttributeSet();
		StyleConstants.setAlignment(s, _alignment);
		// With replace set to false, the alignment is merged into the existing paragraph
		// attributes over the whole document, from offset 0 to its length.
		doc.setParagraphAttributes(0, doc.getLength(), s, false);
	}


	@Override
	public void setText(String _t)
	{
		setTextAligned(_t, StyleConstants.ALIGN_JUSTIFIED);
	}

	public void setTextAligned(String _t, int _alignment)
	{
		// Alignment is applied after the new text is in place, so it covers the whole new content.
		super.setText(_t);
		setAlignment(_alignment);
	}

}
