/*
 * Holds the state of a restore file list page whose entries are PveSimpleRestoreFile objects. It
 * adds no tabs or buttons of its own and keeps all its fields in AbstractListIndexFileBean. The
 * no-argument constructor supplies defaults, and clone copies into a fresh default instance
 * through clone(target).
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.obs.access.user.backupSet.source.EditBackupSourceBean;
import com.ixdaria.obx.core.restore.pve.PveSimpleRestoreFile;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ListWsIndexFileBean extends AbstractListIndexFileBean<PveSimpleRestoreFile>
{
	/**
	 * Computed once for the class and shared by all instances through getSetterMethods.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(ListWsIndexFileBean.class);
	
	private static final boolean USE_FORM = true;
	
	public static final TabInfo[] TAB_LABELS =
	{

	};

	private static final ButtonInfo[] LEFT_BUTTONS =
	{

	};

	private static final ButtonInfo[] MID_BUTTONS =
	{

	};

	private static final ButtonInfo[] RIGHT_BUTTONS =
	{

	};
	
	@Override
	protected Method[] getSetterMethods()
	{
		return SETTER_METHODS;
	}
	
	public ListWsIndexFileBean()
	{
		// Defaults in constructor order: type FILES_AS_OF_JOB; empty job ID and job type; empty
		// lists and maps; a new explorer; false include, hide and sort flags; and empty search
		// key, view mode and shared folder name type.
		this(AbstractListIndexFileBean$Job.FILES_AS_OF_JOB.getName(), "", "", 
					new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ArrayList<SelectOption>(), new ShowFileExplorerBean<PveSimpleRestoreFile>(), new ArrayList<EditBackupSourceBean>(), new ArrayList<EditBackupSourceBean>(),
					false, false, false, new LinkedHashMap<String, PveSimpleRestoreFile>(), new LinkedHashMap<String, PveSimpleRestoreFile>(), "",	new ArrayList<SelectOption>(), "", false, "",	new ArrayList<SelectOption>(), false);
	}
	
	public ListWsIndexFileBean(String jobId)
	{
		super(jobId);
	}

	public ListWsIndexFileBean(String type, String jobId, String jobType, List<SelectOption> paths, List<SelectOption> files, List<SelectOption> destinations,
									 ShowFileExplorerBean<PveSimpleRestoreFile> explorer, List<EditBackupSourceBean> sources, List<EditBackupSourceBean> excludedSources,
                                     boolean includeDeleted, boolean hideDeleted, boolean hidePermision, LinkedHashMap<String, PveSimpleRestoreFile> dateOptions, LinkedHashMap<String, PveSimpleRestoreFile> fileOptions, String searchKey, List<SelectOption> recurOptions, String viewMode,
                                     boolean modTimeCreationDate, String sharedFolderNameType, List<SelectOption> viewOptions, boolean aclSort)
	{
		super(type, jobId, jobType, paths, files, destinations, explorer, sources, excludedSources, includeDeleted, hideDeleted, hidePermision, dateOptions,
			  fileOptions, searchKey, recurOptions, viewMode, modTimeCreationDate, sharedFolderNameType, viewOptions, aclSort);
	}

	@Override
	public ListWsIndexFileBean clone()
	{
		// A new default instance is the target, so any field that clone(target) does not copy
		// keeps its default value.
		return (ListWsIndexFileBean)clone(new ListWsIndexFileBean());
	}
}
