/*
 * Shows a checkbox and label row that stands for a group of shortcut names in one backup set. The
 * checkbox has four states, and both the checkbox and the label get mouse listeners.
 * applyShortcuts adds every name to the backup set, fires the ShortcutEvent to the registered
 * listeners, and then recomputes the checkbox. setBackupSet and setShortcuts both recompute the
 * checkbox as well, so the two can be called in either order.
 */
package com.ixdaria.obc.ui.component;

import com.ixdaria.afc.ui.JIxdaria4StatesCheckBox;
import com.ixdaria.afc.ui.JIxdariaLabel;
import com.ixdaria.afc.util.ColorUtil;
import com.ixdaria.obc.BackupSet;
import com.ixdaria.obc.ui.BackupSetUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class JShortcutItem extends JPanel
{
	protected Color thisBorderColor = ColorUtil.fromHex("ECECEC");

	protected BackupSet backupSet;
	protected ArrayList shortcuts;
	protected boolean checkboxEnabled = true;
	/**
	 * Listeners added through addShortcutListener are collected here and notified by
	 * applyShortcuts.
	 */
	protected ShortcutEvent event = new ShortcutEvent();

	BorderLayout thisBorderLayout = new BorderLayout(10, 0);
	EmptyBorder thisBorder = new ShortcutBorder(this, 8, 20, 9, 20);

	JIxdaria4StatesCheckBox jShortcutCheckBox = new JIxdaria4StatesCheckBox();
	JIxdariaLabel jShortcutLabel = new JIxdariaLabel("Shortcut");

	public JShortcutItem()
	{
		try
		{
			layoutItem();
			initColors();
			initListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public JShortcutItem(Icon icon, String label)
	{
		this();
		setIcon(icon);
		setText(label);
	}

	private void layoutItem()
	{
		this.setLayout(thisBorderLayout);
		this.setBorder(thisBorder);
		this.setOpaque(false);

		this.add(jShortcutCheckBox, BorderLayout.WEST);
		this.add(jShortcutLabel, BorderLayout.CENTER);
	}

	private void initColors()
	{
		thisBorderColor = ColorUtil.fromHex("ECECEC");
	}

	private void initListeners()
	{
		jShortcutCheckBox.addMouseListener(new ShortcutCheckBoxListener(this));
		jShortcutLabel.addMouseListener(new ShortcutLabelListener(this));
	}

	public void addShortcutListener(ShortcutListener l)
	{
		event.addListener(l);
	}

	protected void applyShortcuts()
	{
		// With no backup set or no names, nothing is added and no event is fired.
		if (backupSet == null || shortcuts == null || shortcuts.size() <= 0)
		{
			return;
		}
		Iterator iter = shortcuts.iterator();
		while (iter.hasNext())
		{
			backupSet.addShortcut((String)iter.next());
		}

		if (event != null)
		{
			event.fire(this);
		}

		refreshCheckState();
	}

	public void refreshCheckState()
	{
		// With no backup set or no names, the checkbox is set to state 0. Otherwise the state
		// comes from the first name, and any difference among the names turns it into 2. For
		// example, states [1, 1, 1] give 1, and [1, 0] give 2. A first state of 3 also gives 2
		// when there is more than one name, but a single name keeps its 3.
		if (backupSet == null || shortcuts == null || shortcuts.size() <= 0)
		{
			jShortcutCheckBox.setState(0);
			return;
		}
		int shortcutState = BackupSetUtil.getShortcutState(backupSet, (String)shortcuts.get(0));
		// state 2 marks shortcuts whose states differ
		if (shortcutState != 2)
		{
			for (int i = 1; i < shortcuts.size(); i++)
			{
				if (shortcutState == 3 || shortcutState != BackupSetUtil.getShortcutState(backupSet, (String)shortcuts.get(i)))
				{
					shortcutState = 2;
					break;
				}
			}
		}

		jShortcutCheckBox.setState(shortcutState);
	}

	public void setBackupSet(BackupSet backupSet)
	{
		this.backupSet = backupSet;
		refreshCheckState();
	}

	public void setEnabled(boolean enabled)
	{
		// The method returns early when nothing changes. Otherwise the checkbox is enabled only
		// when both the panel and checkboxEnabled allow it.
		if (isEnabled() == enabled)
		{
			return;
		}
		super.setEnabled(enabled);
		jShortcutCheckBox.setEnabled(enabled && checkboxEnabled);
		jShortcutLabel.setEnabled(enabled);
	}

	public void setCheckboxEnabled(boolean enabled)
	{
		if (checkboxEnabled == enabled)
		{
			return;
		}
		// Disabling the checkbox takes effect at once. Re-enabling only records the flag, and the
		// checkbox itself turns back on at the next setEnabled call that changes the panel's
		// state.
		jShortcutCheckBox.setEnabled(jShortcutCheckBox.isEnabled() && enabled);
		checkboxEnabled = enabled;
	}

	public void setIcon(Icon icon)
	{
		jShortcutLabel.setIcon(icon);
	}

	public void setText(String label)
	{
		jShortcutLabel.setText(label);
	}

	public void setShortcuts(ArrayList shortcuts)
	{
		this.shortcuts = shortcuts;
		refreshCheckState();
	}
}
