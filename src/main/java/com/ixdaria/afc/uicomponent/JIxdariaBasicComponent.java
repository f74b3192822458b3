/*
 * Wraps one child, supplied by the createComponent hook, in a transparent panel. Mouse events on
 * that child become rollover and pressed flags and a chain of click hooks. ComponentMouseListener
 * is added to the child, not the panel, so only events over the child count. Subclasses read
 * rollover and pressed when painting, and resetStates clears both. The effective enabled state is
 * the requested one combined with enabledFlag.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class JIxdariaBasicComponent extends JPanel implements ArrowImageProvider {
    
    protected JComponent component;
    
    protected boolean rollover;
    protected boolean pressed;
    /**
     * Starts true and is combined with each setEnabled request.
     */
    private boolean enabledFlag;
    
    public JIxdariaBasicComponent() {
        this(false);
    }

    /** True while the mouse is over the component (JMainSectionButton$MainSectionButton paints by it). */
    public boolean isRollover() {
        return rollover;
    }

    /** True while the mouse button is held down on the component. */
    public boolean isPressed() {
        return pressed;
    }
    
    public JIxdariaBasicComponent(final boolean expand) {
        this.rollover = false;
        this.pressed = false;
        this.enabledFlag = true;
        try {
            this.setOpaque(false);
            // createComponent is a subclass override called from this constructor, so it runs
            // before the subclass's own field initializers and constructor body. A null child
            // leaves the panel empty, with no listener or layout.
            this.component = this.createComponent();
            if (this.component != null) {
                final MouseListener mouseListener = this.createMouseListener();
                if (mouseListener != null) {
                    this.component.addMouseListener(mouseListener);
                }
                this.setLayout(new GridBagLayout());
                final GridBagConstraints constraints = new GridBagConstraints();
                constraints.anchor =  GridBagConstraints.LINE_START;
                // With expand, the child stretches across the width. Otherwise it keeps its
                // preferred width, anchored at the line start.
                constraints.fill = expand ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
                constraints.weightx = 1.0;
                this.add(this.component, constraints);
            }
        }
        catch (Exception ex) {
            // Failures are printed and swallowed, so the panel may be left without its child.
            ex.printStackTrace();
        }
    }
    
    protected JComponent createComponent() {
        return null;
    }
    
    protected MouseListener createMouseListener() {
        return new ComponentMouseListener();
    }
    
    /**
     * An override at any step that does not call super ends the chain there, so the later names
     * are not called.
     */
    protected void onMouseClicked(final MouseEvent evt) { this.onClick(evt); }

    /**
     * The click hook under the other names that subclasses override; each hands on to the next,
     * so an override of any one of them receives the click.
     */
    protected void onClick(final MouseEvent evt) { this.onClicked(evt); }

    protected void onClicked(final MouseEvent evt) { this.onButtonClicked(evt); }

    protected void onButtonClicked(final MouseEvent evt) { this.onButtonClick(evt); }

    protected void onButtonClick(final MouseEvent evt) { this.onLinkClicked(evt); }

    protected void onLinkClicked(final MouseEvent evt) {}
    
    protected void onMouseEntered(final MouseEvent evt) {
        this.rollover = true;
        this.repaint();
    }
    
    protected void onMouseExited(final MouseEvent evt) {
        this.rollover = false;
        this.repaint();
    }
    
    protected void onMousePressed(final MouseEvent evt) {
        this.pressed = true;
        this.repaint();
    }
    
    /**
     * The event overload delegates here, so overriding this no-argument form also changes how
     * mouse release events are handled.
     */
    protected void onMouseReleased() {
        this.pressed = false;
        this.repaint();
    }

    protected void onMouseReleased(final MouseEvent evt) {
        this.onMouseReleased();
    }
    
    /**
     * Clears both flags and repaints without waiting for exit or release events.
     */
    public final void resetStates() {
        this.rollover = false;
        this.pressed = false;
        this.repaint();
    }
    
    @Override
    public void setEnabled(final boolean enabled) {
        // For example, with enabledFlag false, setEnabled(true) still disables the panel.
        super.setEnabled(enabled ? this.enabledFlag : false);
    }
    
    /** Another name of resetStates(). */
    public final void resetState() {
        this.resetStates();
    }

    public final boolean isEnabledFlag() {
        return this.enabledFlag;
    }

    /** Other names of isEnabledFlag() that the newer components call. */
    public final boolean isAllowed() {
        return this.enabledFlag;
    }

    public final boolean isSelectable() {
        return this.enabledFlag;
    }
    
    public final void setEnabledFlag(final boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
        // Re-applies the current state, so a false flag disables the panel at once.
        this.setEnabled(this.isEnabled());
    }
    
    /**
     * Each handler is final and only forwards to the matching protected on... method, so
     * subclasses change behavior there instead.
     */
    protected class ComponentMouseListener extends MouseAdapter
    {
        @Override
        public final void mouseClicked(final MouseEvent evt) {
            JIxdariaBasicComponent.this.onMouseClicked(evt);
        }
        
        @Override
        public final void mouseEntered(final MouseEvent evt) {
            JIxdariaBasicComponent.this.onMouseEntered(evt);
        }
        
        @Override
        public final void mouseExited(final MouseEvent evt) {
            JIxdariaBasicComponent.this.onMouseExited(evt);
        }
        
        @Override
        public final void mousePressed(final MouseEvent evt) {
            JIxdariaBasicComponent.this.onMousePressed(evt);
        }
        
        @Override
        public final void mouseReleased(final MouseEvent evt) {
            JIxdariaBasicComponent.this.onMouseReleased(evt);
        }
    }
}
