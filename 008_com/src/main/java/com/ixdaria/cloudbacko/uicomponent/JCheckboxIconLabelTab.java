/*
 * A tab-like panel that pairs a four-state checkbox with an icon-and-text label and paints a
 * rounded background whose color follows the mouse. One listener on both the panel and the
 * checkbox sends events to the hover, press and release handlers. These handlers set selectedColor
 * and the label's text color, then repaint. A release that follows a press while the pointer is
 * still over the tab calls setSelected(true), which locks the tab so that later mouse events are
 * ignored until setSelected(false). A click on the checkbox itself toggles its state, locks the
 * tab and calls the overridable onAction hook.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.cloudbacko.ui.RestorePanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JCheckboxIconLabelTab extends JPanel implements RestorePanel {

	private static final int HEIGHT = 40;

	private static final int ROUNDRADIUS = 15;

	/**
	 * paintComponent fills with this color; every state change writes it and then repaints.
	 */
	private Color selectedColor = JCheckboxIconLabelTab.RESTORE_SECTION_COLOR;

	private Color idleColor = Color.WHITE;

	private Color idleFontColor = Color.BLACK;

	private Color hoverColor = Color.LIGHT_GRAY;

	private Color hoverFontColor = Color.BLACK;

	private Color sectionColor = JCheckboxIconLabelTab.RESTORE_SECTION_COLOR;

	private Color sectionFontColor = Color.WHITE;

	/**
	 * onRelease reports a click only when both pressed and hovered are true, and it clears both
	 * afterwards.
	 */
	private boolean pressed = false;

	private boolean hovered = false;

	/**
	 * Set by setSelected; while it is true, all four mouse handlers return at once, so the section
	 * colors stay.
	 */
	private boolean locked = false;

	/**
	 * This listener is shared by the panel and the checkbox, so moving between the two fires an
	 * exit on one and an enter on the other.
	 */
	private final MouseListener mouseListener = new MouseAdapter() {

		@Override
		public void mouseEntered(MouseEvent me) {
			onHoverEnter();
		}

		@Override
		public void mousePressed(MouseEvent me) {
			onPress();
		}

		@Override
		public void mouseReleased(MouseEvent me) {
			onRelease();
		}

		@Override
		public void mouseExited(MouseEvent me) {
			onHoverExit();
		}
	};

	private JIxdaria4StatesWhiteCheckBox checkBox;

	protected JIconTextItem textItem;

	public JCheckboxIconLabelTab() {
		super();
		init();
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension dim = textItem.getPreferredSize();
		dim.width = dim.width + checkBox.getPreferredSize().width;
		// Height is fixed at 40 whatever the font; the width is the label's width plus the
		// checkbox's width.
		dim.height = HEIGHT;
		return dim;
	}

	/* Interactive control */

	final void onHoverEnter() {
		if (locked)
			return;

		hovered = true;
		// pressed can still be true on entry only if onHoverExit returned early because the box
		// was checked.
		if (pressed) {
			setSelectedColor(sectionColor);
			textItem.setTextColor(sectionFontColor);
		} else {
			setSelectedColor(hoverColor);
			textItem.setTextColor(hoverFontColor);
		}
		repaint();
	}

	final void onHoverExit() {
		if (locked)
			return;

		// A checked tab keeps its colors and its pressed and hovered flags when the pointer
		// leaves.
		if (checkBox.isChecked())
			return;

		hovered = false;
		pressed = false;
		setSelectedColor(idleColor);
		textItem.setTextColor(idleFontColor);
		repaint();
	}

	final void onPress() {
		if (locked)
			return;

		pressed = true;
		setSelectedColor(sectionColor);
		textItem.setTextColor(sectionFontColor);
		repaint();
	}

	final void onRelease() {
		if (locked)
			return;

		// A click locks the tab through setSelected(true) before onAction runs.
		if (pressed && hovered) {
			setSelected(true);
			onAction();
		}
		pressed = false;
		hovered = false;
	}

	/**
	 * Empty hook for subclasses, called after a click on the tab or on its checkbox.
	 */
	public void onAction() {
	}

	/* End Interactive control */

	/* GUI components */

	private void init() {
		try {
			initComponents();
			textItem.setItemFont(listItemTitleFont);

			setFocusable(true);
			addListeners();
			// The overridden setEnabled dereferences checkBox and textItem, so it must run after
			// initComponents; any exception here is printed and not rethrown.
			setEnabled(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addListeners() {
		addMouseListener(mouseListener);
		checkBox.addMouseListener(mouseListener);
	}

	private void setSelectedColor(Color color) {
		selectedColor = color;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		checkBox.setEnabled(enabled);
		textItem.setEnabled(enabled);
	}

	public boolean isChecked() {
		int state = getCheckState();
		// States 1 and 3 count as checked; 0, 2 and any other value count as unchecked.
		if (state != 1 && state != 3) {
			return false;
		}
		return true;
	}

	public int getCheckState() {
		return checkBox.getSelectionState();
	}

	public void setCheckState(int state) {
		checkBox.setSelectionState(state);
	}

	public void setText(String text) {
		textItem.setName(text);
	}

	public void setIcon(Icon icon) {
		textItem.setItemIcon(icon);
	}

	public void setIdleColor(Color color) {
		idleColor = color;
		// Also replaces the current fill, so a hovered or locked tab shows the idle color until
		// its next state change.
		selectedColor = color;
	}

	public void setIdleFontColor(Color color) {
		idleFontColor = color;
	}

	public void setHoverColor(Color color) {
		hoverColor = color;
	}

	public void setHoverFontColor(Color color) {
		hoverFontColor = color;
	}

	public void setSectionColor(Color color) {
		sectionColor = color;
	}

	public void setSectionFontColor(Color color) {
		sectionFontColor = color;
	}

	public void setSelected(boolean flag) {
		locked = flag;
		if (locked) {
			setSelectedColor(sectionColor);
			textItem.setTextColor(sectionFontColor);
		} else {
			setSelectedColor(idleColor);
			textItem.setTextColor(idleFontColor);
		}
		repaint();
	}

	public void setItemChecked(boolean flag) {
		textItem.setItemState(flag);
	}

	public void handleClick(MouseEvent e) {
		int state = getCheckState();
		// Example: state 0 or 2 becomes 1, state 1 or 3 becomes 0, and any other state is left
		// unchanged.
		if (state != 0 && state != 2) {
			if (state == 1 || state == 3) {
				setCheckState(0);
			}
		} else {
			setCheckState(1);
		}
	}

	/**
	 * Paint rounded border for node
	 */
	@Override
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Dimension dim = new Dimension(ROUNDRADIUS, ROUNDRADIUS);
		int w = getWidth();
		int h = getHeight();
		Graphics2D g2d = (Graphics2D) g;
		g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2d.setColor(selectedColor);
		// For a tab 40 pixels high, the rounded fill and outline come first; the rectangle from
		// y=15 down then squares off and refills the lower 25 pixels, so only the top corners stay
		// rounded.
		g2d.fillRoundRect(0, 0, w - 1, h - 1, dim.width, dim.height);
		g2d.setColor(idleColor);
		g2d.drawRoundRect(0, 0, w - 1, h - 1, dim.width, dim.height);
		g2d.drawRect(0, dim.height, w - 1, h - dim.height);
		g2d.setColor(selectedColor);
		g2d.fillRect(1, dim.height, w - 2, h - dim.height);
	}

	/* End Interactive Control */

	/* GUI components */

	private void initComponents() {
		checkBox = new JIxdaria4StatesWhiteCheckBox() {
			@Override
			protected void onClicked(MouseEvent e) {
				JCheckboxIconLabelTab.this.handleClick(e);
				// Clicks on the checkbox lock the tab and fire onAction without the
				// press-and-hover check in onRelease.
				JCheckboxIconLabelTab.this.setSelected(true);
				JCheckboxIconLabelTab.this.onAction();
			}
		};
		textItem = new JIconTextItem();
		/* End GUI components */

		assembleUi();
	}

	private void assembleUi() {
		setMaximumSize(null);
		// The panel is not opaque, so Swing paints no rectangular background behind the rounded
		// shape.
		setOpaque(false);
		setLayout(new BorderLayout());
		/* checkBox */
		checkBox.setBorder(BorderFactory.createEmptyBorder(0, ROUNDRADIUS, 0, 10));
		// A left inset equal to ROUNDRADIUS keeps the checkbox clear of the rounded corner.
		checkBox.setCaption("");
		add(checkBox, BorderLayout.BEFORE_LINE_BEGINS);
		/* End checkBox */

		/* textItem */
		textItem.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
		textItem.setForeground(new Color(255, 255, 255));
		textItem.setItemIcon(new ImageIcon(getClass().getResource("/images/office365/node_user.gif")));
		textItem.setTextGap(10);
		textItem.setMaximumSize(null);
		textItem.setName("JCheckBoxIconLabelTab");
		textItem.setIconHeight(24);
		add(textItem, BorderLayout.CENTER);
		/* End textItem */
	}

	/* End GUI components */

}
