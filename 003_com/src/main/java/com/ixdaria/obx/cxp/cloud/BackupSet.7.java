package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.BooleanValue;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.cxp.Value;
import com.ixdaria.afc.lotus.LotusBackupManager;
import com.ixdaria.afc.lotus.LotusConstants;
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.DetailedFileItem;
import com.ixdaria.ani.util.FileItem;
import com.ixdaria.ani.util.PathFileItem;
import com.ixdaria.ani.util.SimpleFileItem;
import com.ixdaria.ani.util.SizedFileItem;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.VmwareSupport;
import com.ixdaria.obx.core.backup.file.BackupSettings;
import com.ixdaria.obx.cxp.IConstant;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * <b>BackupSet</b><br>
 * A complete set of backup data that can be restored in a single operation.
 */
public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{
    protected static final String[] excludedFileNames = {"Pagefile.sys"};

    protected String lotusDataPath = null;

    @Override
    public void addHostListToSet(HashMap hm, String sHostList) {
        // On the server a host name is required. It is keyed in lower case so spellings that
        // differ only in case collapse into one entry.
        if (isRunOnServer()) {
            if (sHostList == null || "".equals(sHostList)) {
                throw new RuntimeException("[BackupSet.addHostListToSet] Unable to obtain CBS host.");
            }
            hm.put(sHostList.toLowerCase(), sHostList);
        } else {
            // On the client the owner and the CDP computer name are added too. A missing CDP
            // setting contributes "".
            super.addHostListToSet(hm, sHostList);
            splitHostListToSet(hm, getOwner());
            splitHostListToSet(hm, getCDPHostList());
        }
    }

    protected String getScheduleHostList() {
        ScheduleSettings scheduleSettings = getScheduleSettings();
        return scheduleSettings == null ? "" : scheduleSettings.getComputerName();
    }

    protected String getCDPHostList() {
        AbstractCDPSettings cdpSettings = getCdpSettings();
        return cdpSettings == null ? "" : cdpSettings.getComputerName();
    }

    public void setOpenDirectEnabled(boolean value) {
        updateValue("openDirect-enabled", value);
    }

    public boolean isOpenDirectEnabled() {
        Value v = getValue("openDirect-enabled");

        // A missing setting is created as false on first read, so this getter can change the
        // stored settings. A value of another type reads as false and is left unchanged.
        if (v == null) {
            addValue(new BooleanValue("openDirect-enabled", false));
            return false;
        } else {
            if (v instanceof BooleanValue) {
                BooleanValue bv = (BooleanValue) v;
                return bv.getBoolean();
            }

            return false;
        }
    }

    public Value getOpenDirectEnabledValue() {
        return getValue("openDirect-enabled");
    }

    public void setOpenDirectEnabledReadOnly(boolean value) {
        updateValueReadOnly("openDirect-enabled", value);
    }

    public void setLastUploadLogToServerTime(long value) {
        updateValue("last-upload-log-to-server-time", value);
    }

    public long getLastUploadLogToServerTime() {
        // Gives -1 when the value is missing or has the wrong type.
        long value = -1;

        try {
            value = getLongValue("last-upload-log-to-server-time", -1);
        } catch (SettingException$InvalidValueTypeExpt e) {}

        return value;
    }

    /**
     * This indicated the backup set type supports open direct.
     */
    public boolean isApplicationSupportOpenDirect()
    {
        return isApplicationSupportOpenDirect(getType(), getApplicationVersion());
    }

    /**
     * @param type
     *            backup set type
     * @param version
     *            version of backup set
     */
    public static boolean isApplicationSupportOpenDirect(String type, String version) {
        if ("FILE".equals(type) ||
                "Microsoft Windows Virtualization".equals(type) ||
                "ProxmoxVE".equals(type)) {
            return true;
        } else if ("VMware Virtualization".equals(type) &&
                VmwareSupport.isOpenDirectSupported(version)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Indicate if open direct of the given backup set type is presented as granular restore.
     *
     * @param type
     *            backup set type
     */
    public static boolean isOpenDirectNameAsGranularRestore(String type) {
        return "VMware Virtualization".equals(type)
                || "Microsoft Windows Virtualization".equals(type)
                || "ProxmoxVE".equals(type);
    }

    /**
     * Calculate filter status with given file path
     *
     * @param f
     *            Given file
     * @return filter status
     */
    public int calculateFilStatus(FileItem f)
    {
        return calculateFilStatus(f, SystemInfo.IS_WINDOWS);
    }

    /**
     * Calculate filter status with given file path
     *
     * @param f
     *            Given file object
     * @param ic
     *            true to  ignore path case sensitivity
     * @return filter status
     */
    public int calculateFilStatus(FileItem f, boolean ic) {
        return calculateFilStatus(f, getEffectiveFilterList(), ic);
    }

    /**
     * Calculate filter status with given file path
     *
     * @param f
     *            Given file object
     * @param flt
     *            Given filter list
     * @param ic
     *            Case insensitive
     * @return filter status
     */
    public int calculateFilStatus(FileItem f, List flt, boolean ic) {
        String sPath2Check = f.getPath();
        // Case-insensitive matching is only used for local file backups.
        boolean bIgnorePathCase = isLocalFilesBackup() && ic;

        if (DebugLog.debugEnabled) {
            DebugLog.debug("BackupSet", "calculateFilStatus", "sPath2Check: " + sPath2Check);
        }

        // Lotus paths are shown under a virtual root. The root and the leading separator are
        // stripped, and the rest is placed under the data directory read from notes.ini, so
        // filters see real disk paths.
        if ("Lotus Domino".equals(getType())) {
            sPath2Check = StringUtil.trimLeading(sPath2Check, LotusConstants.DOMINO_ROOT);
            sPath2Check = StringUtil.trimLeading(sPath2Check, File.separator);

            try {
                // The data directory is cached after the first successful lookup. A failure leaves
                // the cache null, so the next call tries again, and the path is filtered without
                // the data directory.
                if (lotusDataPath == null) {
                    lotusDataPath = LotusBackupManager.invokeNative(getLotusDominoNotesIniPath());
                }

                sPath2Check = lotusDataPath + File.separator + sPath2Check;
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return AbstractFilter.getStatus(flt, new PathFileItem(sPath2Check), bIgnorePathCase);
        } else if ("Lotus Notes".equals(getType())) {
            sPath2Check = StringUtil.trimLeading(sPath2Check, LotusConstants.NOTES_ROOT);
            sPath2Check = StringUtil.trimLeading(sPath2Check, File.separator);

            try {
                if (lotusDataPath == null) {
                    lotusDataPath = LotusBackupManager.invokeNative(getLotusNotesNotesIniPath());
                }

                sPath2Check = lotusDataPath + File.separator + sPath2Check;
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return AbstractFilter.getStatus(flt, new PathFileItem(sPath2Check), bIgnorePathCase);
        } else {
            int iFilterStatus = AbstractFilter.getStatus(flt, f, bIgnorePathCase);
            if (DebugLog.debugEnabled) {
                DebugLog.debug("BackupSet", "calculateFilStatus", "sPath2Check: " + sPath2Check + "; Filter.getStatus: " + iFilterStatus);
            }
            // A Pagefile.sys at a drive root is forced to status 1 whatever the filters say. This
            // applies only to non-Lotus sets.
            if (iFilterStatus != 1) {
                if (isExcludePaths(sPath2Check)) {
                    iFilterStatus = 1;
                }
            }

            return iFilterStatus;
        }
    }

    public void deselectAll()
    {
        removeAllSelectedSources();
        removeAllDeselectedSources();
    }

    /**
     * Make the filesystem contained in the argument directory (including components) be
     * deselected. Some intelligence will be applied to minimize the selected/deselected list.
     *
     * @param dir
     *            The source
     * @param bs
     *            backup settings
     * @param ic
     *            true to  ignore path case sensitivity
     */
    public void deselectAll(FileItem dir, BackupSettings bs, boolean ic)
    {
        // Read-only entries are taken out before toggling, so no toggle can remove or duplicate
        // them. They are appended again at the end, after the user entries.
        String sPath2Deselect = dir.getPath();
        List selected = getSelectedSourceKeyList();
        List readOnlySource = getReadOnlySelectedSourceKeyList(selected);
        selected.removeAll(readOnlySource);
        List deselected = getDeselectedSourceKeyList();
        List readOnlyDestination = getReadOnlyDeselectedSourceKeyList(deselected);
        deselected.removeAll(readOnlyDestination);
        boolean isSelected = isSelected(dir, selected, deselected, ic);
        boolean isPartial = isPartial(sPath2Deselect, selected, deselected, ic);

        // Each call toggles, so only items with something selected are touched. An already
        // unselected item without selections below it is left as it is.
        if (isPartial || isSelected) {
            if (!isPartial && isSelected) {
                doUserSelect(dir, selected, deselected, bs, false, ic);
            } else if (isPartial && isSelected == false) {
                doUserSelect(dir, selected, deselected, bs, false, ic);
            } else if (isPartial && isSelected) {
                doUserSelect(dir, selected, deselected, bs, false, ic);

                isSelected = isSelected(dir, selected, deselected, ic);
                isPartial = isPartial(sPath2Deselect, selected, deselected, ic);

                if (isPartial && isSelected == false) {
                    doUserSelect(dir, selected, deselected, bs, false, ic);
                }
            }
        }

        selected.addAll(readOnlySource);
        setSelectedSourceKeyList(selected);
        deselected.addAll(readOnlyDestination);
        setDeselectedSourceKeyList(deselected);
    }

    /**
     * Make the filesystem contained in the argument directory (including components) be selected.
     * Some intelligence will be applied to minimize the selected/deselected list.
     *
     * @param dir
     *            The source
     * @param bs
     *            backup settings
     * @param inc
     *            include sub folder
     * @param ic
     *            true to  ignore path case sensitivity
     */
    public void doUserSelect(FileItem dir, BackupSettings bs, boolean inc, boolean ic)
    {
        // Read-only entries are held aside for the toggle and appended back afterwards, so user
        // changes never alter them.
        List selected = getSelectedSourceKeyList();
        List readOnlySource = getReadOnlySelectedSourceKeyList(selected);
        selected.removeAll(readOnlySource);
        List deselected = getDeselectedSourceKeyList();
        List readOnlyDestination = getReadOnlyDeselectedSourceKeyList(deselected);
        deselected.removeAll(readOnlyDestination);
        doUserSelect(dir, selected, deselected, bs, inc, ic);

        selected.addAll(readOnlySource);
        setSelectedSourceKeyList(selected);
        deselected.addAll(readOnlyDestination);
        setDeselectedSourceKeyList(deselected);
    }

    /**
     * Make the filesystem contained in the argument directory (including components) be selected.
     * Some intelligence will be applied to minimize the selected/deselected list.
     *
     * @param dir
     *            The source
     * @param selectedSource
     *            selected source
     * @param deselectedSource
     *            deselected source
     * @param bs
     *            backup settings
     * @param inc
     *            include sub folder
     * @param ic
     *            true to  ignore path case sensitivity
     */
    protected void doUserSelect(FileItem dir, List selectedSource, List deselectedSource, BackupSettings bs, boolean inc, boolean ic)
    {
        String sPath2Select = dir.getPath();
        // Roots such as "C:\", "\\" and "/" keep their separator. Any other path loses one
        // trailing separator, for example "C:\data\" becomes "C:\data". This keeps list entries
        // and comparisons in one form.
        boolean isRootDir = SystemInfo.IS_WINDOWS && sPath2Select.endsWith(":\\");
        isRootDir = isRootDir || sPath2Select.equals("\\\\") || sPath2Select.equals("/");

        boolean needAdjust = false;
        if (!isRootDir) {
            if (sPath2Select.endsWith("\\")) {
                sPath2Select = sPath2Select.substring(0, sPath2Select.lastIndexOf("\\"));
                needAdjust = true;
            } else if (sPath2Select.endsWith("/")) {
                sPath2Select = sPath2Select.substring(0, sPath2Select.lastIndexOf("/"));
                needAdjust = true;
            }

            if (needAdjust) {
                // The item is rebuilt with the trimmed path. Size and modification time are kept
                // when the original carries them.
                if (dir instanceof SizedFileItem) {
                    dir = new DetailedFileItem(sPath2Select, dir.isDir(), dir.getExtType(), ((SizedFileItem) dir).size(), ((SizedFileItem) dir).lastModified());
                } else {
                    dir = new SimpleFileItem(sPath2Select, dir.isDir(), dir.getExtType());
                }
            }
        }

        doUserSelectItem(dir, selectedSource, deselectedSource, bs, inc, ic);
    }

    /**
     * Make the filesystem contained in the argument directory (including components) be selected.
     * Some intelligence will be applied to minimize the selected/deselected list.
     *
     * @param dir
     *            The source
     * @param selectedSources
     *            Selected Path
     * @param deselectedSources
     *            Deselected Path
     * @param bs
     *            backup settings
     * @param recursive
     *            true to  select sub folder files
     * @param ic
     *            true to  ignore path case sensitivity
     */
    private void doUserSelectItem(FileItem dir, List selectedSources, List deselectedSources, BackupSettings bs, boolean recursive, boolean ic)
    {
        String sPath2Select = dir.getPath();

        // A null or blank path changes neither list.
        if (sPath2Select == null || "".equals(sPath2Select.trim())) {
            return;
        }

        boolean bIgnorePathCase = isLocalFilesBackup() && ic;

        // This method toggles the item: a selected item becomes unselected and the reverse. Each
        // branch changes the two lists as little as possible.
        boolean bChecked = isSelected(dir, selectedSources, deselectedSources, bIgnorePathCase);
        boolean bPartial = isPartial(sPath2Select, selectedSources, deselectedSources, bIgnorePathCase);

        if (bChecked) {
            if (bPartial) {
                // Selected with something chosen below it. Every child first gets its own explicit
                // state: a deselected child loses its deselection and any other child is selected
                // directly. This keeps the children's current state once the directory itself is
                // turned off.
                try {
                    int index = -1;
                    // Without backup settings the children come from the local disk. A path that
                    // cannot be listed gives null and adds nothing.
                    if (bs == null) {
                        // Without backup settings, the children are listed from the local file system
                        File[] files = new File(sPath2Select).listFiles();

                        for (int i = 0; files != null && i < files.length; i++) {
                            String childPath = files[i].getPath();
                            index = BackupSet.indexOfPath(deselectedSources, childPath, bIgnorePathCase);
                            if (index != -1) {
                                deselectedSources.remove(index);
                            } else {
                                selectedSources.add(new SelectedSource(childPath));
                            }
                        }
                    } else {
                        List list = bs.listChildPaths(sPath2Select, "", recursive);
                        Iterator iter = list.iterator();
                        while (iter.hasNext()) {
                            String childPath = (String) iter.next();
                            index = BackupSet.indexOfPath(deselectedSources, childPath, bIgnorePathCase);
                            if (index != -1) {
                                deselectedSources.remove(index);
                            } else {
                                selectedSources.add(new SelectedSource(childPath));
                            }
                        }
                    }

                    // If the Parent Directory is the top selected by dir parameter, then
                    // add the dir to deselectedSources to avoid unselected become selected implicitly.
                    String sParent = getSelectedBy(dir, selectedSources, deselectedSources, bIgnorePathCase);
                    // A length equal to the path means the directory is itself an entry in the
                    // selected list. Dropping that entry is enough. Otherwise the selection is
                    // inherited from an ancestor and has to be masked with a deselection.
                    if (sParent != null && (sParent.length() == sPath2Select.length())) {
                        // remove the sParent from selectedSources
                        int parentIndex = BackupSet.indexOfPath(selectedSources, sParent, bIgnorePathCase);
                        selectedSources.remove(parentIndex);
                    } else {
                        // for those unselected sub folders, add them into deselected list
                        deselectedSources.add(new DeselectedSource(sPath2Select));
                    }
                } catch (Exception e) {}
            } else { // bChecked && ! bPartial
                // Fully selected. An explicit entry is simply removed. An inherited selection
                // needs a deselection entry to switch it off.
                int index = BackupSet.indexOfPath(selectedSources, sPath2Select, bIgnorePathCase);
                if (index != -1) {
                    selectedSources.remove(index);
                } else {
                    deselectedSources.add(new DeselectedSource(sPath2Select));
                }
            }
        } else { // ! bChecked
            // Unselected but with selections below it. Every entry at or under the directory is
            // cleared from both lists.
            if (bPartial) {
                removeChildSrcInSelectedList(sPath2Select, selectedSources, bIgnorePathCase);
                removeChildSrcInDeselectedList(sPath2Select, deselectedSources, bIgnorePathCase);

                // Clearing can remove a deselection of this very directory and uncover a selection
                // from an ancestor. The deselection is then added back so the directory ends up
                // unselected.
                if (isSelected(dir, selectedSources, deselectedSources, bIgnorePathCase)) {
                    deselectedSources.add(new DeselectedSource(sPath2Select));
                }
            } else { // ! bChecked && ! bPartial
                // Fully unselected. Removing an explicit deselection uncovers the ancestor's
                // selection. Otherwise the directory is selected directly.
                int index = BackupSet.indexOfPath(deselectedSources, sPath2Select, bIgnorePathCase);
                if (index != -1) {
                    deselectedSources.remove(index);
                } else {
                    selectedSources.add(new SelectedSource(sPath2Select));
                }
            }
        }
    }

    /**
     * Remove the given path and the paths below it from the deselected list.
     *
     * @param sBasePath
     *            A path basing to be deleted
     * @param deselectedSources
     *            The deselected list.
     * @param bIgnorePathCase
     *            true to  ignore path case sensitivity
     */
    protected void removeChildSrcInDeselectedList(String sBasePath, List deselectedSources, boolean bIgnorePathCase)
    {
        bIgnorePathCase = isLocalFilesBackup() && bIgnorePathCase;

        for (int i = 0; i < deselectedSources.size(); i++) {
            DeselectedSource ds = (DeselectedSource) deselectedSources.get(i);
            String sSrc = ds.getPath();

            // This is the same rule as isChildPath, written inline. The entry equal to sBasePath
            // is also removed.
            if (fileStartWith(sSrc, sBasePath, bIgnorePathCase)) {
                if (sSrc.length() >= sBasePath.length()) {
                    if (StringUtil.isEqual(sBasePath, sSrc, bIgnorePathCase) == false) {
                        String sBaseParent = FileUtil.getParent(sBasePath);
                        String sSrcParent = FileUtil.getParent(sSrc);

                        if (sBaseParent == null || sSrcParent == null || !StringUtil.isEqual(sBaseParent, sSrcParent, bIgnorePathCase)) {
                            // Step the index back after removing, or the element that shifts into
                            // slot i would be skipped.
                            deselectedSources.remove(i);
                            i--;
                        }
                    } else {
                        deselectedSources.remove(i);
                        i--;
                    }
                }
            }
        }
    }

    /**
     * Remove the given path and the paths below it from the selected list.
     *
     * @param sBasePath
     *            A path basing to be deleted
     * @param selectedSources
     *            The selected list.
     * @param bIgnorePathCase
     *            true to  ignore path case sensitivity
     */
    protected void removeChildSrcInSelectedList(String sBasePath, List selectedSources, boolean bIgnorePathCase)
    {
        bIgnorePathCase = isLocalFilesBackup() && bIgnorePathCase;

        for (int i = 0; i < selectedSources.size(); i++) {
            SelectedSource ss = (SelectedSource) selectedSources.get(i);
            String sSrc = ss.getPath();

            if (isChildPath(sBasePath, sSrc, bIgnorePathCase)) {
                // Step the index back after removing, or the element that shifts into slot i would
                // be skipped.
                selectedSources.remove(i);
                i--;
            }
        }
    }

    /**
     * Returns true for the path itself as well as for anything below it. Case handling follows
     * ignoreCase as given.
     */
    private boolean isChildPath(String parent, String child, boolean ignoreCase)
    {
        if (fileStartWith(child, parent, ignoreCase)) {
            if (child.length() >= parent.length()) {
                if (!StringUtil.isEqual(child, parent, ignoreCase)) {
                    String parentsParent = FileUtil.getParent(parent);
                    String childsParent = FileUtil.getParent(child);

                    // Paths sharing the same parent are siblings, not parent and child
                    if (parentsParent != null && childsParent != null && StringUtil.isEqual(parentsParent, childsParent, ignoreCase)) {
                        return false;
                    }
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Check if first file path simply starts with second file path
     *
     * @param sPath
     *            Path to check
     * @param sStartWith
     *            Path shall the <b>sPath</b> begins with.
     * @param ic
     *            true to  ignore case in the path comparison.
     * @return true if <b>sPath</b> starts with <b>sStartWith</b>
     */
    public boolean fileStartWith(String sPath, String sStartWith, boolean ic) {
        // A null on either side, or a prefix longer than the path, can never match. This also
        // keeps the loop below inside both arrays.
        if (sPath == null || sStartWith == null || sStartWith.length() > sPath.length()) {
            return false;
        }

        // An empty source path stands for the root
        if (isAllowEmptyPathSource() && sStartWith.length() == 0) {
            return true;
        }

        char[] path = sPath.toCharArray();
        char[] startWith = sStartWith.toCharArray();
        int len = sPath.length();
        int startWithLen = sStartWith.length();

        for (int i = 0; i < len && i < startWithLen; i++) {
            char path_t = path[i];
            char startWith_t = startWith[i];

            // Letters are folded by hand with the ASCII offset of 32, so when ic is true only A-Z
            // and a-z match across case. For example 'C' (67) matches 'c' (99), but accented or
            // other non-ASCII letters must match exactly.
            if ((path_t != startWith_t) &&
                    ((ic && ((path_t + 32 != startWith_t || 'A' > path_t || path_t > 'Z' || 'a' > startWith_t || startWith_t > 'z')) &&
                     ((startWith_t + 32 != path_t || 'A' > startWith_t || startWith_t > 'Z' || 'a' > path_t || path_t > 'z'))) ||
                            (!ic))) {
                return false;
            }
        }

        // The loop only proves a character prefix. The final answer comes from isParentPath, so
        // "C:\database" starting with "C:\data" is decided there, not here.
        return isParentPath(sPath, sStartWith, ic);
    }

    /**
     * Find the source which selected the argument file. The argument file is assumed to be selected by
     * backup. In case when multiple source is possible, the longest one is returned.
     *
     * @param file
     *            The argument file
     * @param selectedSource
     *            The selected source.
     * @param deselectedSource
     *            The deselected source.
     * @param bIgnorePathCase
     *            true to  ignore path case sensitivity
     * @return The selected source.
     */
    private String getSelectedBy(FileItem file, List selectedSource, List deselectedSource, boolean bIgnorePathCase)
    {
        char fileSeparator = File.separatorChar;

        //if not selected, then return null.
        if (isSelected(file, selectedSource, deselectedSource, bIgnorePathCase) == false) {
            return null;
        }

        String sPath2Compare = file.getPath();
        bIgnorePathCase = isLocalFilesBackup() && bIgnorePathCase;
        String selectedBy = null;

        for (Iterator iter = selectedSource.iterator(); iter.hasNext();) {
            SelectedSource ss = (SelectedSource) iter.next();
            String sOneSel = ss.getPath();

            // An exact entry is always the most specific match, so it is returned at once.
            if (StringUtil.isEqual(sPath2Compare, sOneSel, bIgnorePathCase)) {
                return sOneSel;
            } else {
                if (fileStartWith(sPath2Compare, sOneSel, bIgnorePathCase) == false) {
                    continue;
                }

                int compareLen = sPath2Compare.length();
                int selLen = sOneSel.length();

                // The longest selected ancestor wins. It must either equal the path or be followed
                // in it by the platform separator. For example, "C:\data" selects "C:\data\a.txt"
                // but not "C:\database".
                if (compareLen >= selLen) {
                    if ((selectedBy == null) || (selectedBy.length() < selLen)) {
                        if (compareLen == selLen) {
                            selectedBy = sOneSel;
                        } else if (sPath2Compare.charAt(sOneSel.length()) == fileSeparator) {
                            selectedBy = sOneSel;
                        }
                    }
                }
            }
        }

        return selectedBy;
    }

    /**
     * Find the index of the given path within the list. Case handling follows the platform default.
     */
    public static int indexOfPath(List lstSrc, String sPath) {
        return indexOfPath(lstSrc, sPath, SystemInfo.IS_WINDOWS);
    }

    /**
     * Find the index of the given path within the list. It may be case
     * insensitive if the given boolean enables it.
     *
     * @param lstSrc
     *            source to find the path
     * @param sPath
     *            path or string to look for within a source.
     * @param ic
     *            case set to true if the matching should be case insensitive
     */
    public static int indexOfPath(List lstSrc, String sPath, boolean ic) {
        // A null or empty list gives -1. Otherwise the index of the first matching entry is
        // returned, and every element must be an AbstractSource.
        if (lstSrc == null || lstSrc.isEmpty() == true) {
            return -1;
        }

        for (int i = 0; i < lstSrc.size(); i++) {
            if (StringUtil.isEqual(sPath, ((AbstractSource) lstSrc.get(i)).getPath(), ic)) {
                return i;
            }
        }
        return -1;
    }

    public String findLongestMatchedInSrcList(String pathToCheck, List srcList, boolean ignoreCase)
    {
        return findLongestMatchedInSrcList(pathToCheck, srcList, "", ignoreCase);
    }

    public String findLongestMatchedInSrcList(String pathToCheck, List srcList, String curLongestPath, boolean ignoreCase)
    {
        // A null or empty path never matches.
        if (pathToCheck == null || "".equals(pathToCheck))
        {
            return null;
        }

        boolean found = false;

        if (srcList == null) {
            return null;
        }

        if (curLongestPath == null) {
            curLongestPath = "";
        }

        for (Iterator iter = srcList.iterator(); iter.hasNext();)
        {
            AbstractSource src = (AbstractSource) iter.next();
            String sOneSrc = src.getPath();

            // An empty source path stands for the root
            if (isAllowEmptyPathSource() && sOneSrc.length() == 0) {
                curLongestPath = sOneSrc;
                found = true;
            }

            if(fileStartWith(pathToCheck, sOneSrc, ignoreCase)){
                // Only sources longer than the current best are tried. For example, with "C:\a"
                // and "C:\a\b" both matching "C:\a\b\c", "C:\a\b" wins.
                if((pathToCheck.length() >= sOneSrc.length()) && (curLongestPath.length() < sOneSrc.length())){

                    // The source must equal an actual ancestor of the path or the path itself, not
                    // just a character prefix. "C:\database" is therefore not matched by
                    // "C:\data".
                    for(String sTmpFile = pathToCheck; sTmpFile != null; sTmpFile = FileUtil.getParent(sTmpFile))
                    {
                        if(StringUtil.isEqual(sTmpFile, sOneSrc, ignoreCase)){
                            curLongestPath = sOneSrc;
                            found = true;
                            break;
                        }
                    }
                }
            }
        }
        // Returns null when nothing matched, even if the caller passed a non-empty current
        // longest.
        return found ? curLongestPath : null;
    }

    private boolean isExcludePaths(String path) {

        // Only Windows drive roots are checked. The match ignores case whatever the caller's
        // setting.
        if (!SystemInfo.IS_WINDOWS) {
            return false;
        }

        ArrayList l = DriveUtil.getDriveRoots();

        for (Iterator iterator = l.iterator(); iterator.hasNext();)
        {
            String sWinPath = (String) iterator.next();

            for (int i = 0; i < excludedFileNames.length; i++) {
                // The root and the file name are joined without adding a separator. A root only
                // matches if its string already ends with one.
                String sFullPath = sWinPath + excludedFileNames[i];

                if (sFullPath.equalsIgnoreCase(path)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Indicate if the given directory contains selected component. This will not include itself (can be
     * selective by itself)
     *
     * @param sPath
     *            A directory to be checked for
     * @return true if the path is to a partially selected directory.
     */
    public boolean isPartial(String sPath) {
        return this.isPartial(sPath, SystemInfo.IS_WINDOWS);
    }


    /**
     * Determine if the given directory contains selected component. This will not include itself (can be
     * selective by itself)
     *
     * @param sPath
     *            A directory to be checked for
     * @param ic
     *            case is set to true if ignore case is wanted
     * @return true if the path is to a partially selected directory.
     */
    public synchronized boolean isPartial(String sPath, boolean ic)
    {
        // The lists are written back after the check, although the check only reads them. The
        // method is synchronized with isRelated, which does the same fetch and write.
        List selected = getSelectedSourceKeyList();
        List deselected = getDeselectedSourceKeyList();
        boolean b = false;
        b = isPartial(sPath, selected, deselected, ic);
        setSelectedSourceKeyList(selected);
        setDeselectedSourceKeyList(deselected);

        return b;
    }

    protected boolean isPartial(String sPath, List selectedSource, List deselectedSource, boolean ic) {
        return isPartial(sPath, selectedSource, deselectedSource, null, ic);
    }

    /**
     * Determine if the argument path contains any sub-path that is selected. Either selected or
     * deselected.
     */
    public boolean isPartial(String sPath, List selected, List deselected, List flst) {
        return isPartial(sPath, selected, deselected, flst, SystemInfo.IS_WINDOWS);
    }

    /**
     * Determine if the argument path contains any sub-path that is selected. Either selected or
     * deselected.
     *
     * @param ic
     *            true to  ignore path case sensitivity
     */
    public boolean isPartial(String sPath, List selected, List deselected, List flst, boolean ic)
    {
        // Case is only ignored for local file backups, whatever the caller passes. The same rule
        // applies in the other path checks.
        boolean bIgnorePathCase = isLocalFilesBackup() && ic;

        // Trailing separators are normalised the same way as in doUserSelect. Roots keep theirs.
        boolean isRootDir = SystemInfo.IS_WINDOWS && sPath.endsWith(":\\");
        isRootDir = isRootDir || sPath.equals("\\\\") || sPath.equals("/");

        if (!isRootDir) {
            if (sPath.endsWith("\\")) {
                sPath = sPath.substring(0, sPath.lastIndexOf("\\"));
            } else if (sPath.endsWith("/")) {
                sPath = sPath.substring(0, sPath.lastIndexOf("/"));
            }
        }

        if (DebugLog.debugEnabled) {
            DebugLog.trace("BackupSet", "isPartial", sPath);
        }

        // An include or only filter makes every ancestor of its top directory partial. The walk
        // starts at the parent, so a filter on sPath itself does not count.
        if (flst != null) {
            for (Iterator iter = flst.iterator(); iter.hasNext();)
            {
                AbstractFilter f = (AbstractFilter) iter.next();
                if (f.isInclude() || f.isOnly()) {
                    for (String sTmpPath = FileUtil.getParent(f.getTopDir()); sTmpPath != null; sTmpPath = FileUtil.getParent(sTmpPath)) {
                        if (StringUtil.isEqual(sTmpPath, sPath, bIgnorePathCase)) {
                            if (DebugLog.debugEnabled) {
                                DebugLog.trace("BackupSet", "isPartial", sPath + " is partial");
                            }
                            return true;
                        }
                    }
                }
            }
        }

        if (selected != null) {
            for (Iterator iter = selected.iterator(); iter.hasNext();)
            {
                SelectedSource ss = (SelectedSource) iter.next();
                String sTmpPath = ss.getPath();
                if (fileStartWith(sTmpPath, sPath, bIgnorePathCase)) {
                    // Only strictly longer entries that have sPath in their chain of parents
                    // count. The entry equal to sPath is the directory's own state, not a partial
                    // one.
                    if (sTmpPath.length() > sPath.length()) {
                        for (String s = sTmpPath; s != null; s = FileUtil.getParent(s)) {
                            DebugLog.trace("BackupSet", "isPartial : alselected selected parent", s);
                            if (StringUtil.isEqual(s, sPath, bIgnorePathCase)) {
                                if (DebugLog.debugEnabled) {
                                    DebugLog.trace("BackupSet", "isPartial", sPath + " is partial");
                                }
                                return true;
                            }
                        }
                    }
                }
            }
        }

        // A deselection below the path also makes the directory partial, because part of its
        // content differs from the rest.
        if (deselected != null) {
            for (Iterator iter = deselected.iterator(); iter.hasNext();) {
                DeselectedSource ds = (DeselectedSource) iter.next();
                String sTmpDePath = ds.getPath();
                if (fileStartWith(sTmpDePath, sPath, bIgnorePathCase)) {
                    if (sTmpDePath.length() > sPath.length()) {
                        for (String s = sTmpDePath; s != null; s = FileUtil.getParent(s)) {
                            if (StringUtil.isEqual(s, sPath, bIgnorePathCase)) {
                                if (DebugLog.debugEnabled) {
                                    DebugLog.trace("BackupSet", "isPartial", sPath + " is partial");
                                }
                                return true;
                            }
                        }
                    }
                }
            }
        }

        if (DebugLog.debugEnabled) {
            DebugLog.trace("BackupSet", "isPartial", sPath + " is NOT partial");
        }

        return false;
    }

    /**
     * Used to check whether the file provided, is backed up or selected in an account.
     *
     * @param f
     *            the file to check
     * @return true if the file or its sub directories are selected
     */
    public boolean isRelated(FileItem f) {
        return this.isRelated(f, SystemInfo.IS_WINDOWS);
    }

    /**
     * Indicate if the given file is related to the current selected and deselected lists.
     */
    public synchronized boolean isRelated(FileItem f, boolean ic)
    {
        List selected = getSelectedSourceKeyList();
        List deselected = getDeselectedSourceKeyList();
        boolean b = false;
        b = isRelated(f, selected, deselected, ic);
        setSelectedSourceKeyList(selected);
        setDeselectedSourceKeyList(deselected);

        return b;
    }

    /**
     * Indicate if the given file object is selected or its sub directories are selected.
     *
     * @param f
     *            The file object to be checked for
     * @return true if the file object is selected or its sub directories are selected.
     */
    protected boolean isRelated(FileItem f, List selectedSource, List deselectedSource, boolean ic)
    {
        String sPath2Relate = f.getPath();
        boolean bIgnorePathCase = isLocalFilesBackup() && ic;

        // The placeholder "SystemState.bkf" is never related for System State and Exchange sets.
        if (StringUtil.isEqual(sPath2Relate, "SystemState.bkf", bIgnorePathCase) &&
                ("System State".equals(getType()) || "Microsoft Exchange Server".equals(getType()))) {
            return false;
        }

        if ((isPartial(sPath2Relate, selectedSource, deselectedSource, bIgnorePathCase)) ||
                (isSelected(f, selectedSource, deselectedSource, bIgnorePathCase))) {
            return true;
        }

        return false;
    }

    /**
     * Indicate if the given file is filtered out.
     *
     * @param f
     *            The file to be checked for
     * @return true if the given file is filtered out
     */
    public boolean isFiltered(FileItem f) {
        return this.isFiltered(f, SystemInfo.IS_WINDOWS);
    }

}
