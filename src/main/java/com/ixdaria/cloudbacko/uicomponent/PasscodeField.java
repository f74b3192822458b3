/*
 * One single-character cell of a JPasscodePanel, bound to a PasscodeState that holds its index and
 * text. Typing or pasting updates that state and records an INSERT or REMOVAL in the panel's
 * shared change record. It then moves focus through panel.moveFocus and calls panel.fireChange.
 * Backspace on an empty cell steps focus back, and Ctrl+V spreads clipboard characters across this
 * cell and the following ones, which relies on the panel's children being PasscodeFields in index
 * order.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Objects;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class PasscodeField extends JTextField
{
    private final PasscodeStyle style;
    final PasscodeState model;

    public PasscodeField(final JPasscodePanel panel, final PasscodeStyle style, final PasscodeState model)
    {
        // A null style or model fails fast with NullPointerException.
        this.style = Objects.requireNonNull(style);
        this.model = Objects.requireNonNull(model);
        init(panel);
    }

    private void init(final JPasscodePanel panel)
    {
        setupStyle();
        addListeners(panel);
    }

    private void setupStyle()
    {
        // The width adds the right-hand spacing that the empty border reserves. With the default
        // style (height 50, spacing 5) each cell is 55 by 50.
        final Dimension size = new Dimension(style.height + style.spacing, style.height);
        setMaximumSize(size);
        setMinimumSize(size);
        setPreferredSize(size);
        setHorizontalAlignment(SwingConstants.CENTER);
        setDocument(new LimitedDocument(1));
        setFont(style.font);
        setText(model.text);
        setOpaque(style.opaque);
        setBackground(style.background);
        setCaretColor(style.caretColor);

        // create the style for the textbox, line border with spacing on the right
        final Border lineBorder  = new LineBorder(style.borderColor, style.borderThickness);
        final Border emptyBorder = new EmptyBorder(0, 0, 0, style.spacing);
        // CompoundBorder puts its first argument outside, so the gap lies beyond the drawn line.
        final Border border = new CompoundBorder(emptyBorder, lineBorder);

        setBorder(border);
    }

    private void addListeners(final JPasscodePanel panel)
    {
        // keyReleased runs after the edit. A Backspace that deletes this cell's character has
        // therefore already emptied model.text, and it also steps focus back.
        addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyReleased(KeyEvent e)
            {
                // remove on BACKSPACE key press if there is no text in this field
                if((e.getKeyCode() == KeyEvent.VK_BACK_SPACE) && (model.text.isEmpty()))
                {
                    // The current field is cleared therefore shift focus by removing
                    panel.moveFocus(model.getIndex(), -1);
                }
                // Capture the document for a Ctrl + 'V' event
                else if(e.getKeyCode() == KeyEvent.VK_V && (e.getModifiers() & KeyEvent.CTRL_MASK) != 0)
                {
                    String clipboard = "";
                    // Pasting starts at this cell's own index. For example, "12 34" pasted into
                    // cell 0 of six fills cells 0 to 3 with 1, 2, 3 and 4.
                    int index = model.getIndex();
                    try
                    {
                        // Any failure, such as no text on the clipboard, is logged and leaves "",
                        // so the method returns below.
                        clipboard = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
                    }
                    catch(Throwable t)
                    {
                        panel.logError("[PasscodeBox][" + t.getClass().getSimpleName() + "] " + t.getMessage());
                    }

                    if((clipboard == null) || (clipboard.equals("")))
                    {
                        return; // avoid errors with an empty clipboard
                    }

                    clipboard = clipboard.replaceAll(" ", ""); // remove spaces as they are ignored

                    for(int i = 0; i < clipboard.length(); i++)
                    {
                        char key = clipboard.charAt(i);
                        if(!panel.isValidCharacter(key))
                        {
                            panel.logError("[PasscodeBox] Invalid character: " + key);
                            continue;
                        }

                        // Invalid characters are skipped without using a cell. Once the index
                        // passes the last component, the rest of the clipboard is dropped.
                        if(index >= panel.getComponents().length)
                        {
                            panel.logError("[PasscodeBox] Input exceeded max length");
                            return;
                        }

                        final PasscodeField field = (PasscodeField)panel.getComponents()[index++];
                        // Each setText fires that cell's own insertUpdate, so focus moves and a
                        // change fires for every pasted character.
                        field.setText(Character.toString(key)); // doc is notified
                    }
                }
            }
        });

        getDocument().addDocumentListener(new DocumentListener()
        {
            @Override
            public void insertUpdate(DocumentEvent e)
            {
                model.text = getText();
                // The change record is shared and overwritten on every edit. It is filled before
                // fireChange so that listeners read this edit.
                final JPasscodePanel.Change change = panel.model.change;
                change.type = JPasscodePanel.Change.ChangeType.INSERT;
                change.state = model;
                panel.moveFocus(model.getIndex(), +1); // move focus to the next field
                panel.fireChange();
            }

            @Override
            public void removeUpdate(DocumentEvent e)
            {
                model.text = "";
                final JPasscodePanel.Change change = panel.model.change;
                change.type = JPasscodePanel.Change.ChangeType.REMOVAL;
                change.state = model;
                panel.fireChange();
            }

            @Override
            public void changedUpdate(DocumentEvent e) { /* plain text components do not fire these events */ }
        });
    }

    @Override
    public void requestFocus()
    {
        super.requestFocus();
        // Selecting all lets the next keystroke replace the existing character.
        select(0, getText().length()); // highlight text
    }
}
