/*
 * Backup source panel that adds six preset source items, built by the JBSetSource4StatesListItem
 * factories, on top of the base file source panel. The items are class-wide, so every instance of
 * the panel places, enables and binds the same six components. A change reported by one item
 * refreshes the other five through deselectAllExcept. Closing the advanced panel refreshes all
 * six. saveSettings adds one rule to the base save: a set with no source selected is rejected.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class JBSetMacFileBuSrcPanel extends JBSetFileBuSrcPanel
{
	/**
	 * These items are static, so every instance of this panel shares the same six components,
	 * backup set and listeners; only the first panel adds its listener to them.
	 */
	private static JBSetSource4StatesListItem firstSourceItem = JBSetSource4StatesListItem.createDesktopItem2();

	private static JBSetSource4StatesListItem secondSourceItem = JBSetSource4StatesListItem.createHomeItem();

	private static JBSetSource4StatesListItem thirdSourceItem = JBSetSource4StatesListItem.createDocumentsItem();

	private static JBSetSource4StatesListItem fourthSourceItem = JBSetSource4StatesListItem.createMoviesItem();

	private static JBSetSource4StatesListItem fifthSourceItem = JBSetSource4StatesListItem.createMusicItem();

	private static JBSetSource4StatesListItem sixthSourceItem = JBSetSource4StatesListItem.createPicturesItem();

	/**
	 * When one item changes, every other item refreshes its state, since the six sources can
	 * overlap (Home contains the others).
	 */
	// whether a listener has been added to the shared items
	private static boolean listenersAdded = false;

	/**
	 * Anonymous listener bound to this panel. It passes the changed item on, so that item keeps
	 * its state while the rest refresh.
	 */
	private SelectionListener listener = new SelectionListenerAdapter()
	{
		@Override
		public void onSelectionChanged(Object item)
		{
			deselectAllExcept(item);
		}
	};

	// ---------------------------------------- CONSTRUCTORS ---------------------------------------

	public JBSetMacFileBuSrcPanel(MainController uiContext)
	{
		super(uiContext);

		showScrollablePanel();
	}

	// ---------------------------------------- PRIVATE METHODS ------------------------------------

	private void showScrollablePanel()
	{
		// An Exception from listener setup is printed rather than propagated, so it does not fail
		// construction.
		try
		{
			initComponents();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void initComponents()
	{
		// The static flag allows registration once per class load. Later instances return here, so
		// this method never gives an item a second listener.
		if (listenersAdded)
		{
			return;
		}
		listenersAdded = true;

		firstSourceItem.addListener(listener);
		secondSourceItem.addListener(listener);
		thirdSourceItem.addListener(listener);
		fourthSourceItem.addListener(listener);
		fifthSourceItem.addListener(listener);
		sixthSourceItem.addListener(listener);
	}

	// ---------------------------------------- PROTECTED METHODS ----------------------------------

	@Override
	protected void buildSourceList()
	{
		// Clearing first stops repeated rebuilds from stacking entries. Adding a shared item also
		// moves it out of any other container, since a Swing component has only one parent.
		jBackupSourceListPanel.removeAll();
		// One empty border gives items two to six a 5 pixel top gap, while the first item sits
		// flush.
		Border border = BorderFactory.createEmptyBorder(5, 0, 0, 0);

		jBackupSourceListPanel.add(firstSourceItem);

		secondSourceItem.setBorder(border);
		jBackupSourceListPanel.add(secondSourceItem);
		thirdSourceItem.setBorder(border);
		jBackupSourceListPanel.add(thirdSourceItem);
		fourthSourceItem.setBorder(border);
		jBackupSourceListPanel.add(fourthSourceItem);
		fifthSourceItem.setBorder(border);
		jBackupSourceListPanel.add(fifthSourceItem);
		sixthSourceItem.setBorder(border);
		jBackupSourceListPanel.add(sixthSourceItem);

		jBackupSourceListPanel.revalidate(); jBackupSourceListPanel.repaint(); // sourceListPanel.refresh(): lay the rebuilt list out again
	}

	@Override
	protected JBSetAdvancedBackupSourcePanel createAdvancedPanel() throws Exception
	{
		// When the advanced panel closes, showScrollPane refreshes all six items so they match
		// source edits made there.
		return new JBSetAdvancedBackupSourcePanel(parentDialog, sectionColor, currentBackupSet)
		{
			@Override
			public void onClose() // onSourceChanged = the picked advanced panel's hook its popup calls after applying the edited source
			{
				JBSetMacFileBuSrcPanel.this.showScrollPane();
			}
		};
	}

	@Override
	protected void setBackupSet(BackupSet backupSet)
	{
		// The base panel gets the set first. Each shared item is then pointed at the same set, so
		// with several panels the most recent call decides what all the items show.
		super.setBackupSet(backupSet);
		firstSourceItem.setBackupSet(backupSet);
		secondSourceItem.setBackupSet(backupSet);
		thirdSourceItem.setBackupSet(backupSet);
		fourthSourceItem.setBackupSet(backupSet);
		fifthSourceItem.setBackupSet(backupSet);
		sixthSourceItem.setBackupSet(backupSet);
	}

	@Override
	protected void setControlsEnabled(boolean isEnabled)
	{
		super.setControlsEnabled(isEnabled);
		firstSourceItem.setEnabled(isEnabled);
		secondSourceItem.setEnabled(isEnabled);
		thirdSourceItem.setEnabled(isEnabled);
		fourthSourceItem.setEnabled(isEnabled);
		fifthSourceItem.setEnabled(isEnabled);
		sixthSourceItem.setEnabled(isEnabled);
	}

	@Override
	protected void applyPermissions() // updateRecommendedValue -> the base's privilege step applyPermissions (same null check, privileges on jRecommendedPanel)
	{
		// Without a backup set, neither the base privileges nor the recommended privileges are
		// applied.
		if (currentBackupSet == null)
		{
			return;
		}

		super.applyPermissions();

		AbstractValueSettings.ValueMode mode = getValueMode();
		// Only OVERRIDE counts: a null mode gives false, and OVERRIDE gives true.
		boolean isOverride = mode != null && mode == AbstractValueSettings.ValueMode.OVERRIDE;

		PrivilegeChecker.applyRecommended(this.jRecommendedPanel, getPrivilegeId(), currentBackupSet, isOverride);
	}

	@Override
	public boolean saveSettings() throws Exception
	{
		if (currentBackupSet == null)
		{
			return false;
		}

		// A false from the base save is passed straight through; only a successful base save
		// reaches the source check.
		if (super.saveSettings())
		{
			if (currentBackupSet.isNoSrcSelected())
			{
				// A saved set with no selected source is reported by throwing, with the prompt as
				// the message, instead of returning false.
				throw new Exception(getSelectPrompt());
			}
			else
			{
				return true;
			}
		}

		return false;
	}

	// ---------------------------------------- PUBLIC METHODS -------------------------------------

	public void showScrollPane()
	{
		deselectAllExcept(null);
	}

	public void deselectAllExcept(Object item)
	{
		// equals(null) is false for every item, so a null argument refreshes all six. Passing the
		// changed item skips only that item; for example, a change on the second item refreshes
		// the other five.
		if (!firstSourceItem.equals(item))
		{
			firstSourceItem.refreshState();
		}
		if (!secondSourceItem.equals(item))
		{
			secondSourceItem.refreshState();
		}
		if (!thirdSourceItem.equals(item))
		{
			thirdSourceItem.refreshState();
		}
		if (!fourthSourceItem.equals(item))
		{
			fourthSourceItem.refreshState();
		}
		if (!fifthSourceItem.equals(item))
		{
			fifthSourceItem.refreshState();
		}
		if (!sixthSourceItem.equals(item))
		{
			sixthSourceItem.refreshState();
		}
	}
}
