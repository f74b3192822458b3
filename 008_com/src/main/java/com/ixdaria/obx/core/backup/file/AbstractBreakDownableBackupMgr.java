/*
 * Adds to the cloud backup manager a map from path keys to lists of SelectedSource entries. A
 * caller either sets the map with setSelectedSources or builds one with breakDownSelectedSources.
 * Building one asks the subclass's buildSourceMap for the raw grouping, then drops every key whose
 * path the backup set does not report as related. The protected helpers let subclasses fill such
 * maps while keeping each key's list free of entries already present by equals, and the
 * LinkedHashMap keeps keys in first-insertion order.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.ani.util.PathEntry;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractBreakDownableBackupMgr<CM extends CloudStorage<? extends F, ?>, F extends FileAttribute> extends AbstractCloudBackupMgr<CM, F> {

	/**
	 * Null until setSelectedSources is called, since each constructor starts it at null.
	 */
	protected LinkedHashMap<String, ArrayList<SelectedSource>> selectedSources;

	protected AbstractBreakDownableBackupMgr(BackupSet backupSet, CM storage) {
		super(backupSet, storage);
		this.selectedSources = null;
	}

	protected AbstractBreakDownableBackupMgr(BackupSet backupSet, String name) {
		super(backupSet, name);
		this.selectedSources = null;
	}

	protected AbstractBreakDownableBackupMgr(BackupSet backupSet, String name, boolean flag) {
		super(backupSet, name, flag);
		this.selectedSources = null;
	}

	protected AbstractBreakDownableBackupMgr(BackupSet backupSet, AccessParams accessParams) {
		super(backupSet, accessParams);
		this.selectedSources = null;
	}

	protected AbstractBreakDownableBackupMgr(RestoreSet restoreSet, IAccessInfo accessInfo, RestoreLocation location, String name, ReportLogger logger) {
		this(restoreSet, accessInfo, location, name, logger, true);
	}

	protected AbstractBreakDownableBackupMgr(RestoreSet restoreSet, IAccessInfo accessInfo, RestoreLocation location, String name, ReportLogger logger, boolean flag) {
		super(restoreSet, accessInfo, location, name, logger, flag);
		this.selectedSources = null;
	}

	public void setSelectedSources(LinkedHashMap<String, ArrayList<SelectedSource>> sources) {
		this.selectedSources = sources;
	}

	/**
	 * True only when a map is set and the key is among its keys, even if that key's list is empty.
	 */
	public boolean hasSelectedSource(String key) {
		return this.selectedSources != null && this.selectedSources.keySet().contains(key);
	}

	public boolean hasSelection(String key) {
		return this.selectedSources != null;
	}

	/**
	 * Returns a new filtered map without storing it in selectedSources.
	 */
	public LinkedHashMap<String, ArrayList<SelectedSource>> breakDownSelectedSources(BackupSet backupSet) {
		if (backupSet == null) {
			throw new IllegalArgumentException("[AbstractBreakDownableBackupMgr.breakDownSelectedSource] Backup set cannot be NULL.");
		} else {
			LinkedHashMap sourceMap = this.buildSourceMap(backupSet, backupSet.getSelectedSourceKeyList());
			this.removeUnrelated(backupSet, sourceMap);
			return sourceMap;
		}
	}

	/**
	 * Deletes through the entry-set iterator, because calling sourceMap.remove during this loop
	 * would throw ConcurrentModificationException. Each key is parsed as a PathEntry and tested
	 * with isRelated(path, false).
	 */
	protected void removeUnrelated(BackupSet backupSet, LinkedHashMap<String, ArrayList<SelectedSource>> sourceMap) {
		Iterator iterator = sourceMap.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry)iterator.next();
			String key = (String)entry.getKey();
			PathEntry path = new PathEntry(key);
			if (!backupSet.isRelated(path, false)) {
				iterator.remove();
			}
		}

	}

	public abstract LinkedHashMap<String, ArrayList<SelectedSource>> buildSourceMap(BackupSet backupSet, List<SelectedSource> sources);

	/**
	 * A key absent from target takes the source's list object itself, so later additions under
	 * that key in target also show in source. A key already present gets only the elements its
	 * list lacks by equals, appended in source order.
	 */
	protected void mergeSources(LinkedHashMap<String, ArrayList<SelectedSource>> target, LinkedHashMap<String, ArrayList<SelectedSource>> source) {
		Iterator iterator = source.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry)iterator.next();
			if (!target.containsKey(entry.getKey())) {
				target.put((String)entry.getKey(), (ArrayList<SelectedSource>)entry.getValue());
				continue;
			}

			ArrayList existing = (ArrayList)target.get(entry.getKey());
			Iterator sourceIterator = ((ArrayList)entry.getValue()).iterator();

			while (sourceIterator.hasNext()) {
				SelectedSource selectedSource = (SelectedSource)sourceIterator.next();
				if (!existing.contains(selectedSource)) {
					existing.add(selectedSource);
				}
			}
		}
	}

	/**
	 * Creates a one-element list for a new key, and otherwise appends unless an equal entry is
	 * already listed. Adding the same SelectedSource twice under one key leaves one element.
	 */
	protected void addSource(LinkedHashMap<String, ArrayList<SelectedSource>> sourceMap, String key, SelectedSource selectedSource) {
		ArrayList list;
		if (!sourceMap.containsKey(key)) {
			list = new ArrayList();
			list.add(selectedSource);
			sourceMap.put(key, list);
		} else {
			list = (ArrayList)sourceMap.get(key);
			if (!list.contains(selectedSource)) {
				list.add(selectedSource);
			}
		}

	}

	/**
	 * Runs the mergeSources merge first and then the addSource step, so the added entry is checked
	 * against lists that already hold the merged entries.
	 */
	protected void mergeAndAddSource(LinkedHashMap<String, ArrayList<SelectedSource>> target, String key, SelectedSource selectedSource, LinkedHashMap<String, ArrayList<SelectedSource>> source) {
		Iterator iterator = source.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry)iterator.next();
			if (!target.containsKey(entry.getKey())) {
				target.put((String)entry.getKey(), (ArrayList<SelectedSource>)entry.getValue());
				continue;
			}

			ArrayList existing = (ArrayList)target.get(entry.getKey());
			Iterator sourceIterator = ((ArrayList)entry.getValue()).iterator();

			while (sourceIterator.hasNext()) {
				SelectedSource other = (SelectedSource)sourceIterator.next();
				if (!existing.contains(other)) {
					existing.add(other);
				}
			}
		}

		if (!target.containsKey(key)) {
			ArrayList list = new ArrayList();
			list.add(selectedSource);
			target.put(key, list);
			return;
		}

		ArrayList list = (ArrayList)target.get(key);
		if (!list.contains(selectedSource)) {
			list.add(selectedSource);
		}
	}
}
