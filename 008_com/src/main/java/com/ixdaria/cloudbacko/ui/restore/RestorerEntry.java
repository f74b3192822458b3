package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.uicomponent.SwitchItem;

import javax.swing.JPanel;

/**
 * 主选项条目。
 *
 * <p>封装了主选项的 UI 组件（item）和实际的恢复面板（panel）。
 */
public class RestorerEntry {
    private final SwitchItem item;
    private JPanel panel;
    private boolean selected = false;

    /**
     * 创建主选项条目。
     *
     * @param owner 所属的主选择器面板
     * @param item 主选项项目
     * @param panel 恢复面板
     */
    public RestorerEntry(RestorePanelBase<?, ?> owner, SwitchItem item, JPanel panel) {
        this.item = item;
        this.panel = panel;
    }

    /**
     * 获取主选项项目。
     *
     * @return SwitchItem
     */
    public SwitchItem getItem() {
        return item;
    }

    /**
     * 获取恢复面板。
     *
     * @return JPanel
     */
    public JPanel getPanel() {
        return panel;
    }

    /**
     * 设置选中状态。
     *
     * @param selected 是否选中
     */
    public void setSelected(boolean selected) {
        // Keeps the entry flag and the switch's visual state in step. activateItem calls this for
        // every entry, so exactly one matched entry ends up selected.
        this.selected = selected;
        item.setSelected(selected);
    }
}
