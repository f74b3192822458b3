/*
 * Holds the Google Workspace source shortcut checkboxes of the backup set editor: a Users parent
 * item with one child per ShortcutType, and a Shared Drives parent item with no children.
 * loadAllShortcuts copies the enabled flags from a GwsShortcutSettings into the Users children,
 * and saveAllShortcuts, used by getShortcutSettings, copies them back. A child matches a shortcut
 * type when its ID equals the enum ordinal, and a parent is found when its ID equals the
 * ParentShortcutType ordinal. clone builds a fresh bean and replaces its list with clones of each
 * parent item.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean$Page;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings;
import com.ixdaria.obx.cxp.cloud.BackupSet$GwsShortcutSettings$ShortcutType;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.EnumSet;

import org.apache.struts.action.ActionMapping;

public final class EditSourceBean$GWSSourceShortcutBean extends EditSourceBean$SourceShortcutBean
{
	/**
	 * Filled by the constructor in the order Users, then Shared Drives; setShortcutList and clone
	 * replace it wholesale.
	 */
	private ArrayList<EditSourceBean$ParentSourceShortcutItem> shortcutList;

	public EditSourceBean$GWSSourceShortcutBean()
	{
		this(false);
	}

	public EditSourceBean$GWSSourceShortcutBean(boolean aIsRestricted)
	{
		// Defaults: child checkboxes shown and not disabled, action "edit", and a module bean for
		// the GWS shortcut page.
		this(true, false, "edit", new AppliedModuleBean(AppliedModuleBean$Page.GWS_SHORTCUT.getName()), aIsRestricted);
	}

	public EditSourceBean$GWSSourceShortcutBean(boolean aShowCheckBoxChild, boolean aDisableCheckBoxChild, String aActionName,
												AppliedModuleBean aAppliedModuleBean, boolean aIsRestricted)
	{
		super(aShowCheckBoxChild, aDisableCheckBoxChild, aActionName, aAppliedModuleBean);
		initShortcuts(aIsRestricted);
	}

	public ArrayList<EditSourceBean$ParentSourceShortcutItem> getShortcutList()
	{
		return shortcutList;
	}

	/**
	 * A linear search that returns null when no item matches. Save and load dereference the USERS
	 * result, so the list must keep a USERS item.
	 */
	public EditSourceBean$ParentSourceShortcutItem getShortcut(EditSourceBean$GWSSourceShortcutBean$ParentShortcutType parentShortcutType)
	{
		return shortcutList.stream()
				.filter(bean -> bean.getId() == parentShortcutType.ordinal())
				.findFirst()
				.orElse(null);
	}

	public void setShortcutList(ArrayList<EditSourceBean$ParentSourceShortcutItem> aShortcutList)
	{
		this.shortcutList = aShortcutList;
	}

	public void saveAllShortcuts(BackupSet$GwsShortcutSettings aGwsShortcutSettings)
	{
		// Every enum type is checked against every Users child. A child with no matching ordinal
		// is ignored, and a type with no child is not set on the settings object.
		EnumSet<BackupSet$GwsShortcutSettings$ShortcutType> enumSet = EnumSet.allOf(BackupSet$GwsShortcutSettings$ShortcutType.class);
		for (BackupSet$GwsShortcutSettings$ShortcutType shortcutType : enumSet)
		{
			for (EditSourceBean$SourceShortcutItem shortcutItem : getShortcut(EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.USERS).getChildShortcuts())
			{
				if (shortcutType.ordinal() == shortcutItem.getId())
				{
					aGwsShortcutSettings.setEnabled(shortcutType, shortcutItem.isChecked());
				}
			}
		}
	}

	public BackupSet$GwsShortcutSettings getShortcutSettings()
	{
		// A new settings object is filled from the current checkbox state, so the bean itself is
		// not changed.
		BackupSet$GwsShortcutSettings gwsShortcutSettings = new BackupSet$GwsShortcutSettings();
		saveAllShortcuts(gwsShortcutSettings);
		return gwsShortcutSettings;
	}

	public void loadAllShortcuts(BackupSet$GwsShortcutSettings gwsShortcutSettings)
	{
		EnumSet<BackupSet$GwsShortcutSettings$ShortcutType> enumSet = EnumSet.allOf(BackupSet$GwsShortcutSettings$ShortcutType.class);
		for (BackupSet$GwsShortcutSettings$ShortcutType shortcutType : enumSet)
		{
			EditSourceBean$ParentSourceShortcutItem parentSourceShortcutItem = getShortcut(EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.USERS);
			for (EditSourceBean$SourceShortcutItem shortcutItem : parentSourceShortcutItem.getChildShortcuts())
			{
				if (shortcutType.ordinal() == shortcutItem.getId())
				{
					shortcutItem.setChecked(gwsShortcutSettings.isEnabled(shortcutType));
				}
			}
		}
	}

	private void addShortcut(EditSourceBean$ParentSourceShortcutItem aShortcut)
	{
		if (shortcutList == null)
		{
			shortcutList = new ArrayList<>();
		}
		shortcutList.add(aShortcut);
	}

	@Override
	public EditSourceBean$GWSSourceShortcutBean clone()
	{
		// The no-argument constructor builds an unrestricted bean; the call below then overwrites
		// its list and base fields.
		return clone(new EditSourceBean$GWSSourceShortcutBean());
	}

	@Override
	public EditSourceBean$GWSSourceShortcutBean clone(EditSourceBean$AbstractSettingsBean aCloneToBean)
	{
		// A null target falls back to a fresh clone; any other bean type is rejected.
		if (aCloneToBean == null)
		{
			return clone();
		}

		if (!(aCloneToBean instanceof EditSourceBean$GWSSourceShortcutBean))
		{
			throw new IllegalArgumentException(
					"[GWSSourceShortcutBean.clone] Invalid type. GWSSourceShortcutBean object is required.");
		}
		EditSourceBean$GWSSourceShortcutBean srecomTmp = (EditSourceBean$GWSSourceShortcutBean) aCloneToBean;
		// The superclass copies its own fields into the target before the shortcut list is
		// replaced.
		super.clone(srecomTmp);
		ArrayList<EditSourceBean$ParentSourceShortcutItem> clonedShortcutList = new ArrayList<>();
		for (EditSourceBean$ParentSourceShortcutItem shortcutItem : shortcutList)
		{
			clonedShortcutList.add(shortcutItem.clone());
		}
		srecomTmp.setShortcutList(clonedShortcutList);
		return srecomTmp;
	}

	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Reset is passed down to each parent item.
		for (EditSourceBean$ParentSourceShortcutItem shortcutItem : shortcutList)
		{
			shortcutItem.reset(mapping, request);
		}
	}

	private void initShortcuts(boolean aIsRestricted)
	{
		EditSourceBean$ParentSourceShortcutItem usersShortcutItem = new EditSourceBean$ParentSourceShortcutItem(
				EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.USERS.ordinal(),
				EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.USERS.sDisplayName,
				EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.USERS.sHtmlId,
				EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.USERS.sOtherHtmlIdSuffix,
				EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.USERS.sIcon,
				false, true, true,
				0, EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.USERS.sAllDisplayName, new ArrayList<>()
		);
		addShortcut(usersShortcutItem);
		EnumSet<BackupSet$GwsShortcutSettings$ShortcutType> enumSet = EnumSet.allOf(BackupSet$GwsShortcutSettings$ShortcutType.class);

		for (BackupSet$GwsShortcutSettings$ShortcutType shortcutType : enumSet)
		{
			// The chat shortcut is turned off when aIsRestricted is true
			boolean isChecked = !aIsRestricted || shortcutType != BackupSet$GwsShortcutSettings$ShortcutType.CHAT;
			// The other-ID suffix is a dash plus the lower-case enum name, for example "-gmail"
			// for GMAIL.
			usersShortcutItem.addChildShortcut(new EditSourceBean$SourceShortcutItem(
					shortcutType.ordinal(), getDisplayName(shortcutType),
					getHtmlId(shortcutType), "-" + shortcutType.name().toLowerCase(), getIcon(shortcutType), isChecked, isChecked));
		}

		EditSourceBean$ParentSourceShortcutItem sharedDrivesShortcutItem = new EditSourceBean$ParentSourceShortcutItem(
				EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.SHARED_DRIVES.ordinal(),
				EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.SHARED_DRIVES.sDisplayName,
				EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.SHARED_DRIVES.sHtmlId,
				EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.SHARED_DRIVES.sOtherHtmlIdSuffix,
				EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.SHARED_DRIVES.sIcon,
				true, true, true,
				0, EditSourceBean$GWSSourceShortcutBean$ParentShortcutType.SHARED_DRIVES.sAllDisplayName,
				new ArrayList<>()
		);
		addShortcut(sharedDrivesShortcutItem);
	}

	/**
	 * Gives "checkbox_gws-shortcut-" plus the type, using "contact" for CONTACTS. The default
	 * branch replaces the whole value with "", prefix included.
	 */
	private String getHtmlId(BackupSet$GwsShortcutSettings$ShortcutType aShortcutType)
	{
		String sResult = "checkbox_";
		switch (aShortcutType)
		{
			case GMAIL:
				sResult += "gws-shortcut-gmail";
				break;

			case DRIVE:
				sResult += "gws-shortcut-drive";
				break;

			case CALENDAR:
				sResult += "gws-shortcut-calendar";
				break;

			case TASKS:
				sResult += "gws-shortcut-tasks";
				break;

			case CONTACTS:
				sResult += "gws-shortcut-contact";
				break;

			case CHAT:
				sResult += "gws-shortcut-chat";
				break;

			case MEET:
				sResult += "gws-shortcut-meet";
				break;

			default:
				sResult = "";
		}
		return sResult;
	}

	/**
	 * Maps each type to its 24-pixel icon path; an unlisted type gives "".
	 */
	private String getIcon(BackupSet$GwsShortcutSettings$ShortcutType aShortcutType)
	{
		String sResult;
		switch (aShortcutType)
		{
			case GMAIL:
				sResult = "/cbs/getImages/images/rcmdsrc_GWS_Gmail_24.png";
				break;

			case DRIVE:
				sResult = "/cbs/getImages/images/rcmdsrc_GWS_Drive_24.png";
				break;

			case CALENDAR:
				sResult = "/cbs/getImages/images/rcmdsrc_GWS_Calendar_24.png";
				break;

			case TASKS:
				sResult = "/cbs/getImages/images/rcmdsrc_GWS_Tasks_24.png";
				break;

			case CONTACTS:
				sResult = "/cbs/getImages/images/rcmdsrc_GWS_Contacts_24.png";
				break;

			case CHAT:
				sResult = "/cbs/getImages/images/rcmdsrc_GWS_Chat_24.png";
				break;

			case MEET:
				sResult = "/cbs/getImages/images/rcmdsrc_GWS_Meet_24.png";
				break;

			default:
				sResult = "";
		}
		return sResult;
	}

	/**
	 * Returns a key string of the form GWS_DATA_TYPE_ plus the type; an unlisted type gives "".
	 */
	private String getDisplayName(BackupSet$GwsShortcutSettings$ShortcutType aShortcutType)
	{
		String sResult;
		switch (aShortcutType)
		{
			case GMAIL:
				sResult = "GWS_DATA_TYPE_GMAIL";
				break;

			case DRIVE:
				sResult = "GWS_DATA_TYPE_DRIVE";
				break;

			case CALENDAR:
				sResult = "GWS_DATA_TYPE_CALENDAR";
				break;

			case TASKS:
				sResult = "GWS_DATA_TYPE_TASKS";
				break;

			case CONTACTS:
				sResult = "GWS_DATA_TYPE_CONTACTS";
				break;

			case CHAT:
				sResult = "GWS_DATA_TYPE_CHAT";
				break;

			case MEET:
				sResult = "GWS_DATA_TYPE_MEET";
				break;

			default:
				sResult = "";
		}
		return sResult;
	}
}
