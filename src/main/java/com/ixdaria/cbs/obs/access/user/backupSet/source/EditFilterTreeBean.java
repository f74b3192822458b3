package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;

/**
 * Top directory picker of the cloud-suite filter pages: the folder tree, the picked path and a
 * read-only flag, on a tab bean without tabs whose right buttons the subclass gives
 * (EditM365FilterTreeBean, EditGwsFilterTreeBean). The 009 EditM365FilterTreeBean holds the same
 * fields in one class.
 */
@SuppressWarnings("serial")
public abstract class EditFilterTreeBean extends EditTabsBean implements IConstant
{
	private static final boolean USE_FORM = true;

	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};

	public static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};

	private ShowFileExplorerBean.TreeBean alternateLocationTree;

	private String sPath;

	private boolean readOnly;
	private String errorMessage = "";

	protected EditFilterTreeBean(ShowFileExplorerBean.TreeBean alternateLocationTree, String sPath, ButtonInfo[] rightButtons)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, rightButtons);

		this.alternateLocationTree = alternateLocationTree;
		this.sPath = sPath;
	}

	public ShowFileExplorerBean.TreeBean getAlternateLocationTree()
	{
		return alternateLocationTree;
	}

	public void setAlternateLocationTree(ShowFileExplorerBean.TreeBean alternateLocationTree)
	{
		this.alternateLocationTree = alternateLocationTree;
	}

	public String getPath()
	{
		return sPath;
	}

	public void setPath(String sPath)
	{
		this.sPath = sPath;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	/** The error the tree page alerts once (then clears); "" when there is none. */
	public String getErrorMessage()
	{
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage == null ? "" : errorMessage;
	}

	/** The error escaped for the page's single-quoted JavaScript string. */
	public String getFormattedErrorMessage()
	{
		return org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(errorMessage);
	}

	@Override
	public abstract EditFilterTreeBean clone();

	/**
	 * Copies the tree (into the target's own tree object), the path and the read-only flag; the
	 * target's tab and button state stays as it was.
	 */
	public EditFilterTreeBean clone(EditFilterTreeBean bean)
	{
		if (bean == null)
		{
			return clone();
		}
		bean.setAlternateLocationTree(getAlternateLocationTree().clone(bean.getAlternateLocationTree()));
		bean.setPath(getPath());
		bean.setReadOnly(isReadOnly());
		return bean;
	}
}
