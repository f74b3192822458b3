/*
 * Connects a backup set to a SharePoint Online source. It builds the source manager, lists site
 * collections and their contents through SharePointItemIterator, turns listed entries into
 * SharePointBackupFile records and expands user-selected paths into per-site-collection sources.
 * Listing calls run listItems, then listItemsFiltered, then listItemsAdvanced, which asks the
 * SharePointOnlineManager for a cursor and wraps it. The site-collection queries walk such an
 * iterator and release it in a finally block when it is Releasable. convertToBackupFile reads the
 * item's element into record fields and registers each new record with fileTracker.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.CloudConnection;

import com.ixdaria.sharepoint.Releasable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.file.CloudFileBackupMgr;
import com.ixdaria.obx.core.backup.file.SourceInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.aua.CloudManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

public class SharePointBackupMgr extends CloudFileBackupMgr implements AppConstants, BackupMarker
{
	/**
	 * Matches a whole URL that has no dot before a "-my.sharepoint." part and later contains
	 * "%2fpersonal%2f"; matching is case-sensitive, so an uppercase "%2F" does not match here.
	 */
	private static final Pattern SHAREPOINT_PERSONAL_PATTERN = Pattern.compile("[^.]*(-my\\.sharepoint\\..*%2fpersonal%2f).*");

	/**
	 * Starts empty and is replaced by reference through setSiteFilter.
	 */
	protected Set siteFilter = new HashSet();

	/**
	 * Used when a source manager already exists, as SharePointSiteBackupMgr does.
	 */
	protected SharePointBackupMgr(BackupSet backupSet, SharePointOnlineManager backupSource)
	{
		super(backupSet, backupSource);
	}

	/**
	 * The superclass receives the connection, the root folder path and the alert flag packed into
	 * one SourceInfo.
	 */
	public SharePointBackupMgr(BackupSet backupSet, CloudConnection authSettings, String rootFolderPath, boolean forAlert) throws IOException
	{
		super(backupSet, new SourceInfo(authSettings, rootFolderPath, forAlert));
	}

	/**
	 * Builds a SharePointOnlineManager rooted at info.rootFolderPath, with a new buffer pool, a
	 * fresh progress listener and the bandwidth settings converted by BandwidthControlConverter.
	 * The authSettings in info must be a CloudConnection or the cast fails.
	 */
	protected SharePointOnlineManager newBackupSource(SourceInfo info, BandwidthControlSettings bandwidthControlSettings, boolean canStopService, boolean overwriteTempRoot)
	{
		return new SharePointOnlineManager((CloudConnection) info.authSettings, new File(info.rootFolderPath), CloudManager.newBufferPool(), new ProgressListener2(), BandwidthControlConverter.toBandwidthControl(bandwidthControlSettings), info.forAlert);
	}

	public Office365ExchangeOnlineDestination getDestination(BackupSet backupSet)
	{
		return backupSet.getOffice365ExchangeOnlineDestination();
	}

	public CloudFileObject getSiteByPath(String path) throws CloudException2
	{
		return findSite(path, false);
	}

	/**
	 * With reload set, getFileAttribute is tried first and getItem only when it returns null;
	 * without reload, getItem is used directly. A source that is not a SharePointManager, or a
	 * lookup that finds nothing, leaves attr null, so toSiteNode returns null.
	 */
	public CloudFileObject findSite(String path, boolean reload) throws CloudException2
	{
		SharePointAttribute attr = null;

		if (source instanceof SharePointManager)
		{
			SharePointManager api = (SharePointManager) source;
			if (reload)
			{
				attr = api.getFileAttribute(path);
			}
			if (attr == null)
				attr = api.getItem(path);
		}
		return toSiteNode(path, attr);
	}

	/************************************************************************
	 * Sharepoint Library
	 ************************************************************************/

	@Override
	public CloudFileObject getSiteItem(String path)
	{
		// The cast requires the source to be a SharePointOnlineManager; callers get null when no
		// node exists at path.
		SharePointOnlineManager api = (SharePointOnlineManager) source;
		FileAttribute item = api.getNode(path);
		if (item == null)
			return null;

		// SharePointAttribute is tested before ObsItem, so SharePoint nodes get the
		// CloudEntryWithNode wrapper with a site-collection remote path. Other ObsItems become
		// plain entries, and anything else goes to CloudFileObject.create.
		if (item instanceof SharePointAttribute)
			return toSiteNode(path, (SharePointAttribute) item);
		if (item instanceof ObsItem)
			return new CloudFileEntry(path, (ObsItem) item);
		return CloudFileObject.create(path, item);
	}

	/**
	 * Example: an element titled "HR" gives the remote path "Office 365/Site Collections/HR"; the
	 * given path serves as both name and path of the entry.
	 */
	public static CloudFileObject toSiteNode(String path, SharePointAttribute attr)
	{
		if (attr == null)
			return null;

		String remotePath = "Office 365/Site Collections/" + attr.getElement().getTitle();
		return new CloudEntryWithNode(path, path, remotePath, attr); // Node Item as file item
	}

	/**
	 * A null remotePath falls back to path, and the inherited allowedSiteIds list becomes the
	 * iterator's allowed-ID list; listOptions is passed through as the final list option.
	 */
	@Override
	public Iterator listItems(String path, String remotePath, String listOptions)
	{
		return listItemsFiltered(path, remotePath != null ? remotePath : path, null, allowedSiteIds, listOptions);
	}

	@Override
	public Iterator listChildren(String path, String remotePath, String filter, boolean includeParent)
	{
		return listItems(path, remotePath, filter);
	}

	/**
	 * Lists recursively unless SharePointManager reports path as a leaf, and always expands
	 * folders and shows metadata; listOpt becomes the file filter.
	 */
	public Iterator listItemsFiltered(String path, String remotePath, String listOpt, List nameSet, String listOpt2)
	{
		return listItemsAdvanced(path, remotePath, listOpt, nameSet, !SharePointManager.isLeafPath(path), true, true, listOpt2);
	}

	/**
	 * The list passed as slExcludeNames becomes the allowedIds of SharePointItemIterator, which
	 * keeps a folder element only if its site id is in that list.
	 */
	public Iterator listItemsAdvanced(String sPath, String sRemotePath, String sFilterFile, List slExcludeNames, boolean bRecursive, boolean bExpandFolder, boolean bShowMetaData, String sListOption)
	{
		if (AbstractCloudBackupMgr.debug)
			System.out.println("[Office365SharePointOnlineBackupMgr.list] " + sPath);
		RowCursor listing = ((SharePointOnlineManager) source).listNodes(sPath, false, false, bRecursive, bExpandFolder, bShowMetaData, sFilterFile, false, sListOption, null);
		return new SharePointItemIterator(this, sPath, sRemotePath, slExcludeNames, listing);
	}

	public ArrayList getSiteCollections()
	{
		return getSiteCollectionsByType(null);
	}

	/**
	 * Lists the site collections under the service root and keeps the secure ones whose lowercased
	 * getTimezone value appears in lstSite, so lstSite entries must be lowercase to match. Entries
	 * whose loader port starts with "SPSPERS" or "TEAMCHANNEL" are skipped before that test. Every
	 * listed entry must be a CloudFileEntry, and every kept one a CloudEntryWithNode, or the casts
	 * fail.
	 */
	public ArrayList getSiteCollectionsByName(List lstSite)
	{
		ArrayList<CloudEntryWithNode> alSites = new ArrayList<CloudEntryWithNode>();
		Iterator iter = listItems(SharePointOnlineManager.getServiceRoot() + "/Site Collections", null, "");
		try
		{
			while (iter.hasNext())
			{
				CloudFileEntry entry = (CloudFileEntry) iter.next();
				SiteCollectionElement siteCollElem = (SiteCollectionElement) ((SharePointAttribute) entry.getCloudFile()).getElement();
				SiteLoader siteElem = siteCollElem.getSiteLoader();
				String sUrlNamePramId = siteElem.getPort();
				if (sUrlNamePramId != null && (sUrlNamePramId.startsWith("SPSPERS") || sUrlNamePramId.startsWith("TEAMCHANNEL")))
				{
					continue;
				}
		
				if (siteElem.isSecure() && lstSite.contains(siteElem.getTimezone().toLowerCase()))
				{
					alSites.add((CloudEntryWithNode) entry);
				}
			}
		}
		finally
		{
			// Releasing in finally frees the listing even when a cast or lookup throws partway
			// through the loop.
			if (iter instanceof Releasable)
			{
				((Releasable) iter).release();
			}
		}
		return alSites;
	}

	/**
	 * A null type keeps every entry of file type SITE_COLLECTION whose element is a
	 * SiteCollectionElement; a non-null type also requires AccessLevel.fromUrl of the element's
	 * URL to equal it.
	 */
	public ArrayList getSiteCollectionsByType(AccessLevel type)
	{
		ArrayList<CloudEntryWithNode> alSites = new ArrayList<CloudEntryWithNode>();
		Iterator iter = listItems(SharePointOnlineManager.getServiceRoot() + "/Site Collections", null, "");
		try
		{
			while (iter.hasNext())
			{
				CloudFileEntry entry = (CloudFileEntry) iter.next();
				if (entry instanceof CloudEntryWithNode && FolderType.SITE_COLLECTION.name().equals(entry.getFileType()))
				{
		
					SharePointElement element = ((CloudEntryWithNode) entry).getNodeItem().getElement();
		
					if (!(element instanceof SiteCollectionElement))
					{
						continue;
					}
		
					String siteElem = element.getUrl();
					if (type != null && type != AccessLevel.fromUrl(siteElem))
					{
						continue;
					}
		
					alSites.add((CloudEntryWithNode) entry);
				}
			}
		}
		finally
		{
			if (iter instanceof Releasable)
			{
				((Releasable) iter).release();
			}
		}
		return alSites;
	}

	/**
	 * Collects the paths of site collections the backup set relates to, skipping personal ones and
	 * those whose loader port starts with "TEAMCHANNEL"; a site type name of null counts as
	 * non-personal. A listed collection without an element throws and aborts the whole scan.
	 */
	protected ArrayList getSelectedSiteCollectionPaths(BackupSet bs) throws CloudException2
	{
		// go through all site collections to verify if each is selected
		ArrayList result = new ArrayList();
		ArrayList siteColls = getSiteCollections();
		Iterator iter = siteColls.iterator();

		while (iter.hasNext())
		{
			CloudEntryWithNode siteColl = (CloudEntryWithNode) iter.next();

			boolean relate = bs.isRelated(siteColl, false);
			
			SiteCollectionElement siteCollElem = (SiteCollectionElement) siteColl.getNodeItem().getElement();
			if (siteCollElem == null)
			{
				throw new CloudException2("[Office365SharePointOnlineBackupMgr.getSelectedSiteCollectionPath] siteCollElem is NULL.");
			}
			String typeId = siteCollElem.getSiteType().getName();

			if (relate && (typeId == null || !StringUtil.isEqual(AccessLevel.PERSONAL.name(), typeId)))
			{
				SiteLoader siteElem = siteCollElem.getSiteLoader();
				String sUrlNamePramId = siteElem.getPort();
				if (sUrlNamePramId != null && sUrlNamePramId.startsWith("TEAMCHANNEL"))
				{
					continue;
				}
				result.add(siteColl.getPath());
			}
		}
		return result;
	}

	/**
	 * Unlike the site-collection queries, this lists the service root itself and keeps only the
	 * entries typed SITE_COLLECTIONS.
	 */
	protected ArrayList getSiteCollectionItems()
	{
		ArrayList lstSCollItems = new ArrayList();
		String path = SharePointOnlineManager.getServiceRoot();
		Iterator iter = listItems(path, null, "");
		try
		{
			while (iter.hasNext())
			{
				CloudFileEntry entry = (CloudFileEntry) iter.next();
				String type = entry.getFileType();
				if (!AttributeType.SITE_COLLECTIONS.name().equals(type))
				{
					continue;
				}
				lstSCollItems.add(entry);
			}
		}
		finally
		{
			if (iter instanceof Releasable)
			{
				((Releasable) iter).release();
			}
		}
		return lstSCollItems;
	}

	/**
	 * Keeps, in listing order, the paths of those entries that the backup set relates to; an empty
	 * list means none relate.
	 */
	protected ArrayList getRelatedSiteCollectionPaths(BackupSet bs)
	{
		ArrayList<String> lstPaths = new ArrayList<String>();

		ArrayList lstSiteColls = getSiteCollectionItems();
		Iterator iter = lstSiteColls.iterator();
		while (iter.hasNext())
		{
			CloudFileEntry entry = (CloudFileEntry) iter.next();

			String path = entry.getPath();
			boolean relate = bs.isRelated(entry, false);

			if (!relate)
			{
				continue;
			}

			lstPaths.add(path);
		}

		return lstPaths;
	}

	/**
	 * Convert FileAttribute to BackupFile
	 */
	@Override
	public BackupFileLocal convertToBackupFile(CloudFileObject node, String parent, String owner, BackupTimestamp latest)
	{
		// Entries other than CloudFileEntry use the superclass conversion.
		if (!(node instanceof CloudFileEntry))
		{
			return super.convertToBackupFile(node, parent, owner, latest);
		}

		CloudFileEntry fe = (CloudFileEntry) node;

		boolean isFile = !fe.isDir();
		// "F" marks a file and "T" anything else; folders get size 0 and object type 0, while
		// files get object type 2.
		String sType = isFile ? "F" : "T";

		if (DebugLog.debugEnabled)
		{
			DebugLog.debug("convertFileAttributeToBackupFile sType ", sType);
		}

		// Prepare a SharePoint style file attribute
		String sItemName = fe.getDisplayName();
		String sFileType = fe.getFileType();

		ObsItem sf = fe.getCloudFile();
		long lLastModifiedTime = sf.getLastModified();
		long sizeOrig = isFile ? sf.getSize() : 0;
		long sizeNew = sizeOrig;

		String sInternalID = "";
		String sExchangeID = "";
		String sOwnerKey = fe.getRemoteName();
		long lOwnerKeyId = 0;
		long lRevisionId = 0;
		String sOwnerKeyModVer = "";
		String sOwnerKeyOriginalVer = "";
		String sVirusStatus = "";
		String sPermissionsStatus = "";

		String sWebId = "";
		String sListId = "";
		String sItemId = "";
		String sSiteId = "";

		String sTooBigResultXML = "";
		String sLocation = "";
		int lFileSystemObjectType = isFile ? 2 : 0;
		String sFsoTargetPath = "";
		String sFsoCanonicalPath = "";
		// Target type 1 stays unless the element is a SharePointFolderEntity.
		int lFsoTargetType = 1;

		SharePointAttribute spAttr = null;
		if (sf instanceof SharePointAttribute)
		{
			spAttr = (SharePointAttribute) sf;
			// Get Element object from SharePointAttribute object.
			SharePointElement spElement = spAttr.getElement();
			if (spElement != null)
			{
				// Branch order matters: an element matching several of these types takes the first
				// branch that fits.
				try 
				{
					// Convert information from element object into Attibute Variable.
					if (spElement instanceof SharePointFolderEntity)
					{
						SharePointFolderEntity spFolderEntity = (SharePointFolderEntity) spElement;
						sTooBigResultXML = spElement.toJson();
						sFsoTargetPath = spFolderEntity.getTargetPath();
						sFsoCanonicalPath = sFsoTargetPath;
						// Folder entities keep the file-or-folder type, 2 or 0, as their target
						// type and switch the object type to 7.
						lFsoTargetType = lFileSystemObjectType;
						lFileSystemObjectType = 7;
					}
					else
					if (spElement instanceof BaseSharePointElement)
					{
						SharePointManager proxy = null;
						// When getManager throws, the manager for the owner's site is looked up
						// and stored on the element, so later calls on it find that manager.
						try{
							proxy = spElement.getManager();
						}
						catch(Exception e){
							proxy = ((SharePointManager) source).getSiteFor(owner);
							spElement.setManager(proxy);
						}
		
						// A site collection is replaced by the root item of its manager, so the
						// IDs and descriptor below come from that root element.
						if(spElement instanceof SiteCollectionElement)
						{
							spElement = proxy.getItem("").getElement();
						}
		
		
						if (spElement instanceof SiteElement)
						{
							sSiteId = ((SiteElement)spElement).getSiteRelativePath();
						}		
		
						// get commond ids
						sWebId = spElement.getWebId();
						sListId = spElement.getListId();
						sItemId = spElement.getItemId();
		
						BaseSharePointElement base = (BaseSharePointElement) spElement;
						// The descriptor text is produced from the element's owner describing the
						// element.
						sTooBigResultXML = base.toDescriptorString(base.getOwner().describe(base));
					}
					else
					if (spElement instanceof DocumentElement)
					{
						DocumentElement doc = (DocumentElement) spElement;
						if (doc instanceof FileElement)
						{
							sLocation = ((FileElement) doc).getLocation();
							sTooBigResultXML = ((FileElement) doc).toJson();
						}
						else
						if (doc instanceof AbstractMetadataElement)
						{
							AbstractMetadataElement meta = (AbstractMetadataElement) doc;
		
							if (doc instanceof FolderListItem)
							{
								// Folder list items store a reload marker followed by their list
								// id in place of a location.
								sLocation = "~METADATA~ITEM~GRP~RELOAD~" + spElement.getListId();
							}
							else
							if (doc instanceof ItemVersionElement)
							{
								VersionListLoader loader = (VersionListLoader) ((ItemVersionElement) doc).getVersionLoader();
								// Version elements store a descriptor built from their loader's
								// source as the location, and the dependency list's text as the
								// descriptor, or "{}" when that list is null.
								sLocation = meta.buildDescriptorXml(loader.getSource(), null);
								TextContainer previous = meta.createDependencyList();
								String dep = (previous != null) ? previous.toString() : "{}";
								sTooBigResultXML = dep;
							}
							else
								sLocation = "~METADATA~RELOAD~";
		
						}
					}
					else
					{
						sTooBigResultXML = spElement.toJson();
					}
				}
				catch (Exception e){
					// Any failure while reading the element is printed and conversion continues
					// with the fields gathered so far, so a partly filled record is still
					// returned.
					e.printStackTrace();
				}
			}
		}

		// A null or empty descriptor is stored as "{}", and the attribute itself travels with the
		// record.
		BackupFileLocal file = new SharePointBackupFile(this, sType, "", owner, Long.toString(lLastModifiedTime), -1L, "", false, "", sizeOrig, sizeNew, "", -1, -1, "",
			(sTooBigResultXML != null && !"".equals(sTooBigResultXML)) ? sTooBigResultXML : "{}", sInternalID, sExchangeID, sOwnerKey, Long.toString(lOwnerKeyId), Long.toString(lRevisionId), sOwnerKeyModVer, sOwnerKeyOriginalVer,
			sVirusStatus, sPermissionsStatus, sFileType, Long.toString(sizeOrig), "", sItemName, parent, (byte)-1, "", "", (byte)-1, "", -1L, "", sLocation, sWebId, sListId,
			sItemId, sSiteId, "", spAttr);

		// These setters override the -1 object and target types passed to the constructor with the
		// values worked out above.
		file.setFileSystemObjectType((byte)lFileSystemObjectType);
		file.setFsoTargetPath(sFsoTargetPath);
		file.setFsoCanonicalPath(sFsoCanonicalPath);
		file.setFsoTargetType((byte)lFsoTargetType);
		if (DebugLog.debugEnabled)
		{
			DebugLog.debug("convertFileAttributeToBackupFile ", file.toString());
		}

		// Every converted record is registered with fileTracker before it is returned.
		fileTracker.add(file);

		return file;
	}

	public SharePointOnlineManager getBackupSource()
	{
		return (SharePointOnlineManager) source;
	}

	/**
	 * convert an user defined path to an internal path
	 */
	@Override
	public LinkedHashMap getSelectedSources(BackupSet bs, List slSrc)
	{
		// Maps context keys to selected sources, filled through addSource for plain paths and
		// mergeSources for expanded ones.
		LinkedHashMap result = new LinkedHashMap();
		Set ids = new HashSet();

		Iterator it = slSrc.iterator();
		while (it.hasNext())
		{
			SelectedSource ss = (SelectedSource) it.next();
			// The site-root test comes first, so a one-segment path never reaches the
			// site-collections check.
			String userDefinedRemotePath = ss.getPath();

			// site root: expand to all related site collections
			if (isSiteRoot(userDefinedRemotePath)) // site root
			{
				try
				{
					ArrayList array = new ArrayList();
					// The site root expands to every related site-collection entry path, and those
					// paths run back through this method; a null result from that call, or a
					// CloudException2, makes the whole call return null.
					ArrayList array2 = getRelatedSiteCollectionPaths(bs);
					Iterator itArr = array2.iterator();
					while (itArr.hasNext())
					{
						String sPath = (String) itArr.next();
						array.add(new SelectedSource(sPath));
					}

					LinkedHashMap lm = getSelectedSources(bs, array);
					if (lm != null)
					{
						mergeSources(result, lm);
					}
					else
					{
						return null;
					}
				}
				catch (CloudException2 ce)
				{
					return null;
				}
			}
			// site collections root: expand to all selected site collections
			else if (isSiteCollectionPath(userDefinedRemotePath))
			{
				try
				{
					ArrayList<SelectedSource> listSelectSrc = new ArrayList<SelectedSource>();

					// The site-collections root expands to each selected collection path, handled
					// recursively in the same way.
					ArrayList<String> alSCollPaths = getSelectedSiteCollectionPaths(bs);
					Iterator<String> itArr = alSCollPaths.iterator();
					while (itArr.hasNext())
					{
						String sPath = (String) itArr.next();
						listSelectSrc.add(new SelectedSource(sPath));
					}

					LinkedHashMap lm = getSelectedSources(bs, listSelectSrc);
					if (lm != null)
					{
						mergeSources(result, lm);
					}
					else
					{
						return null;
					}
				}
				catch (CloudException2 ce)
				{
					return null;
				}
			}
			else
			{
				String p[] = StringUtil.split(userDefinedRemotePath, "/");
				// Other paths with fewer than three segments are ignored; the rest are keyed by
				// the string StringUtil.join builds from the segments with 3 as its last argument.
				if (p.length < 3)
				{
					continue;
				}
				String sContext = StringUtil.join(p, "/", 3);

				addSource(result, sContext, ss);
			}
		}

		return result;
	}

	/**
	 * Null or empty paths are never the root; otherwise the path is the root only when
	 * StringUtil.split on "/" yields exactly one segment.
	 */
	public static boolean isSiteRoot(String sPath)
	{
		if (sPath == null || "".equals(sPath))
		{
			return false;
		}
		String p[] = StringUtil.split(sPath, "/");
		return p.length == 1;
	}

	/**
	 * True only for exactly two segments whose second is "Site Collections", such as "Office
	 * 365/Site Collections"; "Office 365/Site Collections/HR" has three, so it fails here but
	 * passes isUnderSiteCollection.
	 */
	public static boolean isSiteCollectionPath(String sPath)
	{
		if (sPath == null || "".equals(sPath))
			return false;

		String p[] = StringUtil.split(sPath, "/");
		return p.length == 2 && StringUtil.isEqual(p[1], "Site Collections");
	}

	/**
	 * Prefix "/Office 365/Site Collections/<site collection name here>"
	 * @param sPath
	 * @return
	 */
	public static boolean isUnderSiteCollection(String sPath)
	{
		// Also accepts the site-collections root itself, since two segments are enough.
		if (sPath == null || "".equals(sPath))
			return false;

		String p[] = StringUtil.split(sPath, "/");
		return p.length >= 2 && StringUtil.isEqual(p[1], "Site Collections");
	}


	/**
	 * True when the URL matches the personal pattern or AccessLevel.fromUrl reports PERSONAL; a
	 * null URL makes the matcher throw.
	 */
	public static boolean isPersonalSite(String sUrl)
	{
	    return SHAREPOINT_PERSONAL_PATTERN.matcher(sUrl).matches() || AccessLevel.PERSONAL == AccessLevel.fromUrl(sUrl);
	}
	    
	
	public void setSiteFilter(Set siteFilter)
	{
		this.siteFilter = siteFilter;
	}

	@Override
	public AbstractDestination getBackupDestination(BackupSet bs)
	{
		return getDestination(bs);
	}

	@Override
	public CloudManager getSource()
	{
		return getBackupSource();
	}

	/**
	 * Superclass hook for creating the source; getBackupSource later casts that result back to
	 * SharePointOnlineManager.
	 */
	@Override
	protected CloudManager createSource(SourceInfo info, BandwidthControlSettings bandwidthControlSettings, boolean canStopService, boolean overwriteTempRoot)
	{
		return newBackupSource(info, bandwidthControlSettings, canStopService, overwriteTempRoot);
	}

}
