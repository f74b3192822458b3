/*
 * A read-only, unfocusable, transparent text pane that shows styled paragraphs in the theme font
 * and colors. Every setText goes through setTextWithAlignment. That method replaces the content
 * and then applies a paragraph alignment over the whole document. The alignment is justified
 * unless a caller asks for left, center or right.
 */
package com.ixdaria.afc.uicomponent;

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

public class JIxdariaTextParagraph extends JTextPane implements UiTheme
{
    public JIxdariaTextParagraph()
    {
        super();

        try
        {
            this.setBorder(null);
            this.setDisabledTextColor(UiTheme.disabledTextColor);
            this.setEditable(false);
            this.setFocusable(false);
            this.setFont(UiTheme.textFont);
            this.setForeground(UiTheme.textColor);
            this.setOpaque(false);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    protected EditorKit createDefaultEditorKit()
    {
        return new ParagraphEditorKit();
    }

    protected void paintComponent(final Graphics g)
    {
        if (g instanceof Graphics2D)
        {
            Graphics2D g2d = (Graphics2D) g;
            // LCD subpixel text antialiasing is set before the superclass paints, so the text it
            // draws uses it; a graphics object that is not Graphics2D paints with its defaults.
            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
        }
        
        super.paintComponent(g);
    }
    
    public void setAlignment(int alignment)
    {
        // Left, center and right pass through; any other value becomes justified, so passing -1
        // yields ALIGN_JUSTIFIED.
        switch(alignment)
        {
            case StyleConstants.ALIGN_LEFT:
            case StyleConstants.ALIGN_CENTER:
            case StyleConstants.ALIGN_RIGHT:
                break;
            default:
                alignment = StyleConstants.ALIGN_JUSTIFIED;
                break;
        }

        StyledDocument doc = this.getStyledDocument ();
        if(doc == null)
        {
            return;
        }

        // A private attribute set is used so that no shared style is changed.
        SimpleAttributeSet style = new SimpleAttributeSet();

        StyleConstants.setAlignment(style, alignment);
        // The range runs from 0 to the current length, and replace is false, so the alignment
        // merges in and the other paragraph attributes stay.
        doc.setParagraphAttributes(0, doc.getLength(), style, false);
    }
    
    public void setText(final String text)
    {
        // Because this override forces justified, a plain setText replaces any alignment set
        // earlier by setAlignment; use setTextWithAlignment to keep another one.
        this.setTextWithAlignment(text, StyleConstants.ALIGN_JUSTIFIED);
    }
    
    public final void setTextWithAlignment(final String text, final int alignment)
    {
        super.setText(text);
        // The alignment is applied after the text is replaced so that it covers the new content.
        this.setAlignment(alignment);
    }
}
