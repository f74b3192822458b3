/*
 * Presents six preset folder items above the regular file source selection. The items are static,
 * so every instance of this panel shares them, and each constructor points their listener at its
 * own clearExcept handler. Changing one item resets the other five. setBackupSet,
 * setControlsEnabled and updateAccessState call the base class first and then apply the same
 * change to all six items.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.obc.ui.PrivilegeChecker;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class JBSetMacFileBuSrcPanel extends JBSetFileBuSrcPanel
{

	/**
	 * Created once when the class loads, so these six items keep their state and listener across
	 * all panels.
	 */
	private static JBSetSource4StatesListItem stateItem1 = JBSetSource4StatesListItem.createOutlookExpressItem();
	private static JBSetSource4StatesListItem stateItem2 = JBSetSource4StatesListItem.createHomeItem();
	private static JBSetSource4StatesListItem stateItem3 = JBSetSource4StatesListItem.createDocumentsItem();
	private static JBSetSource4StatesListItem stateItem4 = JBSetSource4StatesListItem.createMoviesItem();
	private static JBSetSource4StatesListItem stateItem5 = JBSetSource4StatesListItem.createMusicItem();
	private static JBSetSource4StatesListItem stateItem6 = JBSetSource4StatesListItem.createPicturesItem();
	
	/**
	 * Any change reported by an item calls createWindowsMailItem on each of the other five,
	 * leaving only the source item untouched.
	 */
	private ChangeListener2 listener = new ChangeListener2()
	{
		public void onChanged(Object source)
		{
			clearExcept(source);
		}
	};
	
	public JBSetMacFileBuSrcPanel(UiContext context)
	{
		super(context);
		
		try
		{
			stateItem1.setItemListener(listener);
			stateItem2.setItemListener(listener);
			stateItem3.setItemListener(listener);
			stateItem4.setItemListener(listener);
			stateItem5.setItemListener(listener);
			stateItem6.setItemListener(listener);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	protected final void buildPanels()
	{
		Border innerBorder;
		// Items are removed before they are added back, so repeated builds do not add the same
		// item twice.
		jBackupSourceListPanel.removeAll();	
		
		// Items two to six get a 5-pixel top gap; the first item sits directly at the top of the
		// list.
		innerBorder = BorderFactory.createEmptyBorder(5, 0, 0, 0);
		jBackupSourceListPanel.add(stateItem1);
		stateItem2.setBorder(innerBorder);
		jBackupSourceListPanel.add(stateItem2);
		stateItem3.setBorder(innerBorder);
		jBackupSourceListPanel.add(stateItem3);
		stateItem4.setBorder(innerBorder);
		jBackupSourceListPanel.add(stateItem4);
		stateItem5.setBorder(innerBorder);
		jBackupSourceListPanel.add(stateItem5);
		stateItem6.setBorder(innerBorder);
		jBackupSourceListPanel.add(stateItem6);
		
		uiReplacePanel.refresh();
	}
	
	protected final JBSetAdvancedBackupSourcePanel createAdvancedPanel()
		throws Exception
	{
		return new JBSetAdvancedBackupSourcePanel(context, sectionColor, currentBackupSet)
		{
			public final void onClose()
			{
				// Closing the advanced panel calls clearExcept with no item, which resets all six
				// items.
				JBSetMacFileBuSrcPanel.this.clearSelection();		
			}
		};	
	}
	
	protected final void setBackupSet(BackupSet backupSet)
	{
		super.setBackupSet(backupSet);
		stateItem1.setBackupSet(backupSet);
		stateItem2.setBackupSet(backupSet);
		stateItem3.setBackupSet(backupSet);
		stateItem4.setBackupSet(backupSet);
		stateItem5.setBackupSet(backupSet);
		stateItem6.setBackupSet(backupSet);
	}
	
	protected final void setControlsEnabled(boolean enabled)
	{
		super.setControlsEnabled(enabled);
		stateItem1.setEnabled(enabled);
		stateItem2.setEnabled(enabled);
		stateItem3.setEnabled(enabled);
		stateItem4.setEnabled(enabled);
		stateItem5.setEnabled(enabled);
		stateItem6.setEnabled(enabled);
	}
	
	protected final void updateAccessState()
	{
		if (currentBackupSet == null)
		{
			return;
		}
		super.updateAccessState();
		boolean hasManageView = false;
		// Privileges are applied with management view only when the value mode is OVERRIDE; a null
		// or other mode gives false.
		AbstractValueSettings.ValueMode valueMode = getValueMode();
		if (valueMode != null)
		{
			hasManageView = valueMode == AbstractValueSettings.ValueMode.OVERRIDE;
		}
		PrivilegeChecker.applyPrivilege(jRecommendedPanel,
													  PrivilegeConstant$Privilege.SourceSettingsBackupSource.getID(),
													  currentBackupSet,
													  hasManageView);	
	}
	
	public final boolean validateSource()
	{
		if (currentBackupSet == null)
		{
			return false;
		}
		
		if (!super.validateSource())
		{
			return false;
		}
		
		// The select prompt goes out as a checked exception through sneakyThrow, so callers get
		// the message instead of a plain false.
		if (currentBackupSet.isNoSrcSelected())
		{
			throw sneakyThrow(new Exception(getSelectPrompt()));
		}
		
		return true;
	}
	
	public final void clearSelection()
	{
		clearExcept(null);
	}
	
	/**
	 * Resets every list item except the given one.
	 */
	public static void clearExcept(Object source)
	{
		// equals(null) is false for each item, so a null source resets all six.
		if (!stateItem1.equals(source))
		{
			stateItem1.createWindowsMailItem();
		}
		if (!stateItem2.equals(source))
		{
			stateItem2.createWindowsMailItem();
		}
		if (!stateItem3.equals(source))
		{
			stateItem3.createWindowsMailItem();
		}
		if (!stateItem4.equals(source))
		{
			stateItem4.createWindowsMailItem();
		}
		if (!stateItem5.equals(source))
		{
			stateItem5.createWindowsMailItem();
		}
		if (!stateItem6.equals(source))
		{
			stateItem6.createWindowsMailItem();
		}
	}
	
	/**
	 * Throws the given exception without requiring it to be declared.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown)
		throws T
	{
		throw (T)thrown;
	}
}
