package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.SystemAccounts;
import com.ixdaria.ani.util.BackupFilterable;
import com.ixdaria.ani.util.Filterable;
import com.ixdaria.ani.util.IBackupFilterable;
import com.ixdaria.ani.util.IFilterable;
import com.ixdaria.cbs.DebugLog2;
import com.ixdaria.obx.core.backup.file.BackupPathResolver;
import com.ixdaria.obx.cxp.IConstant;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@JsonPropertyOrder(
{ "type" })
@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, include = JsonTypeInfo.As.PROPERTY, property = "class")
public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{
	protected static final String[] PAGEFILE_NAMES = new String[] { "Pagefile.sys" };

	private List<? extends AbstractFilter> cachedFilters = null;

	private void doUserSelectItem(IFilterable item, List<SelectedSource> selectedList, List<DeselectedSource> deselectedList,
			BackupPathResolver pathResolver, boolean refreshCache, boolean ignoreCase)
	{
		String path = item.getPath();
		if (path == null || "".equals(path.trim()))
		{
			return;
		}

		ignoreCase = (isLocalFilesBackup() ? ignoreCase : false);

		boolean isOriginallySelected = isSelected(item, selectedList, deselectedList, ignoreCase);
		boolean isOriginallyPartial = isPartial(path, selectedList, deselectedList, ignoreCase);

		if (isOriginallySelected)
		{
			if (isOriginallyPartial)
			{
				try
				{
					if (pathResolver == null)
					{
						File[] files = new File(path).listFiles();

						for (int i = 0; files != null && i < files.length; i++)
						{
							String childPath = files[i].getPath();

							int index = indexOfPath(deselectedList, childPath, ignoreCase);
							if (index != -1)
								deselectedList.remove(index);
							else
								selectedList.add(new SelectedSource(childPath));
						}
					}
					else
					{
						for (String childPath : pathResolver.getChildPaths(path, "", refreshCache))
						{
							int index = indexOfPath(deselectedList, childPath, ignoreCase);
							if (index != -1)
								deselectedList.remove(index);
							else
								selectedList.add(new SelectedSource(childPath));
						}
					}

					String selectedBy = this.getSelectedBy(item, selectedList, deselectedList, ignoreCase);
					if (selectedBy != null && selectedBy.length() == path.length())
						selectedList.remove(indexOfPath(selectedList, selectedBy, ignoreCase));
					else
						deselectedList.add(new DeselectedSource(path));
				}
				catch (Exception e)
				{

				}
			}
			else
			{
				// there is no sub item selected
				int index = indexOfPath(selectedList, path, ignoreCase);
				if (index != -1)
					selectedList.remove(index);
				else
					deselectedList.add(new DeselectedSource(path));
			}
		}
		else
		{
			if (isOriginallyPartial)
			{
				removeChildSrcInSelectedList(path, selectedList, ignoreCase);
				removeChildSrcInDeselectedList(path, deselectedList, ignoreCase);

				if (isSelected(item, selectedList, deselectedList, ignoreCase))
					deselectedList.add(new DeselectedSource(path));
			}
			else
			{
				int index = indexOfPath(deselectedList, path, ignoreCase);
				if (index != -1)
					deselectedList.remove(index);
				else
					selectedList.add(new SelectedSource(path));
			}
		}
	}

	protected void removeChildSrcInDeselectedList(String srcPath, List<DeselectedSource> deselectedList, boolean isSkipCheckRoot)
	{
		isSkipCheckRoot = (isLocalFilesBackup() ? isSkipCheckRoot : false);

		for (int i = 0; i < deselectedList.size(); i++)
		{
			String path = deselectedList.get(i).getPath();

			if (fileStartWith(path, srcPath, isSkipCheckRoot))
			{
				if (path.length() >= srcPath.length())
				{
					if (!StringUtil.isEqual(srcPath, path, isSkipCheckRoot))
					{
						String parent1 = FileUtil.getParent(srcPath);
						String parent2 = FileUtil.getParent(path);

						if (parent1 == null || parent2 == null || !StringUtil.isEqual(parent1, parent2, isSkipCheckRoot))
						{
							deselectedList.remove(i);
							i--;
						}
					}
					else
					{
						deselectedList.remove(i);
						i--;
					}
				}
			}
		}
	}

	protected void removeChildSrcInSelectedList(String srcPath, List<SelectedSource> selectedList, boolean isSkipCheckRoot)
	{
		isSkipCheckRoot = (isLocalFilesBackup() ? isSkipCheckRoot : false);

		for (int i = 0; i < selectedList.size(); i++)
		{
			String path = selectedList.get(i).getPath();

			if (isChildPath(srcPath, path, isSkipCheckRoot))
			{
				selectedList.remove(i);
				i--;
			}
		}
	}

	private boolean isChildPath(String srcPath, String path, boolean isSkipCheckRoot)
	{
		if (fileStartWith(path, srcPath, isSkipCheckRoot))
		{
			if (path.length() >= srcPath.length())
			{
				if (!StringUtil.isEqual(path, srcPath, isSkipCheckRoot))
				{
					String parent1 = FileUtil.getParent(srcPath);
					String parent2 = FileUtil.getParent(path);

					// paths sharing the same parent are siblings, not children
					if (parent1 != null && parent2 != null && StringUtil.isEqual(parent1, parent2, isSkipCheckRoot))
					{
						return false;
					}
				}

				return true;
			}
		}

		return false;
	}

	public boolean fileStartWith(String path, String src, boolean isSkipCheckRoot)
	{
		if (path == null || src == null || src.length() > path.length())
		{
			return false;
		}

		if (isAllowEmptyPathSource() && src.length() == 0)
		{
			return true;
		}

		char[] from = path.toCharArray();
		char[] to = src.toCharArray();

		int len1 = path.length();
		int len2 = src.length();

		int i = 0;
		for (; i < len1 && i < len2; i++)
		{
			int fromPath = from[i];
			int toSrc = to[i];

			if (fromPath != toSrc)
			{
				if (isSkipCheckRoot)
				{
					if (((fromPath + 32 == toSrc) && ('A' <= fromPath && fromPath <= 'Z') && ('a' <= toSrc && toSrc <= 'z'))
							|| ((toSrc + 32 == fromPath) && ('A' <= toSrc && toSrc <= 'Z') && ('a' <= fromPath && fromPath <= 'z')))
					{
						continue;
					}
				}

				return false;
			}
		}

		return isParentPath(path, src, isSkipCheckRoot);
	}

	private String getSelectedBy(IFilterable item, List<SelectedSource> selectedList, List<DeselectedSource> deselectedList, boolean isSkipCheckRoot)
	{
		char separator = File.separatorChar;

		if (!isSelected(item, selectedList, deselectedList, isSkipCheckRoot))
		{
			return null;
		}

		String path = item.getPath();
		isSkipCheckRoot = (isLocalFilesBackup() ? isSkipCheckRoot : false);

		String longestMatched = null;

		for (SelectedSource source : selectedList)
		{
			String aSrc = source.getPath();

			if (StringUtil.isEqual(path, aSrc, isSkipCheckRoot))
			{
				return aSrc;
			}

			if (fileStartWith(path, aSrc, isSkipCheckRoot))
			{
				if (path.length() >= aSrc.length())
				{
					if (longestMatched == null || longestMatched.length() < aSrc.length())
					{
						if (path.length() == aSrc.length())
						{
							longestMatched = aSrc;
						}
						else if (path.charAt(aSrc.length()) == separator)
						{
							longestMatched = aSrc;
						}
					}
				}
			}
		}
		return longestMatched;
	}

	public static int indexOfPath(List<? extends AbstractSource> srcList, String path)
	{
		return indexOfPath(srcList, path, SystemInfo.IS_WINDOWS);
	}

	public static int indexOfPath(List<? extends AbstractSource> srcList, String path, boolean isSkipCheckRoot)
	{
		if (srcList == null || srcList.isEmpty())
		{
			return -1;
		}

		for (int i = 0; i < srcList.size(); i++)
		{
			AbstractSource source = srcList.get(i);

			if (StringUtil.isEqual(path, source.getPath(), isSkipCheckRoot))
			{
				return i;
			}
		}

		return -1;
	}

	public String findLongestMatchedInSrcList(String path, List<? extends AbstractSource> srcList, boolean isSkipCheckRoot)
	{
		return findLongestMatchedInSrcList(path, srcList, "", isSkipCheckRoot);
	}

	public String findLongestMatchedInSrcList(String path, List<? extends AbstractSource> srcList, String longestMatched,
			boolean isSkipCheckRoot)
	{
		if (path == null || "".equals(path))
		{
			return null;
		}

		boolean found = false;

		if (srcList != null)
		{
			if (longestMatched == null)
				longestMatched = "";

			for (AbstractSource source : srcList)
			{
				String aSrc = source.getPath();

				if (isAllowEmptyPathSource() && aSrc.length() == 0)
				{
					longestMatched = aSrc;
					found = true;
				}

				if (fileStartWith(path, aSrc, isSkipCheckRoot))
				{
					if (path.length() >= aSrc.length())
					{
						if (longestMatched.length() < aSrc.length())
						{
							String parent = path;
							while (parent != null)
							{
								if (StringUtil.isEqual(parent, aSrc, isSkipCheckRoot))
								{
									longestMatched = aSrc;
									found = true;
									break;
								}

								parent = FileUtil.getParent(parent);
							}
						}
					}
				}
			}
		}

		if (found)
			return longestMatched;

		return null;
	}

	private boolean isExcludePaths(String path)
	{
		if (!SystemInfo.IS_WINDOWS)
			return false;

		List<String> roots = SystemAccounts.getRootPaths();
		for (String root : roots)
		{
			for (String name : PAGEFILE_NAMES)
			{
				if ((root + name).equalsIgnoreCase(path))
					return true;
			}
		}

		return false;
	}

	public boolean isPartial(String path)
	{
		return this.isPartial(path, SystemInfo.IS_WINDOWS);
	}

	public synchronized boolean isPartial(String path, boolean isSkipCheckRoot)
	{
		List<SelectedSource> selectedSourceKeyList = getSelectedSourceKeyList();
		List<DeselectedSource> deselectedSourceKeyList = getDeselectedSourceKeyList();

		boolean b = this.isPartial(path, selectedSourceKeyList, deselectedSourceKeyList, isSkipCheckRoot);

		setSelectedSourceKeyList(selectedSourceKeyList);
		setDeselectedSourceKeyList(deselectedSourceKeyList);

		return b;
	}

	protected boolean isPartial(String path, List<SelectedSource> selectedList, List<DeselectedSource> deselectedList, boolean isSkipCheckRoot)
	{
		return this.isPartial(path, selectedList, deselectedList, null, isSkipCheckRoot);
	}

	public boolean isPartial(String path, List<SelectedSource> selectedList, List<DeselectedSource> deselectedList, List<? extends AbstractFilter> filters)
	{
		return this.isPartial(path, selectedList, deselectedList, filters, SystemInfo.IS_WINDOWS);
	}

	public boolean isPartial(String path, List<SelectedSource> selectedList, List<DeselectedSource> deselectedList, List<? extends AbstractFilter> filters,
			boolean isSkipCheckRoot)
	{
		isSkipCheckRoot = (isLocalFilesBackup() ? isSkipCheckRoot : false);

		// strip a trailing separator unless the path is a root
		boolean isWindowsDriveRoot = SystemInfo.IS_WINDOWS && path.endsWith(":\\");
		boolean isUncRoot = path.equals("\\\\");
		boolean isUnixRoot = path.equals("/");

		String testPath = (isWindowsDriveRoot ? path : (isUncRoot ? path : (!isUnixRoot ? (path.endsWith("\\") ? path.substring(0, path.lastIndexOf("\\")) : (path.endsWith("/") ? path.substring(0, path.lastIndexOf("/")) : path)) : path)));

		if (DebugLog2.debugEnabled)
			DebugLog2.debugFiltered("BackupSet", "isPartial", testPath);

		if (filters != null)
		{
			for (AbstractFilter filter : filters)
			{
				if (!filter.isInclude() && !filter.isOnly())
					continue;

				String parent = FileUtil.getParent(filter.getTopDir());
				while (parent != null)
				{
					if (StringUtil.isEqual(parent, testPath, isSkipCheckRoot))
					{
						if (DebugLog2.debugEnabled)
							DebugLog2.debugFiltered("BackupSet", "isPartial", testPath + " is partial");
						return true;
					}

					parent = FileUtil.getParent(parent);
				}
			}
		}

		if (selectedList != null)
		{
			for (SelectedSource source : selectedList)
			{
				String aSrc = source.getPath();

				if (fileStartWith(aSrc, testPath, isSkipCheckRoot))
				{
					if (aSrc.length() > testPath.length())
					{
						String parent = aSrc;
						while (parent != null)
						{
							DebugLog2.debugFiltered("BackupSet", "isPartial : alselected selected parent", parent);

							if (StringUtil.isEqual(parent, testPath, isSkipCheckRoot))
							{
								if (DebugLog2.debugEnabled)
									DebugLog2.debugFiltered("BackupSet", "isPartial", testPath + " is partial");
								return true;
							}

							parent = FileUtil.getParent(parent);
						}
					}
				}
			}
		}

		if (deselectedList != null)
		{
			for (DeselectedSource source : deselectedList)
			{
				String aSrc = source.getPath();

				if (fileStartWith(aSrc, testPath, isSkipCheckRoot))
				{
					if (aSrc.length() > testPath.length())
					{
						String parent = aSrc;
						while (parent != null)
						{
							if (StringUtil.isEqual(parent, testPath, isSkipCheckRoot))
							{
								if (DebugLog2.debugEnabled)
									DebugLog2.debugFiltered("BackupSet", "isPartial", testPath + " is partial");
								return true;
							}

							parent = FileUtil.getParent(parent);
						}
					}
				}
			}
		}

		if (DebugLog2.debugEnabled)
			DebugLog2.debugFiltered("BackupSet", "isPartial", testPath + " is NOT partial");
		return false;
	}

	public boolean isRelated(IFilterable item)
	{
		return this.isRelated(item, SystemInfo.IS_WINDOWS);
	}

	public synchronized boolean isRelated(IFilterable item, boolean isSkipCheckRoot)
	{
		List<SelectedSource> selectedSourceKeyList = getSelectedSourceKeyList();
		List<DeselectedSource> deselectedSourceKeyList = getDeselectedSourceKeyList();

		boolean b = this.isRelated(item, selectedSourceKeyList, deselectedSourceKeyList, isSkipCheckRoot);

		setSelectedSourceKeyList(selectedSourceKeyList);
		setDeselectedSourceKeyList(deselectedSourceKeyList);

		return b;
	}

	protected boolean isRelated(IFilterable item, List<SelectedSource> selectedList, List<DeselectedSource> deselectedList, boolean isSkipCheckRoot)
	{
		String path = item.getPath();
		isSkipCheckRoot = (isLocalFilesBackup() ? isSkipCheckRoot : false);

		if (StringUtil.isEqual(path, "SystemState.bkf", isSkipCheckRoot))
		{
			if ("System State".equals(this.getType()))
				return false;
			if ("Microsoft Exchange Server".equals(this.getType()))
				return false;
		}

		return (isPartial(path, selectedList, deselectedList, isSkipCheckRoot) || this.isSelected(item, selectedList, deselectedList, isSkipCheckRoot));
	}

	public boolean isFiltered(IFilterable item)
	{
		return this.isFiltered(item, SystemInfo.IS_WINDOWS);
	}

	public boolean isFiltered(IFilterable item, boolean isSkipCheckRoot)
	{
		isSkipCheckRoot = (isLocalFilesBackup() ? isSkipCheckRoot : false);

		List<? extends AbstractFilter> filterList = cachedFilters != null ? cachedFilters : getEffectiveFilterList();
		cachedFilters = filterList;

		for (AbstractFilter f : filterList)
		{
			int filtered = f.getStatus(item, isSkipCheckRoot);

			if (filtered == 0 || filtered == 1)
			{
				return true;
			}
			else if (filtered == 2)
			{
				if (item.isDir() && f.isOnly())
				{
					return true;
				}
			}
		}
		return false;
	}

	public boolean isSelected(IFilterable item)
	{
		return this.isSelected(item, SystemInfo.IS_WINDOWS);
	}

	public synchronized boolean isSelected(IFilterable item, boolean isSkipCheckRoot)
	{
		List<SelectedSource> selectedSourceKeyList = getSelectedSourceKeyList();
		List<DeselectedSource> deselectedSourceKeyList = getDeselectedSourceKeyList();

		boolean b = this.isSelected(item, selectedSourceKeyList, deselectedSourceKeyList, isSkipCheckRoot);

		setSelectedSourceKeyList(selectedSourceKeyList);
		setDeselectedSourceKeyList(deselectedSourceKeyList);

		return b;
	}

	protected boolean isSelected(IFilterable item, List<SelectedSource> selectedList, List<DeselectedSource> deselectedList, boolean isSkipCheckRoot)
	{
		int filtered = calculateFilStatus(item, getEffectiveFilterList(), isSkipCheckRoot);

		if (filtered == 0)
			return true;
		else if (filtered == 1)
			return false;

		return this.isSelected(item, selectedList, deselectedList, null, isSkipCheckRoot);
	}

	public boolean isSelected(IFilterable item, List<SelectedSource> selectedList, List<DeselectedSource> deselectedList,
			List<? extends AbstractFilter> filters, boolean isSkipCheckRoot)
	{
		String path = item.getPath();
		isSkipCheckRoot = (isLocalFilesBackup() ? isSkipCheckRoot : false);

		// strip a trailing separator unless the path is a root
		boolean isWindowsDriveRoot = SystemInfo.IS_WINDOWS && path.endsWith(":\\");
		boolean isUncRoot = path.equals("\\\\");
		boolean isUnixRoot = path.equals("/");

		String testPath = (isWindowsDriveRoot ? path : (isUncRoot ? path : (!isUnixRoot ? (path.endsWith("\\") ? path.substring(0, path.lastIndexOf("\\")) : (path.endsWith("/") ? path.substring(0, path.lastIndexOf("/")) : path)) : path)));

		boolean isPathUpdated = !testPath.equals(path);

		if (isPathUpdated)
		{
			if (item instanceof IBackupFilterable)
				item = new BackupFilterable(testPath, item.isDir(), item.getExtType(), ((IBackupFilterable) item).size(), ((IBackupFilterable) item).lastModified());
			else
				item = new Filterable.Basic(testPath, item.isDir(), item.getExtType());
		}

		int filtered = calculateFilStatus(item, filters, isSkipCheckRoot);

		if (filtered == 0)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSet", "isSelected", testPath + " is selected");
			return true;
		}
		else if (filtered == 1)
		{
			if (DebugLog2.debugEnabled)
				DebugLog2.debugFiltered("BackupSet", "isSelected", testPath + " is NOT selected");
			return false;
		}

		boolean isMatchedInIncludes = false;
		boolean isMatchedInExcludes = false;

		String longestMatchedInSelected = findLongestMatchedInSrcList(testPath, selectedList, isSkipCheckRoot);
		if (longestMatchedInSelected != null)
		{
			isMatchedInIncludes = true;
		}

		String longestMatchedInDeselected = findLongestMatchedInSrcList(testPath, deselectedList, longestMatchedInSelected, isSkipCheckRoot);
		if (longestMatchedInDeselected != null)
		{
			isMatchedInExcludes = true;
		}

		if (DebugLog2.debugEnabled)
		{
			if (isMatchedInIncludes && !isMatchedInExcludes)
				DebugLog2.debugFiltered("BackupSet", "isSelected", testPath + " is selected");
			else
				DebugLog2.debugFiltered("BackupSet", "isSelected", testPath + " is NOT selected");
		}

		return (isMatchedInIncludes && !isMatchedInExcludes);
	}

	public void removeDuplicate(List<String> pathList, boolean isSkipCheckRoot)
	{
		isSkipCheckRoot = (isLocalFilesBackup() ? isSkipCheckRoot : false);

		for (int i = 0; i < pathList.size(); i++)
		{
			String b = pathList.get(i);

			for (int j = i + 1; j < pathList.size(); j++)
			{
				String a = pathList.get(j);

				if (StringUtil.isEqual(b, a, isSkipCheckRoot))
				{
					pathList.remove(j);
					j--;
				}
				else if (fileStartWith(b, a, isSkipCheckRoot))
				{
					pathList.remove(i);
					i--;
					break;
				}
				else if (fileStartWith(a, b, isSkipCheckRoot))
				{
					pathList.remove(j);
					j--;
				}
			}
		}
	}

	public List<String> getRootSources(boolean isSkipCheckRoot)
	{
		List<String> rootSources = new LinkedList<String>();

		List<String> srcList = getSelectedSourceList();
		for (String src : srcList)
		{
			File file = new File(src);
			if (!FileUtil.exists(file))
				continue;

			String rootPath = FileUtil.isFile(file) ? file.getParent() : src;

			if (SystemInfo.IS_WINDOWS)
			{
				try
				{
					rootPath = new File(rootPath).getCanonicalPath();
				}
				catch (IOException e)
				{
					System.out.println(e.getMessage());
				}
			}

			rootSources.add(rootPath);
		}

		List<? extends AbstractFilter> filterList = getEffectiveFilterList();
		for (AbstractFilter filter : filterList)
		{
			if (!filter.isInclude())
				continue;

			String f = filter.getTopDir();

			try
			{
				f = FileUtil.getActualPath(f);
			}
			catch (FileNotFoundException e)
			{
				/* do nothing */ }

			List<String> tempSrcList;

			if ("".equals(f))
			{
				tempSrcList = SystemAccounts.getRootPaths();
			}
			else
			{
				tempSrcList = new ArrayList<String>(1);
				tempSrcList.add(f);
			}

			for (String src : tempSrcList)
			{
				if (new File(src).getParentFile() != null && src.endsWith(File.separator))
				{
					src = src.substring(0, src.length() - 1);
				}

				if (src.startsWith("\\\\")) // skip the UNC root and server-level paths
				{
					if ("\\\\".equals(src) || new File(src).getParent().equals("\\\\"))
						continue;
				}

				File file = new File(src);
				if (SystemInfo.IS_WINDOWS)
				{
					try
					{
						src = file.getCanonicalPath();
					}
					catch (Exception e)
					{
						src = file.getAbsolutePath();
					}
				}

				rootSources.add(src);
			}
		}

		removeDuplicate(rootSources, isSkipCheckRoot);

		return rootSources;
	}

	/**
	 * This method will do a filter running and select only backup items that are not originally selected.
	 */
	public void selectAll(IFilterable item, BackupPathResolver pathResolver, boolean ignoreCase)
	{
		String path = item.getPath();

		List<SelectedSource> selectedList = getSelectedSourceKeyList();
		List<SelectedSource> readOnlySelectedList = getReadOnlySelectedSourceKeyList(selectedList);
		selectedList.removeAll(readOnlySelectedList);

		List<DeselectedSource> deselectedList = getDeselectedSourceKeyList();
		List<DeselectedSource> readOnlyDeselectedList = getReadOnlyDeselectedSourceKeyList(deselectedList);
		deselectedList.removeAll(readOnlyDeselectedList);

		boolean isSelected = isSelected(item, selectedList, deselectedList, ignoreCase);
		boolean isPartial = isPartial(path, selectedList, deselectedList, ignoreCase);

		if (!isPartial && !isSelected)
		{
			doUserSelect(item, selectedList, deselectedList, pathResolver, false, ignoreCase);
		}
		else if (isPartial && !isSelected)
		{
			doUserSelect(item, selectedList, deselectedList, pathResolver, false, ignoreCase);
			doUserSelect(item, selectedList, deselectedList, pathResolver, false, ignoreCase);
		}
		else if (isPartial && isSelected)
		{
			doUserSelect(item, selectedList, deselectedList, pathResolver, false, ignoreCase);
			doUserSelect(item, selectedList, deselectedList, pathResolver, false, ignoreCase);
			doUserSelect(item, selectedList, deselectedList, pathResolver, false, ignoreCase);
		}

		selectedList.addAll(readOnlySelectedList);
		setSelectedSourceKeyList(selectedList);

		deselectedList.addAll(readOnlyDeselectedList);
		setDeselectedSourceKeyList(deselectedList);
	}

	public String getRelativeTempFolder(AbstractDestination destination, String tempFolderName)
	{
		return this.getRelativeTempFolder(destination, tempFolderName, File.separator);
	}
}
