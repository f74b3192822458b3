/*
 * Draws one string at a horizontal offset fixed by setTextAligned, with its baseline at the font
 * ascent so the text's top sits at y 0.
 */
package com.ixdaria.afc.ui;

import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JTextPanel extends JPanel
{
	int textX = 0 ;
	String text = "" ;
	
	private FontMetrics currentFontMetrics ( )
	{
		return this. getFontMetrics ( this. getFont ( ) ) ;
	}
	
	private int textAscent ( )
	{
		FontMetrics fm = currentFontMetrics ( ) ;
		return fm. getAscent ( ) ;
	}
	
	protected int getTextX ( )
	{
		return textX ;
	}
	
	protected int getTextBaseline ( )
	{
		return textAscent ( ) ;
	}
	
	public int getTextWidth ( )
	{
		FontMetrics fm = currentFontMetrics ( ) ;
		return fm. stringWidth ( this. text ) ;
	}
	
	protected void paintComponent ( Graphics g )
	{
		super. paintComponent ( g ) ;
		g. drawString ( this. text, this. getTextX ( ), this. getTextBaseline ( ) ) ;
	}
	
	public void setTextAligned ( String text, int align )
	{
		if ( null == text )
		{
			text = "" ;
		}
		
		this. text = text ;
		
		if ( SwingConstants. CENTER == align )
		{
			// The offset uses the width at call time and is not redone on resize; e.g. width 100
			// and text 40 give 30 centred and 60 right, and wider text gives a negative offset.
			textX = ( this. getWidth ( ) - this. getTextWidth ( ) ) / 2 ;
		}
		else if ( SwingConstants. RIGHT == align )
		{
			textX = this. getWidth ( ) - this. getTextWidth ( ) ;
		}
		else
		{
			textX = 0 ;
		}
		
		this. repaint ( ) ;
	}
}
