package com.ixdaria.afc.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.EmptyBorder;

/**
 * The border of a {@link Marquee}: the given space around the text and a one-pixel line around
 * the panel in the marquee's border colour (none while that colour is null).
 */
public class MarqueeBorder extends EmptyBorder
{
	private final Marquee marquee ;
	
	public MarqueeBorder ( Marquee marquee, int top, int left, int bottom, int right )
	{
		super ( top, left, bottom, right ) ;
		this. marquee = marquee ;
	}
	
	public void paintBorder ( Component c, Graphics g, int x, int y, int width, int height )
	{
		Color color = marquee. borderColor ;
		if ( color == null )
		{
			return ;
		}
		Color old = g. getColor ( ) ;
		g. setColor ( color ) ;
		g. drawRect ( x, y, width - 1, height - 1 ) ;
		g. setColor ( old ) ;
	}
	
	public boolean isBorderOpaque ( )
	{
		return false ;
	}
}
