/*
 * Hosts a restore screen with a header of mode, job and version combos and a row of switch items,
 * each bound to one restorer panel, above a container that shows the active panel. Subclasses
 * supply the restorer types, the panels, the icons and the mapping from a path to a type. This
 * class builds entries from them, tracks the shown entry and pushes folder paths and restore paths
 * down to the panels. applyRestoreOption is the main entry point: it loads jobs into the combos,
 * rebuilds and initializes restorers, matches a version to the current selection and may open a
 * queued path. After that, combo events update jobItem and fileItem, which drive getFileEntries,
 * setRestorePath and refresh.
 */
package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.OptionItem;
import com.ixdaria.afc.bfs.JobFolder;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.AppMessages;
import com.ixdaria.cloudbacko.ui.AppSettings;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.MessageDialog;
import com.ixdaria.cloudbacko.uicomponent.ListItemPanel;
import com.ixdaria.cloudbacko.uicomponent.SwitchItem;
import com.ixdaria.cloudbacko.uicomponent.WrapLayout;
import com.ixdaria.cloudbacko.uicomponent.explorer.LabelFormatter;
import com.ixdaria.cloudbacko.uicomponent.explorer.RestoreFileTreeNode;
import com.ixdaria.cloudbacko.uicomponent.explorer.RestorerView;
import com.ixdaria.cloudbacko.uicomponent.explorer.SelectionListener2;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.ComboField;
import com.ixdaria.backup.cmd.ListItem3;
import com.ixdaria.backup.cmd.TextLabel;
import com.ixdaria.obx.core.restore.file.EntryList;
import com.ixdaria.obx.core.restore.file.JobEntryList;
import com.ixdaria.obx.core.restore.file.NamedHandle;
import com.ixdaria.obx.core.restore.file.NamedPath;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * 支持多個主選項（restorer）的面板基類。
 *
 * <p>主結構：
 * <pre>
 * headerPanel (BorderLayout, hgap=5)
 *   ├─ selectorPanel (BorderLayout.LINE_START)
 *   │   ├─ modeComboBox - 模式下拉選單
 *   │   └─ comboPanel (FlowLayout, 可隱藏) - job / 版本下拉選單
 *   └─ accountPanel (GridBagLayout, BorderLayout.CENTER)
 *       └─ accountLabel - 帳戶信息
 *
 * contentPanel (BorderLayout)
 *   ├─ restorerListPanel (WrapLayout, first) - 主選項列表
 *   └─ restorerContainer (center) - Restorer 面板（動態切換）
 *
 * contentPanel 的 component listener 中設置 restorerListPanel 的 preferredSize
 * </pre>
 *
 * @param <Restorer> extends JPanel implements RestorerView<RestorerType>
 * @param <RestorerType> extends Enum<RestorerType>
 */
public abstract class RestorePanelBase<Restorer extends JPanel & RestorerView<RestorerType>, RestorerType extends Enum<RestorerType>>
        extends JPanel {
    /**
     * Current restore option, replaced by applyRestoreOption and refresh and read by subclasses;
     * the header, combo and restorer steps below all read it.
     */
    protected RestoreOption option;
    private final MainController owner;
    /**
     * The only mode offered, so the mode combo holds one item, whose value PIT_JOB makes
     * onModeChanged show the job and version combos.
     */
    private final OptionItem[] modeItems = {
            new OptionItem("PIT_JOB", AppMessages.BUNDLE.getMessage("CHOOSE_FROM_FILES_AS_OF_JOB"))
    };

    /**
     * One entry per available restorer, in the order getRestorerItems returned them; empty when a
     * single untyped restorer is shown or when none is available.
     */
    private final List<RestorerEntry> entries = new ArrayList<>();
    /**
     * Entry whose panel is currently shown; activateItem compares against it so the same panel is
     * not swapped in again.
     */
    private RestorerEntry selectedEntry;
    /**
     * Panel currently placed in restorerContainer; null after a reset and while the empty panel is
     * shown.
     */
    private Restorer restorerPanel;
    /**
     * Set to true only when a mode other than PIT_JOB is chosen; populateFileItems reads it to
     * choose between filling the version combo and clearing restorer selections.
     */
    private boolean fileMode;
    /**
     * Last selected job and version items, cached so getFileEntries, applySelectedItem and
     * applySelectedPoint read the recorded selection rather than the combos.
     */
    private Object jobItem = null;
    private Object fileItem = null;

    /**
     * Theme colour passed to dialogs and to each restorer created; stays null until setColor
     * receives a non-null value.
     */
    private Color color;

    private TextLabel emptyLabel;
    private JPanel emptyPanel;

    private JPanel contentPanel;
    private JPanel headerPanel;
    private ComboField modeComboBox;
    private JPanel comboPanel;
    private ComboField dateComboBox;
    private ComboField fileComboBox;
    private JPanel accountPanel;
    private ListItemPanel accountLabel;
    private JPanel restorerContainer;
    private JPanel restorerListPanel;
    private JPanel selectorPanel;

    /**
     * 构造主选择器面板。
     *
     * @param owner 主控制器
     */
    public RestorePanelBase(MainController owner) {
        // initComponents must run first, because the mode combo model and the resize listener
        // attach to components it creates.
        this.owner = owner;
        initComponents();
        initModeComboBox();
        addResizeListener();
    }

    /**
     * 设置颜色。
     *
     * @param color 面板颜色
     */
    public void setColor(Color color) {
        // A null colour is ignored, so the previous theme is kept.
        if (color == null) return;
        this.color = color;
    }

    /**
     * 应用恢复选项并重建所有 restorers。
     *
     * @param newOption 新的 RestoreOption
     */
    public void applyRestoreOption(RestoreOption newOption) {
        // Entries and the panel are dropped first, so the loadFileList call below finds no
        // restorer to propagate a folder path into.
        this.option = newOption;
        entries.clear();
        restorerPanel = null;

        updateHeader();
        // This first load fills the job and version combos from the new option before the restore
        // path is cleared and the restorers are rebuilt.
        loadFileList();
        clearRestorePath();

        rebuildRestorers();

        // 所有 restorer 都调用 initialize()
        for (RestorerEntry entry : entries) {
            ((RestorerView) entry.getPanel()).initialize();
        }
        // 如果没有子组件，也调用当前的 restorer
        if (entries.isEmpty() && restorerPanel != null) {
            ((RestorerView) restorerPanel).initialize();
        }

        // With restorers now in place, a folder path is matched to the selected item. The combos
        // are then reloaded so populateDateCombo and populateFileCombo preselect the matching
        // items and the chosen version reaches the new restorers. The path is reset to empty
        // afterwards, so it steers only this one load.
        selectRestoreVersion();
        loadFileList();
        option.setFolderPath("");

        // The Teams path is used once and cleared at the end. If resolveRestorerType returns null,
        // openPath goes to whatever restorer is currently shown, if any. If no available restorer has the
        // resolved type, openPath is skipped.
        if (!option.getTeamsPath().isEmpty()) {
            String filePath = option.getTeamsPath();

            // Stays true when no type is resolved, so openPath still reaches the current panel.
            boolean isSelected = true;

            // 根据路径确定应使用的 Restorer 类型
            RestorerType restorerType = resolveRestorerType(filePath);

            if (restorerType != null) {
                // False when no entry has this type, which suppresses openPath below.
                isSelected = activateRestorer(restorerType);
            }

            if (isSelected && restorerPanel != null) {
                ((RestorerView) restorerPanel).openPath(option.getTeamsPath());
            }

            option.setTeamsPath("");
        }
    }

    /**
     * 根据 restore option 选择恢复版本（设置 folder path）。
     * 在刷新文件列表后调用，根据当前的 selection 找到对应的版本时间。
     */
    private void selectRestoreVersion() {
        // Walks from the selection to its tree node and then to its restore file; any null link
        // leaves the folder path unchanged.
        ListItem3 selection = option.getSelection();
        RestoreFileTreeNode treeNode =
                (selection != null) ? (RestoreFileTreeNode) selection.getItem() : null;
        RestoreFile restoreFile =
                (treeNode != null) ? treeNode.getRestoreFile() : null;

        if (restoreFile == null) {
            return;
        }

        // Get timestamp range from RestoreFile
        long timeInBackupJob = restoreFile.getLongInBackupJob();
        // Start of the backup job that produced the file, used as the lower bound of the version
        // search.
        long backupJobStart = restoreFile.getLongBackupJob();

        // A zero time in the job gives no range to match, so the folder path stays as it is.
        if (timeInBackupJob == 0) {
            return;
        }

        try {
            // Iterate through folders from last to first
            List<JobFolder> parentFolders = option.getRestoreSet().getRestoreIndex().getFolders();
            // Scanning from the end picks the last non-excluded folder whose timestamp lies in
            // [backupJobStart, timeInBackupJob). Example: with start 100, time 200 and timestamps
            // 90, 150, 180, 250, the value 250 is rejected because it is not below 200, then 180
            // is accepted and its path is used.
            for (int j = (parentFolders.size() - 1); j >= 0; j--) {
                JobFolder parentFolder = parentFolders.get(j);
                if (parentFolder.isExcluded()) {
                    continue;
                }
                long folderTimestamp = parentFolder.getTimestamp();
                if (folderTimestamp < timeInBackupJob &&
                        folderTimestamp >= backupJobStart) {
                    // Found matching folder
                    option.setFolderPath(parentFolder.getPath());
                    return;
                }
            }
        } catch (Exception ex) {
            // Ignore errors when trying to find version timestamp
        }
    }

    /**
     * 根据路径确定应使用的 Restorer 类型。
     *
     * <p>子类应重写此方法以实现特定于应用程序的逻辑。
     * 例如，根据路径前缀判断使用哪个功能的 Restorer。
     *
     * @param path 路径字符串
     * @return Restorer 类型，如果无法确定则返回 null
     */
    protected abstract RestorerType resolveRestorerType(String path);

    /**
     * 激活指定类型的 Restorer。
     *
     * @param type Restorer 类型
     * @return 是否成功激活
     */
    private boolean activateRestorer(RestorerType type) {
        // The first entry whose panel reports the requested type wins; types are compared by
        // identity.
        SwitchItem targetItem = null;
        for (RestorerEntry entry : entries) {
            if (((RestorerView) entry.getPanel()).getRestorerType() == type) {
                targetItem = entry.getItem();
                break;
            }
        }

        if (targetItem != null) {
            // Shows that entry's panel; if that entry is already shown, it is only marked as
            // selected again.
            activateItem(targetItem);
            return true;
        }

        return false;
    }

    /**
     * 刷新当前选中的 restorer 和文件列表。
     *
     * @param newOption 新的 RestoreOption
     */
    public void refresh(RestoreOption newOption) {
        // Caches are cleared on the incoming option before it replaces the current one; a failure
        // only shows a dialog and the refresh continues.
        clearCaches(newOption);

        // Unlike applyRestoreOption, this leaves the header, combos and restore path alone; only
        // the restorers are rebuilt and initialized.
        this.option = newOption;
        entries.clear();
        restorerPanel = null;

        rebuildRestorers();

        for (RestorerEntry entry : entries) {
            ((RestorerView) entry.getPanel()).initialize();
        }
        // Single-restorer case with no entries. When every typed restorer was unavailable,
        // restorerPanel is null and nothing is initialized.
        if (entries.isEmpty() && restorerPanel != null) {
            ((RestorerView) restorerPanel).initialize();
        }
    }

    /**
     * 清除缓存。
     *
     * @param newOption 新的 RestoreOption
     */
    private void clearCaches(RestoreOption newOption) {
        try {
            // Both the job cache and the entry cache of the restore set are cleared; if the first
            // call throws, the second is skipped.
            newOption.getRestoreSet().getJobCache().clear();
            newOption.getRestoreSet().getEntryCache().clear();
        } catch (Throwable t) {
            MessageDialog.show(owner, color, 0, t.getMessage());
        }
    }

    private void initModeComboBox() {
        // The model is built from the fixed modeItems array.
        modeComboBox.setModel(new DefaultComboBoxModel<>(modeItems));
    }

    private void addResizeListener() {
        // Recomputes the size of the wrapped switch-item row whenever the content panel is
        // resized.
        contentPanel.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                updatePreferredSize();
            }
        });
    }

    /**
     * Update panel preferred size.
     */
    final void updatePreferredSize() {
        // Asks the list panel's own layout for its preferred size and pins it, so BorderLayout
        // gives the item row the height of its current wrapped rows.
        Dimension d = (restorerListPanel.getLayout()).preferredLayoutSize(restorerListPanel);
        restorerListPanel.setPreferredSize(d);
    }

    /**
     * 根据 RestoreOption 获取图标。
     *
     * <p>子类应重写此方法以实现特定于应用程序的图标逻辑。
     * 例如，根据选择类型返回不同的图标。
     *
     * @param selectedOption RestoreOption 的选择类型
     * @return 对应的图标
     */
    protected abstract Icon getOptionIcon(RestoreOption.SelectedOption selectedOption);

    private void updateHeader() {
        // 设置图标
        Icon icon = getOptionIcon(option.selectedOption);
        // The subclass picks the icon from the option's selection kind.
        accountLabel.setIcon(icon);

        // 设置帳戶信息作為 label
        String accountText = option.getSelection().getDisplayText();
        // The selection's display text is used both as the label and as the tooltip.
        accountLabel.setIconGap(5);
        accountLabel.setLabelText(accountText);
        accountLabel.setToolTipText(accountText);
    }

    private void loadFileList() {
        Collection<NamedHandle> files = null;

        try {
            // getJobs(false) lists the jobs of the restore index; the raw cast relies on
            // populateFileItems skipping any element that is not a NamedHandle.
            EntryList entryList = option.getRestoreSet().getRestoreIndex().getJobs(false);
            // Resets to job mode, so populateFileItems fills the version combo rather than
            // clearing selections.
            fileMode = false;
            files = (Collection) entryList;
            populateFileItems(files);
        } catch (Throwable t) {
            // On failure the combos keep their previous contents and the message is shown.
            MessageDialog.show(owner, color, 0, t.getMessage());
        }
    }

    /**
     * 填充文件项目列表。
     *
     * <p>子类可重写此方法以实现特定于应用程序的文件列表填充逻辑。
     *
     * @param files 文件项目集合
     */
    protected void populateFileItems(Collection<NamedHandle> files) {
        Vector<OptionItem> items = new Vector<>();

        // Keeps only NamedHandle elements that have a non-empty name and a non-blank formatted job
        // label; each becomes an item with the raw name as value and the label as text.
        if (files != null && !files.isEmpty()) {
            for (Object obj : files) {
                if (!(obj instanceof NamedHandle)) {
                    continue;
                }
                String name = ((NamedHandle) obj).getName();
                if (name == null || "".equals(name)) {
                    continue;
                }

                String desc = LabelFormatter.formatJob(name);
                if (desc == null || "".equals(desc.trim())) {
                    continue;
                }

                OptionItem item = new OptionItem(name, desc);
                items.add(item);
            }
        }

        if (items.isEmpty()) {
            // A single "-" item keeps index 0 valid for populateDateCombo; getFileEntries treats a
            // job value of "-" as having no entries.
            items.add(new OptionItem("-"));
        }

        // Level 1: Populate job item
        populateDateCombo(items);

        // Level 2: Populate folder item for actions
        if (!fileMode) {
            // Must follow populateDateCombo, because getFileEntries reads the jobItem that
            // populateDateCombo just cached.
            refreshFileCombo();
        } else {
            // Clear selection in file mode
            clearSelection();
        }

        // Select first mode item
        selectFirstMode();
    }

    /**
     * Select first option.
     */
    private void selectFirstMode() {
        // Select and pick first mode item
        modeComboBox.setSelectedIndex(0);
    }

    /**
     * 刷新文件下拉列表。
     */
    public void refreshFileCombo() {
        // Builds the version list from the entries of the cached job; an item needs a non-empty
        // name and a non-blank formatted path, and uses the name as its value.
        Vector<OptionItem> items = new Vector<>();

        List<NamedPath> paths = getFileEntries();

        if (paths != null && !paths.isEmpty()) {
            for (NamedPath file : paths) {
                if (file == null) {
                    continue;
                }

                String name = file.getName();
                if (name == null || "".equals(name)) {
                    continue;
                }

                String path = file.getPath();
                String desc = LabelFormatter.formatPath(path);
                if (desc == null || "".equals(desc.trim())) {
                    continue;
                }

                OptionItem item = new OptionItem(name, desc);
                items.add(item);
            }
        }

        if (items.isEmpty()) {
            // The "-" item is used when the job has no usable entries.
            items.add(new OptionItem("-"));
        }

        // Level 2: Populate folder item for actions
        populateFileCombo(items);

        // Auto-select item
        applySelectedItem();
    }

    /**
     * 应用已选择的项目到 actions。
     */
    public void applySelectedItem() {
        // Reads the cached fileItem, set by populateFileCombo, instead of the combo; anything that
        // is not an OptionItem leaves the restorers untouched.
        Object selectedItem = fileItem;

        if (selectedItem instanceof OptionItem) {
            String path = ((OptionItem) selectedItem).getValue();
            // The selected version's value is sent to the restorers as their folder path.
            propagateSelection(path);
        }
    }

    /**
     * Populate job items and keep selection.
     *
     * @param items combo items
     */
    private void populateDateCombo(Vector<OptionItem> items) {
        // A fresh model replaces the old one, so the previous selection is discarded and
        // recomputed below.
        dateComboBox.setModel(new DefaultComboBoxModel<>(items.toArray()));

        int index = 0;
        // With an empty folder path, the first item is chosen; otherwise it is the first item
        // whose value is a prefix of the folder path. Example: folder path job2/v3 with values
        // job1 and job2 selects index 1.
        if (!(option.getFolderPath().isEmpty())) {
            for (int i = 0; i < items.size(); i++) {
                OptionItem item = items.get(i);
                String data = item.getValue();

                if (option.getFolderPath().startsWith(data)) {
                    index = i;
                    break;
                }
            }
        }

        // getFileEntries later reads this cached item as the current job.
        dateComboBox.setSelectedIndex(index);
        setSelectedJob(dateComboBox.getSelectedItem());
    }

    /**
     * 填充文件项目列表并保持選擇。
     *
     * @param items 文件下拉项目
     */
    private void populateFileCombo(Vector<OptionItem> items) {
        fileComboBox.setModel(new DefaultComboBoxModel<>(items.toArray()));

        // Versions need an exact match with the folder path, unlike the prefix match used for
        // jobs; with no match, index 0 is used.
        int index = 0;
        if (!(option.getFolderPath().isEmpty())) {
            for (int i = 0; i < items.size(); i++) {
                OptionItem item = items.get(i);
                String p = item.getValue();

                if (option.getFolderPath().equals(p)) {
                    index = i;
                    break;
                }
            }
        }

        fileComboBox.setSelectedIndex(index);
        // Updates fileItem, which applySelectedItem and applySelectedPoint read next.
        setSelectedPoint(fileComboBox.getSelectedItem());
    }

    /**
     * 將選擇事件傳播到所有 actions。
     *
     * @param folderPath 選擇的文件路徑
     */
    protected void propagateSelection(String folderPath) {
        // Null is ignored, while an empty string is passed on; clearSelection uses that to reset
        // every restorer.
        if (folderPath == null) {
            return;
        }

        try {
            // With entries, every restorer receives the path, not only the one shown; otherwise
            // only the single panel does. A failure in any restorer stops the loop and shows its
            // message.
            if (hasRestorers()) {
                for (RestorerEntry entry : entries) {
                    ((RestorerView) entry.getPanel()).applyFolderPath(folderPath);
                }
            } else if (restorerPanel != null) {
                ((RestorerView) restorerPanel).applyFolderPath(folderPath);
            }
        } catch (Throwable e) {
            MessageDialog.show(owner, color, 0, e.getMessage());
        }
    }

    private void clearSelection() {
        // The empty path fans out through propagateSelection to reset the restorers.
        propagateSelection("");
    }

    /**
     * 获取可用的 file entries。
     *
     * <p>子类可重写此方法以实现特定于应用程序的文件获取逻辑。
     * 例如，根据选择的 job 获取对应的 file entries。
     *
     * @return NamedPath 列表
     */
    protected List<NamedPath> getFileEntries() {
        List<NamedPath> result = null;

        try {
            // A current project, a restore set and a cached OptionItem job are all required; if
            // any is missing, null is returned.
            ProjectInfo currentProject = AppSettings.getCurrentProject();

            CloudRestoreSet restoreSet = option.getRestoreSet();
            Object selectedJob = jobItem;

            if (currentProject != null &&
                    restoreSet != null &&
                    selectedJob instanceof OptionItem) {

                final String jobData = ((OptionItem) selectedJob).getValue();
                // The "-" item stands for no job, so there are no entries.
                if ("-".equals(jobData)) {
                    return null;
                }

                // get file handle list
                JobEntryList fileHandles =
                        restoreSet.getRestoreIndex().getJobEntries(jobData, false);

                // The job's entry list is returned directly as the NamedPath list; errors show a
                // dialog and return null.
                result = fileHandles;
            }
        } catch (Throwable e) {
            MessageDialog.show(owner, color, 0, e.getMessage());
        }

        return result;
    }


    /**
     * 根据 RestoreOption 获取 restorer 列表。
     *
     * <p>子类应重写此方法以实现特定于应用程序的 restorer 列表获取逻辑。
     * 例如，根据选择类型获取不同的 restorer 列表。
     *
     * @param selectedOption RestoreOption 的选择类型
     * @return GwsDataType 列表
     */
    protected abstract List getRestorerItems(RestoreOption.SelectedOption selectedOption);

    /**
     * 根据 restorer 类型创建对应的 restorer panel。
     *
     * <p>子类应重写此方法以根据类型创建正确的 restorer。
     *
     * @param owner 主控制器
     * @param option 恢复选项
     * @param restorerType restorer 类型
     * @param color 颜色主题
     * @return Restorer panel
     */
    protected abstract Restorer createRestorer(MainController owner, RestoreOption option, RestorerType restorerType, Color color);

    /**
     * 重建所有 restorers（根据当前选择的 job）。
     */
    private void rebuildRestorers() {
        // 清除旧的 restorers
        clearRestorers();

        // 获取新的 restorer 列表
        List restorerItems = getRestorerItems(option.selectedOption);

        // A null list means the subclass uses one untyped restorer: the switch row is hidden and
        // createRestorer receives a null type.
        if (restorerItems != null) {
            // 如果返回非 null，使用 restorer 列表构建 entries
            buildEntries(restorerItems);
            // The switch items are laid out after buildEntries has chosen which entry to show.
            showRestorers();
        } else {
            // 如果返回 null，显示单个 restorer
            restorerListPanel.setVisible(false);
            Restorer restorer =
                    createRestorer(owner, option, null, color);
            showRestorer(restorer);
        }
    }

    /**
     * 清除所有 restorers。
     *
     * <p>子类应重写此方法以实现特定于应用程序的清除逻辑。
     */
    protected abstract void clearRestorers();

    private void applyRestorePath(String path) {
        try {
            // Errors from the restore set are shown in a dialog and not rethrown.
            option.getRestoreSet().setRestorePath(path);
        } catch (Throwable t) {
            MessageDialog.show(owner, color, 0, t.getMessage());
        }
    }

    private void clearRestorePath() {
        try {
            option.getRestoreSet().setRestorePath("");
        } catch (Throwable t) {
            MessageDialog.show(owner, color, 0, t.getMessage());
        }
    }

    private SwitchItem createRestorerItem(GwsDataType type) {
        SwitchItem item = new SwitchItem() {
        };
        // Label and image come from the data type; items are light grey when idle and white when
        // selected or hovered, always with black text.
        item.setLabel(type.getLabel());
        item.setImage(type.getImage());
        // Colors
        item.setNormalBackground(Color.LIGHT_GRAY);
        item.setNormalForeground(Color.BLACK);
        item.setSelectedBackground(Color.WHITE);
        item.setSelectedForeground(Color.BLACK);
        item.setHoverBackground(Color.WHITE);
        item.setHoverForeground(Color.BLACK);
        return item;
    }

    private boolean hasRestorers() {
        // Distinguishes the typed-entries case from the single-panel case.
        return !entries.isEmpty();
    }

    private void buildEntries(List items) {
        entries.clear();
        RestorerEntry first = null;

        for (Object obj : items) {
            // Every element must be a GwsDataType, and its restorer type is cast to this panel's
            // enum type.
            GwsDataType gwsType = (GwsDataType) obj;

            Restorer panel = createRestorer(
                    owner, option, (RestorerType) gwsType.getRestorerType(), color
            );
            // A panel that reports itself unavailable is created but dropped, so it gets neither
            // an item nor an entry.
            if (!((RestorerView) panel).isAvailable()) {
                continue;
            }

            SwitchItem item = createRestorerItem(gwsType);

            // Selection listener
            ((RestorerView) panel).addSelectionListener(new SelectionListener2() {
                @Override
                public void onSelectionChanged(Object o) {
                }

                @Override
                public void onCountChanged(int count) {
                    // Keeps the count on the switch item in step with its panel; selection changes
                    // need no action here.
                    item.setCount(count);
                }
            });

            RestorerEntry entry = new RestorerEntry(this, item, panel);
            entries.add(entry);

            // The first available type becomes the restorer shown initially.
            if (first == null) {
                first = entry;
            }
        }

        // With no available panel, the empty message is shown and restorerPanel stays null.
        if (first != null) {
            activateItem(first.getItem());
        } else {
            // 沒有 items，顯示空面板
            showEmptyPanel();
        }
    }

    private void showRestorers() {
        // The row is hidden while its items are replaced and shown again once its preferred size
        // has been recomputed.
        restorerListPanel.setVisible(false);
        restorerListPanel.removeAll();

        for (RestorerEntry entry : entries) {
            restorerListPanel.add(entry.getItem());
        }

        updatePreferredSize();
        restorerListPanel.setVisible(true);
    }

    private void selectItem(SwitchItem item) {
        // Activates the item without telling its panel whether it is checked.
        activateItem(item);
    }

    private void selectItemAndRefresh(SwitchItem item) {
        // After activation, selectedEntry belongs to this item, and its panel is told whether the
        // item is checked.
        activateItem(item);
        updateEntryState(selectedEntry);
    }

    private void updateEntryState(RestorerEntry entry) {
        // Maps the switch item's checked flag to onChecked or onUnchecked.
        if (entry.getItem().isChecked()) {
            ((RestorerView) entry.getPanel()).onChecked();
        } else {
            ((RestorerView) entry.getPanel()).onUnchecked();
        }
    }

    private void showEmptyPanel() {
        // After removeAll, revalidate and repaint make Swing lay out and redraw the container with
        // its new child.
        restorerContainer.removeAll();
        restorerContainer.add(emptyPanel, BorderLayout.CENTER);
        restorerContainer.revalidate();
        restorerContainer.repaint();
    }

    private void showRestorer(Restorer restorer) {
        restorerContainer.removeAll();
        restorerContainer.add(restorer, BorderLayout.CENTER);
        restorerContainer.revalidate();
        restorerContainer.repaint();
        // Assigned last, so restorerPanel names the panel the container holds once this call
        // returns.
        restorerPanel = restorer;
    }

    private void activateItem(SwitchItem item) {
        for (RestorerEntry entry : entries) {
            // Every entry is visited: the matching entry is marked selected and all others are
            // cleared, so if the item is not found, none stays selected.
            if (entry.getItem() == item) {  // 相同对象
                // Mark this entry as selected
                entry.setSelected(true);

                // 检查是否已经选中同一 item
                if (!(selectedEntry != null && selectedEntry.getItem() == item)) {
                    // Only a change of item swaps the panel, so activating the shown item again
                    // keeps its panel in place.
                    selectedEntry = entry;
                    showRestorer((Restorer) entry.getPanel());
                }
            } else {
                // Deselect other entries
                entry.setSelected(false);
            }
        }
    }

    protected void onModeChanged(String ind) {
        // PIT_JOB caches both combo selections again, shows the combos and reapplies the version;
        // any other value hides them and clears the restore path.
        if (ind.equals("PIT_JOB")) {
            fileMode = false;
            setSelectedJob(dateComboBox.getSelectedItem());
            setSelectedPoint(fileComboBox.getSelectedItem());

            comboPanel.setVisible(true);
            // Reloads versions for the cached job; this ends by applying the restore path and
            // refreshing the restorers.
            refreshVersionCombo();

        } else {
            fileMode = true;

            comboPanel.setVisible(false);
            showFileMode();
        }
    }

    protected void onDateChanged() {
        // A new job means new versions, so the version combo is rebuilt and its selection applied.
        setSelectedJob(dateComboBox.getSelectedItem());
        refreshVersionCombo();
    }

    protected void onFileChanged() {
        setSelectedPoint(fileComboBox.getSelectedItem());
        // Sets the restore path from the new version, then rebuilds the restorers.
        applySelectedPoint();
    }

    /**
     * Show file mode.
     */
    private void showFileMode() {
        // 清除恢复路径
        applyRestorePath("");

        // Runs after the restore path has been emptied, so the restorers are rebuilt with no
        // version set.
        refresh(option);
    }

    /**
     * Refresh version item after job change.
     */
    public void refreshVersionCombo() {
        // Uses the same filtering as refreshFileCombo but ends in applySelectedPoint, which sets
        // the restore path and refreshes, instead of only propagating a folder path.
        Vector<OptionItem> items = new Vector<>();

        List<NamedPath> paths = getFileEntries();

        if (paths != null && !paths.isEmpty()) {
            for (NamedPath file : paths) {
                if (file == null) {
                    continue;
                }

                String name = file.getName();
                if (name == null || "".equals(name)) {
                    continue;
                }

                String desc = LabelFormatter.formatPath(file.getPath());
                if (desc == null || "".equals(desc.trim())) {
                    continue;
                }

                OptionItem item = new OptionItem(name, desc);
                items.add(item);
            }
        }

        if (items.isEmpty()) {
            items.add(new OptionItem("-"));
        }

        populateFileCombo(items);
        applySelectedPoint();
    }

    /**
     * Apply selected version to tree.
     */
    private void applySelectedPoint() {
        Object selectedItem = fileItem;

        if (selectedItem instanceof OptionItem) {
            String path = ((OptionItem) selectedItem).getValue();

            // 應用文件路徑
            applyRestorePath(path);
            // refresh reuses the current option, clearing its caches and rebuilding the restorers
            // after the new restore path is set.
            refresh(option);
        }
    }

    private void setSelectedJob(Object obj) {
        // Read by getFileEntries when version entries are loaded.
        jobItem = obj;
    }

    private void setSelectedPoint(Object obj) {
        fileItem = obj;
    }

    private void initComponents() {
        emptyPanel = new JPanel();
        emptyLabel = new TextLabel();
        headerPanel = new JPanel();
        selectorPanel = new JPanel();
        modeComboBox = new ComboField();
        comboPanel = new JPanel();
        dateComboBox = new ComboField();
        fileComboBox = new ComboField();
        accountPanel = new JPanel();
        accountLabel = new ListItemPanel();
        contentPanel = new JPanel();
        restorerListPanel = new JPanel();
        restorerContainer = new JPanel();

        // Shown in restorerContainer when buildEntries finds no available restorer.
        emptyLabel.setText("No restore content found");
        emptyPanel.add(emptyLabel);

        setOpaque(false);
        // Leaves a vertical gap of 5 between the header and the content.
        setLayout(new BorderLayout(0, 5));

        headerPanel.setOpaque(false);
        headerPanel.setLayout(new BorderLayout(5, 0));

        selectorPanel.setBorder(BorderFactory.createEmptyBorder(0, -5, 0, 0));
        selectorPanel.setOpaque(false);

        // The listeners forward only SELECTED events, so one selection change produces one handler
        // call rather than a second one for the deselected item.
        modeComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                modeComboBoxItemStateChanged(evt);
            }
        });
        selectorPanel.add(modeComboBox);

        comboPanel.setBorder(BorderFactory.createEmptyBorder(0, -5, 0, -5));
        comboPanel.setOpaque(false);
        comboPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 0));

        dateComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                dateComboBoxItemStateChanged(evt);
            }
        });
        comboPanel.add(dateComboBox);

        fileComboBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                fileComboBoxItemStateChanged(evt);
            }
        });
        comboPanel.add(fileComboBox);

        selectorPanel.add(comboPanel);

        headerPanel.add(selectorPanel, BorderLayout.LINE_START);

        accountPanel.setOpaque(false);
        accountPanel.setLayout(new GridBagLayout());

        // Initial text, replaced by updateHeader.
        accountLabel.setLabelText("User (user@company.example)");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Anchoring at the line end with full horizontal weight places the account label at the
        // trailing edge of the header.
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.weightx = 1.0D;
        accountPanel.add(accountLabel, gridBagConstraints);

        headerPanel.add(accountPanel, BorderLayout.CENTER);

        add(headerPanel, BorderLayout.PAGE_START);

        contentPanel.setOpaque(false);
        contentPanel.setLayout(new BorderLayout());

        restorerListPanel.setBorder(BorderFactory.createEmptyBorder(0, -10, 0, 0));
        restorerListPanel.setOpaque(false);
        restorerListPanel.setLayout(new WrapLayout(0, 10, 2));
        // PAGE_START gives the switch row its preferred height, which updatePreferredSize sets.
        contentPanel.add(restorerListPanel, BorderLayout.PAGE_START);

        restorerContainer.setBorder(BorderFactory.createEmptyBorder(0, 0, 15, 0));
        restorerContainer.setOpaque(false);
        restorerContainer.setLayout(new BorderLayout());
        // The centre slot takes the remaining space for whichever panel showRestorer or
        // showEmptyPanel places.
        contentPanel.add(restorerContainer, BorderLayout.CENTER);

        add(contentPanel, BorderLayout.CENTER);
    }

    private void modeComboBoxItemStateChanged(ItemEvent evt) {
        // ItemEvent is sent for both the deselected and the selected item; only the selected one
        // is handled.
        if (evt.getStateChange() != ItemEvent.SELECTED) return;

        Object item = evt.getItem();

        // Items that are not OptionItem values are ignored.
        if (item instanceof OptionItem) {
            onModeChanged(((OptionItem) item).getValue());
        }
    }

    private void dateComboBoxItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() != ItemEvent.SELECTED) return;

        // A new job selection rebuilds the version combo.
        onDateChanged();
    }

    private void fileComboBoxItemStateChanged(ItemEvent evt) {
        if (evt.getStateChange() != ItemEvent.SELECTED) return;

        // A new version selection sets the restore path and refreshes the restorers.
        onFileChanged();
    }
}
