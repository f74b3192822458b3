/*
 * Lets the user pick volumes for a Windows system backup, working on a clone of the current backup
 * set instead of the set itself. loadVolumes lists and sorts the machine's volumes and creates the
 * clone. The volume nodes, selectFile and the all-critical check box then edit that clone.
 * validateAndApply copies the clone's selected and deselected key lists back into the real set
 * only when those lists or the settings differ. The check box is stored as a special key in the
 * clone's selected list, and showSection keeps that key out of the visible sections.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.afc.uicomponent.JIxdariaCheckBox;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.VolumeUtil;
import com.ixdaria.cloudbacko.HelpProvider;
import com.ixdaria.cloudbacko.SourceChangeHandler;
import com.ixdaria.cloudbacko.SourceChangeType;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.explorer.ExplorerNode2;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.MSWindowsSystemSettings;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JPanel;

import unnamed.ColorUtil;

public class JBSetWinServer2008BuSrcPanel extends JBSetWinVolumeBuSrcPanel implements HelpProvider
{
	/**
	 * Pseudo-path kept among the selected source keys to mean all critical volumes; it is not a
	 * real file.
	 */
	private static final String _ALL_CRITICAL = "[-allCritical]";

	/**
	 * Working clone that selections are made on; it is null until loadVolumes runs with a backup
	 * set, and validateAndApply returns false while it is null.
	 */
	private BackupSet backupSetCopy2;	

	private JIxdariaCheckBox allCriticalCheckBox;	

	private JPanel jAllCriticalPanel;
	private JPanel jWinServer2008BuSrcPanel;

	public JBSetWinServer2008BuSrcPanel(UiContext context)
	{
		super(context);
		backupSetCopy2 = null;
		try {
			
			jWinServer2008BuSrcPanel = new JPanel();			

			jAllCriticalPanel = new JPanel();			
			allCriticalCheckBox = new JIxdariaCheckBox();

			jWinServer2008BuSrcPanel.setOpaque(false);
			jWinServer2008BuSrcPanel.setLayout(new BorderLayout());		

			jAllCriticalPanel.setBorder(BorderFactory.createEmptyBorder(4, 0, 0, 0));
			jAllCriticalPanel.setOpaque(false);
			jAllCriticalPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
			allCriticalCheckBox.setText("Include all critical volumes");
			jAllCriticalPanel.add(allCriticalCheckBox);

			jWinServer2008BuSrcPanel.add(jAllCriticalPanel, BorderLayout.SOUTH);			
			jWinServer2008BuSrcPanel.add(scrollPane2, BorderLayout.CENTER);

			setBasicSourcePanel(jWinServer2008BuSrcPanel);

			showSourceTitle();
			// The box is synced before its listener is added, so setting its initial state does
			// not trigger setAllCritical.
			syncCheckBox();

			allCriticalCheckBox.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e)
				{
					setAllCritical(JBSetWinServer2008BuSrcPanel.this, e.getStateChange() == ItemEvent.SELECTED);
				}
			});
		}
		catch (Exception e)
		{
			// A failure is only printed, leaving the panel with whatever parts were already built.
			e.printStackTrace();
		}

	}

	public final void showSourceTitle()
	{
		super.showSourceTitle();
		// Skips the text update while the box has not yet been created by the constructor body.
		if (allCriticalCheckBox != null)
			allCriticalCheckBox.setText(Messages.resource.getMessage("INCLUDE_ALL_CRITICAL_VOLUMES"));
	}

	/**
	 * Get the help file of this panel
	 * @return the file name of the help page of this panel
	 */	
	public final String getHelpFile()
	{
		return "BS_Source_MSWinSystem.html";
	}

	private void syncCheckBox()
	{
		if (currentBackupSet != null && allCriticalCheckBox != null)
		{
			allCriticalCheckBox.setSelected(currentBackupSet.isSelected(_ALL_CRITICAL));
		}
	}

	@Override
	protected final boolean selectFile(final File file)
	{
		String name;			
		AbstractApplicationSettings applicationSettings;
		
		name = file.getPath();
		// A path that is already selected skips the target check, so it can always be toggled off.
		// A new path is tested against the target by plain string prefix, so target E:\SysBackup
		// also rejects E:\SysBackupOld.
		if (!backupSetCopy2.isSelected(name))
		{			
			// Only MSWindowsSystemSettings supply a backup target; other settings give null, and
			// no check is made.
			name = (applicationSettings = backupSetCopy2.getApplicationSettings()) instanceof MSWindowsSystemSettings ? ((MSWindowsSystemSettings)applicationSettings).getBackupTarget() : null;
			if (name != null)
			{
				// Refuses any path under the system backup target, or any path that holds it, for
				// example target "E:\SysBackup" rejects "E:\SysBackup\x" and "E:\".
				if (file.getPath().startsWith(name) || name.startsWith(file.getPath()))
				{
					JBackupSetDetailsPanel.showMessage(context, 2, Messages.resource.getMessage("BU_SOURCE_CANNOT_INCLUDE_STORING_SYSTEM_BACKUP_LOCATION_MSG"));                          			
					return false;
					
				}			
			}
		}
		// The selection is recorded on the clone, not on currentBackupSet.
		backupSetCopy2.doUserSelect(file);
		return true;
	}

	@Override
	protected final boolean showSection(String section)
	{
		// The all-critical key is shown through the check box rather than as a section.
		if (_ALL_CRITICAL.equals(section))
		{
			return false;
		}
		return true;
	}

	@Override
	protected final void loadVolumes()
	{
		ArrayList vSourceList = VolumeUtil.getVolumeList();

		File vSourceFileList[] = new File[vSourceList.size()];
		for(int i=0; i<vSourceList.size(); i++)
			vSourceFileList[i] = new File( (vSourceList.get(i).toString()) );

		File f[] = com.ixdaria.afc.ui.FileChooserUtil.sortFiles(vSourceFileList, true);

		if (currentBackupSet != null)
		{						
			// The clone is rebuilt only when it is missing or when the set's type or application
			// version changed, so unsaved picks survive a plain reload.
			if (backupSetCopy2 == null
					|| !StringUtil.isEqual(currentBackupSet.getType(), backupSetCopy2.getType())
					|| !StringUtil.isEqual(currentBackupSet.getApplicationVersion(), backupSetCopy2.getApplicationVersion()))
			{
				backupSetCopy2 = currentBackupSet.clone();				
			}						
		}
		else
		{			
			// Without a backup set, the volume nodes below are built with a null set.
			backupSetCopy2 = null;
		}

		ArrayList results = new ArrayList();
		if (f != null && f.length > 0)
		{
			for (int i = 0; i < f.length; i++)
			{
				Icon icon = com.ixdaria.afc.ui.FileChooserUtil.getIcon(f[i]);
				results.add(new ExplorerNode2(f[i], backupSetCopy2, icon, com.ixdaria.afc.ui.FileChooserUtil.getDisplayName(f[i]), true, true, canSelectSource(), false));
			}
		}		

		addSelectedSources(results);
		FilterMode.apply(results);
	}

	protected final void loadSource()
	{
		super.loadSource();
		syncCheckBox();
	}

	protected final void setControlsEnabled(boolean status)
	{
		super.setControlsEnabled(status);
		allCriticalCheckBox.setEnabled(status);
	}

	public final boolean validateAndApply()
	{
		if (currentBackupSet != null && backupSetCopy2 != null)
		{
			// An empty selection on the clone throws the select prompt as an unchecked exception
			// instead of returning false.
			if (backupSetCopy2.isNoSrcSelected())
			{
				throw sneakyThrow(new Exception(getSelectPrompt()));
			}

			ArrayList selSrcKeyList = backupSetCopy2.getSelectedSourceKeyList();
			ArrayList desSrcKeyList = backupSetCopy2.getDeselectedSourceKeyList();

			// Nothing is written or announced unless a key list or the application settings
			// differ; the method still returns true when nothing changed.
			if(!ColorUtil.listsEqual(currentBackupSet.getSelectedSourceKeyList(), selSrcKeyList)
					|| !ColorUtil.listsEqual(currentBackupSet.getDeselectedSourceKeyList(), desSrcKeyList)
					|| !currentBackupSet.getApplicationSettings().equals(backupSetCopy2.getApplicationSettings()))
			{							
				SourceChangeHandler bsetHandler;

				if ((bsetHandler = SourceChangeHandler.forBackupSet(backupSetCopy2)) != null)
				{
					bsetHandler.handle(context, BACKUP_SETS_SECTION_COLOR, SourceChangeType.SELECTION_CHANGED, backupSetCopy2);
				}

				// Copies into new lists, so currentBackupSet does not hold the same list objects
				// that were read from the clone.
				currentBackupSet.setSelectedSourceKeyList(new ArrayList(selSrcKeyList));
				currentBackupSet.setDeselectedSourceKeyList(new ArrayList(desSrcKeyList));
			}			
			return true;
		}
		else
			return false;
	}

	/**
	 * Adds the key when ticked and absent, and removes it when unticked and present, so repeated
	 * events leave at most one copy; it does nothing before the clone exists. For example, ticking
	 * with [C:\] gives [C:\, [-allCritical]].
	 */
	static void setAllCritical(final JBSetWinServer2008BuSrcPanel panel, boolean allCritical)
	{
		if (panel.backupSetCopy2 != null)
		{
			ArrayList selSrcKeyList = panel.backupSetCopy2.getSelectedSourceKeyList();

			final int i = BackupSet.indexOfPath(selSrcKeyList, _ALL_CRITICAL);
			if (allCritical)
			{
				if (i == -1)
				{
					selSrcKeyList.add(new SelectedSource(_ALL_CRITICAL));
				}
			}
			else
			{
				if (i != -1)
				{
					selSrcKeyList.remove(i);
				}
			}

			panel.backupSetCopy2.setSelectedSourceKeyList(selSrcKeyList);
		}
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}
