/*
 * Holds the form state for editing one include or exclude filter of a cloud-suite backup source,
 * on top of EditFilterBean. It adds tree reload and reset flags, a mode, an encryption key input,
 * and separate option lists and selections for include and exclude source types. getSourceType
 * picks which selection applies from the parent's include value. clone(target) copies this state
 * into a copy made by a subclass, then hands the copy to the parent's clone.
 * checkSameTargetIncludeFilter throws when another include filter in a list has the same source
 * type.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.source;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.RequestHelper;
import com.ixdaria.cbs.SelectOptionHelper;
import com.ixdaria.obx.core.ObxRes;

import jakarta.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import java.util.ArrayList;
import java.util.List;

public abstract class EditCloudSuiteFilterBean extends EditFilterBean implements IConstant {
    private String sReloadPath;
    private boolean bReloadTree;
    /**
     * Starts as "edit" until setMode replaces it.
     */
    private String sMode = "edit";
    private boolean bResetTree;
    /**
     * Starts as an empty string rather than null.
     */
    private String sEncryptionKeyInput = "";
    protected EditFilterTreeBean editFilterTreeBean;

    private List<SelectOption> includeSourceTypeList;
    private List<SelectOption> excludeSourceTypeList;

    private String sIncludeSourceType;
    private String sExcludeSourceType;

    public EditCloudSuiteFilterBean(String sFilterId, String sFile, String sInclude,
                                    String sPath, String sCategory, String sExpandedPath, boolean bIsDirectory, boolean bIsReadOnly, EditFilterTreeBean editFilterTreeBean,
                                    ListPatternsBean patternsBean, boolean bPatternsDisabled,
                                    List<EditPatternBean> patternList, List<SelectOption> patternOptionList,
                                    List<SelectOption> includeSourceTypeList,
                                    List<SelectOption> excludeSourceTypeList,
                                    String sIncludeSourceType, String sExcludeSourceType,
                                    boolean bFoldersOnTop, boolean bShowHidden) {
        // Only the id, file, include value, paths, category, flags, patterns and options come from
        // the caller; the parent's other arguments are fixed here, including two false flags,
        // empty strings and the "CUSTOM" value.
        super(sFilterId, sFile, "", sInclude, sPath, sExpandedPath, false, false, "", "", "CUSTOM", sCategory, bFoldersOnTop, bIsReadOnly, bIsDirectory, patternsBean, bPatternsDisabled, patternList, patternOptionList, bShowHidden);
        this.includeSourceTypeList = includeSourceTypeList;
        this.excludeSourceTypeList = excludeSourceTypeList;
        this.sIncludeSourceType = sIncludeSourceType;
        this.sExcludeSourceType = sExcludeSourceType;
        this.editFilterTreeBean = editFilterTreeBean;
        bResetTree = false;
    }

    @Override
    public abstract EditCloudSuiteFilterBean clone();

    public boolean getReloadTree() {
        return bReloadTree;
    }

    public void setReloadTree(boolean bReloadTree) {
        this.bReloadTree = bReloadTree;
    }

    public boolean isResetTree() {
        return bResetTree;
    }

    public void setResetTree(boolean bResetTree) {
        this.bResetTree = bResetTree;
    }

    public String getReloadPath() {
        return sReloadPath;
    }

    public void setReloadPath(String sReloadPath) {
        this.sReloadPath = sReloadPath;
    }

    public String getMode() {
        return sMode;
    }

    public void setMode(String sMode) {
        this.sMode = sMode;
    }

    public String getEncryptionKeyInput() {
        return sEncryptionKeyInput;
    }

    public void setEncryptionKeyInput(String sEncryptionKeyInput) {
        this.sEncryptionKeyInput = sEncryptionKeyInput;
    }

    public EditFilterTreeBean getEditFilterTreeBean() {
        return this.editFilterTreeBean;
    }

    public void setEditFilterTreeBean(EditFilterTreeBean editFilterTreeBean) {
        this.editFilterTreeBean = editFilterTreeBean;
    }

    public List<SelectOption> getIncludeSourceTypeList() {
        return includeSourceTypeList;
    }

    public void setIncludeSourceTypeList(List<SelectOption> includeSourceTypeList) {
        this.includeSourceTypeList = includeSourceTypeList;
    }

    public List<SelectOption> getExcludeSourceTypeList() {
        return excludeSourceTypeList;
    }

    public void setExcludeSourceTypeList(List<SelectOption> excludeSourceTypeList) {
        this.excludeSourceTypeList = excludeSourceTypeList;
    }

    public String getIncludeSourceType() {
        return sIncludeSourceType;
    }

    public void setIncludeSourceType(String sIncludeSourceType) {
        this.sIncludeSourceType = sIncludeSourceType;
    }

    public String getExcludeSourceType() {
        return sExcludeSourceType;
    }

    public void setExcludeSourceType(String sExcludeSourceType) {
        this.sExcludeSourceType = sExcludeSourceType;
    }

    /**
     * Only the exact value "INCLUDE" selects the include source type; "EXCLUDE", any other value
     * or null selects the exclude source type.
     */
    public String getSourceType() {
        return "INCLUDE".equals(getInclude()) ? getIncludeSourceType() : getExcludeSourceType();
    }

    /**
     * Writes this bean's fields into the given target and returns null at once for a null target.
     * The tree bean is cloned rather than shared, and the two option lists are built by
     * SelectOptionHelper.merge from this bean's list and the target's. The selected source types
     * are then overwritten with this bean's values. The final cast expects the parent clone to
     * return an EditCloudSuiteFilterBean.
     */
    public EditCloudSuiteFilterBean clone(EditCloudSuiteFilterBean editFilterBean) {
        if (editFilterBean == null) return null;
        editFilterBean.setMode(this.getMode());
        editFilterBean.setResetTree(this.isResetTree());
        editFilterBean.setReloadPath(this.getReloadPath());
        editFilterBean.setReloadTree(this.getReloadTree());
        editFilterBean.setEncryptionKeyInput(this.getEncryptionKeyInput());
        editFilterBean.setEditFilterTreeBean((this.getEditFilterTreeBean() != null) ? this.getEditFilterTreeBean().clone() : null);
        editFilterBean.setIncludeSourceTypeList(SelectOptionHelper.merge(this.getIncludeSourceTypeList(), editFilterBean.getIncludeSourceTypeList()));
        editFilterBean.setExcludeSourceTypeList(SelectOptionHelper.merge(this.getExcludeSourceTypeList(), editFilterBean.getExcludeSourceTypeList()));
        editFilterBean.setIncludeSourceType(this.getIncludeSourceType());
        editFilterBean.setExcludeSourceType(this.getExcludeSourceType());
        return (EditCloudSuiteFilterBean) super.clone(editFilterBean);
    }

    @SneakyThrows
    public static void checkSameTargetIncludeFilter(EditCloudSuiteFilterBean oldEditFilterBean, ArrayList<EditFilterBean> oldEditFilterBeanList, HttpServletRequest request) {
        if (request == null || oldEditFilterBean == null || !"INCLUDE".equals(oldEditFilterBean.getInclude()) || oldEditFilterBeanList == null || oldEditFilterBeanList.isEmpty()) return;

        String sourceType = oldEditFilterBean.getSourceType();
        for (EditFilterBean editFilterBean : oldEditFilterBeanList) {
            // Entries are matched to the edited filter by filter id, not by reference, so an older
            // copy of the same filter in the list is skipped rather than reported as a clash.
            if (editFilterBean == null || oldEditFilterBean.getFilterId().equals(editFilterBean.getFilterId())) continue;
            // Filters that are not cloud-suite filters are ignored.
            if (editFilterBean instanceof EditCloudSuiteFilterBean) {
                // For example, if the edited filter and another include filter both resolve to the
                // same source type, the loop stops with a message localized to the request's
                // locale.
                if ("INCLUDE".equals(editFilterBean.getInclude()) && StringUtil.isEqual(((EditCloudSuiteFilterBean) editFilterBean).getSourceType(), sourceType)) {
                    throw new Exception(ObxRes.messages.getMessage("ONLY_ONE_INCLUDE_FILTER_ALLOWED", RequestHelper.getLocale(request)));
                }
            }
        }
    }
}
