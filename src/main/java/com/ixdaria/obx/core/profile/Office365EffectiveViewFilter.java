/*
 * Decides whether a backed-up Office 365 entry shows in the restore view. The shared pattern, type
 * and custom filter checks run first, and then SharePoint checks run against the entry's target
 * path. When site collections are not being restored, entries outside site collections pass at
 * once. Otherwise visibility comes from the entry's indexed element info, lists and list items
 * also need complete metadata in the restore set, and group or channel site collections can be
 * filtered out. The restore set supplies every listing, and the set of Teams site paths is built
 * on first need and then reused by the same filter instance.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.FilterableFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.element.ListElementInfo;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SiteCollectionInfo;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.core.restore.office365.sharepoint.MetaFolderChecker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class Office365EffectiveViewFilter extends EffectiveFilter2
{
	/**
	 * Read once at class load; only the property value "true", in any letter case, turns this on.
	 */
	private static final boolean showTeamRelated = "true".equalsIgnoreCase(System.getProperty("EffectiveViewFilter.ShowTeamRelatedUnderSiteCollections"));
	
	/**
	 * Source of the restore listings and lookups used by the metadata and Teams checks; also
	 * compared in equals.
	 */
	final RestoreSet restoreSet;
	/**
	 * Target paths of group sites and private channel sites; null until the first check that needs
	 * it, then kept for this instance.
	 */
	private Set<String> teamSiteCollectionPaths;
	
	public Office365EffectiveViewFilter(RestoreSet rSet)
	{
		// A null restore set is rejected here because accept and equals use it without checks.
		if (rSet == null) { throw new IllegalArgumentException("[SearchSet.Office365FileFilter.EffectiveViewFilter] rSet is null"); }
		
		this.restoreSet = rSet;
	}
	
	@Override
	public boolean accept(Office365FileFilter f, FilterableFile file, List<CloudFileFilter> cfplist)
	{
		if (!f.acceptAll(file, cfplist, true))
		{
			return false;
		}
		
		String canonicalPath = file.getFullPath();
		// The two paths can differ: the hidden-path test below uses the entry's own path, while
		// the site collection, SharePoint and Teams tests use the target path.
		String targetCanonicalPath = getTargetPath(file);
		
		if (!f.restoreSiteCollections)
		{
			if (Office365SharePointOnlineBackupMgr.isHiddenPath(canonicalPath))
			{
				return false;
			}
			
			// Files outside site collections need no further checks
			if (!Office365SharePointOnlineBackupMgr.isSiteCollectionPath(targetCanonicalPath))
			{
				return true;
			}
		}
		
		// This point is reached only when restoring site collections or when the target lies in a
		// site collection, and in either case date mode shows nothing.
		if (f.isDateMode())
		{
			return false;
		}
		
		if ((!Office365SharePointOnlineBackupMgr.isSharePointPath(targetCanonicalPath)) && (!Office365SharePointOnlineBackupMgr.isSiteCollectionPath(targetCanonicalPath)))
		{
			return false;
		}
		
		SharePointElement.IndexedInfo ei = getIndexedInfo(file);
		// The indexed info is given the target path, the inverse of the restore-site-collections
		// flag, the debug flag and a caller label.
		boolean isIncluded = ei.isVisible(new SharePointElement.IndexedInfo.Mode(targetCanonicalPath, !f.restoreSiteCollections, f.debugView, "Office365EffectiveViewFilter"));
		
		// For included lists and list items, check that their meta folders and metadata files exist and are complete.
		if ((isIncluded) &&
			(ei instanceof ListElementInfo) &&
			((Constant.FolderType.LIST_ITEM.name().equals(file.getExtType())) || (((ListElementInfo) ei).isList())))
		{
			final RestoreListUtil restoreListUtil = restoreSet.getRestoreListUtil();

			try
			{
				boolean found = false;
			
				// Only entries typed META_FOLDER are checked; every one must pass, and the first
				// failure stops the loop.
				for (RestoreFile rFile : restoreListUtil.listRestoreFiles(restoreSet.getMode(), targetCanonicalPath, targetCanonicalPath, "", "T"))
				{
					if (!Constant.FolderType.META_FOLDER.name().equals(rFile.getExtType()))
					{
						continue;
					}
					
					found = true;
					
					// The expected metadata file sits inside the meta folder and is named from the
					// folder's name with its folder-type prefix removed.
					String listMetaDataPath = rFile.getFullPath() + "/" +   Constant.FileType.METADATA.getNameWithPrefix(Constant.FolderType.removePrefix(rFile.getName()));
					
					RestoreFile listMetaData = restoreSet.findRestoreFile(listMetaDataPath); // getRestoreFile(path) -> findRestoreFile(path) (resolves the restore file at the path; checked below)
					
					// The lookup can resolve to another entry, so an exact full-path match is
					// required as well.
					if ((listMetaData == null) || (!listMetaDataPath.equals(listMetaData.getFullPath())))
					{
						isIncluded = false;
						
						break;
					}
					
					// The checker lists children through the same restore-mode listing, wraps any
					// listing failure in an IOException and prints each logged path to standard
					// output.
					MetaFolderChecker sf = new MetaFolderChecker(listMetaData)
                    {
                        @Override
                        protected Collection<RestoreFile> listFiles(String parentCanonicalPath) throws IOException
                        {
                            try
                            {
                                return restoreListUtil.listRestoreFiles(restoreSet.getMode(), parentCanonicalPath, parentCanonicalPath, "", "T");
                            }
                            catch (Exception e)
                            {
                                throw new IOException(e.getMessage(), e);
                            }
                        }
                        
                        @Override
                        protected void log(String canonicalPath)
                        {
                            System.out.println(canonicalPath);
                        }
                    };
                    
					if (!sf.isComplete())
					{
						isIncluded = false;
						
						break;
					}
				}
				
				// A list or item with no meta folder at all counts as incomplete and is hidden.
				if (!found)
				{
					isIncluded = false;
				}
			}
			catch (Exception e)
			{
				// A listing or checking failure aborts the whole accept call instead of only
				// hiding the entry.
				throw new RuntimeException("[SearchSet.Office365FileFilter.EffectiveViewFilter] Failed to check entity meta folders' completeness: " + targetCanonicalPath, e);
			}
		}
		
		// When restoring site collections, Teams related site collections are hidden unless showTeamRelated is set
		if ((f.restoreSiteCollections) && (ei instanceof SiteCollectionInfo))
		{
			final SiteCollectionInfo siteCollectionElementInfo = (SiteCollectionInfo) ei;
			String groupType = siteCollectionElementInfo.getGroupType();
			
			// GROUP and TEAMCHANNEL are the only Teams-related group types; any other value, null
			// included, keeps the visibility decided above.
			boolean isTeamRelated = "GROUP".equals(groupType) || "TEAMCHANNEL".equals(groupType);
			boolean isOtherSiteCollection = !isTeamRelated;
			
			if (isOtherSiteCollection || showTeamRelated)
			{
				return isIncluded;
			}
			
			// Filled once per filter and reused by later calls.
			if (teamSiteCollectionPaths == null)
			{
				try
				{
					teamSiteCollectionPaths = new HashSet<String>();
					
					String groupRootCanonicalPath = "Office 365/Groups";
					
					final RestoreListUtil restoreListUtil = restoreSet.getRestoreListUtil();

					// Each entry directly under the groups root is treated as a group folder;
					// these listings use an empty mode and "ALL" rather than the restore set's
					// mode.
					for (RestoreFile groupRFile : restoreListUtil.listRestoreFiles("", groupRootCanonicalPath, groupRootCanonicalPath, "", "ALL"))
					{
						List<RestoreFile> subFiles = new ArrayList<RestoreFile>();
						
						String groupRootCanonicalPath1 = groupRFile.getCanonicalPath();
						
						// Collect the Teams group sites under each group, plus the sites in its 'Private Channel Sites' folder
						for (RestoreFile groupSubRFile : restoreListUtil.listRestoreFiles("", groupRootCanonicalPath1, groupRootCanonicalPath1, "", "ALL"))
						{
							if (Office365DummyFolder.GROUP_SITE.name().equals(groupSubRFile.getExtType())) // isTeamsGroupSite: the group's "Group Site" folder (ExchangeOnlineManager lists it typed GROUP_SITE)
							{
								subFiles.add(groupSubRFile);
							}
						}
						
						String privateChannelCanonicalPath1 = groupRootCanonicalPath1 + "/Private Channel Sites";
						
						subFiles.addAll(restoreListUtil.listRestoreFiles("", privateChannelCanonicalPath1, privateChannelCanonicalPath1, "", "ALL"));
						
						for (RestoreFile subFile : subFiles)
						{
							// Stored by target canonical path so it matches the target path tested
							// in accept; null or empty targets are skipped.
							String siteCanonicalPath = subFile.getFileSystemObjectTargetCanonicalPath();
							
							if ((siteCanonicalPath != null) && (!siteCanonicalPath.isEmpty()))
							{
								teamSiteCollectionPaths.add(siteCanonicalPath);
							}
						}
					}
				}
				catch (Exception e)
				{
					throw new RuntimeException("[SearchSet.Office365FileFilter.EffectiveViewFilter] Failed to init mTeamSiteCollectionPathToGroupId");
				}
			}
			
			// For example, a GROUP site collection whose target path was recorded from some
			// group's site folder is hidden even if its indexed info made it visible.
			return (isIncluded) && (!teamSiteCollectionPaths.contains(targetCanonicalPath));
		}
		
		return isIncluded;
	}
	
	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof Office365EffectiveViewFilter))
		{
			return false;
		}
		
		if (!super.equals(o))
		{
			return false;
		}
		
		Office365EffectiveViewFilter egf = (Office365EffectiveViewFilter) o;
		
		// This set stays null until accept builds it, so equality between two filters over equal
		// restore sets depends on whether each has built it.
		if (!Objects.equals(teamSiteCollectionPaths, egf.teamSiteCollectionPaths))
		{
			return false;
		}
		
		if (!restoreSet.equals(egf.restoreSet))
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public String toString()
	{
		return "[EffectiveViewFilter]";
	}

}
