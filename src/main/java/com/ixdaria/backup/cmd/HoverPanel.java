/*
 * Provides a transparent panel that wraps one content component made by a subclass. It tracks
 * hover and press state for that content through a mouse listener and repaints after each change.
 * Enabling is gated by an allow flag: setEnabled enables only while enabledFlag is true, and
 * setEnabledAllowed re-applies the current state through that gate. Subclasses override
 * createContent, and optionally onClick or createMouseListener, to supply behavior.
 */
package com.ixdaria.backup.cmd;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JPanel;

import com.ixdaria.afc.uicomponent.EnabledAllowedControl;

public class HoverPanel
	extends JPanel
	implements EnabledAllowedControl {
	//////////////////////////////////////////////////////////////////////

//////////////////////////////////////////////////////////////////////
// Public field

	/*
	 * Flags indicating whether the cursor is hovering above
	 * the component.
	 */
	public boolean hovered = false;

	/*
	 * Flags indicating whether a mouse button is
	 * currently pressed.
	 */
	public boolean pressed = false;

//////////////////////////////////////////////////////////////////////
// Protected/package fields

	/*
	 * The content component of this Panel.
	 */
	protected JComponent content;

	/*
	 * Flag for enabled state of the component.
	 */
	protected boolean enabledFlag = true;

//////////////////////////////////////////////////////////////////////
// Constructors

	public HoverPanel() {
		this(false);
	}

	public HoverPanel(boolean fill) {
		// createContent runs inside this constructor, before any subclass field initializers, so
		// an override must not rely on its own fields.
		init(fill);
	}

//////////////////////////////////////////////////////////////////////
// Initialization

	private void init(boolean fill) {
		try {
			buildUi(fill);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void buildUi(boolean fill) {
		this.setOpaque(false);

		content = createContent();
		if (content == null) {
			// With no content the panel stays empty and gets no GridBagLayout and no listener.
			return;
		}

		MouseListener listener = createMouseListener();
		if (listener != null) {
			// The listener is attached to the content and not to the panel, so hover and click
			// bounds are the content's bounds.
			content.addMouseListener(listener);
		}

		this.setLayout(new GridBagLayout());
		GridBagConstraints constr = new GridBagConstraints();
		constr.anchor = GridBagConstraints.LINE_START;
		// Horizontal fill stretches the content across the panel. With NONE, LINE_START keeps it
		// at the leading edge, and weightx 1 gives this cell all extra width.
		constr.fill = fill ? GridBagConstraints.HORIZONTAL 
						   : GridBagConstraints.NONE;
		constr.weightx = 1;
		this.add(content, constr);
	}

//////////////////////////////////////////////////////////////////////
// Protected methods

	protected JComponent createContent() {
		return null;
	}

	protected MouseListener createMouseListener() {
		return new HoverMouseListener(this);
	}

	protected void onClick(MouseEvent e) {
	}

	protected void onMouseEnter(MouseEvent e) {
		hovered = true;
		this.repaint();
	}

	protected void onMouseExit(MouseEvent e) {
		hovered = false;
		this.repaint();
	}

	protected void onMousePress(MouseEvent e) {
		pressed = true;
		this.repaint();
	}

	protected void onMouseRelease(MouseEvent e) {
		pressed = false;
		this.repaint();
	}

//////////////////////////////////////////////////////////////////////
// Public methods

	/*
	 * Resets the hovering/pressing state of the panel.
	 */
	public void resetState() {
		// Both flags are cleared whatever the mouse is doing; the next enter or press sets them
		// again.
		hovered = false;
		pressed = false;
		this.repaint();
	}

	@Override
	public void setEnabled(boolean enabled) {
		// With enabledFlag false, setEnabled(true) still leaves the panel disabled.
		super.setEnabled(enabled && isEnabledFlag());
	}

//////////////////////////////////////////////////////////////////////
// Enabled flag methods

	public boolean isEnabledFlag() {
		return enabledFlag;
	}

	@Override
	public void setEnabledAllowed(boolean flag) {
		this.enabledFlag = flag;
		// Re-runs the current state through the gate. Disallowing disables the panel, but allowing
		// again does not re-enable it, because isEnabled is already false by then.
		setEnabled(this.isEnabled());
	}

//////////////////////////////////////////////////////////////////////

}
