/*
 * A themed combo box that draws each entry with a fixed-height label renderer and frames itself
 * with a border whose look depends on the enabled, hovered and focused state. A mouse listener
 * updates the hovered flag, and the border reads it back through its hook methods when it paints.
 * Enabling is gated by a separate allow flag. getText4 reads the current text from either the
 * editor or the selected item.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.text.JTextComponent;

public class JIxdariaComboBox extends JComboBox implements UiTheme, ArrowImageProvider {

	/**
	 * One instance serves every cell: each call reconfigures this same label and returns it.
	 */
	public static class IxdariaComboBoxRenderer extends JIxdariaTextLabel implements ListCellRenderer {
		public IxdariaComboBoxRenderer(JIxdariaComboBox owner) {
			super();

			this.setBorder(BorderFactory.createEmptyBorder(0, 5 , 0, 5));
			this.setOpaque(true);
			this.setHorizontalAlignment(JLabel.LEADING);
			this.setVerticalAlignment(JLabel.CENTER);
		}

		@Override
		public Dimension getPreferredSize() {
			final Dimension size = super.getPreferredSize();
			size.height = 28;
			return size;
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {

			// Selection colours come from the list. A ComboBoxItem's own non-null colour then
			// replaces only the foreground, never the background.
			Color bCol = (isSelected ? list.getSelectionBackground() : list.getBackground());
			Color fCol = (isSelected ? list.getSelectionForeground() : list.getForeground());

			// Extract color or set to null if not a ComboBoxItem type
			Color color = (value instanceof ComboBoxItem ?
							(isSelected ? ((ComboBoxItem) value).getSelectedColor() : ((ComboBoxItem) value).getColor())
							: null
				);

			if (color != null)
				fCol = color;

			
			
			this.setBackground(bCol);
			this.setForeground(fCol);

			// Other values use their string form as both name and description
			String name = (value != null ? (value instanceof ComboBoxItem ? ((ComboBoxItem) value).getLabel() : value.toString()) : "");
			String desc = (value instanceof ComboBoxItem ? ((ComboBoxItem) value).getDescription() : name);
			
			this.setFont(list.getFont());
			this.setText(name);

			// Index -1 is Swing's renderer call for the value shown in the closed box, so only a
			// highlighted popup row changes the list tooltip. A null or empty description clears
			// it.
			if (isSelected && index >= 0)
				list.setToolTipText((desc != null && !"".equals(desc) ? desc : null));

			return this;
		}
	}

	protected boolean hovered = false;

	public JIxdariaComboBox() {
		super();

		try {
			this.setRenderer(new IxdariaComboBoxRenderer(this));
			this.setFont(UiTheme.textFont);
			this.setBorder(new ResourceLocator() {
				@Override
				protected final boolean isOwnerEnabled() {
					return JIxdariaComboBox.this.isEnabled();
				}

				@Override
				protected final boolean isHoveredOrFocused() {
					// While the box has focus this returns true whatever hovered holds.
					return hovered || isFocusOwner();
				}
			});
			this.setUI(new ComboBoxUi());
			this.addMouseListener(new MouseAdapter() {
				@Override
				public final void mouseEntered(final MouseEvent me) {
					// Hover changes are ignored while disabled, so a disabled box keeps its plain
					// border.
					if (!JIxdariaComboBox.this.isEnabled()) {
						return;
					}

					showHover();
				}

				@Override
				public final void mouseExited(final MouseEvent me) {
					if (!JIxdariaComboBox.this.isEnabled()) {
						return;
					}

					hideHover();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected final void showHover() {
		setHovered(true);
	}

	protected final void hideHover() {
		setHovered(false);
	}

	/**
	 * The repaint is skipped while focused because isHoveredOrFocused already returns true then,
	 * so a hover change cannot alter the border.
	 */
	private synchronized void setHovered(boolean b) {
		hovered = b;
		if (!isFocusOwner()) {
			repaint();
		}
	}

	/*-[ Other Operations ]--------------------------------------------------------------------*/

	@Override
	public Dimension getPreferredSize() {
		final Dimension ps = super.getPreferredSize();
		ps.height = 32;
		return ps;
	}

	/*-[ Accessor Methods ]--------------------------------------------------------------------*/

    private boolean enableAllowed = true;
    @Override
    public void setEnabled(boolean enabled) {
    	// With enableAllowed false, setEnabled(true) still leaves the box disabled.
    	enabled = enabled && enableAllowed;
    	super.setEnabled(enabled);
    }
    
    /**
     * Re-applies the current state through the gate. Allowing false disables the box at once, but
     * allowing true again leaves it disabled until setEnabled(true) is called.
     */
    public final void setEnableAllowed(boolean enableAllowed) {
    	this.enableAllowed = enableAllowed;
    	setEnabled(isEnabled());
    }

    
	public final String getText4() {
		Object o;
		// isEditable is JComboBox's own field. An editable box reads its editor, and a non-text
		// editor component falls back to that component's toString.
		if (isEditable) {
			Component c = this.getEditor().getEditorComponent();
			if (c instanceof JTextComponent) {
				return ((JTextComponent) c).getText();
			}
			o = c;
		} else {
			// With nothing selected, the method returns null.
			o = getSelectedItem();
		}
		return (o != null ? o.toString() : null);
	}

}
