/*
 * Holds deferred list updates until the lists they depend on are finished, using counts per list
 * id. pendingUpdates records which lists each list waits on, and dependencies records which lists
 * wait on each list. When a list's reference count reaches zero, each dependent that no longer
 * waits on anything gets its fields and content-type views rebuilt and its temporary store entry
 * removed. A separate pendingCounts drives commitChanges, which applies validation and versioning
 * once a list's count reaches zero. List information is loaded from the site cache on first use
 * and kept in listInfos.
 */
package com.ixdaria.sharepoint;

import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * List 信息管理器
 */
public class ListInfoManager {

	/**
	 * 存储管理
	 */
	private StoreManager obf;

	/**
	 * 缓存管理器
	 */
	private SiteCache cacheMgr;

	private MetaFolderFactory settings;

	private NodeTree spo;

	/**
	 * 数据备份对象
	 */
	private PstItemSourceView dataBackup;

	/**
	 * 正在更新的应用关系
	 */
	private Multimap<String, String> pendingUpdates;

	/**
	 * 依赖关系
	 */
	private Multimap<String, String> dependencies;

	/**
	 * 引用计数
	 */
	private ConcurrentHashMap<String, AtomicInteger> refCounts;

	private ConcurrentHashMap<String, AtomicInteger> pendingCounts;

	/**
	 * 临时唯一标识
	 */
	private Map<String, Long> tempIds;

	/**
	 * 列表
	 */
	private Map<String, BackupListHolder> listInfos;

	/**
	 * 唯一标识
	 */
	private long lastTempId;

	/**
	 * 释放并完成引用计数
	 * 
	 * @param listUuid 列表唯一标识
	 * @param refCount 引用计数
	 */
	public void release(String listUuid, int refCount) {
		AtomicInteger state = refCounts.get(listUuid);
		if (state == null)
			return;

		// The count drops by refCount in one step. Dependents are released only by a call that
		// lands exactly on zero.
		int remaining = state.addAndGet(-refCount);
		if (remaining != 0)
			return;

		releaseDependents(listUuid);
	}

	/**
	 * 内部释放依赖关系的方法
	 * 
	 * @param listUuid 列表唯一标识
	 */
	private void releaseDependents(String listUuid) {

		Collection<String> dependents = dependencies.get(listUuid);
		for (String dependent : dependents) {

			pendingUpdates.remove(dependent, listUuid);
			// A dependent still waiting on another list is skipped here and left for a later
			// release.
			if (!pendingUpdates.get(dependent).isEmpty())
				continue;

			BackupListHolder listInfo = getListInfo(dependent);
			if (listInfo != null) {

				ListSession session = listInfo.getRoot();
				// Fields are rebuilt and stored first, because buildListViews below takes the new
				// list as its current files.
				List currentFiles = ListOperations.buildList(session, session.parentSite.getUrl(),
						listInfo.getSettingsFolder(), listInfo.getFolder(), listInfo.getSettingsFiles(),
						listInfo.getFiles(), listInfo.getSettingsEntries(), false,
						new ColumnItemStatusReporter(dataBackup));
				listInfo.setFiles(currentFiles);

				listInfo.setFailedFiles(ListOperations.buildListViews(session, listInfo.getFolder(), currentFiles,
						listInfo.getSettingsIds(), listInfo.getFailedFiles(),
						new ContentTypeSiteStatusReporter(dataBackup, listInfo.getFolder())));
			}

			// Once nothing is pending, assignTempId returns an existing id or -1, and
			// removeTempStore ignores -1. So only dependents that already hold a temporary id lose
			// a store entry.
			long tmpId = assignTempId(dependent);
			removeTempStore(tmpId);
		}

		// dependencies.get returns a live Guava view, so the released list's entries are cleared
		// only after the loop.
		dependencies.removeAll(listUuid);
	}

	/**
	 * 应用更改，完成挂起更改计数
	 * 
	 * @param uuid  唯一标识
	 * @param count 挂起更改计数
	 * @throws ServiceFaultException
	 * @throws ServiceException2
	 */
	public void commitChanges(String uuid, int count) throws ServiceFaultException, ServiceException2 {

		AtomicInteger remainingCount = pendingCounts.get(uuid);
		if (remainingCount == null)
			return;

		int currentCount = remainingCount.addAndGet(-count);
		if (currentCount != 0)
			return;

		BackupListHolder listInfo = getListInfo(uuid);
		if (listInfo == null)
			return;

		ListSession session = listInfo.getRoot();
		try {

			// With settings enabled, the list is validated and its versioning checked against both
			// filters. Otherwise only a version comparison runs, and only if versioning state was
			// captured when the list info was loaded.
			if (listInfo.isSettingsEnabled()) {
				ListOperations.applyChanges(session, listInfo.getFolder(), listInfo.getSettingsFilter(),
						listInfo.getFilter());
			} else {
				VersioningProperties state = listInfo.getState();
				if (state != null)
					RestoreCheck.compareVersions(session, listInfo.getFolder(), state, listInfo.getFilter());
			}

		} finally {

			// relinkList runs even when validation throws, so the session's update between the
			// settings folder and the target folder is always finished.
			ListOperations.relinkList(session, listInfo.getSettingsFolder(), listInfo.getFolder());
		}
	}

	/**
	 * 指定临时 id
	 * 
	 * @param listUuid 列表唯一标识
	 * @return the assigned temporary id
	 */
	public long assignTempId(String listUuid) {

		Long tmpId = tempIds.get(listUuid);
		if (tmpId == null) {
			if (pendingUpdates.get(listUuid).isEmpty())
				return -1;

			// Each list keeps the first id it is given, and the post-decrement gives later lists
			// successively lower values.
			tmpId = lastTempId--;
			tempIds.put(listUuid, tmpId);
		}
		return tmpId;
	}

	/**
	 * 根据列表唯一标识获取列表信息
	 * 
	 * @param listUuid 列表唯一标识
	 * @return BackupListHolder 备份列表对象
	 * @throws Exception 异常处理
	 */
	public BackupListHolder getListInfo(String listUuid) {
		BackupListHolder listInfo = listInfos.get(listUuid);
		if (listInfo != null)
			return listInfo;

		try {
			SiteListDependencyInfo storedInfo = cacheMgr.getListInfo(listUuid);
			if (storedInfo == null)
				return null;

			ListDefinition siteList = storedInfo.getSite();

			FolderPathResolver resolver = new FolderPathResolver(spo, listUuid, siteList.getPath(),
					this.settings.getConfig().getSection().getValue());
			ListSession session = new ListSession(settings, resolver.resolvePath(), dataBackup, siteList.getId(),
					cacheMgr, listUuid);
			ListDefinition list = ListLookup.findFolder(session, storedInfo.getListId());

			// load columns/fields
			List currentFields = FieldXmlBuilder.fetchFieldRefs(session, list.getId());
			List currentFileRefs = ListFieldHelper.fetchFields(session, list.getId());

			BackupFilter backupFilter = ListUpdateHelper.newUpdateContext();
			VersioningProperties state = null;

			// The versioning update runs only while commits are still outstanding for this list.
			// Its state is kept for commitChanges.
			AtomicInteger rc = pendingCounts.get(listUuid);
			if (rc != null && rc.get() > 0)
				state = RestoreCheck.runVersioningUpdate(session, list, backupFilter);

			listInfo = new BackupListHolder(session, storedInfo, list, currentFields, currentFileRefs, backupFilter,
					state);
			listInfos.put(listUuid, listInfo);
			return listInfo;

		} catch (Throwable e) {
			// Any failure is rethrown as a wrapped Exception without being declared, through
			// sneakyThrow.
			throw sneakyThrow(new Exception("Failed to get ListInfo for " + listUuid + ". Reason=" + e, e));
		}
	}

	/**
	 * 删除临时存储的唯一标识
	 * 
	 * @param tmpId 临时存储文件 id
	 */
	public void removeTempStore(long tmpId) {
		if (tmpId == -1)
			return;

		obf.remove("tmpStore", tmpId);
	}

	/**
	 * 抛出未声明的受检异常
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the checked exception escapes undeclared. The
		// RuntimeException return type only lets callers write throw.
		throw (T) thrown;
	}

}
