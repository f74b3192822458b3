package com.ixdaria.cbs.obs.access.user.backupSet.source;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;

import org.apache.struts.action.ActionMapping;

/**
 * A top-level item of a backup set's source shortcuts (Google Workspace Users, Shared Drives): a
 * shortcut item of its own (a Shared Drives check box; Users shows none, only its services) that
 * also holds whether all of its sources are backed up or only a selection ("all" radio, labelled by
 * the message key allDisplayName), how many sources are selected, and its child items (the Users
 * services). In no file: written from its callers (EditSourceBean$GWSSourceShortcutBean, which
 * builds them, EditSource and EditUser, which read and set all, count and checked, and the shortcut
 * pages).
 */
public class EditSourceBean$ParentSourceShortcutItem extends EditSourceBean$SourceShortcutItem
{
	private boolean all;
	private int count;
	private final String allDisplayName;
	private ArrayList<EditSourceBean$SourceShortcutItem> childShortcuts;

	public EditSourceBean$ParentSourceShortcutItem(int id, String displayName, String htmlId, String otherHtmlIdSuffix, String icon,
			boolean showCheckbox, boolean checked, boolean all, int count, String allDisplayName, ArrayList<EditSourceBean$SourceShortcutItem> childShortcuts)
	{
		super(id, displayName, htmlId, otherHtmlIdSuffix, icon, checked, showCheckbox);
		this.all = all;
		this.count = count;
		this.allDisplayName = allDisplayName;
		this.childShortcuts = childShortcuts == null ? new ArrayList<EditSourceBean$SourceShortcutItem>() : childShortcuts;
	}

	public boolean isAll()
	{
		return all;
	}

	public void setAll(boolean all)
	{
		this.all = all;
	}

	public int getCount()
	{
		return count;
	}

	public void setCount(int count)
	{
		this.count = count;
	}

	public String getAllDisplayName()
	{
		return allDisplayName;
	}

	public ArrayList<EditSourceBean$SourceShortcutItem> getChildShortcuts()
	{
		return childShortcuts;
	}

	public void setChildShortcuts(ArrayList<EditSourceBean$SourceShortcutItem> childShortcuts)
	{
		this.childShortcuts = childShortcuts;
	}

	public void addChildShortcut(EditSourceBean$SourceShortcutItem childShortcut)
	{
		childShortcuts.add(childShortcut);
	}

	/** Resets its own check box and each child's. */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		super.reset(mapping, request);
		for (EditSourceBean$SourceShortcutItem child : childShortcuts)
		{
			child.reset(mapping, request);
		}
	}

	/** A copy with copies of the children. */
	@Override
	public EditSourceBean$ParentSourceShortcutItem clone()
	{
		ArrayList<EditSourceBean$SourceShortcutItem> children = new ArrayList<EditSourceBean$SourceShortcutItem>(childShortcuts.size());
		for (EditSourceBean$SourceShortcutItem child : childShortcuts)
		{
			children.add(child.clone());
		}
		return new EditSourceBean$ParentSourceShortcutItem(getId(), getDisplayName(), getHtmlId(), getOtherHtmlIdSuffix(), getIcon(),
				isShowCheckbox(), isChecked(), all, count, allDisplayName, children);
	}
}
