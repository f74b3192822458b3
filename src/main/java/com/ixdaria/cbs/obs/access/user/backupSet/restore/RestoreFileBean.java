/*
 * Holds the state of one restore request form: the user, owner and backup set, the explorer page
 * name, an index-file listing bean, the restore destination bean and a list of destination
 * entries. The nested beans do most of the work. reset passes the request on to the listing bean,
 * the destination bean and each destination entry. clone copies the strings and flags, clones the
 * two nested beans and copies the destination list.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class RestoreFileBean<B extends AbstractAlternateBean> extends EditTabsBean implements IConstant
{
	public static final String NAME = "RestoreFileBean";
	// Written for this build: the explorer page names; callers use only FILE and RESTORE, by name().
	public enum ExplorerType { FILE, RESTORE }
	
	/**
	 * Built once from this class and returned through getSetterMethods for the base class.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(RestoreFileBean.class);

	private static final boolean USE_FORM = true;

	public static final TabInfo TAB_LABELS[] =
	{
	
	};
	
	private static final ButtonInfo LEFT_BUTTONS[] = new ButtonInfo[]
	{
	
	};

	private static final ButtonInfo MID_BUTTONS[] =
	{
	};
	
	private static final ButtonInfo RIGHT_BUTTONS[] =
	{
	};
	
	private String sUserName;
	private String sOwner;
	private String sBackupSetID;
	private String sBackupSetName;
	private String sPageName;
	/**
	 * sDestID, bRunOnServer, sErrorMessage, bSubmit and sConfirmMessage are not constructor
	 * parameters, so they start null or false until their setters run.
	 */
	private String sDestID;
	private boolean bRunOnServer;
	private String sErrorMessage;
	/**
	 * The constructor starts this as an empty list; clone needs it non-null because it copies it
	 * with new ArrayList.
	 */
	private List<DestinationBean> lDestinationList;
	private AbstractListIndexFileBean<? extends FileItemBase> listIndexFile;
	private RestoreDestinationBean<B> restoreDestination;
	private boolean bRestoreSite;
	private boolean bSubmit;
	private String sConfirmMessage;
	/**
	 * Starts as an empty string rather than null.
	 */
	private String sBsetType = "";	
	
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
	
	/**
	 * Defaults are empty identity strings, the RESTORE explorer page, a new ListIndexFileBean, a
	 * default RestoreDestinationBean and site restore off.
	 */
	public RestoreFileBean()
	{
		this(
			"",
			"",
			"",
			"",
			RestoreFileBean.ExplorerType.RESTORE.name(),
			new ListIndexFileBean(),
			new RestoreDestinationBean<B>(),
			false);
	}
	
	/**
	 * Stores the arguments as given, sharing the nested beans with the caller, and always starts
	 * with an empty destination list.
	 */
	public RestoreFileBean(
		String sUserName,
		String sOwner,
		String sBackupSetID,
		String sBackupSetName,
		String sPageName,
		AbstractListIndexFileBean<? extends FileItemBase> listIndexFile,
		RestoreDestinationBean<B> restoreDestination,
		boolean bRestoreSite)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
		
		this.sUserName = sUserName;
		this.sOwner = sOwner;
		this.sBackupSetID = sBackupSetID;
		this.sBackupSetName = sBackupSetName;
		this.sPageName = sPageName;
		this.listIndexFile = listIndexFile;
		this.restoreDestination = restoreDestination;
		this.bRestoreSite = bRestoreSite;
		this.lDestinationList = new ArrayList<DestinationBean> ();
	}

	public String getUserName()
	{
		return sUserName;
	}

	public void setUserName(String sUserName)
	{
		this.sUserName = sUserName;
	}

	public String getOwner()
	{
		return sOwner;
	}

	public void setOwner(String sOwner)
	{
		this.sOwner = sOwner;
	}

	/**
	 * Returns the backup set ID, not its name; getBackupSetName gives the name.
	 */
	public String getBackupSet()
	{
		return sBackupSetID;
	}

	public void setBackupSet(String sBackupSetID)
	{
		this.sBackupSetID = sBackupSetID;
	}

	public String getBackupSetName()
	{
		return sBackupSetName;
	}

	public void setBackupSetName(String sBackupSetName)
	{
		this.sBackupSetName = sBackupSetName;
	}

	public String getPageName()
	{
		return sPageName;
	}

	public void setPageName(String sPageName)
	{
		this.sPageName = sPageName;
	}

	public boolean isRunOnServer()
	{
		return bRunOnServer;
	}

	public void setRunOnServer(boolean bRunOnServer)
	{
		this.bRunOnServer = bRunOnServer;
	}

	public List<DestinationBean> getDestinationList()
	{
		return lDestinationList;
	}

	public void setDestinationList(List<DestinationBean> lDestinationList)
	{
		this.lDestinationList = lDestinationList;
	}

	public String getDestID()
	{
		return sDestID;
	}
	
	public void setDestID(String sDestID)
	{
		this.sDestID = sDestID;
	}

	public AbstractListIndexFileBean<? extends FileItemBase> getListIndexFile()
	{
		return listIndexFile;
	}
	
	public void setListIndexFile(AbstractListIndexFileBean<? extends FileItemBase> listIndexFile)
	{
		this.listIndexFile = listIndexFile;
	}
	
	public RestoreDestinationBean<B> getRestoreDestination()
	{
		return restoreDestination;
	}
	
	public void setRestoreDestination(RestoreDestinationBean<B> restoreDestination)
	{
		this.restoreDestination = restoreDestination;
	}
	
	public boolean isRestoreSite()
	{
		return bRestoreSite;
	}
	
	public void setRestoreSite(boolean bRestoreSite)
	{
		this.bRestoreSite = bRestoreSite;
	}
	
	public String getErrorMessage()
	{
		return sErrorMessage;
	}

	public void setErrorMessage(String sErrorMessage)
	{
		this.sErrorMessage = sErrorMessage;
	}

	public boolean isSubmit()
	{
		return bSubmit;
	}
	
	public void setSubmit(boolean bSubmit)
	{
		this.bSubmit = bSubmit;
	}
	
	public String getConfirmMessage()
	{
		return sConfirmMessage;
	}
	
	public void setConfirmMessage(String sConfirmMessage)
	{
		this.sConfirmMessage = sConfirmMessage;
	}
	
	public String getBsetType()
	{
		return sBsetType;
	}

	public void setBsetType(String sBsetType)
	{
		this.sBsetType = sBsetType;
	}	
	
	/**
	 * Passes the reset to each nested bean that is present and skips null ones; this bean's own
	 * strings and flags are left as they are.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if (listIndexFile != null)
		{
			listIndexFile.reset(mapping, request);
		}
		if (restoreDestination != null)
		{
			restoreDestination.reset(mapping, request);
		}
		if (lDestinationList != null)
		{
			for (DestinationBean db : lDestinationList)
			{
				db.reset(mapping, request);
			}
		}
	}
	
	public RestoreFileBean<B> clone()
	{
		return clone(new RestoreFileBean<B>());
	}

	/**
	 * Copies this bean into the target and returns it; a null target falls back to clone(), which
	 * builds a default one.
	 */
	public RestoreFileBean<B> clone(RestoreFileBean<B> bean)
	{
		if (bean == null) { return clone(); }

		bean.setUserName(this.getUserName());
		bean.setOwner(this.getOwner());
		bean.setBackupSet(this.getBackupSet());
		bean.setBackupSetName(this.getBackupSetName());
		bean.setPageName(this.getPageName());
		// A new list holding the same DestinationBean objects, so later list changes stay separate
		// while the entries themselves are shared.
		bean.setDestinationList(new ArrayList<DestinationBean> (this.getDestinationList()));
		bean.setDestID(this.getDestID());
		bean.setRunOnServer(this.isRunOnServer());
		// Both nested beans use their no-argument clone, so the target's existing nested beans are
		// replaced, not reused; a null nested bean stays null.
		bean.setListIndexFile(this.getListIndexFile() != null ? this.getListIndexFile().clone() : null);
		bean.setRestoreDestination(this.getRestoreDestination() != null ? this.getRestoreDestination().clone() : null);
		bean.setSubmit(this.isSubmit());
		bean.setConfirmMessage(this.getConfirmMessage());
		bean.setBsetType(this.getBsetType());

		return bean;
	}
}
