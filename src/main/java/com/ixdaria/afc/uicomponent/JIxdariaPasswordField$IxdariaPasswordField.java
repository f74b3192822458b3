/*
 * Inner password editor that keeps the real password in the owner's password field, putting it in
 * the document only while focused and the owner's mask text otherwise. Listeners $1 to $3 feed
 * user edits into syncPassword, swap the text on focus changes and forward Enter to the owner,
 * while text set by the code goes through setTextSilently. Minimum and preferred size are the
 * owner's width by 32 pixels.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;

import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;

public class JIxdariaPasswordField$IxdariaPasswordField extends JPasswordField {
    final JIxdariaPasswordField owner;

    public JIxdariaPasswordField$IxdariaPasswordField(JIxdariaPasswordField passwordField) {
        owner = passwordField;
        super();
        init();
    }

    private void init() {
        try {
            applyStyle();
            addListeners();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void applyStyle() {
        setFont(ColumnRefreshable.textFont);
        setBorder(new FieldBorder(owner));
        setDisabledTextColor(ColumnRefreshable.disabledTextColor);
        setSelectedTextColor(ColumnRefreshable.selectedTextColor);
        setOpaque(false);
    }

    protected void addListeners() {
        getDocument().addDocumentListener(new JIxdariaPasswordField$IxdariaPasswordField$1(this));
        addFocusListener(new JIxdariaPasswordField$IxdariaPasswordField$2(this));
        addKeyListener(new JIxdariaPasswordField$IxdariaPasswordField$3(this));
    }

    protected void onFocusGained(FocusEvent focusevent) {
        showPassword();
    }

    protected void onFocusLost(FocusEvent focusevent) {
        maskPassword();
    }

    /**
     * Runs only for user edits; copies the document's characters into the owner's password, then
     * calls the owner's onDocumentChanged hook, which sees the new value.
     */
    protected void syncPassword(DocumentEvent documentevent) {
        owner.password = new String(getPassword());
        owner.onDocumentChanged(documentevent);
    }

    /**
     * Adds 2 to top and bottom and 5 to left and right of the given object in place; border insets
     * of 1 on each side become 3, 6, 3, 6.
     */
    public Insets padInsets(Insets insets) {
        if (null == insets) {
            return null;
        } else {
            insets.top += 2;
            insets.left += 5;
            insets.bottom += 2;
            insets.right += 5;
            return insets;
        }
    }

    @Override
    public Insets getInsets() {
        return padInsets(super.getInsets());
    }

    @Override
    public Insets getInsets(Insets insets) {
        return padInsets(super.getInsets(insets));
    }

    protected Dimension getFixedSize() {
        return new Dimension(owner.width, 32);
    }

    @Override
    public Dimension getMinimumSize() {
        return getFixedSize();
    }

    @Override
    public Dimension getPreferredSize() {
        return getFixedSize();
    }

    /**
     * Each non-null metrics is wrapped so its adjusted height follows the fixed 32-pixel height.
     */
    @Override
    public FontMetrics getFontMetrics(Font font) {
        FontMetrics fontmetrics = super.getFontMetrics(font);
        if (null == fontmetrics) {
            return null;
        } else {
            return new JIxdariaPasswordField$IxdariaPasswordField$4(this, fontmetrics);
        }
    }

    protected void prepareGraphics(Graphics g) {
        if (g instanceof Graphics2D) {
            ((Graphics2D) g)
                    .setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                    RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
        }
        Dimension dimension = getSize();
        g.setColor(ColumnRefreshable.bgColor);
        g.fillRect(0, 0, dimension.width, dimension.height);
    }

    /**
     * Saves the caller's color around prepareGraphics, which fills the bgColor background and sets
     * LCD text antialiasing, so the text draws in the original color.
     */
    @Override
    protected void paintComponent(Graphics g) {
        Color color = g.getColor();
        prepareGraphics(g);
        g.setColor(color);
        super.paintComponent(g);
    }

    /**
     * <pre>
     * To set the password
     * </pre>
     *
     * @param text String
     */
    public void setPasswordText(String text) {
        // Stores the value first; the document then gets the real text if focused, else the mask.
        owner.password = text;
        if (hasFocus()) {
            showPassword();
        } else {
            maskPassword();
        }
    }

    protected void showPassword() {
        setTextSilently(owner.password);
    }

    protected void maskPassword() {
        setTextSilently("".equals(owner.password) ? ""
                : JIxdariaPasswordField.maskText);
    }

    protected synchronized void setTextSilently(String text) {
        // Clearing the flag stops the document listener from copying this text, such as the mask,
        // into the owner's password.
        owner.notifyEnabled = false;
        setText(text);
        owner.notifyEnabled = true;
    }
}
