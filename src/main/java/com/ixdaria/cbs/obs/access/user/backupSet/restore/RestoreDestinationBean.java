/*
 * Holds the state of the restore destination form: where restored items go, how they are written,
 * the alternate location tree and account choices, and the run-direct options. The location and
 * method are kept as enum names in plain strings. isAlternateLocationType and restoreLocationType
 * turn the location name into a yes/no and into RestoreLocation.TYPE. reset returns the form to
 * defaults only when both of its request checks pass. The clone pair copies state into a new or
 * supplied bean, merging lists and cloning nested beans.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import static com.ixdaria.afc.cloud.IConstant$Cloud.Exchange;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean.TreeBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.M365GwsSourceExplorer;
import com.ixdaria.cbs.obs.access.user.backupSet.source.MS365SourceExplorer;
import com.ixdaria.cbs.obs.access.user.backupSet.source.MS365SourceExplorer$MS365SpecifiedItemsBean;
import com.ixdaria.cbs.obs.access.user.runDirect.RunDirectOptionBean;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class RestoreDestinationBean<B extends AbstractAlternateBean> extends EditTabsBean implements IConstant
{
	/**
	 * Built once from this class and handed to the base class through getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(RestoreDestinationBean.class);

	private static final boolean USE_FORM = true;
	
	/**
	 * Left empty, so the base class gets no tabs; the three button arrays below are empty in the
	 * same way, and all four go to the base constructor with USE_FORM.
	 */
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

	/**
	 * Holds a RestoreLocationType name; both location methods compare against these names, so any
	 * other string falls through to their last case.
	 */
	protected String sAlternateLocation;
	/**
	 * Holds a RestoreMethodType name; no constructor sets it, so it stays null until reset takes
	 * its default branch or the setter is called.
	 */
	private String sRestoreMethod;
	private boolean overwriteFile;
	private boolean verifyDeltaFileChecksum;	
	private String alternateLocationPath;
	private String alternateLocationDisplayPath;
	private ShowFileExplorerBean.TreeBean alternateLocationTree;
	/**
	 * When true at reset time, the user's location, method, overwrite, checksum and expand choices
	 * survive; reset then clears it, so it protects those choices for one reset only.
	 */
	private boolean isReloadTree;
	private String sReloadPath;
	private boolean isExpandNode;
	private boolean isShowMailLevelLocation;
	private List<SelectOption> alAltAccount;
	private boolean isHideAlternateLocation;
	private String sourceType;
	private EditDestinationBean alternativeLocationBean;
	private List<SelectOption> alRestoreMode;
	private String sRestoreMode;
	private M365GwsSourceExplorer.SpecifiedItemsBean listFileBean;
	private boolean isDropboxBusiness;

	/**
	 * Null after the 17-argument constructor; clone keeps a null list null.
	 */
	private List<B> lAlternateBean;

	private boolean bRunDirect = false;
	/**
	 * Also null after the 17-argument constructor, so reset and clone both check it before use.
	 */
	private RunDirectOptionBean runDirectOptionBean;

	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
	
	/**
	 * Defaults are the ORIGINAL location, false flags, empty paths, a new tree, empty option
	 * lists, an alternative location bean built with Exchange.name() and false, an empty
	 * specified-items bean, an empty alternate bean list and a fresh run-direct option bean;
	 * clone() fills a bean built here.
	 */
	public RestoreDestinationBean()
	{
		this(
			RestoreLocationType.ORIGINAL.name(),
			false,
			false,
			"",
			"",
			new TreeBean(),
			false,
			"",
			false,
			new ArrayList<SelectOption>(),
			false,
			false,
			"",
			new EditDestinationBean(Exchange.name(), false),
			new ArrayList<SelectOption>(),
			"",
			new MS365SourceExplorer$MS365SpecifiedItemsBean(),
			new ArrayList<B>(),
			new RunDirectOptionBean());
	}
	
	/**
	 * Delegates to the full constructor with the alternate bean list and run-direct option bean
	 * both left null.
	 */
	public RestoreDestinationBean
	(
		String sAlternateLocation,
		boolean overwriteFile,
		boolean verifyDeltaFileChecksum,		
		String alternateLocationPath,
		String alternateLocationDisplayPath,
		TreeBean alternateLocationTree,
		boolean isReloadTree,
		String sReloadPath,
		boolean isExpandNode,
		List<SelectOption> alAltAccount,
		boolean isShowMailLevelLocation,
		boolean isHideAlternateLocation,
		String sourceType,
		EditDestinationBean alternativeLocationBean,
		ArrayList<SelectOption> alRestoreMode,
		String sRestoreMode,
		M365GwsSourceExplorer.SpecifiedItemsBean listFileBean)
	{
		this(
			sAlternateLocation,
			overwriteFile,
			verifyDeltaFileChecksum,
			alternateLocationPath,
			alternateLocationDisplayPath,
			alternateLocationTree,
			isReloadTree,
			sReloadPath,
			isExpandNode,
			alAltAccount,
			isShowMailLevelLocation,
			isHideAlternateLocation,
			sourceType,
			alternativeLocationBean,
			alRestoreMode,
			sRestoreMode,
			listFileBean,
			null,
			null);
	}

	/**
	 * Stores every argument as given, with no copying or null checks, so the lists and nested
	 * beans stay shared with the caller. sRestoreMethod, isDropboxBusiness and bRunDirect are not
	 * parameters and keep their field defaults.
	 */
	public RestoreDestinationBean
	(
		String sAlternateLocation,
		boolean overwriteFile,
		boolean verifyDeltaFileChecksum,
		String alternateLocationPath,
		String alternateLocationDisplayPath,
		TreeBean alternateLocationTree,
		boolean isReloadTree,
		String sReloadPath,
		boolean isExpandNode,
		List<SelectOption> alAltAccount,
		boolean isShowMailLevelLocation,
		boolean isHideAlternateLocation,
		String sourceType,
		EditDestinationBean alternativeLocationBean,
		ArrayList<SelectOption> alRestoreMode,
		String sRestoreMode,
		M365GwsSourceExplorer.SpecifiedItemsBean listFileBean,
		List<B> lAlternateBean,
		RunDirectOptionBean runDirectOptionBean)
	{
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);

		this.sAlternateLocation = sAlternateLocation;
		this.overwriteFile = overwriteFile;
		this.verifyDeltaFileChecksum = verifyDeltaFileChecksum;		
		this.alternateLocationPath = alternateLocationPath;
		this.alternateLocationDisplayPath = alternateLocationDisplayPath;
		this.alternateLocationTree = alternateLocationTree;
		this.isReloadTree = isReloadTree;
		this.sReloadPath = sReloadPath;
		this.isExpandNode = isExpandNode;
		this.alAltAccount = alAltAccount;
		this.isShowMailLevelLocation = isShowMailLevelLocation;
		this.isHideAlternateLocation = isHideAlternateLocation;
		
		this.sourceType = sourceType;
		this.alternativeLocationBean = alternativeLocationBean;
		this.alRestoreMode = alRestoreMode;
		this.sRestoreMode = sRestoreMode;
		this.listFileBean = listFileBean;

		this.lAlternateBean = lAlternateBean;
		this.runDirectOptionBean = runDirectOptionBean;
	}
	
	/**
	 * Only ORIGINAL and RAW are ruled out, so ALTERNATIVE, ALTERNATE_AC, LOCAL, null and any
	 * unknown name all give true. Example: LOCAL fails both equals checks, so the result is true.
	 */
	public boolean isAlternateLocationType()
	{
		return !RestoreLocationType.ORIGINAL.name().equals(sAlternateLocation)
			&& !RestoreLocationType.RAW.name().equals(sAlternateLocation);
	}
	
	/**
	 * Maps ORIGINAL to ORIGINAL, and ALTERNATIVE or ALTERNATE_AC to ALTERNATE. Everything else
	 * goes to RAW, including LOCAL, null and unknown names. So LOCAL yields RAW here, while
	 * isAlternateLocationType reports it as alternate.
	 */
	public RestoreLocation.TYPE restoreLocationType()
	{
		// Calling equals on the constant name lets a null location reach the RAW fallback instead
		// of throwing.
		if (RestoreLocationType.ORIGINAL.name().equals(sAlternateLocation))
			return RestoreLocation.TYPE.ORIGINAL;
		
		if (RestoreLocationType.ALTERNATIVE.name().equals(sAlternateLocation)
			|| RestoreLocationType.ALTERNATE_AC.name().equals(sAlternateLocation))
		{
			return RestoreLocation.TYPE.ALTERNATE;
		}
		
		return RestoreLocation.TYPE.RAW;
	}
	
	public String getAlternateLocation()
	{
		return sAlternateLocation;
	}
	
	public void setAlternateLocation(String sAlternateLocation)
	{
		this.sAlternateLocation = sAlternateLocation;
	}
	
	public String getRestoreMethod()
	{
		return sRestoreMethod;
	}
	
	public void setRestoreMethod(String sRestoreMethod)
	{
		this.sRestoreMethod = sRestoreMethod;
	}
	
	public boolean isOverwriteFile()
	{
		return overwriteFile;
	}

	public void setOverwriteFile(boolean overwriteFile)
	{
		this.overwriteFile = overwriteFile;
	}

	public boolean isVerifyDeltaFileChecksum()
	{
		return verifyDeltaFileChecksum;
	}

	public void setVerifyDeltaFileChecksum(boolean verifyDeltaFileChecksum)
	{
		this.verifyDeltaFileChecksum = verifyDeltaFileChecksum;
	}

	public String getAlternateLocationPath()
	{
		return alternateLocationPath;
	}
	
	public void setAlternateLocationPath(String alternateLocationPath)
	{
		this.alternateLocationPath = alternateLocationPath;
	}
	
	public String getAlternateLocationDisplayPath()
	{
		return alternateLocationDisplayPath;
	}
	
	public void setAlternateLocationDisplayPath(String alternateLocationDisplayPath)
	{
		this.alternateLocationDisplayPath = alternateLocationDisplayPath;
	}
	
	public TreeBean getAlternateLocationTree()
	{
		return alternateLocationTree;
	}

	public void setAlternateLocationTree(TreeBean alternateLocationTree)
	{
		this.alternateLocationTree = alternateLocationTree;
	}
	
	public EditDestinationBean getAlternativeLocationBean()
	{
		return alternativeLocationBean;
	}

	public void setAlternativeLocationBean(EditDestinationBean alternativeLocationBean)
	{
		this.alternativeLocationBean = alternativeLocationBean;
	}
	
	public boolean isReloadTree()
	{
		return isReloadTree;
	}
	
	public void setReloadTree(boolean isReloadTree)
	{
		this.isReloadTree = isReloadTree;
	}
	
	public String getReloadPath()
	{
		return sReloadPath;
	}
	
	public void setReloadPath(String sReloadPath)
	{
		this.sReloadPath = sReloadPath;
	}
	
	public boolean isExpandNode()
	{
		return isExpandNode;
	}
	
	public void setExpandNode(boolean isExpandNode)
	{
		this.isExpandNode = isExpandNode;
	}
	
	public List<SelectOption> getAltAccountList()
	{
		return this.alAltAccount;
	}
	
	public void setAltAccountList(List<SelectOption> alAltAccount)
	{
		this.alAltAccount = alAltAccount;
	}

	public List<SelectOption> getRestoreModeList()
	{
		return this.alRestoreMode;
	}
	
	public void setRestoreModeList(List<SelectOption> alRestoreMode)
	{
		this.alRestoreMode = alRestoreMode;
	}
	
	public String getRestoreMode()
	{
		return this.sRestoreMode;
	}
	public void setRestoreMode(String sRestoreMode)
	{
		this.sRestoreMode = sRestoreMode;
	}

	public boolean isShowMailLevelLocation()
	{
		return isShowMailLevelLocation;
	}

	public void setShowMailLevelLocation(boolean isShowMailLevelLocation)
	{
		this.isShowMailLevelLocation = isShowMailLevelLocation;
	}
	
	public String getSourceType()
	{
		return sourceType;
	}

	public void setSourceType(String sourceType)
	{
		this.sourceType = sourceType;
	}

	public boolean isHideAlternateLocation()
	{
		return isHideAlternateLocation;
	}

	public void setHideAlternateLocation(boolean isHideAlternateLocation)
	{
		this.isHideAlternateLocation = isHideAlternateLocation;
	}

	public M365GwsSourceExplorer.SpecifiedItemsBean getListFileBean()
	{
		return listFileBean;
	}

	public void setListFileBean(M365GwsSourceExplorer.SpecifiedItemsBean listFileBean)
	{
		this.listFileBean = listFileBean;
	}

	public boolean isDropboxBusiness()
	{
		return isDropboxBusiness;
	}

	public void setDropboxBusiness(boolean isDropboxBusiness)
	{
		this.isDropboxBusiness = isDropboxBusiness;
	}

	public List<B> getAlternateBean()
	{
		return lAlternateBean;
	}

	public void setAlternateBean(List<B> lAlternateBean)
	{
		this.lAlternateBean = lAlternateBean;
	}

	public RunDirectOptionBean getRunDirectOptionBean()
	{
		return runDirectOptionBean;
	}

	public void setRunDirectOptionBean(RunDirectOptionBean runDirectOptionBean)
	{
		this.runDirectOptionBean = runDirectOptionBean;
	}

	public boolean isRunDirect()
	{
		return bRunDirect;
	}

	public void setRunDirect(boolean bRunDirect)
	{
		this.bRunDirect = bRunDirect;
	}

	/**
	 * Acts only when both EditTabs.isReset4NoIframe checks pass, one against the alternate-site
	 * action URLs and one against the destination action URLs; otherwise nothing changes. Paths,
	 * trees, option lists and the restore mode are never touched here.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		if(EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_RESTORE_ALTERNATESITE)) &&
			EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_RESTORE_DESTINATION)))
		{
			// Without this check, a reload request would lose the location and method choices made
			// before it.
			if(!isReloadTree())
			{
				this.setAlternateLocation(RestoreLocationType.ORIGINAL.name());
				this.setRestoreMethod(RestoreMethodType.RESTORE.name());
				this.setOverwriteFile(false);
				this.setVerifyDeltaFileChecksum(false);
				this.setExpandNode(false);
			}

			// These are cleared on every passing reset, including reloadTree itself, so the next
			// reset goes back to the defaults above.
			this.setShowMailLevelLocation(false);
			this.setReloadTree(false);
			this.setDropboxBusiness(false);
			this.setHideAlternateLocation(false);
			this.setRunDirect(false);

			// The option bean may be null after the 17-argument constructor, so it is reset only
			// when present.
			if (runDirectOptionBean != null)
				runDirectOptionBean.reset(mapping, request);
		}
	}

	public RestoreDestinationBean<B> clone()
	{
		return clone(new RestoreDestinationBean<B>());
	}

	/**
	 * Copies this bean's state into the given bean and returns it; a null target falls back to
	 * clone(), which builds one. Strings and flags are copied, and the tree and alternative
	 * location bean are cloned with the target's own instances passed in. The two option lists are
	 * merged with the target's through ListMerger.
	 */
	public RestoreDestinationBean<B> clone(RestoreDestinationBean<B> bean)
	{
		if (bean == null) { return clone(); }

		bean.setAlternateLocation(this.getAlternateLocation());
		bean.setRestoreMethod(this.getRestoreMethod());
		bean.setOverwriteFile(this.isOverwriteFile());
		bean.setVerifyDeltaFileChecksum(this.isVerifyDeltaFileChecksum());
		bean.setAlternateLocationPath(this.getAlternateLocationPath());
		// The target's existing tree is handed to TreeBean.clone, and the returned tree is stored
		// instead of the source's tree being shared.
		bean.setAlternateLocationTree(this.getAlternateLocationTree().clone(bean.getAlternateLocationTree()));
		bean.setReloadTree(this.isReloadTree());
		bean.setExpandNode(this.isExpandNode());
		bean.setReloadPath(this.getReloadPath());
		bean.setShowMailLevelLocation(this.isShowMailLevelLocation());
		// ListMerger.merge combines this bean's account options with those already on the target,
		// and the result replaces the target's list.
		bean.setAltAccountList(ListMerger.merge(this.getAltAccountList(), bean.getAltAccountList()));
		bean.setSourceType(this.getSourceType());
		bean.setAlternativeLocationBean(this.getAlternativeLocationBean().clone(bean.getAlternativeLocationBean()));
		bean.setRestoreModeList(ListMerger.merge(this.getRestoreModeList(), bean.getRestoreModeList()));
		bean.setRestoreMode(this.getRestoreMode());
		// Assigned, not cloned: afterwards both beans hold the same specified-items object, so a
		// change through one shows in the other.
		bean.setListFileBean(this.getListFileBean());
		bean.setDropboxBusiness(this.isDropboxBusiness());
		// A new list with the same elements: adding or removing items later does not affect the
		// source, but the B objects themselves are shared. A null list stays null.
		bean.setAlternateBean(this.getAlternateBean() == null?null:new ArrayList<B>(this.getAlternateBean()));

		// With no option bean here, the target keeps its own, which for a clone() target is a
		// fresh default one.
		if (runDirectOptionBean != null)
		{
			bean.setRunDirectOptionBean(this.getRunDirectOptionBean().clone());
		}

		bean.setRunDirect(isRunDirect());

		return bean;
	}

	/** The restore location choices; the name is the value kept in alternateLocation. */
	public enum RestoreLocationType
	{
		ORIGINAL, ALTERNATIVE, ALTERNATE_AC, LOCAL, RAW
	}

	/** The restore method choices (restore the items, or save them as archive files); the name is the value kept in restoreMethod. */
	public enum RestoreMethodType
	{
		RESTORE, SAVE
	}
}
