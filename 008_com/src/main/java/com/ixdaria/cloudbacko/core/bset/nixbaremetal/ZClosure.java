/*
 * Rebuilds a command list when the button is pressed. It resets the session manager, lists
 * devices, flattens the grouped entries into the shared items map and hands that map to the target
 * view. The all flag picks which listing is requested and, when false, also adds the manager's
 * current entry. Any failure is only logged.
 */
package com.ixdaria.cloudbacko.core.bset.nixbaremetal;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;

class ZClosure implements ActionListener
{
	final DebugPanel owner;

	final boolean all;
	final Map items;
	final ItemListView target;
	final JButton button;

	ZClosure(DebugPanel poOwner, boolean plAll, Map poItems, ItemListView poTarget, JButton poButton)
	{
		owner = poOwner;
		all = plAll;
		items = poItems;
		target = poTarget;
		button = poButton;
	}

	public void actionPerformed(ActionEvent poEvent)
	{
		Logger logger = owner.session.manager.getLogger();

		try
		{
			owner.session.manager.reset();

			Map loItems = all? owner.session.manager.listDevices(false): owner.session.manager.listDevices(true);

			items.clear();
			for (List<CommandEntry> liEntries : (Collection<List<CommandEntry>>) loItems.values())
			{
				// putIfAbsent keeps the first entry seen for each command, so duplicates in later
				// groups are dropped.
				for (CommandEntry t : liEntries) items.putIfAbsent(t.getCommand(), t);
			}

			if (!all)
			{
				CommandEntry t = owner.session.manager.getCurrentEntry();
				// The "0_" prefix keeps the current entry from replacing a listed entry with the
				// same command.
				if (t != null) items.putIfAbsent("0_" + t.getCommand(), t);
			}

			target.setItems(items);

			// The timestamp shows when the last refresh completed.
			button.setText("Refresh (" + System.currentTimeMillis() + ")");

			// Record log on the listing.
			if (owner.session.debugOutput != null) //Only verbose if needed
			{
			    for (List<CommandEntry> liSelectedIndex : (Collection<List<CommandEntry>>) loItems.values())
                {
                    for (CommandEntry selectedIndex : liSelectedIndex)
                    {
                        logger.debug("[CMD] " + selectedIndex.getCommand());
                    }
                }
			}
		}
		catch (Throwable t)
		{
			logger.error(t);
		}
	}
}
