package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.ani.util.IFilterable; // FilterTarget (no file) -> IFilterable: what BackupSet.calculateFilStatus tests
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ListFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.ShowFileExplorerBean;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.util.List;
import java.util.stream.Collectors;

public abstract class M365GwsSourceExplorer extends SourceExplorer
{
	/**
	 * Plain case-sensitive startsWith match; an empty prefix keeps every path. Returns a new list
	 * and leaves the input unchanged.
	 */
	public static List<String> filterByPrefix(List<String> paths, String prefix)
	{
		return paths.stream().filter(path -> path.startsWith(prefix)).collect(Collectors.toList());
	}

	public static int getFilterStatus(BackupSet backupSet, IFilterable fd)
	{
		return backupSet.calculateFilStatus(fd);
	}

	/**
	 * Wraps a bare path as a directory, so status is always computed as for a folder.
	 */
	public static int getFilterStatus(BackupSet backupSet, String dirPath)
	{
		return backupSet.calculateFilStatus(new Filterable$BasicDirectory(dirPath));
	}

	/**
	 * Status 1 is a match and 0 is no match; any other value counts as neither.
	 */
	public static boolean isFilterMatched(int status)
	{
		return status == 1;
	}

	public static boolean isFilterUnmatched(int status)
	{
		return status == 0;
	}

	/*
	 * Selection state of a source path in the backup set (the tree's check boxes): fully selected
	 * when the path or an ancestor is a selected source with no nearer deselected source above it
	 * and nothing deselected below it; partially selected when something below it is selected
	 * (or, in a selected path, deselected); else not selected.
	 */
	public static final int NOT_SELECTED = 0;
	public static final int PARTIALLY_SELECTED = 1;
	public static final int FULLY_SELECTED = 2;

	public static int getPathSelectionState(BackupSet backupSet, String path)
	{
		int selectedDepth = -1, deselectedDepth = -1;
		boolean selectedBelow = false, deselectedBelow = false;
		for (Object o : backupSet.getSelectedSourceKeyList())
		{
			String p = ((com.ixdaria.obx.cxp.cloud.SelectedSource) o).getPath();
			if (isSameOrUnder(path, p)) selectedDepth = Math.max(selectedDepth, p.length());
			else if (isSameOrUnder(p, path)) selectedBelow = true;
		}
		for (Object o : backupSet.getDeselectedSourceKeyList())
		{
			String p = ((com.ixdaria.obx.cxp.cloud.DeselectedSource) o).getPath();
			if (isSameOrUnder(path, p)) deselectedDepth = Math.max(deselectedDepth, p.length());
			else if (isSameOrUnder(p, path)) deselectedBelow = true;
		}
		if (selectedDepth > deselectedDepth)
		{
			return deselectedBelow ? PARTIALLY_SELECTED : FULLY_SELECTED;
		}
		return selectedBelow ? PARTIALLY_SELECTED : NOT_SELECTED;
	}

	/** The Google Workspace explorer's name for getPathSelectionState. */
	public static int getPathSelectState(BackupSet backupSet, String path)
	{
		return getPathSelectionState(backupSet, path);
	}

	/** Whether path is ancestor itself or lies below it ('/' or '\\' separated). */
	private static boolean isSameOrUnder(String path, String ancestor)
	{
		if (path == null || ancestor == null) return false;
		if (path.equals(ancestor)) return true;
		if (!path.startsWith(ancestor)) return false;
		if (ancestor.endsWith("/") || ancestor.endsWith("\\")) return true;
		char c = path.charAt(ancestor.length());
		return c == '/' || c == '\\';
	}

	public static boolean isFullySelected(int state)
	{
		return state == FULLY_SELECTED;
	}

	/** The Google Workspace explorer's name for isFullySelected. */
	public static boolean isSelected(int state)
	{
		return state == FULLY_SELECTED;
	}

	public static boolean isPartiallySelected(int state)
	{
		return state == PARTIALLY_SELECTED;
	}

	/**
	 * A node of the Microsoft 365 / Google Workspace source tree: a folder tree node whose value is the
	 * source path. The slots are what the callers pass: selectable, breadcrumbs, deselected (neither
	 * selected nor partial), partial, path, displayName, iconPath, parentHtmlId and the child nodes; the
	 * seven-slot form leaves out the two selection flags (the node is then shown unchecked).
	 */
	public static class SourceTreeBean extends ShowFileExplorerBean.TreeBean
	{
		private boolean breadcrumbs;
		private boolean deselected;
		private String parentHtmlId;

		public SourceTreeBean()
		{
			this(false, false, "", "", "", null, null);
		}

		public SourceTreeBean(boolean selectable, boolean breadcrumbs, String path, String displayName, String iconPath,
			String parentHtmlId, List<? extends ShowFileExplorerBean.TreeBean> nodes)
		{
			super(selectable, false, displayName, path, selectable, false, false, false, true, false,
				new ShowFileExplorerBean.FileBean(path, path), false, iconPath, null, null, null);
			this.breadcrumbs = breadcrumbs;
			this.parentHtmlId = parentHtmlId;
			if (nodes != null)
			{
				getNodes().addAll(nodes);
			}
		}

		public SourceTreeBean(boolean selectable, boolean breadcrumbs, boolean deselected, boolean partial, String path,
			String displayName, String iconPath, String parentHtmlId, List<? extends ShowFileExplorerBean.TreeBean> nodes)
		{
			super(selectable, false, displayName, path, selectable, false, false,
				!deselected && !partial, true, partial, new ShowFileExplorerBean.FileBean(path, path), false, iconPath, null, null, null);
			this.breadcrumbs = breadcrumbs;
			this.deselected = deselected;
			this.parentHtmlId = parentHtmlId;
			if (nodes != null)
			{
				getNodes().addAll(nodes);
			}
		}

		/**
		 * GwsSourceExplorer's group form: the nine-argument node plus a description (the escaped
		 * group description, shown with the name) between the display name and the icon.
		 */
		public SourceTreeBean(boolean selectable, boolean breadcrumbs, boolean deselected, boolean partial, String path,
			String displayName, String description, String iconPath, String parentHtmlId, List<? extends ShowFileExplorerBean.TreeBean> nodes)
		{
			this(selectable, breadcrumbs, deselected, partial, path, displayName, iconPath, parentHtmlId, nodes);
			this.description = description;
		}

		private String description;

		public String getDescription()
		{
			return description;
		}

		public String getPath()
		{
			return getName();
		}

		public boolean isBreadcrumbs()
		{
			return breadcrumbs;
		}

		public boolean isDeselected()
		{
			return deselected;
		}

		public String getParentHtmlId()
		{
			return parentHtmlId;
		}

		@Override
		public SourceTreeBean clone()
		{
			SourceTreeBean bean = new SourceTreeBean();
			clone(bean);
			bean.breadcrumbs = breadcrumbs;
			bean.deselected = deselected;
			bean.parentHtmlId = parentHtmlId;
			bean.description = description;
			return bean;
		}
	}

	/**
	 * The specified-items list of the source explorer: the alphabetic tree of sources, the users tree,
	 * the source label and the selected / deselected sources as JSON arrays of paths.
	 */
	public static class SpecifiedItemsBean extends ListFileBean
	{
		private SourceTreeBean alphabeticTreeBean;
		private SourceTreeBean usersTreeBean;
		private String sourceLabel;
		private String selectedSources;
		private String deselectedSources;

		public SpecifiedItemsBean()
		{
			this(new SourceTreeBean(), new SourceTreeBean(), "", "", "");
		}

		public SpecifiedItemsBean(SourceTreeBean alphabeticTreeBean, SourceTreeBean usersTreeBean, String sourceLabel,
			String selectedSources, String deselectedSources)
		{
			this.alphabeticTreeBean = alphabeticTreeBean;
			this.usersTreeBean = usersTreeBean;
			this.sourceLabel = sourceLabel;
			this.selectedSources = selectedSources;
			this.deselectedSources = deselectedSources;
		}

		public SourceTreeBean getAlphabeticTreeBean() { return alphabeticTreeBean; }
		public void setAlphabeticTreeBean(SourceTreeBean alphabeticTreeBean) { this.alphabeticTreeBean = alphabeticTreeBean; }
		public SourceTreeBean getUsersTreeBean() { return usersTreeBean; }
		public void setUsersTreeBean(SourceTreeBean usersTreeBean) { this.usersTreeBean = usersTreeBean; }
		public String getSourceLabel() { return sourceLabel; }
		public void setSourceLabel(String sourceLabel) { this.sourceLabel = sourceLabel; }
		public String getSelectedSources() { return selectedSources; }
		public void setSelectedSources(String selectedSources) { this.selectedSources = selectedSources; }
		public String getDeselectedSources() { return deselectedSources; }
		public void setDeselectedSources(String deselectedSources) { this.deselectedSources = deselectedSources; }

		/** Copies the trees (deeply) and the strings into bean. */
		public SpecifiedItemsBean clone(SpecifiedItemsBean bean)
		{
			bean.alphabeticTreeBean = alphabeticTreeBean != null ? alphabeticTreeBean.clone() : null;
			bean.usersTreeBean = usersTreeBean != null ? usersTreeBean.clone() : null;
			bean.sourceLabel = sourceLabel;
			bean.selectedSources = selectedSources;
			bean.deselectedSources = deselectedSources;
			return bean;
		}
	}
}
