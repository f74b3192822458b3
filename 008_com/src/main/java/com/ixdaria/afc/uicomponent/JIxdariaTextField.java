/*
 * Wraps a single-line Swing text field in the shared basic-component frame, adding a fixed height,
 * extra padding, hover and focus repaints, and a localized Copy/Paste context menu. The inner
 * field is supplied by createComponent. The constructor then attaches a focus listener and
 * relabels the menu items, so component must already exist when init runs. Each accessor forwards
 * to the inner field, and setEditable2 keeps the Paste item in the menu only while the field is
 * editable. The inner field reads preferredWidth from the outer object on every size query, and it
 * paints its own background because it is non-opaque.
 */
package com.ixdaria.afc.uicomponent;

import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.core.CoreMessages;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.Document;

/**
 * Text field wrapper whose inner component is always an IxdariaTextField, which is what makes the
 * casts in every accessor valid.
 */
public class JIxdariaTextField extends JIxdariaBasicComponent implements ColumnRefreshable {
    /**
     * Width reported by the inner field's minimum and preferred sizes; it is read on each size
     * query, so a change affects only later layouts.
     */
    int preferredWidth = 400;

    public JIxdariaTextField() {
        this(false);
    }

    public JIxdariaTextField(boolean enableBackup) {
        super(enableBackup);
        init();
    }

    /**
     * Any Throwable, including one from a null component, is only printed. A failed setup leaves
     * the field without focus handling or localized menu text rather than aborting construction.
     */
    private void init() {
        try {
            attachFocusListener();
            localizeMenus();
        } catch (Throwable err) {
            err.printStackTrace();
        }
    }

    private void attachFocusListener() {
        component.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent event) {
                onFocusGained(event);
            }

            public void focusLost(FocusEvent event) {
                onFocusLost(event);
            }
        });
    }

    /**
     * Replaces the English labels set in the inner field's configure with looked-up messages; Copy
     * and Paste come from two different message bundles.
     */
    public void localizeMenus() {
        ((IxdariaTextField) component).copyPopupMenuItem.setText(CoreMessages.Messages.getMessage("COPY"));
        ((IxdariaTextField) component).pastePopupMenuItem.setText(ObcRes.messages.getMessage("PASTE"));
    }

    public void attachKeyListener(KeyListener listener) {
        ((IxdariaTextField) component).addKeyListener(listener);
    }

    public void attachDocumentListener(DocumentListener listener) {
        ((IxdariaTextField) component).getDocument().addDocumentListener(listener);
    }

    public void setTextColor(Color color) {
        ((IxdariaTextField) component).setForeground(color);
    }

    @Override
    protected JComponent createComponent() {
        return new IxdariaTextField();
    }

    /**
     * Empty hook; subclasses may override it to react when the inner field gains focus.
     */
    protected void onFocusGained(FocusEvent event) {
    }

    /**
     * Repaints the field once it loses focus, since the hover handlers below skip repainting a
     * field that owns focus.
     */
    protected void onFocusLost(FocusEvent event) {
        Component source = event.getComponent();
        if (source != null) {
            source.repaint();
        }
    }

    /**
     * Records hover state in mouseOver and repaints only when the field is not the focus owner, so
     * moving the pointer over a focused field causes no redraw.
     */
    @Override
    protected void onMouseEntered(MouseEvent event) {
        mouseOver = true;

        Component source = event.getComponent();
        if ((source != null) && (!source.isFocusOwner())) {
            source.repaint();
        }
    }

    /**
     * Clears mouseOver under the same focus-owner rule as onMouseEntered.
     */
    @Override
    protected void onMouseExited(MouseEvent event) {
        mouseOver = false;

        Component source = event.getComponent();
        if ((source != null) && (!source.isFocusOwner())) {
            source.repaint();
        }
    }

    public void setCaretIndex(int offset) {
        ((IxdariaTextField) component).setCaretPosition(offset);
    }

    public void setColumnCount(int count) {
        ((IxdariaTextField) component).setColumns(count);
    }

    public void setAlignment(int alignment) {
        ((IxdariaTextField) component).setHorizontalAlignment(alignment);
    }

    public String getText2() {
        return ((IxdariaTextField) component).getText();
    }

    public void setText2(String text) {
        ((IxdariaTextField) component).setText(text);
    }

    /**
     * The outer frame takes b as given, but the inner field is enabled only when isEnableAllowed()
     * also holds, so setEnabled(true) can still leave the text field disabled.
     */
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        ((IxdariaTextField) component).setEnabled(b && isEnableAllowed());
    }

    public Document getDocument2() {
        return ((IxdariaTextField) component).getDocument();
    }

    public void setPreferredWidth(int width) {
        preferredWidth = width;
    }

    /**
     * A non-editable field loses its Paste item; making it editable again appends the item back
     * after Copy.
     */
    public void setEditable2(boolean b) {
        ((IxdariaTextField) component).setEditable(b);

        // Removing an item that is not in the menu has no effect, so repeated calls with false do
        // nothing. The index check below stops a second copy being added, because
        // getComponentIndex returns -1 for an absent item.
        if (b == false) {
            ((IxdariaTextField) component).popupMenu.remove(((IxdariaTextField) component).pastePopupMenuItem);
        } else {
            // only add if it's not already added
            if (((IxdariaTextField) component).popupMenu.getComponentIndex(((IxdariaTextField) component).pastePopupMenuItem) < 0) {
                ((IxdariaTextField) component).popupMenu.add(((IxdariaTextField) component).pastePopupMenuItem);
            }
        }
    }

    /**
     * The inner Swing field; it reads preferredWidth, bgColor and the shared fonts and colours,
     * and its border is built against the outer instance.
     */
    class IxdariaTextField extends JTextField {
        JPopupMenu popupMenu = new JPopupMenu();
        JMenuItem copyPopupMenuItem = new JMenuItem(new DefaultEditorKit.CopyAction());
        JMenuItem pastePopupMenuItem = new JMenuItem(new DefaultEditorKit.PasteAction());

        public IxdariaTextField() {
            setup();
        }

        private void setup() {
            try {
                configure();
                attachPopupListener();
            } catch (Exception err) {
                err.printStackTrace();
            }
        }

        /**
         * Menu texts start as English here and are overwritten by the outer localizeMenus.
         * Accelerators use the platform menu shortcut mask, so Copy is Ctrl+C on Windows and Cmd+C
         * on macOS. Paste has mnemonic P but accelerator V.
         */
        private void configure() {
            setFont(textFont);
            setBorder(new TextFieldBorder(JIxdariaTextField.this));
            setDisabledTextColor(disabledTextColor);
            setSelectedTextColor(selectedTextColor);
            // Non-opaque, so the UI delegate does not fill the background; paintBackground
            // supplies it instead.
            setOpaque(false);

            copyPopupMenuItem.setFont(textFont);
            copyPopupMenuItem.setText("Copy");
            copyPopupMenuItem.setMnemonic(KeyEvent.VK_C);
            KeyStroke copyMenuItemKeyStroke = KeyStroke
                    .getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
            copyPopupMenuItem.setAccelerator(copyMenuItemKeyStroke);
            popupMenu.add(copyPopupMenuItem);

            pastePopupMenuItem.setFont(textFont);
            pastePopupMenuItem.setText("Paste");
            pastePopupMenuItem.setMnemonic(KeyEvent.VK_P);
            KeyStroke pasteMenuItemKeyStroke = KeyStroke
                    .getKeyStroke(KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
            pastePopupMenuItem.setAccelerator(pasteMenuItemKeyStroke);
            popupMenu.add(pastePopupMenuItem);

            setComponentPopupMenu(popupMenu);
        }

        // copy is only enabled while some text is selected
        private void attachPopupListener() {
            popupMenu.addPopupMenuListener(new PopupMenuListener() {

                public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                    String sSelectedText = getSelectedText();
                    // getSelectedText returns null when nothing is selected; the empty check also
                    // covers a zero-length selection.
                    copyPopupMenuItem.setEnabled(sSelectedText != null && !"".equals(sSelectedText));
                }

                public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
                }

                public void popupMenuCanceled(PopupMenuEvent e) {
                }

            });
        }

        /**
         * Adds 2 pixels at top and bottom and 5 at left and right to the given object in place and
         * returns it; null passes through. For example, border insets of 1 on every side become
         * top 3, left 6, bottom 3, right 6.
         */
        public Insets applyPadding(Insets insets) {
            if (insets == null) {
                return null;
            }

            insets.top += 2;
            insets.left += 5;
            insets.bottom += 2;
            insets.right += 5;
            return insets;
        }

        public Insets getInsets() {
            return applyPadding(super.getInsets());
        }

        public Insets getInsets(Insets insets) {
            return applyPadding(super.getInsets(insets));
        }

        /**
         * Fixed height of 32 pixels. Minimum and preferred sizes are equal, so layouts cannot
         * shrink the field below preferredWidth by 32.
         */
        protected Dimension computeSize() {
            return new Dimension(preferredWidth, 32);
        }

        public Dimension getMinimumSize() {
            return computeSize();
        }

        public Dimension getPreferredSize() {
            return computeSize();
        }

        public FontMetrics getFontMetrics(Font font) {
            final FontMetrics fm = super.getFontMetrics(font);

            if (fm == null) {
                return null;
            }

            // The wrapped metrics report an adjusted height of 32 minus the vertical insets,
            // matching the fixed component height; with top 3 and bottom 3 that is 26.
            return new com.ixdaria.afc.uicomponent.FixedHeightMetrics(fm) {
                public int getAdjustedHeight() {
                    Insets insets = IxdariaTextField.this.getInsets();
                    return 32 - insets.top - insets.bottom;
                }
            };
        }

        /**
         * Fills the whole component with bgColor. The LCD text antialiasing hint set here stays on
         * the same Graphics, so it also applies to the text that super.paintComponent draws
         * afterwards.
         */
        protected void paintBackground(Graphics g) {
            if (g instanceof Graphics2D) {
                ((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                                  RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
            }

            Dimension d = getSize();
            g.setColor(bgColor);
            g.fillRect(0, 0, d.width, d.height);
        }

        protected void paintComponent(Graphics g) {
            // The colour is saved before the fill and restored after it, so the superclass paint
            // does not start with bgColor as the current colour.
            Color savedColor = g.getColor();

            paintBackground(g);
            g.setColor(savedColor);

            super.paintComponent(g);
        }
    }
}
