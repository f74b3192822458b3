package com.ixdaria.cbs.obs.access.user.backupSet.source;

import jakarta.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * One check box of a backup set's source shortcuts (a Google Workspace service under Users:
 * Gmail, Drive, ...): its id (the ordinal of the shortcut type it stands for), the message key of
 * its label, the HTML id and id suffix the page's scripts address it by, its icon, whether it is
 * checked and whether the page shows it (a hidden one, like Chat when the set is restricted, stays
 * unchecked). In no file: written from its callers (EditSourceBean$GWSSourceShortcutBean, which
 * builds them, EditSource, and the shortcut pages gwsBackupShortcut.jsp, gwsShortcut.jsp and
 * editSourceShortcutTop.jsp, which show them).
 */
public class EditSourceBean$SourceShortcutItem extends ActionForm
{
	private final int id;
	private final String displayName;
	private final String htmlId;
	private final String otherHtmlIdSuffix;
	private final String icon;
	private boolean checked;
	private boolean showCheckbox;

	public EditSourceBean$SourceShortcutItem(int id, String displayName, String htmlId, String otherHtmlIdSuffix, String icon, boolean checked, boolean showCheckbox)
	{
		this.id = id;
		this.displayName = displayName;
		this.htmlId = htmlId;
		this.otherHtmlIdSuffix = otherHtmlIdSuffix;
		this.icon = icon;
		this.checked = checked;
		this.showCheckbox = showCheckbox;
	}

	public int getId()
	{
		return id;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public String getHtmlId()
	{
		return htmlId;
	}

	public String getOtherHtmlIdSuffix()
	{
		return otherHtmlIdSuffix;
	}

	public String getIcon()
	{
		return icon;
	}

	public boolean isChecked()
	{
		return checked;
	}

	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}

	public boolean isShowCheckbox()
	{
		return showCheckbox;
	}

	public void setShowCheckbox(boolean showCheckbox)
	{
		this.showCheckbox = showCheckbox;
	}

	/**
	 * Before Struts fills the form: a shown check box is cleared, as a browser leaves an unchecked
	 * box out of the request; a hidden one is not posted at all and keeps its state.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if (showCheckbox)
		{
			checked = false;
		}
	}

	@Override
	public EditSourceBean$SourceShortcutItem clone()
	{
		return new EditSourceBean$SourceShortcutItem(id, displayName, htmlId, otherHtmlIdSuffix, icon, checked, showCheckbox);
	}
}
