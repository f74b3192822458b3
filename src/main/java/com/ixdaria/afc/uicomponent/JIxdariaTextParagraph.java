/*
 * Shows read-only, non-focusable, transparent styled text in the shared font and colour, using the
 * progressPanel editor kit. Alignment is stored as a paragraph attribute over the document's
 * current length, so it is applied after the text is set. setText does this with justified
 * alignment by default.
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

public class JIxdariaTextParagraph extends JTextPane implements ColumnRefreshable {
    public JIxdariaTextParagraph() {
        init();
    }

    private void init() {
        try {
            configure();
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    private void configure() {
        setBorder(null);
        setDisabledTextColor(disabledTextColor);
        setEditable(false);
        setFocusable(false);
        setFont(textFont);
        setForeground(textColor);
        setOpaque(false);
    }

    protected EditorKit createDefaultEditorKit() {
        return new progressPanel();
    }

    protected void paintComponent(Graphics g) {
        if (g instanceof Graphics2D) {
            ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                              RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
        }

        super.paintComponent(g);
    }

    public void setAlignment(int alignment) {
        // Any value other than left, centre or right becomes justified; for example, -1 or 99
        // becomes ALIGN_JUSTIFIED.
        if ((alignment != StyleConstants.ALIGN_LEFT) &&
            (alignment != StyleConstants.ALIGN_CENTER) &&
            (alignment != StyleConstants.ALIGN_RIGHT)) {
            alignment = StyleConstants.ALIGN_JUSTIFIED;
        }

        StyledDocument doc = getStyledDocument();
        if (doc == null) {
            return;
        }

        // A private attribute set, so the alignment applies only to this pane's document.
        SimpleAttributeSet defaultStyle = new SimpleAttributeSet();
        StyleConstants.setAlignment(defaultStyle, alignment);
        // With replace set to false, the alignment is merged into the existing paragraph
        // attributes instead of clearing them.
        doc.setParagraphAttributes(0, doc.getLength(), defaultStyle, false);
    }

    //setText - justifies the text
    public void setText(String s) {
        setTextWithAlignment(s, StyleConstants.ALIGN_JUSTIFIED);
    }

    public void setTextWithAlignment(String s, int alignment) {
        // The text is set first because setAlignment covers only the document length present when
        // it runs.
        super.setText(s);
        setAlignment(alignment);
    }

    /** Another name of setAlignment that the screens call. */
    public void setTextAlignment(int alignment) {
        setAlignment(alignment);
    }
}
