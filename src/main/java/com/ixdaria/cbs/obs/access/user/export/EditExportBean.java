/*
 * Backs the user export and import edit page as a form bean, carrying the uploaded user list file,
 * the home directory and owner choices with their option lists, the overwrite and backup
 * checkboxes, an error message and a close-page flag between the request and the page. The page
 * has no tabs and only OK, Cancel and Help buttons. An optional ListImportUserBean holds users
 * found for import, and isShowImportOldUser lets the page show that list only when it has rows.
 * Before each submit to this page, reset clears the two checkboxes so that unticked boxes read as
 * false.
 */
package com.ixdaria.cbs.obs.access.user.export;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class EditExportBean extends EditTabsBean implements IConstant
{
	private static final boolean USE_FORM = true;

	/**
	 * Returns the shared array built once during class initialisation from EditExportBean.class,
	 * so every instance reuses the same list instead of rebuilding it.
	 */
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}

	/**
	 * No tabs and no left or middle buttons, so the page is a single form whose only buttons sit
	 * on the right.
	 */
	private static final TabInfo[] TAB_LABELS = new TabInfo[] {};

	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};

	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};

	/**
	 * OK, Cancel and Help, each with its label key, icon and the EditExport action it fires; the
	 * constructor always installs this set.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditExport.ACTION_OK), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditExport.ACTION_CANCEL), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditExport.ACTION_HELP) };

	/**
	 * The same buttons as RIGHT_BUTTONS without Help; the constructor here does not use it.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_NO_HELP = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditExport.ACTION_OK), new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditExport.ACTION_CANCEL) };

	/**
	 * Static fields initialise in textual order, so this runs after the button arrays and before
	 * any instance can call getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditExportBean.class);

	private String errorMessage;

	/**
	 * Null until a file is posted, because the no-argument constructor passes null.
	 */
	private FormFile userListFile;

	private List<SelectOption> homeList;

	private String action;

	private String homeDir;

	private String importHomeDir;

	/**
	 * Filled from the constructor's hideMessage argument, and false from the no-argument
	 * constructor.
	 */
	private boolean closePage;

	/**
	 * Like exportBackupFile, the constructor leaves this at false, and reset clears it again
	 * before each submit to this page.
	 */
	private boolean importOverwrite;

	private boolean exportBackupFile;

	/**
	 * Stays null unless set, which keeps isShowImportOldUser false.
	 */
	private ListImportUserBean listImportUserBean;

	private List<SelectOption> ownerList;

	private String owner;

	private boolean importSubadmin;

	private String ownerV6;

	/**
	 * Defaults to 0 until setLoadTimeInMillis is called; the accessor names drop the leading l.
	 */
	private long lLoadTimeInMillis;

	public EditExportBean()
	{
		// Starts with no file, empty strings, two fresh empty option lists and every flag false,
		// so a page rendering a new bean finds non-null strings and lists.
		this(null, "", new ArrayList<SelectOption>(), "", "", "", false, new ArrayList<SelectOption>(), "", false, "");
	}

	public EditExportBean(FormFile userListFile, String errorMessage, List<SelectOption> homeList, String action, String homeDir, String importHomeDir, boolean hideMessage, List<SelectOption> ownerList, String owner, boolean importSubadmin, String ownerV6)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);

		this.userListFile = userListFile;
		this.errorMessage = errorMessage;
		this.homeList = homeList;
		this.action = action;
		this.homeDir = homeDir;
		this.importHomeDir = importHomeDir;

		// The hideMessage argument is stored under the name closePage.
		this.closePage = hideMessage;

		this.ownerList = ownerList;
		this.owner = owner;

		this.ownerV6 = ownerV6;

		this.importSubadmin = importSubadmin;
	}

	public FormFile getUserListFile()
	{
		return userListFile;
	}

	public void setUserListFile(FormFile userListFile)
	{
		this.userListFile = userListFile;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage)
	{
		this.errorMessage = errorMessage;
	}

	public List<SelectOption> getHomeList()
	{
		return homeList;
	}

	public void setHomeList(List<SelectOption> homeList)
	{
		this.homeList = homeList;
	}

	public String getAction()
	{
		return action;
	}

	public void setAction(String action)
	{
		this.action = action;
	}

	public String getHomeDir()
	{
		return homeDir;
	}

	public void setHomeDir(String homeDir)
	{
		this.homeDir = homeDir;
	}

	public boolean isClosePage()
	{
		return closePage;
	}

	public void setClosePage(boolean closePage)
	{
		this.closePage = closePage;
	}

	public String getImportHomeDir()
	{
		return importHomeDir;
	}

	public void setImportHomeDir(String importHomeDir)
	{
		this.importHomeDir = importHomeDir;
	}

	public boolean isImportOverwrite()
	{
		return importOverwrite;
	}

	public void setImportOverwrite(boolean importOverwrite)
	{
		this.importOverwrite = importOverwrite;
	}

	public boolean isExportBackupFile()
	{
		return exportBackupFile;
	}

	public void setExportBackupFile(boolean exportBackupFile)
	{
		this.exportBackupFile = exportBackupFile;
	}

	public void setListImportUserBean(ListImportUserBean listImportUserBean)
	{
		this.listImportUserBean = listImportUserBean;
	}

	public ListImportUserBean getListImportUserBean()
	{
		return listImportUserBean;
	}

	public List<SelectOption> getOwnerList()
	{
		return ownerList;
	}

	public void setOwnerList(List<SelectOption> ownerList)
	{
		this.ownerList = ownerList;
	}

	public String getOwner()
	{
		return owner;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	public long getLoadTimeInMillis()
	{
		return lLoadTimeInMillis;
	}

	public void setLoadTimeInMillis(long lLoadTimeInMillis)
	{
		this.lLoadTimeInMillis = lLoadTimeInMillis;
	}

	/**
	 * Struts calls reset before it copies request parameters into the bean, and an unchecked HTML
	 * checkbox sends no parameter, so without this clearing a box the user unticked would keep its
	 * old true value.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Only the checkboxes are cleared, and only when the request belongs to this page
		if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_ACCESS_USER_EXPORT_EDITEXPORT)))
			return;

		this.importOverwrite = false;
		this.exportBackupFile = false;
	}

	/**
	 * True only when a list bean is attached and has at least one row: a null bean gives false, an
	 * attached bean with 0 rows gives false, and one with 3 rows gives true.
	 */
	public boolean isShowImportOldUser()
	{
		return (this.listImportUserBean != null && this.listImportUserBean.getRows().size() > 0);
	}
}
