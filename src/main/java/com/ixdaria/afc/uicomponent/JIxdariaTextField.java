/*
 * Text field component wrapping an inner JTextField subclass, returned by createComponent and
 * reached through the inherited component field, which every forwarding method casts to it. The
 * inner field pads its insets, paints its own background, keeps a fixed size of the owner's field
 * width by 32 pixels, and carries a Copy/Paste popup. The outer class forwards text, listeners,
 * color, enabling and editability to the inner field. It repaints the inner field when focus is
 * lost, and on hover changes while the field lacks focus.
 */
package com.ixdaria.afc.uicomponent;

import com.ixdaria.cloudbacko.core.ObcRes;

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

public class JIxdariaTextField extends JIxdariaBasicComponent implements IxdariaUIStyle
{
	static class IxdariaTextField extends JTextField
	{
		private JPopupMenu popupMenu = new JPopupMenu();

		private JMenuItem copyPopupMenuItem = new JMenuItem(new DefaultEditorKit.CopyAction());
		private JMenuItem pastePopupMenuItem = new JMenuItem(new DefaultEditorKit.PasteAction());

		/**
		 * Adds 2 pixels above and below and 5 at each side to the insets from super. For example,
		 * a 1-pixel border inset becomes 3 top and bottom and 6 left and right. Both getInsets
		 * overloads go through it, so text placement and contentHeight agree.
		 */
		private static Insets padInsets(Insets ins)
		{
			if (ins == null)
			{
				return null;
			}

			ins.top += 2;
			ins.left += 5;
			ins.bottom += 2;
			ins.right += 5;

			return ins;
		}

		public Insets getInsets()
		{
			return padInsets(super.getInsets());
		}

		public Insets getInsets(Insets insets)
		{
			return padInsets(super.getInsets(insets));
		}

		/**
		 * Outer component whose field width sizes this field; it is also handed to the border.
		 */
		private final JIxdariaTextField owner;

		public IxdariaTextField(JIxdariaTextField owner)
		{
			super();
			this.owner = owner;

			final IxdariaTextField textField = this;
			try
			{
				textField.setFont(textFont);

				// The border is built after owner is assigned above, so it receives the outer
				// component.
				textField.setBorder(new TextFieldBorder(this.owner));

				textField.setDisabledTextColor(IxdariaUIStyle.disabledTextColor);

				textField.setSelectedTextColor(IxdariaUIStyle.selectedTextColor);

				textField.setOpaque(false);

				// These English texts are replaced by localized ones in the outer constructor.
				copyPopupMenuItem.setFont(textFont);
				copyPopupMenuItem.setText("Copy");
				copyPopupMenuItem.setMnemonic(KeyEvent.VK_C);
				// The menu shortcut mask gives the platform's usual modifier, Command on macOS and
				// Ctrl elsewhere.
				KeyStroke copy = KeyStroke.getKeyStroke(KeyEvent.VK_C, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
				copyPopupMenuItem.setAccelerator(copy);

				popupMenu.add(copyPopupMenuItem);

				pastePopupMenuItem.setFont(textFont);
				pastePopupMenuItem.setText("Paste");
				pastePopupMenuItem.setMnemonic(KeyEvent.VK_P);
				KeyStroke paste = KeyStroke.getKeyStroke(KeyEvent.VK_V, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
				pastePopupMenuItem.setAccelerator(paste);

				popupMenu.add(pastePopupMenuItem);

				textField.setComponentPopupMenu(popupMenu);
				// Copy is enabled only if the selection is non-empty when the menu opens; Paste is
				// never disabled here.
				popupMenu.addPopupMenuListener(new PopupMenuListener() {
					public final void popupMenuWillBecomeVisible(PopupMenuEvent e)
					{
						String selectedText = textField.getSelectedText();
						if (selectedText != null && !"".equals(selectedText))
						{
							copyItemOf(textField).setEnabled(true);
						}
						else
						{
							copyItemOf(textField).setEnabled(false);
						}
					}

					public final void popupMenuCanceled(PopupMenuEvent e)
					{
					}

					public final void popupMenuWillBecomeInvisible(PopupMenuEvent e)
					{
					}
				});
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}


		@Override
		protected void paintComponent(Graphics g)
		{
			final Color origColor = g.getColor();

			if (g instanceof Graphics2D)
			{
				((Graphics2D) g).setRenderingHint(
						RenderingHints.KEY_TEXT_ANTIALIASING,
						RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
			}

			Dimension d = getSize();

			// The field is non-opaque, so its whole area is filled with the background color
			// before the UI draws text. The original color is restored first.
			g.setColor(bgColor);
			g.fillRect(0, 0, d.width, d.height);

			g.setColor(origColor);

			super.paintComponent(g);
		}

		private Dimension fixedDimension()
		{
			// The owner's width is read on every call, so a later setFieldWidth applies at the
			// next layout.
			return new Dimension(fieldWidthOf(this.owner), 32);
		}

		@Override
		public Dimension getMinimumSize()
		{
			return fixedDimension();
		}

		@Override
		public Dimension getPreferredSize()
		{
			return fixedDimension();
		}

		@Override
		public FontMetrics getFontMetrics(Font f)
		{
			final FontMetrics metrics = super.getFontMetrics(f);

			if (metrics == null)
			{
				return null;
			}

			final IxdariaTextField textField = this;

			// contentHeight is based on the fixed 32-pixel height, not the actual size. For
			// example, a 1-pixel border gives 32 - 3 - 3 = 26.
			return new PaddedFontMetrics(metrics)
			{
				public final int contentHeight()
				{
					Insets insets = textField.getInsets();

					return (32 - insets.top - insets.bottom);
				}
			};
		}

		static JMenuItem copyItemOf(IxdariaTextField field)
		{
			return field.copyPopupMenuItem;
		}

		static JMenuItem pasteItemOf(IxdariaTextField field)
		{
			return field.pastePopupMenuItem;
		}
	}

	/**
	 * Width of the inner field in pixels; its height is fixed at 32.
	 */
	private int fieldWidth = 400;

	public JIxdariaTextField()
	{
		this(false);
	}

	public JIxdariaTextField(boolean passwordField)
	{
		super(passwordField);

		final JIxdariaTextField textField = this;

		try
		{
			// The listener goes on the inner field, since that is what takes focus.
			component.addFocusListener(new FocusAdapter()
			{
				public final void focusLost(FocusEvent e) {JIxdariaTextField.this.onFocusLost(e); }
			});

			// Replaces the popup's English texts with localized ones from the resource bundle.
			IxdariaTextField.copyItemOf((IxdariaTextField) textField.component).setText(ObcRes.bundle.getMessage("COPY"));

			IxdariaTextField.pasteItemOf((IxdariaTextField) textField.component).setText(ObcRes.bundle.getMessage("PASTE"));
		}
		catch (Throwable t)
		{
			t.printStackTrace();
		}
	}

	static int fieldWidthOf(JIxdariaTextField field)
	{
		return field.fieldWidth;
	}

	/**
	 * Key events go to the inner field, so listeners are attached there rather than to the
	 * wrapper.
	 */
	public final void attachKeyListener(KeyListener keyListener)
	{
		((IxdariaTextField) this.component).addKeyListener(keyListener);
	}

	public final void attachDocumentListener(DocumentListener documentListener)
	{
		((IxdariaTextField) this.component).getDocument().addDocumentListener(documentListener);
	}

	public final void setTextColor(Color color)
	{
		((IxdariaTextField) this.component).setForeground(color);
	}

	protected final JComponent createComponent()
	{
		return new IxdariaTextField(this);
	}

	/**
	 * Repaints the component that lost focus, the inner field this listener is attached to.
	 */
	protected void onFocusLost(FocusEvent e)
	{
		Component c = null;

		if ((c = e.getComponent()) == null)
		{
			return;
		}
		else
		{
			c.repaint();
		}
	}

	protected final void onMouseEntered(MouseEvent e)
	{
		this.rollover = true;

		Component c = null;

		// The rollover flag is always updated, but the repaint is skipped while the event's
		// component holds focus.
		if ((c = e.getComponent()) != null && !c.isFocusOwner())
		{
			c.repaint();
		}
	}

	protected final void onMouseExited(MouseEvent e)
	{
		this.rollover = false;

		Component c = null;

		if ((c = e.getComponent()) != null && !c.isFocusOwner())
		{
			c.repaint();
		}
	}

	public final void moveCaretToStart(int position)
	{
		((IxdariaTextField) this.component).setCaretPosition(0);
	}

	public final void setDefaultColumns(int columns)
	{
		((IxdariaTextField) this.component).setColumns(3);
	}

	public final void alignCenter(int alignment)
	{
		((IxdariaTextField) this.component).setHorizontalAlignment(JTextField.CENTER);
	}

	public final String getFieldText()
	{
		return ((IxdariaTextField) this.component).getText();
	}

	public final void setFieldText(String text)
	{
		((IxdariaTextField) this.component).setText(text);
	}

	public void setEnabled(boolean enabled)
	{
		// The wrapper takes the plain flag, while the inner field is enabled only if isEnabledFlag
		// also returns true. For example, enabled true with isEnabledFlag false leaves the inner
		// field disabled.
		super.setEnabled(enabled);
		((IxdariaTextField) this.component).setEnabled(enabled && isEnabledFlag());
	}

	public final void setFieldWidth(int width)
	{
		// Only stores the width; the inner field reads it on each size query, so the new size
		// shows at the next layout.
		this.fieldWidth = width;
	}

	public final void makeReadOnly(boolean flag)
	{
		((IxdariaTextField) this.component).setEditable(false);
	}

	/** Other names of getFieldText/setFieldText/setFieldWidth that the screens call. */
	public final String getText3()
	{
		return getFieldText();
	}

	public final String getInputText()
	{
		return getFieldText();
	}

	public final String getTextValue()
	{
		return getFieldText();
	}

	public final void setText3(String text)
	{
		setFieldText(text);
	}

	public final void setInputText(String text)
	{
		setFieldText(text);
	}

	public final void setValue(String text)
	{
		setFieldText(text);
	}

	public final void setText(String text)
	{
		setFieldText(text);
	}

	public final void setPreferredWidth(int width)
	{
		setFieldWidth(width);
	}

	/** Whether the user may edit the text of the inner field. */
	public final void setEditable2(boolean editable)
	{
		((IxdariaTextField) this.component).setEditable(editable);
	}

	/**
	 * Same effect as attachDocumentListener: listeners see every change to the inner document,
	 * typed or set through setFieldText.
	 */
	public final void addFieldDocumentListener(javax.swing.event.DocumentListener listener)
	{
		((IxdariaTextField) this.component).getDocument().addDocumentListener(listener);
	}

	/** Focus listener of the inner field (focus goes to it, not to this wrapper; as JIxdariaTextFieldWithFocus.attachFocusListener). */
	public final void addFieldFocusListener(java.awt.event.FocusListener listener)
	{
		this.component.addFocusListener(listener);
	}
}
