/*
 * Base for cloud backup managers whose selection is split into per-key groups of selected sources.
 * breakDownSelectedSource asks the subclass's collectSelectedSources for the grouping and then
 * drops keys the backup set does not relate to; the other helpers build and merge such maps while
 * keeping each list free of equal entries. A caller stores a finished map with
 * setSelectedSourceMap, which containsSource and hasSelectedSources then read.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.ani.util.Filterable;
import com.ixdaria.ani.util.Filterable$BasicDirectory;
import com.ixdaria.cbs.ModelEventDispatcher;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * CloudMgr is the storage type handed to the base class and Attr is its file attribute type.
 */
public abstract class AbstractBreakDownableBackupMgr<CloudMgr extends CloudStorage<? extends Attr, ?>, Attr extends FileAttribute> extends
        AbstractCloudBackupMgr<CloudMgr, Attr> {
  /**
   * Null until setSelectedSourceMap is called; keys keep their insertion order.
   */
  protected LinkedHashMap<String, ArrayList<SelectedSource>> selectedSourceMap = null;

  protected AbstractBreakDownableBackupMgr(BackupSet bs, CloudMgr cloudMgr) {
    super(bs, cloudMgr);
  }

  protected AbstractBreakDownableBackupMgr(BackupSet backupSet, String s) {
    super(backupSet, s);
  }

  protected AbstractBreakDownableBackupMgr(BackupSet backupSet, String s,
      boolean flag) {
    super(backupSet, s, flag);
  }

  protected AbstractBreakDownableBackupMgr(BackupSet backupSet, CloudInitInfo config) {
    super(backupSet, config);
  }

  protected AbstractBreakDownableBackupMgr(RestoreSet rs, IAccessInfo aInfo,
      RestoreLocation rLoc, String c,
      ModelEventDispatcher eventDispatcher) {
    // Delegates to the fuller restore constructor with extraInfo set to true.
    this(rs, aInfo, rLoc, c, eventDispatcher, true);
  }

  protected AbstractBreakDownableBackupMgr(RestoreSet rs, IAccessInfo aInfo,
      RestoreLocation rl, String s, ModelEventDispatcher eventDispatcher,
      boolean extraInfo) {
    super(rs, aInfo, rl, s, eventDispatcher, extraInfo);
  }

  /**
   * The 008 restore constructor (008 GoogleWorkspaceBackupMgr calls it): the report logger in place of
   * the model dispatcher, as AbstractCloudBackupMgr's ReportLogger restore constructor takes it.
   */
  protected AbstractBreakDownableBackupMgr(RestoreSet rs, IAccessInfo aInfo,
      RestoreLocation rl, String s, com.ixdaria.backup.cmd.ReportLogger reportLogger,
      boolean extraInfo) {
    super(rs, aInfo, rl, s, reportLogger, extraInfo);
  }

  public void setSelectedSourceMap(
      LinkedHashMap<String, ArrayList<SelectedSource>> selectedSourceMap) {
    this.selectedSourceMap = selectedSourceMap;
  }

  public boolean containsSource(String filter) {

    // Without a stored map no key is contained.
    if (selectedSourceMap == null) {
      return false;
    }

    return this.selectedSourceMap.keySet().contains(filter);
  }

  /**
   * The result depends only on whether a map has been stored, so an empty map still gives true.
   */
  public boolean hasSelectedSources(String sourceType) {
    return this.selectedSourceMap != null;
  }

  /**
   * This method generates a mapping between selected source key and
   * SelectedSource objects.
   *
   * @param bs
   *            backup set
   * @return a set of map
   */
  public LinkedHashMap<String, ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource>> breakDownSelectedSource(
      BackupSet bs) {

    // A null backup set is rejected with IllegalArgumentException before any work.
    if (bs == null) {
      throw new IllegalArgumentException(
          "[AbstractBreakDownableBackupMgr.breakDownSelectedSource] Backup set cannot be NULL.");
    }

    // The subclass groups the set's selected source key list; the returned map is then filtered in
    // place.
    LinkedHashMap<String, ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource>> selectedMap = collectSelectedSources(bs,
        bs.getSelectedSourceKeyList());

    removeUnrelated(bs, selectedMap);

    return selectedMap;
  }

  /**
   * Remove source keys that is not related to the backup set
   */
  protected void removeUnrelated(BackupSet bs, LinkedHashMap<String, ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource>> selectedMap) {
    // Entries are removed through the iterator so the map can shrink while it is walked without a
    // ConcurrentModificationException.
    Iterator<Map.Entry<String, ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource>>> itr = selectedMap.entrySet().iterator();
    while (itr.hasNext()) {
      Map.Entry<String, ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource>> entry = itr.next();

      String sourceKey = entry.getKey();
      // Each key is wrapped as a basic directory and tested with isRelated, passing false as its
      // second argument.
      Filterable$BasicDirectory fa = new Filterable$BasicDirectory(sourceKey);

      if (!bs.isRelated(fa, false)) {
        itr.remove();
      }
    }
  }

  /**
   * Produce map if break down <code>sourceKeyList</code> along with selected
   * info
   *
   * @param bs
   *            backup set
   * @param sourceKeyList
   *            source key list to be break down
   * @return map of <code>sourceKeyList</code>
   */
  public abstract LinkedHashMap<String, ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource>> collectSelectedSources(BackupSet bs,
      List<com.ixdaria.obx.cxp.cloud.SelectedSource> sourceKeyList);

  /**
   * Combine the two <code>LinkedHashMap<String, ArrayList<SelectedSource>></code>
   * objects into one.
   */
  protected void mergeSources(
      LinkedHashMap<String, ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource>> target,
      LinkedHashMap<String, ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource>> source) {

    for (Map.Entry<String, ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource>> s : source.entrySet()) {
      // A new key takes the source's list object itself, so later additions under that key in
      // target also change the list held by source.
      if (!target.containsKey(s.getKey())) {
        // no existing source
        target.put(s.getKey(), s.getValue());
      }
      else {
        // exists previous source, add only the missing entries
        ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource> list = target.get(s.getKey());
        // Equality comes from SelectedSource.equals through contains, so each add scans the list;
        // missing entries follow the existing ones in source order.
        for (com.ixdaria.obx.cxp.cloud.SelectedSource ss : s.getValue()) {
          if (!list.contains(ss)) {
            list.add(ss);
          }
        }
      }

    }
  }

  protected void addSource(
      LinkedHashMap<String, ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource>> selectedMap,
      String sourceKey, com.ixdaria.obx.cxp.cloud.SelectedSource selectedSource) {
    // The list is created on first use of a key; a new key goes to the end of the map's order, and
    // an existing key keeps its place.
    if (!selectedMap.containsKey(sourceKey)) {
      // first item
      ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource> list = new ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource>();
      list.add(selectedSource);
      selectedMap.put(sourceKey, list);
    }
    else {
      // next item selectedMap.containsKey(sourceKey)
      ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource> list = selectedMap.get(sourceKey);
      // An entry equal to one already listed is skipped.
      if (!list.contains(selectedSource)) {
        list.add(selectedSource);
      }
    }
  }

  protected void addSourceAndMerge(
      LinkedHashMap<String, ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource>> selectedMap,
      String sourceKey, com.ixdaria.obx.cxp.cloud.SelectedSource selectedSource,
      LinkedHashMap<String, ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource>> newMap) {

    // First merges newMap the same way mergeSources does, then adds the single source, so new keys
    // from newMap come before a new sourceKey, e.g. {A:[x]} with newMap {A:[x,y], B:[z]} and C:w
    // gives {A:[x,y], B:[z], C:[w]}.
    for (Map.Entry<String, ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource>> s : newMap.entrySet()) {
      if (!selectedMap.containsKey(s.getKey())) {
        // no existing source
        selectedMap.put(s.getKey(), s.getValue());
      }
      else {
        // exists previous source, add only the missing entries
        ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource> list = selectedMap.get(s.getKey());
        for (com.ixdaria.obx.cxp.cloud.SelectedSource ss : s.getValue()) {
          if (!list.contains(ss)) {
            list.add(ss);
          }
        }
      }

    }

    if (!selectedMap.containsKey(sourceKey)) {
      // first item
      ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource> list = new ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource>();
      list.add(selectedSource);
      selectedMap.put(sourceKey, list);
    }
    else {
      // next item selectedMap.containsKey(sourceKey)
      ArrayList<com.ixdaria.obx.cxp.cloud.SelectedSource> list = selectedMap.get(sourceKey);
      if (!list.contains(selectedSource)) {
        list.add(selectedSource);
      }
    }
  }
}
