/*
 * Transparent base panel for editors that tracks whether its input is valid and tells
 * EditorListeners, through an EditorEventDispatcher, when that changes or a reset is fired.
 * Subclasses implement isValidInput and call updateValid after input changes, as the encryption
 * editor does by attaching documentListener to its password fields.
 */
package com.ixdaria.obc.ui.component.panel.editor;

import java.awt.LayoutManager;

import javax.swing.JPanel;
import javax.swing.event.DocumentListener;

public abstract class JEditor extends JPanel
{
    private EditorEventDispatcher editorEvent = new EditorEventDispatcher();

    /**
     * Starts true, so an editor whose first check is also valid fires no event.
     */
    private boolean valid = true;

    protected boolean enabledFlag = true;
    
    /** document listener for user typing detection */
    protected DocumentListener documentListener = new EditorDocumentListener(this);
    
    public JEditor(LayoutManager layout, boolean isDoubleBuffered)
    {
        super(layout, isDoubleBuffered);
        initialize();
    }

    public JEditor(LayoutManager layout)
    {
        super(layout);
        initialize();
    }

    public JEditor(boolean isDoubleBuffered)
    {
        super(isDoubleBuffered);
        initialize();
    }

    public JEditor()
    {
        initialize();
    }

    private void initialize()
    {
        // Failures are printed and the constructor still completes.
        try
        {
            initOpaque();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /** Default: non-opaque */
    private void initOpaque()
    {
        setOpaque(false);
    }

    public void addEditorListener(EditorListener l)
    {
        editorEvent.addListener(l);
    }

    protected void fireReset()
    {
        editorEvent.fireResetEvent();
    }

    /** Checks whether the current input is valid. */
    protected abstract boolean isValidInput();

    public synchronized boolean isEditorValid()
    {
        return valid;
    }
    
    /** Recomputes the input validity and notifies the listeners when it changes. */
    protected synchronized void updateValid()
    {
        boolean newValid = isValidInput();
        if (valid == newValid)
        {
            return;
        }
        valid = newValid;
        // Only a change fires, e.g. from false to true; repeated calls with unchanged input stay
        // silent.
        editorEvent.fireValidChanged(newValid);
    }
}
