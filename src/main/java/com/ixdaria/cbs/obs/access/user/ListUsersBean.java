package com.ixdaria.cbs.obs.access.user;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.obs.access.ShowAccess;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/******************************************************************************
 * Bean class to keep retrieved result of a list users page
 *****************************************************************************/
public class ListUsersBean extends ListTableBean implements IConstant
{
	private static final Method[] SETTER_METHODS = initSetterMethods(ListUsersBean.class);

	private static final ButtonInfo CREATE_ROW_BUTTON =
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Create", "images/ico_24_add.png", ShowAccess.CREATE_USER);

	private static final ButtonInfo DELETE_ROW_BUTTON =
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Delete", "images/ico_24_delete.png", ShowAccess.DELETE_USER);

	private static final ButtonInfo SEARCH_ROW_BUTTON = null;
	
	public static final ButtonInfo CUSTOM_BUTTONS[] = {
		new ButtonInfo("jsp.obs.access.user.AutoUpdate", "images/ico_24_auto_update.png", ShowAccess.AUTO_UPDATE),
		new ButtonInfo("jsp.obs.access.user.Broadcast", "images/ico_24_broadcast.png", ShowAccess.BROADCAST),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.InitiateBackup", "images/ico_24_backup.png", ShowAccess.BACKUP_USERS),
		new ButtonInfo("jsp.obs.access.user.restoreDrill.RunRestoreDrill", "images/ico_24_restore_drill.png", ShowAccess.RUN_RESTORE_DRILL),
		new ButtonInfo("jsp.obs.access.user.ExportUsersStatCSV", "images/ico_24_export.png", ShowAccess.EXPORT_USERS_STAT_CSV, false),
		new ButtonInfo("jsp.obs.access.user.MoveImportExportUsers", "images/ico_24_export_user.png", ShowAccess.MOVE_IMPORT_EXPORT_USERS),
		new ButtonInfo("jsp.obs.access.user.RebuildStat", "images/ico_24_stat.png", ShowAccess.REBUILD_STAT),
		new ButtonInfo("jsp.obs.access.user.RescanUserHomeDirectories", "images/ico_24_rescan_userhome.png", ShowAccess.RESCAN_USER_HOME_DIRECTORIES)
	};
	
	public static final ButtonInfo CUSTOM_BUTTONS_WITH_MFA[] = {
		new ButtonInfo("jsp.obs.access.user.AutoUpdate", "images/ico_24_auto_update.png", ShowAccess.AUTO_UPDATE),
		new ButtonInfo("jsp.obs.access.user.Broadcast", "images/ico_24_broadcast.png", ShowAccess.BROADCAST),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.InitiateBackup", "images/ico_24_backup.png", ShowAccess.BACKUP_USERS),
		new ButtonInfo("jsp.obs.access.user.restoreDrill.RunRestoreDrill", "images/ico_24_restore_drill.png", ShowAccess.RUN_RESTORE_DRILL),
		new ButtonInfo("jsp.obs.access.user.ExportUsersStatCSV", "images/ico_24_export.png", ShowAccess.EXPORT_USERS_STAT_CSV, false),
		new ButtonInfo("jsp.obs.access.user.MoveImportExportUsers", "images/ico_24_export_user.png", ShowAccess.MOVE_IMPORT_EXPORT_USERS),
		new ButtonInfo("jsp.obs.access.user.RebuildStat", "images/ico_24_stat.png", ShowAccess.REBUILD_STAT),
		new ButtonInfo("jsp.obs.access.user.RescanUserHomeDirectories", "images/ico_24_rescan_userhome.png", ShowAccess.RESCAN_USER_HOME_DIRECTORIES),
		new ButtonInfo("jsp.obs.access.user.EnableOrDisableMultiFactorAuthentication", "images/ico_24_mfa.png", ShowAccess.MULTI_FACTOR_AUTHENTICATION)
	};
	
	public static final ButtonInfo RESELLER_CUSTOM_BUTTONS[] = {
		new ButtonInfo("jsp.obs.access.user.AutoUpdate", "images/ico_24_auto_update.png", ShowAccess.AUTO_UPDATE),
		new ButtonInfo("jsp.obs.access.user.Broadcast", "images/ico_24_broadcast.png", ShowAccess.BROADCAST),
		new ButtonInfo("jsp.obs.access.user.BackupUsers", "images/ico_24_backup.png", ShowAccess.BACKUP_USERS),
		new ButtonInfo("jsp.obs.access.user.restoreDrill.RunRestoreDrill", "images/ico_24_restore_drill.png", ShowAccess.RUN_RESTORE_DRILL),
		new ButtonInfo("jsp.obs.access.user.ExportUsersStatCSV", "images/ico_24_export.png", ShowAccess.EXPORT_USERS_STAT_CSV, false),
		new ButtonInfo("jsp.obs.access.user.RebuildStat", "images/ico_24_stat.png", ShowAccess.REBUILD_STAT)
	};
	
	public static final ButtonInfo RESELLER_CUSTOM_BUTTONS_WITH_MFA[] = {
		new ButtonInfo("jsp.obs.access.user.AutoUpdate", "images/ico_24_auto_update.png", ShowAccess.AUTO_UPDATE),
		new ButtonInfo("jsp.obs.access.user.Broadcast", "images/ico_24_broadcast.png", ShowAccess.BROADCAST),
		new ButtonInfo("jsp.obs.access.user.BackupUsers", "images/ico_24_backup.png", ShowAccess.BACKUP_USERS),
		new ButtonInfo("jsp.obs.access.user.restoreDrill.RunRestoreDrill", "images/ico_24_restore_drill.png", ShowAccess.RUN_RESTORE_DRILL),
		new ButtonInfo("jsp.obs.access.user.ExportUsersStatCSV", "images/ico_24_export.png", ShowAccess.EXPORT_USERS_STAT_CSV, false),
		new ButtonInfo("jsp.obs.access.user.RebuildStat", "images/ico_24_stat.png", ShowAccess.REBUILD_STAT),
		new ButtonInfo("jsp.obs.access.user.EnableOrDisableMultiFactorAuthentication", "images/ico_24_mfa.png", ShowAccess.MULTI_FACTOR_AUTHENTICATION)
	};
	
	public static final ButtonInfo READ_ONLY_CUSTOM_BUTTONS[] = {
		new ButtonInfo("jsp.obs.access.user.ExportUsersStatCSV", "images/ico_24_export.png", ShowAccess.EXPORT_USERS_STAT_CSV, false)
	};

	private static final List<ListUsersView> views = new ArrayList<>(0);

	private static final String EDIT_ACTION = "/obs/access/user/EditUser.do";
	private static final String EDIT_VIEW_ACTION = "";
	private static final int EDIT_DIALOG_WIDTH = Integer.MAX_VALUE;
	private static final int EDIT_DIALOG_HEIGHT = Integer.MAX_VALUE;

	private HttpServletRequest request = null;
	private String removeLoginName = "";
	private String removeOwner = "";
	private String searchBy = "Name";
	private String resellerLoginName = "";
	private Collection systemUserList = new ArrayList();
    private long lQuotaUsedSize = 0;
    private String sQuotaSummary = "";
    private long lDedupeCompressedSize = 0;
    private String sDedupeSummary = "";
    private long lRecycleBinCompressedSize = 0;
    private String sMFAAction = "";

	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
    
	/** A list made without a request, as ShowAccessBean makes its own (new ListUsersBean(null)). */
	public ListUsersBean()
	{
		this(null);
	}

	public ListUsersBean(HttpServletRequest request)
	{
		super(CREATE_ROW_BUTTON, DELETE_ROW_BUTTON, SEARCH_ROW_BUTTON, views, ListUsersView.createDefaultView(request, null), 1, 1, null, EMPTY_CALL_TRIGGER, EDIT_ACTION, EDIT_VIEW_ACTION, EDIT_DIALOG_WIDTH, EDIT_DIALOG_HEIGHT, null, null, null, CUSTOM_BUTTONS);
		this.request = request;
	}

	/**
	 * Getter method to retrieve MFA action from a list users page
	 * @return MFA action in a list users page
	 */
	public String getMFAAction()
	{
		return sMFAAction;
	}

	/**
	 * Setter method to store MFA action from a list users page
	 * @param sMFAAction MFA action in a list users page
	 */
	public void setMFAAction(String sMFAAction)
	{
		this.sMFAAction = sMFAAction;
	}

	/**
	 * Setter method to store searched by type from a list users page
	 * @param searchBy searched by type in a list users page
	 */
	public void setSearchBy(String searchBy) { this.searchBy = searchBy;	}

	/**
	 * Getter method to retrieve searched by type from a list users page
	 * @return searched by type in a list users page
	 */
	public String getSearchBy() { return searchBy; }

	/**
	 * Getter method to retrieve remove login name
	 * @return remove login name in a list users page
	 */
	public String getRemoveLoginName()
	{
		return removeLoginName;
	}
	
	/**
	 * Setter method to store remove login name in a list users page
	 * @param removeLoginName remove login name in a list users page
	 */
	public void setRemoveLoginName(String removeLoginName)
	{
		this.removeLoginName = removeLoginName;
	}

	/**
	 * Getter method to retrieve remove owner
	 * @return remove owner from a list users page
	 */
	public String getRemoveOwner()
	{
		return removeOwner;
	}

	/**
	 * Setter method to store remove owner from a list users page
	 * @param removeOwner remove owner from a list users page
	 */
	public void setRemoveOwner(String removeOwner)
	{
		this.removeOwner = removeOwner;
	}

	/**
	 * Getter method to retrieve reseller login name
	 * @return reseller login name in a list users page
	 */
	public String getResellerLoginName()
	{
		return resellerLoginName;
	}

	/**
	 * Setter method to store reseller login name
	 * @param resellerLoginName reseller login name in a list users page
	 */
	public void setResellerLoginName(String resellerLoginName)
	{
		this.resellerLoginName = resellerLoginName;
	}

	/**
	 * Getter method to retrieve system user list
	 * @return system user list in a list users page
	 */
	public Object[] getSystemUserList()
	{
		return systemUserList.toArray();
	}

	/**
	 * Setter method to store system user list
	 * @param systemUserList system user list in a list users page
	 */
	public void setSystemUserList(Collection systemUserList)
	{
		this.systemUserList = systemUserList; 
	}

	/**
	 * Getter method to retrieve HTTP Servlet Request in a list users page
	 * @return HTTP Servlet Request in a list users page
	 */
	public HttpServletRequest getRequest()
	{
		return request;
	}

    /**
     * Getter method to retrieve account quota used size from ListUsersBean.
     * @return long - lQuotaUsedSize account quota used size
     */
    public long getQuotaUsedSize()
    {
		return lQuotaUsedSize;
	}

    /**
     * Setter method to store account quota used size to ListUsersBean.
     * @param lQuotaUsedSize account quota used size
     */
	public void setQuotaUsedSize(long lQuotaUsedSize)
	{
		this.lQuotaUsedSize = lQuotaUsedSize;
	}

    /**
     * Getter method to retrieve account quota summary.
     * @return String - sQuotaSummary account quota used size summary
     */
	public String getQuotaSummary()
	{
		return sQuotaSummary;
	}

    /**
     * Setter method to store account quota summary to ListUsersBean.
     * @param sQuotaSummary account quota summary
     */
	public void setQuotaSummary(String sQuotaSummary)
	{
		this.sQuotaSummary = sQuotaSummary;
	}

    /**
     * Getter method to retrieve account dedupe index compressed size from ListUsersBean.
     * @return long - lDedupeCompressedSize account dedupe index compressed size
     */
	public long getDedupeCompressedSize()
	{
		return lDedupeCompressedSize;
	}

    /**
     * Setter method to store account dedupe index compressed size to ListUsersBean.
     * @param lDedupeCompressedSize account dedupe index compressed size
     */
	public void setDedupeCompressedSize(long lDedupeCompressedSize)
	{
		this.lDedupeCompressedSize = lDedupeCompressedSize;
	}

    /**
     * Getter method to retrieve account dedupe index compressed size summary.
     * @return String - sDedupeSummary account dedupe index compressed size summary
     */
	public String getDedupeSummary()
	{
		return sDedupeSummary;
	}

    /**
     * Setter method to store account dedupe index compressed size summary to ListUsersBean.
     * @param sDedupeSummary account dedupe index compressed size summary
     */
	public void setDedupeSummary(String sDedupeSummary)
	{
		this.sDedupeSummary = sDedupeSummary;
	}

    /**
     * Getter method to retrieve account recycle bin compressed size from ListUsersBean.
     * @return long - lRecycleBinCompressedSize account recycle bin compressed size
     */
	public long getRecycleBinCompressedSize()
	{
		return lRecycleBinCompressedSize;
	}

    /**
     * Setter method to store account recycle bin compressed size to ListUsersBean.
     * @param lRecycleBinCompressedSize account recycle bin compressed size
     */
	public void setRecycleBinCompressedSize(long lRecycleBinCompressedSize)
	{
		this.lRecycleBinCompressedSize = lRecycleBinCompressedSize;
	}
}
