/*
 * Paints a selection outline around a ChooserTreeCellRenderer name label only while the renderer's
 * focused flag is set, using fixed insets of 1, 2, 1, 2.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

final class ChooserFocusBorder extends EmptyBorder
{
    private final ChooserTreeCellRenderer renderer;

    ChooserFocusBorder( ChooserTreeCellRenderer renderer, int aTop, int aLeft, int aBottom, int aRight )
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
            // Shrinks the outline to the text width plus the 2-pixel left and right insets; text
            // 40 pixels wide in a 120-pixel label gives w = 44.
            int textWidth = metrics.stringWidth( ( (JLabel) comp ).getText() ) + left + right;
            if ( textWidth < w )
                w = textWidth;
        }
        Color oldColor = g.getColor();
        g.translate( x, y );

        g.setColor( renderer.focusedBorderColor );
        // Each of the four lines stops one pixel short of its ends, which leaves the corner pixels
        // unpainted.
        g.drawLine( 1, 0, w - 2, 0 );
        g.drawLine( 0, 1, 0, h - 2 );
        g.drawLine( 1, h - 1, w - 2, h - 1 );
        g.drawLine( w - 1 , 1, w - 1, h - 2 );

        g.translate( -x, -y );
        g.setColor( oldColor );
    }
}
