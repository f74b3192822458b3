/*
 * Wraps a plain Swing button that draws only an icon, sized by the outer component's width and
 * height fields and chosen by enabled, rollover and pressed state. The outer setters forward icons
 * to the inner button. setEnabled forwards enablement combined with the inherited flag. Clicks
 * reach the action listener added to the inner button, because the outer component installs no
 * mouse listener of its own.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;

public class JIxdariaIconButton extends JIxdariaBasicComponent {

	public static class IxdariaIconButton extends JButton {
		private final JIxdariaIconButton owner;

		protected IxdariaIconButton(JIxdariaIconButton owner) {
			this.owner = owner;
		}

		/**
		 * Each call returns a fresh Dimension. Because minimum, maximum and preferred sizes are
		 * equal, layouts cannot stretch or shrink the button.
		 */
		private Dimension sizeFromOwner() {
			return new Dimension(owner.width, owner.height);
		}

		@Override
		public Dimension getMinimumSize() {
			return sizeFromOwner();
		}

		@Override
		public Dimension getMaximumSize() {
			return sizeFromOwner();
		}

		@Override
		public Dimension getPreferredSize() {
			return sizeFromOwner();
		}

		@Override
		public void paint(Graphics g) {
			final boolean pressed = getModel().isPressed();
			final boolean enabled = owner.isEnabled() && isEnabled();
			final boolean hovering = (isRolloverEnabled() && getModel().isRollover());

			Icon icon = null;
			// Enabled only when both the owner and the inner button are. Disabled shows the
			// disabled icon, falling back to the normal icon if none is set.
			if (!enabled) {
				icon = getDisabledIcon();
			} else if (hovering) {
				// Swing has no pressed-rollover icon, so the pressed icon is tried first.
				if (pressed) {
					icon = getPressedIcon();
				}

				if (icon == null) {
					icon = getRolloverIcon();
				}
			}

			// Every unmatched case ends here. An enabled button that is not hovered, or a hovered
			// one with no rollover icon, shows the normal icon.
			if (icon == null) {
				icon = getIcon();
			}

			if (icon != null) {
				icon.paintIcon(this, g, 0, 0);
			}
		}
	}

    protected int width;
    protected int height;
    
    public JIxdariaIconButton() {
        // The no-argument constructor ends in a 24 by 24 button.
        this(24);
    }

    private JIxdariaIconButton(int size) {
    	this(24, 24);
    }
    
    private JIxdariaIconButton(int width, int height) {
        super();

        this.width = width;
        this.height = height;

        try {
            // Add the action listener to the inner button
            ActionListener l = new IconButtonActionListener(this);
            if (l != null && component instanceof IxdariaIconButton) {
                ((IxdariaIconButton) component).addActionListener(l);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook that subclasses override to react to clicks.
     */
    protected void onAction(ActionEvent ae) {
    }

    @Override
    protected final JComponent createComponent() {
        return new IxdariaIconButton(this);
    }

    @Override
    protected final MouseListener createMouseListener() {
        // The inner button handles its own mouse events.
        return null;
    }

    public final void setIcon2(Icon icon) {
        ((IxdariaIconButton) component).setIcon(icon);
    }

    public final void setDisabledIcon2(Icon icon) {
        ((IxdariaIconButton) component).setDisabledIcon(icon);
    }

    public final void setPressedIcon2(Icon icon) {
        ((IxdariaIconButton) component).setPressedIcon(icon);
    }

    public final void setRolloverIcon2(Icon icon) {
        ((IxdariaIconButton) component).setRolloverIcon(icon);
    }

    @Override
    public void setEnabled(boolean b) {
        // The inner button is enabled only when both b and isEnabledFlag() hold, and paint also
        // checks the owner's isEnabled before choosing icons.
        super.setEnabled(b);
        ((IxdariaIconButton) component).setEnabled(b && isEnabledFlag());
    }
}
