/*
 * Draws a corner-clipped outline in the renderer's focusedBorderColor around an
 * ExplorerTreeCellRenderer name label whenever that renderer's focused flag is true, and paints
 * nothing otherwise.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

final class ExplorerFocusBorder extends EmptyBorder
{
    private final ExplorerTreeCellRenderer renderer;

    ExplorerFocusBorder( ExplorerTreeCellRenderer renderer, int aTop, int aLeft, int aBottom, int aRight )
    {
        super( 1, 2, 1, 2 );
        this.renderer = renderer;
    }

    public final void paintBorder( Component comp, Graphics g, int x, int y, int w, int h )
    {
        if ( ! renderer.focused ){
            return;
        }

        if ( comp instanceof JLabel ) {
            FontMetrics metrics = g.getFontMetrics( comp.getFont() );
            // Width is capped at the text width plus the left and right insets, so the outline
            // hugs the name; a label narrower than its text keeps its own width.
            int textWidth = metrics.stringWidth( ( (JLabel) comp ).getText() ) + left + right;
            if ( textWidth < w )
                w = textWidth;
        }
        Color oldColor = g.getColor();
        // Drawing at the origin after translating, then undoing the translation and restoring the
        // colour, leaves the Graphics as it was for later painting.
        g.translate( x, y );

        g.setColor( renderer.focusedBorderColor );
        g.drawLine( 1, 0, w - 2, 0 );
        g.drawLine( 0, 1, 0, h - 2 );
        g.drawLine( 1, h - 1, w - 2, h - 1 );
        g.drawLine( w - 1 , 1, w - 1, h - 2 );

        g.translate( -x, -y );
        g.setColor( oldColor );
    }
}
