/*
 * Keeps the state of one restore session on top of RestoreFileBean: the selected-object and path
 * selection strings, the tab layout, a mail recipient, sort and source-type page flags, and an
 * ordered list of SourceType entries. The constructor stores every argument, then calls the
 * subclass hook initSourceTypes, which is expected to fill the list through addSourceType.
 * Subclasses supply the root icon and labels, the chat, email and drive selection checks, the
 * module icon and the start-restore API name. clone copies all state into a bean the caller
 * supplies, giving it its own SourceType copies while sharing the TabInfo array.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.cbs.IConstant;
import com.ixdaria.afc.cloud.IEntity;

import java.util.ArrayList;
import java.util.Iterator;

abstract public class MS365GwsRestoreFileBean extends RestoreFileBean<AbstractAlternateBean> implements IConstant
{
	/**
	 * Shared by reference: clone hands the same array to the copy, so a TabInfo changed through
	 * one bean, for example its shown flag or width, is seen by the other.
	 */
	private TabInfo[] tabList;

	private boolean bUserAcb;
	private String sSelectedObjectsList;
	private String sSelectedPathList;
	private String sDeselectedPathList;
	private boolean bOneSourceType;
	private boolean bSkipSourceTypePage;
	private boolean bHasUserSort;
	private String sMailTo;
	/**
	 * Stays null until addSourceType or setSourceTypes runs, so getSourceTypes returns null, not
	 * an empty list, when initSourceTypes adds nothing.
	 */
	private ArrayList<SourceType> lSourceTypes;
	
	/**
	 * Held only here; the constructor does not pass it to the superclass.
	 */
	private String sBackupSetType;		

	/** The source type being restored (a SourceType restore type: "Users", "Groups", "Site Collections", ...), as the 009 twin holds it. */
	private String sRestoreType;
	/**
	 * Unlike the other fields, the restore type and name are not set by the constructor; both stay
	 * null until their setters run, and clone copies them as they are.
	 */
	private String sRestoreName;

	public MS365GwsRestoreFileBean(String sAccessUser, 
								   String sDisplayBackupSetName, 
	                               String sBackupSetType,
								   String sBackupSetName, 
								   ListIndexFileBean listFile, 
								   MS365GwsRestoreDestinationBean restoreDestination, 
								   String sSelectedObjectsList, 
								   boolean bUserAcb, 
								   String sSelectedPathList, 
								   String sDeselectedPathList, 
								   TabInfo[] tabList, 
								   boolean bHasUserSort, 
								   String sMailTo, 
								   boolean bOneSourceType, 
								   boolean bSkipSourceTypePage)
	{
		// The backup set type and all selection state stay in this class; the superclass always
		// gets an empty string, the RESTORE explorer type name and false.
		super(sAccessUser, sDisplayBackupSetName, sBackupSetName, "", ExplorerType.RESTORE.name(), listFile, restoreDestination, false);
		
		this.sBackupSetType = sBackupSetType;
		this.sSelectedObjectsList = sSelectedObjectsList;
		this.bUserAcb = bUserAcb;
		this.sSelectedPathList = sSelectedPathList;
		this.sDeselectedPathList = sDeselectedPathList;
		this.tabList = tabList;
		this.bOneSourceType = bOneSourceType;
		this.bSkipSourceTypePage = bSkipSourceTypePage;
		this.bHasUserSort = bHasUserSort;
		this.sMailTo = sMailTo;

		// Runs after every field above is assigned, so the hook can read them. A subclass override
		// runs before that subclass's own field initializers and constructor body, so it must not
		// depend on the subclass's own instance fields.
		initSourceTypes();
	}

	public TabInfo[] getTabList() {
		return tabList;
	}

	public void setTabList(TabInfo[] tabList)	{
		this.tabList = tabList;
	}

	public boolean isUserAcb() {
		return bUserAcb;
	}

	public void setIsUserAcb(boolean bUserAcb) {
		this.bUserAcb = bUserAcb;
	}

	public void setSelectedObjectsList(String sSelectedObjectsList) {
		this.sSelectedObjectsList = sSelectedObjectsList;
	}

	public String getSelectedObjectsList() {
		return this.sSelectedObjectsList;
	}

	public void setSelectedPathList(String sSelectedPathList) {
		this.sSelectedPathList = sSelectedPathList;
	}

	public String getSelectedPathList() {
		return this.sSelectedPathList;
	}

	public void setDeselectedPathList(String sDeselectedPathList) {
		this.sDeselectedPathList = sDeselectedPathList;
	}

	public String getDeselectedPathList() {
		return this.sDeselectedPathList;
	}

	public boolean isOneSourceType() {
		return this.bOneSourceType;
	}

	public void setOneSourceType(boolean bOneSourceType) {
		this.bOneSourceType = bOneSourceType;
	}

	public boolean isSkipSourceTypePage() {
		return this.bSkipSourceTypePage;
	}

	public void setSkipSourceTypePage(boolean bSkipSourceTypePage) {
		this.bSkipSourceTypePage = bSkipSourceTypePage;
	}

	public String getMailTo() {
		return sMailTo;
	}

	public void setMailTo(String sMailTo) {
		this.sMailTo = sMailTo;
	}

	public boolean getHasUserSort() {
		return bHasUserSort;
	}

	public void setHasUserSort(boolean bHasUserSort) {
		this.bHasUserSort = bHasUserSort;
	}

	/**
	 * Creates the list on first use and appends in call order, so the order of calls in
	 * initSourceTypes is the list order; a duplicate entry is simply added again.
	 */
	protected void addSourceType(SourceType st) {
		if(lSourceTypes == null) {
			lSourceTypes = new ArrayList<SourceType>();
		}
	
		lSourceTypes.add(st);
	}

	/**
	 * Returns the live list, not a copy, so changes made by callers show up in this bean.
	 */
	public ArrayList<SourceType> getSourceTypes() {
		return lSourceTypes;
	}

	/**
	 * Replaces the reference outright; clone passes either a freshly built list or null.
	 */
	public void setSourceTypes(ArrayList<SourceType> lSourceTypes) {
		this.lSourceTypes = lSourceTypes;
	}

	public String getBackupSetType() {
		return this.sBackupSetType;
	}
	
	public void setBackupSetType(String sBackupSetType) {
		this.sBackupSetType = sBackupSetType;
	}

	public String getRestoreType() {
		return this.sRestoreType;
	}

	public void setRestoreType(String sRestoreType) {
		this.sRestoreType = sRestoreType;
	}

	/** The clicked item's text, which the source type page's hidden field restoreName posts before Next (as the 009 twin's sRestoreName). */
	public String getRestoreName() {
		return this.sRestoreName;
	}

	public void setRestoreName(String sRestoreName) {
		this.sRestoreName = sRestoreName;
	}
	
	/**
	 * The root node icon. 
	 *
	 * @return restore tree root icon. 
	 */
	abstract public String getRestoreTypeIcon();

	/**
	 * The root node label.
	 *
	 * @return singular label. e.g. "Mailbox", "User", "Group".  
	 */
	abstract public String getRestoreTypeSingularLabel();

	/**
	 * The root node label in search mode.
	 *
	 * @return label in search mode. e.g. "Mailboxes", "Users", "Groups".  
	 */
	abstract public String getRestoreTypeSearchLabel();

	/**
	 * Each of these three reports whether the current selection includes items of that kind; how
	 * the selection is read is up to the subclass.
	 */
	abstract public boolean isChatItemSelected();

	abstract public boolean isEmailItemSelected();
	
	abstract public boolean isDriveItemSelected();

	/**
	 * The module icon.
	 *
	 * @return module icon. e.g. "mailbox", "drive".    
	 */
	abstract public String getModuleIcon();
	
	/**
	 * Gives the name of the call that starts the restore; each subclass supplies its own.
	 */
	abstract public String getStartRestoreAPI();

	abstract protected void initSourceTypes();

	/**
	 * The constructor hands the superclass an MS365GwsRestoreDestinationBean, so this cast holds
	 * as long as the superclass still holds that object.
	 */
	@Override
	public MS365GwsRestoreDestinationBean getRestoreDestination()
	{
		return (MS365GwsRestoreDestinationBean) super.getRestoreDestination();
	}

	/**
	 * Fills and returns the bean it is given instead of allocating one: super.clone copies the
	 * base state first, then each field here is set through its setter.
	 */
	public MS365GwsRestoreFileBean clone(MS365GwsRestoreFileBean bean) {
		super.clone(bean);
		bean.setSelectedObjectsList(getSelectedObjectsList());
		bean.setTabList(getTabList());
		bean.setIsUserAcb(isUserAcb());
		bean.setSelectedPathList(getSelectedPathList());
		bean.setDeselectedPathList(getDeselectedPathList());
		bean.setOneSourceType(isOneSourceType());
		bean.setSkipSourceTypePage(isSkipSourceTypePage());
		bean.setMailTo(getMailTo());
		bean.setHasUserSort(getHasUserSort());
		bean.setBackupSetType(getBackupSetType());
		bean.setRestoreType(getRestoreType());
		bean.setRestoreName(getRestoreName());

		// A null list stays null in the copy, while a non-empty list is rebuilt with a fresh clone
		// of each SourceType, so editing the copy's entries leaves this bean's entries unchanged.
		ArrayList<SourceType> list = null;
		if(lSourceTypes != null) { 
			list = new ArrayList<SourceType>();
			// clone lSourceTypes	
			Iterator<SourceType> iter = lSourceTypes.iterator();
			while(iter.hasNext()) {
				SourceType st = iter.next();
				st = st.clone();
				list.add(st);
			}
		}
		bean.setSourceTypes(list);

		return bean;
	}

	/**
	 * Describes one tab; the label, image path and selection path are fixed at construction, while
	 * the shown flag and width can change.
	 */
	public static class TabInfo implements IEntity{
		
		private final String sLabel;
		
		private final String sImagePath;
		
		private final String sSelectionPath;
		
		private boolean bShown;
		
		private int iWidth;

		public TabInfo(String sLabel, String sImagePath, String sSelectionPath, int iWidth) {
			// Tabs made with this constructor start hidden.
			this(sLabel, sImagePath, sSelectionPath, iWidth, false);
		}
		
		public TabInfo(String sLabel, String sImagePath, String sSelectionPath, int iWidth, boolean bShown) {
			this.sLabel = sLabel;
			this.sImagePath = sImagePath;
			this.sSelectionPath = sSelectionPath;
			this.bShown = bShown;
			this.iWidth = iWidth;
		}

		public String getLabel() {
			return sLabel;
		}

		public String getImagePath() {
			return sImagePath;
		}

		public String getSelectionPath() {
			return sSelectionPath;
		}

		public void setShown(boolean bShown) {
			this.bShown = bShown;
		}

		public boolean isShown() {
			return bShown;
		}

		public int getWidth() {
			return iWidth;
		}

		public void setWidth(int iWidth) {
			this.iWidth = iWidth;
		}
	}

	/**
	 * Describes one restorable source type: its id, icons, labels, HTML id suffix, restore type
	 * and two flags.
	 */
	public static class SourceType implements IEntity {
		private String sId;
		private String sIcon;
		private String sLabel;
		private String sSearchLabel;
		private String sItemIcon;
		private String sHtmlIdSuffix;
		private boolean bHasUserGroup;
		private boolean bHasItems;
		private String sUserGroupIcon;
		private String sUngroupedIcon;
		private String sRestoreType;

		/**
		 * Yields a blank entry with every string empty and both flags false; the no-argument clone
		 * uses it as the target to copy into.
		 */
		public SourceType() {
			this("", "", "", "", "", "", false, false, "", "", "");
		}

		/**
		 * bHasItems comes before bHasUserGroup here, the reverse of the field order, so callers
		 * must pass the items flag first.
		 */
		public SourceType(String sId, String sIcon, String sLabel, String sSearchLabel, String sItemIcon, String sHtmlIdSuffix, boolean bHasItems,
		                  boolean bHasUserGroup, String sUserGroupIcon, String sUngroupedIcon, String sRestoreType) {
			this.sId = sId;
			this.sIcon = sIcon;
			this.sLabel = sLabel;
			this.sSearchLabel = sSearchLabel;
			this.sItemIcon = sItemIcon;
			this.sHtmlIdSuffix = sHtmlIdSuffix;
			this.bHasUserGroup = bHasUserGroup;
			this.bHasItems = bHasItems;
			this.sUserGroupIcon = sUserGroupIcon;
			this.sUngroupedIcon = sUngroupedIcon;
			this.sRestoreType = sRestoreType;
		}

		public String getId() {
			return this.sId;
		}

		public void setId(String sId) {
			this.sId = sId;
		}

		public String getIcon() {
			return this.sIcon;
		}

		public void setIcon(String sIcon) {
			this.sIcon = sIcon;
		}

		public String getLabel() {
			return this.sLabel;
		}

		public void setLabel(String sLabel) {
			this.sLabel = sLabel;
		}

		public String getSearchLabel() {
			return this.sSearchLabel;
		}

		public void setSearchLabel(String sSearchLabel) {
			this.sSearchLabel = sSearchLabel;
		}

		public String getItemIcon() {
			return this.sItemIcon;
		}

		public void setItemIcon(String sItemIcon) {
			this.sItemIcon = sItemIcon;
		}

		public String getHtmlIdSuffix() {
			return sHtmlIdSuffix;
		}

		public void setHtmlIdSuffix(String sHtmlIdSuffix) {
			this.sHtmlIdSuffix = sHtmlIdSuffix;
		}

		public boolean getHasUserGroup() {
			return this.bHasUserGroup;
		}

		public void setHasUserGroup(boolean bHasUserGroup) {
			this.bHasUserGroup = bHasUserGroup;
		}

		public boolean getHasItems() {
			return this.bHasItems;
		}

		public void setHasItems(boolean bHasItems) {
			this.bHasItems = bHasItems;
		}

		public String getUserGroupIcon() {
			return this.sUserGroupIcon;
		}

		public void setUserGroupIcon(String sUserGroupIcon) {
			this.sUserGroupIcon = sUserGroupIcon;
		}

		public String getUngroupedIcon() {
			return this.sUngroupedIcon;
		}

		public void setUngroupedIcon(String sUngroupedIcon) {
			this.sUngroupedIcon = sUngroupedIcon;
		}

		public String getRestoreType() {
			return this.sRestoreType;
		}

		public void setRestoreType(String sRestoreType) {
			this.sRestoreType = sRestoreType;
		}

		@Override
		public SourceType clone() {
			// Builds a blank SourceType and copies every field into it through clone(SourceType).
			return clone(new SourceType());
		}

		public SourceType clone(SourceType st) {
			// A null target falls back to a fresh copy, so clone(null) returns a new object
			// instead of throwing.
			if (st == null) { return clone(); }

			// Copies all eleven fields; strings are shared by reference, which is harmless because
			// Java strings cannot change.
			st.setId(getId());
			st.setIcon(getIcon());
			st.setLabel(getLabel());
			st.setSearchLabel(getSearchLabel());
			st.setItemIcon(getItemIcon());
			st.setHtmlIdSuffix(getHtmlIdSuffix());
			st.setHasUserGroup(getHasUserGroup());
			st.setHasItems(getHasItems());
			st.setUserGroupIcon(getUserGroupIcon());
			st.setUngroupedIcon(getUngroupedIcon());
			st.setRestoreType(getRestoreType());
			return st;
		}
	}
}
