/*
 * Shows Windows shortcut sources (Desktop, My Documents, Favourites, Outlook, one mail item and
 * Windows Live Mail) as tickable items above the inherited file source list, and maps them to and
 * from the backup set's FileSettings. buildPanels lays the items out. loadSource copies the stored
 * flags into the items before the parent loads its own sources. validateAndApply lets the parent
 * validate first and then writes the ticks back. The six items are static, so every instance of
 * this panel shares the same components and their selected and enabled state.
 */
package com.ixdaria.cloudbacko.ui.backupsets;

import com.ixdaria.cloudbacko.BuildFlags;
import com.ixdaria.cloudbacko.core.bset.file.FileShortcutHelper;
import com.ixdaria.cloudbacko.core.bset.file.WindowsMailDetector;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.obx.cxp.cloud.AbstractApplicationSettings;
import com.ixdaria.obx.cxp.cloud.FileSettings;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class JBSetWinFileBuSrcPanel extends JBSetFileBuSrcPanel
{
	/**
	 * Static, so each component is created once and reused; adding one to a new panel's list takes
	 * it out of any earlier Swing parent.
	 */
	private static JBSetSourceListItem desktopItem = JBSetSourceListItem.createDesktopItem();
	private static JBSetSourceListItem myDocumentsItem = JBSetSourceListItem.createMyDocumentsItem();
	private static JBSetSourceListItem favouritesItem = JBSetSourceListItem.createFavoritesItem();
	private static JBSetSourceListItem outlookItem = JBSetSourceListItem.createOutlookItem();
	private static JBSetSourceListItem mailItem = JBSetSourceListItem.createMailItem();
	private static JBSetSourceListItem liveMailItem = JBSetSourceListItem.createWindowsLiveMailItem();

	public JBSetWinFileBuSrcPanel(UiContext context)
	{
		super(context);
	}

	@Override
	protected final void buildPanels()
	{
		// Clearing first stops repeated calls from stacking duplicates; Desktop goes first with no
		// border, and each later item gets a 5-pixel top gap.
		jBackupSourceListPanel.removeAll();

		Border margin = BorderFactory.createEmptyBorder(5, 0, 0, 0);

		jBackupSourceListPanel.add(desktopItem);
		myDocumentsItem.setBorder(margin);
		jBackupSourceListPanel.add(myDocumentsItem);
		favouritesItem.setBorder(margin);
		jBackupSourceListPanel.add(favouritesItem);
		outlookItem.setBorder(margin);
		jBackupSourceListPanel.add(outlookItem);
		// One item stands for both Outlook Express and Windows Mail and is listed only when either
		// is detected; Windows Live Mail is checked separately.
		if (WindowsMailDetector.isOutlookExpressAvailable() || WindowsMailDetector.isWindowsMailAvailable())
		{
			mailItem.setBorder(margin);
			jBackupSourceListPanel.add(mailItem);
		}
		if (WindowsMailDetector.isWindowsLiveMailAvailable())
		{
			liveMailItem.setBorder(margin);
			jBackupSourceListPanel.add(liveMailItem);
		}
		scrollPane.refresh();
	}

	@Override
	protected final void loadSource()
	{
		// All flags start false, so a null backup set, or one whose settings are not FileSettings,
		// clears every item.
		boolean bDesktop = false, bMyDocuments = false, bFavourites = false, bOutlook = false, bMailItem = false, bOutlookLiveMail = false;
		AbstractApplicationSettings applicationSettings;
		if ( currentBackupSet != null && (applicationSettings = currentBackupSet.getApplicationSettings()) instanceof FileSettings )
		{
			FileSettings fileSettings = (FileSettings)applicationSettings;
			bDesktop = FileShortcutHelper.isDesktopSelected(fileSettings);
			bMyDocuments = FileShortcutHelper.isMyDocumentsSelected(fileSettings);
			bFavourites = FileShortcutHelper.isFavouritesSelected(fileSettings);
			bOutlook = FileShortcutHelper.isOutlookSelected(fileSettings);
			bMailItem = FileShortcutHelper.isOutlookExpressSelected(fileSettings) || FileShortcutHelper.isWindowsMailSelected(fileSettings);
			bOutlookLiveMail = FileShortcutHelper.isWindowsLiveMailSelected(fileSettings);
		}
		desktopItem.setSelected(bDesktop);
		myDocumentsItem.setSelected(bMyDocuments);
		favouritesItem.setSelected(bFavourites);
		outlookItem.setSelected(bOutlook);
		mailItem.setSelected(bMailItem);
		liveMailItem.setSelected(bOutlookLiveMail);

		super.loadSource();
	}

	@Override
	protected final void setControlsEnabled(boolean status)
	{
		super.setControlsEnabled(status);

		desktopItem.setEnabled(status);
		myDocumentsItem.setEnabled(status);
		favouritesItem.setEnabled(status);
		outlookItem.setEnabled(status);
		mailItem.setEnabled(status);
		liveMailItem.setEnabled(status);
	}

	@Override
	public final boolean validateAndApply()
	{
		if (currentBackupSet != null && super.validateAndApply())
		{
			AbstractApplicationSettings applicationSettings;
			if (!((applicationSettings = currentBackupSet.getApplicationSettings()) instanceof FileSettings))
			{
				return true;
			}

			// Holds the backup set's report that no source is selected; combined with noSelect, it
			// rejects a set that has neither file sources nor any ticked shortcut.
			boolean hasUserSelectedSources = currentBackupSet.isNoSrcSelected();
			boolean noSelect = !desktopItem.isSelected()
					&& !myDocumentsItem.isSelected()
					&& !favouritesItem.isSelected()
					&& !outlookItem.isSelected()
					&& !mailItem.isSelected()
					&& !liveMailItem.isSelected();

			if (hasUserSelectedSources && noSelect)
			{
				// The checked Exception carrying the select prompt escapes without a throws
				// clause.
				throw sneakyThrow(new Exception(getSelectPrompt()));
			}
			else
			{
				// For an existing set whose schedule runs on this computer, the ticks are written
				// only if every item is cleared or the Windows user check passes; a failed check
				// returns false and leaves FileSettings unchanged.
				if ( !(currentBackupSet instanceof NewBackupSet) && !BuildFlags.skipUserVerification && currentBackupSet.isRunScheduleOnThisComputer() )
				{
					if (noSelect || BSetHandler.verifyWindowsUser(context, currentBackupSet))
					{						
						FileSettings fileSettings = (FileSettings)applicationSettings;
						fileSettings.setWindowsDesktop(desktopItem.isSelected());
						fileSettings.setWindowsMyDocuments(myDocumentsItem.isSelected());
						fileSettings.setWindowsFavourites(favouritesItem.isSelected());
						fileSettings.setWindowsOutlook(outlookItem.isSelected());
						// Outlook Express wins when both it and Windows Mail are present, so the
						// shared mail item writes only one flag; with neither present, neither
						// flag changes.
						if (WindowsMailDetector.isOutlookExpressAvailable())
						{
							fileSettings.setWindowsOutlookExpress(mailItem.isSelected());
						}
						else if (WindowsMailDetector.isWindowsMailAvailable())
						{
							fileSettings.setWindowsMail(mailItem.isSelected());
						}
						// Written only when detected, so a stored Live Mail flag survives on
						// machines without it.
						if (WindowsMailDetector.isWindowsLiveMailAvailable())
						{
							fileSettings.setWindowsLiveMail(liveMailItem.isSelected());
						}
					}
					else
					{
						return false;
					}	
				}
				else
				{
					FileSettings fileSettings = (FileSettings)applicationSettings;
					fileSettings.setWindowsDesktop(desktopItem.isSelected());
					fileSettings.setWindowsMyDocuments(myDocumentsItem.isSelected());
					fileSettings.setWindowsFavourites(favouritesItem.isSelected());
					fileSettings.setWindowsOutlook(outlookItem.isSelected());
					if (WindowsMailDetector.isOutlookExpressAvailable())
					{
						fileSettings.setWindowsOutlookExpress(mailItem.isSelected());
					}
					else if (WindowsMailDetector.isWindowsMailAvailable())
					{
						fileSettings.setWindowsMail(mailItem.isSelected());
					}
					if (WindowsMailDetector.isWindowsLiveMailAvailable())
					{
						fileSettings.setWindowsLiveMail(liveMailItem.isSelected());
					}
				}
				return true;
			}
		}
		return false;
	}

	// Throws a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// Never returns normally; the RuntimeException return type lets callers write throw
		// sneakyThrow(...) so the compiler treats that branch as ending.
		throw (T) thrown;
	}

}
