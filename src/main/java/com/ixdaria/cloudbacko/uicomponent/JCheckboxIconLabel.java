/*
 * A panel that pairs a two-state checkbox with an icon-and-text label, filled from a ListItem's
 * icon and name. Its effective enabled state combines the value passed to setEnabled with a
 * separate allowed flag set by setAllowed. Item events from the checkbox reach the overridable
 * onItemStateChanged hook.
 */
package com.ixdaria.cloudbacko.uicomponent;

import com.ixdaria.afc.uicomponent.ColumnRefreshable;
import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.uicomponent.Selectable;
import com.ixdaria.cloudbacko.ListItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class JCheckboxIconLabel extends JPanel implements ColumnRefreshable, Selectable {

	/**
	 * Holds the last non-null item passed to setItem; it stays null until one is given.
	 */
	protected ListItem item;

	protected boolean enabledFlag = true;

	protected String text = "";

	private static final ImageIcon dummyIcon = new ImageIcon(JCheckboxIconLabel.class.getResource("/images/main_accountPicture_32.png"));

	protected JIxdariaCheckBox checkBox;

	protected JIconTextItem textItem;

	public JCheckboxIconLabel() {
		this(null);
	}

	public JCheckboxIconLabel(ListItem item) {
		// A textGap of -1 keeps the default gap of 15 set in assembleUi.
		this(item, -1);
	}

	public JCheckboxIconLabel(ListItem item, int textGap) {
		super();

		init();

		// setItem writes into textItem, so it must run after init has built it.
		setItem(item);
		setEnabled(true);

		setTextGap(textGap);
	}

	private void init() {
		try {
			buildUi();
			textItem.setItemFont(listItemFont);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected final void setItem(ListItem item) {
		// A null item is ignored, so the placeholder icon and name from assembleUi remain.
		if (item == null)
			return;

		this.item = item;
		if (item != null) {
			Icon icon = item.getIcon();
			String name = item.getName();
			textItem.setItemIcon(icon);
			textItem.setName(name);
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		boolean enabledState = isEnabledState();

		// Example: after setAllowed(false), a call to setEnabled(true) still disables the panel,
		// the checkbox and the label.
		super.setEnabled(enabled && enabledState);

		checkBox.setEnabled(enabled && enabledState);
		textItem.setEnabled(enabled && enabledState);
	}

	public boolean isEnabledState() {
		return enabledFlag;
	}

	@Override
	public void setAllowed(boolean enabledFlag) {
		this.enabledFlag = enabledFlag;
		// Re-applies the current enabled state; a panel disabled only by the flag reports
		// isEnabled() false, so setAllowed(true) alone leaves it disabled until setEnabled(true)
		// is called.
		setEnabled(isEnabled());
	}

	public boolean isChecked() {
		return checkBox.isSelected();
	}

	public void setChecked(boolean state) {
		checkBox.setSelected(state);
	}

	public void setCheckedIfVisible(boolean state) {
		// isVisible reads only this panel's own flag, not its ancestors'.
		if (isVisible())
			setChecked(state);
	}

	public void setText(String text) {
		textItem.setName(text);
	}

	public void setIcon(Icon icon) {
		// Resizes the label's icon area to the new icon before setting it.
		textItem.setIconHeight(icon.getIconHeight());
		textItem.setItemIcon(icon);
	}

	public void highlightRed() {
		// Nothing in this class resets the text color after this.
		textItem.setTextColor(Color.RED);
		repaint();
	}

	public void setTextGap(int gap) {
		// Any negative gap leaves the current gap unchanged.
		if (gap <= -1)
			return;

		textItem.setTextGap(gap);
	}

	/* Call back */

	public void onItemStateChanged(ItemEvent e) {
	}

	/* End Call back */

	/* GUI components */

	private void buildUi() {
		checkBox = new JIxdariaCheckBox();
		textItem = new JIconTextItem();
		/* End GUI components */

		assembleUi();
	}

	private void assembleUi() {
		setOpaque(false);
		setLayout(new BorderLayout());
		/* checkBox */
		checkBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
		checkBox.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent ie) {
				handleItem(ie);
			}
		});
		checkBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent ae) {
				handleAction(ae);
			}
		});
		add(checkBox, BorderLayout.WEST);
		/* textItem */
		textItem.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 10));
		textItem.setForeground(new Color(255, 51, 51));
		textItem.setItemIcon(new ImageIcon(getClass().getResource("/images/office365/node_user.gif")));
		textItem.setTextGap(15);
		textItem.setName("JCheckboxIconLabel");
		textItem.setIconHeight(24);
		add(textItem, BorderLayout.CENTER);
		/* End textItem */
	}

	/* Handler */

	private void handleItem(ItemEvent ie) {
		// Every item event from the checkbox is passed to onItemStateChanged, which is empty here
		// and meant for subclasses.
		onItemStateChanged(ie);
	}

	private void handleAction(ActionEvent ae) {
	}
	/* End Handler */
}
