/*
 * The real password is kept in the owner's password field. The inner Swing field displays that
 * text while it has focus and the mask otherwise. The document listener copies typed text into the
 * owner. The listening flag is switched off around every programmatic setText, so swapping in the
 * mask never overwrites the stored value. Subclasses react through the onTextChanged and
 * onFocusLost hooks.
 */
package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * This class provides a password field showing a fixed mask regardless of the actual length of
 * the password unless it is focused.
 */
public class JIxdariaPasswordField extends JIxdariaBasicComponent implements UiTheme {
	public static class IxdariaPasswordField extends JPasswordField {
		private final JIxdariaPasswordField owner;

		public IxdariaPasswordField(JIxdariaPasswordField owner) {
			super();

			this.owner = owner;

			try {
				setFont(UiTheme.textFont);
				setBorder(new PasswordBorder(this.owner));
				setDisabledTextColor(UiTheme.disabledTextColor);
				setSelectedTextColor(UiTheme.selectedTextColor);
				setOpaque(false);

				// Inserts and removals both route to onDocumentChanged, and both are ignored while
				// the owner's listening flag is off.
				getDocument().addDocumentListener(new DocumentListener() {
					@Override
					public final void insertUpdate(final DocumentEvent e) {
						if (!IxdariaPasswordField.this.owner.listening) {
							return;
						}
						onDocumentChanged(e);
					}

					@Override
					public final void removeUpdate(final DocumentEvent e) {
						if (!IxdariaPasswordField.this.owner.listening) {
							return;
						}
						onDocumentChanged(e);
					}

					@Override
					public final void changedUpdate(final DocumentEvent e) {
						// Plain text components do not fire this kind of events.
					}
				});
				addFocusListener(new FocusAdapter() {
					@Override
					public final void focusGained(final FocusEvent fe) {
						onFocusGained();
					}

					@Override
					public final void focusLost(final FocusEvent fe) {
						onFocusLost();
					}
				});
				addKeyListener(new KeyAdapter() {
					@Override
					public final void keyPressed(final KeyEvent ke) {
						// Enter calls the owner's onFocusLost hook, which is empty in this class.
						// It does not show the mask; only a real focus loss does that.
						if (KeyEvent.VK_ENTER == ke.getKeyCode()) {
							IxdariaPasswordField.this.owner.onFocusLost();
						}
					}
				});
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		protected final void onFocusGained() {
			showPassword();
		}

		protected final void onFocusLost() {
			showMask();
		}

		/**
		 * Every edit replaces owner.password with the full current content before the owner's
		 * onTextChanged hook runs.
		 */
		protected final void onDocumentChanged(DocumentEvent e) {
			// JPasswordField.getText() method is deprecated.
			this.owner.password = new String(getPassword());
			this.owner.onTextChanged();
		}

		/**
		 * Mutates the insets passed in. For example, border insets of 1 on every side become 3, 6,
		 * 3, 6.
		 */
		private static Insets addPadding(Insets insets) {
			if (insets == null) {
				return null;
			}

			insets.top += 2;
			insets.left += 5;
			insets.bottom += 2;
			insets.right += 5;
			return insets;
		}

		@Override
		public Insets getInsets() {
			return addPadding(super.getInsets());
		}

		@Override
		public Insets getInsets(final Insets in) {
			return addPadding(super.getInsets(in));
		}

		/**
		 * The width comes from the owner (400 by default), and the height is always 32.
		 */
		private Dimension sizeFromOwner() {
			return new Dimension(this.owner.width, 32);
		}

		@Override
		public Dimension getMinimumSize() {
			return sizeFromOwner();
		}

		@Override
		public Dimension getPreferredSize() {
			return sizeFromOwner();
		}

		@Override
		public FontMetrics getFontMetrics(final Font font) {
			final FontMetrics fm = super.getFontMetrics(font);
			if (fm == null) {
				return null;
			}

			return new PaddedFontMetrics(fm) {
				@Override
				public final int getTextHeight() {
					// The reported text height fills the 32-pixel field minus the vertical insets,
					// for example 32 - 3 - 3 = 26.
					Insets insets = IxdariaPasswordField.this.getInsets();

					return (32 - insets.top - insets.bottom);
				}
			};
		}

		@Override
		protected void paintComponent(Graphics g) {
			final Color backup = g.getColor();
			
			if (g instanceof Graphics2D) {
				((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
			}

	        final Dimension size = this.getSize();

	        // The field is set non-opaque, so it fills its own background before the superclass
	        // draws the text.
	        g.setColor(UiTheme.bgColor);
	        g.fillRect(0, 0, size.width, size.height);

			g.setColor(backup);

			super.paintComponent(g);
		}

		/**
		 * The value is stored directly rather than through the document, so it stays exactly as
		 * given whichever of password or mask is then displayed.
		 */
		public final void setPassword(String password) {
			this.owner.password = password;
			if (hasFocus()) {
				showPassword();
			} else {
				showMask();
			}
		}
		
		private void showPassword() {
			setTextSilently(owner.password);
		}

		private void showMask() {
			// An empty password leaves the field blank instead of showing the mask.
			setTextSilently("".equals(owner.password) ? "" : MASK);
		}

		// Sets the text without updating the stored password
		private synchronized void setTextSilently(String text) {
			// Without this, setText's remove and insert events would first set the stored password
			// to "" and then to the mask text.
			owner.listening = false;
			this.setText(text);
			owner.listening = true;
		}
	}

	public static final String MASK;
	static {
		char[] mask = new char[6];
		Arrays.fill(mask, '\u25CF');
		MASK = new String(mask);
	}

	protected int width = 400;
	/**
	 * Cleared only inside setTextSilently, so the document listener ignores the text swaps it
	 * makes.
	 */
	protected boolean listening = true;
	protected String password = "";

	public JIxdariaPasswordField() {
		this(false);
	}

	public JIxdariaPasswordField(final boolean enabledFlag) {
		// The default constructor passes false as the enabled flag.
		super(enabledFlag);

		try {
			// Repaints the inner field whenever it loses focus.
			component.addFocusListener(new FocusAdapter() {
				@Override
				public final void focusLost(final FocusEvent fe) {
					repaintForFocus(fe);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void addKeyListener2(KeyListener l) {
		((IxdariaPasswordField) component).addKeyListener(l);
	}

	public final void addDocumentListener2(DocumentListener l) {
		((IxdariaPasswordField) component).getDocument().addDocumentListener(l);
	}

	@Override
	protected final JComponent createComponent() {
		return new IxdariaPasswordField(this);
	}

	protected void onFocusLost() {}

	protected static void repaintForFocus(FocusEvent fe) {
		final Component source = fe.getComponent();
		if (source != null) {
			source.repaint();
		}
	}

	protected final void onMouseEntered(final MouseEvent me) {
		// rollover is inherited. The source is repainted only when it does not hold focus.
		rollover = true;

		final Component source = me.getComponent();
		if (source != null && !source.isFocusOwner()) {
			source.repaint();
		}
	}

	protected final void onMouseExited(final MouseEvent me) {
		rollover = false;

		final Component source = me.getComponent();
		if (source != null && !source.isFocusOwner()) {
			source.repaint();
		}
	}

	protected void onTextChanged() {}

	/**
	 * Returns the actual password, also while the field is not focused and shows the mask.
	 */
	public final String getPassword() {
		return this.password;
	}

	public final void setPassword(String password) {
		((IxdariaPasswordField) component).setPassword(password);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		((IxdariaPasswordField) component).setEnabled(enabled && isEnabledFlag());
	}
}
