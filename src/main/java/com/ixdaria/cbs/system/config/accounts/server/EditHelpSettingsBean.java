/*
 * Form bean for help settings that carries a selected type and its list of select options on top
 * of the base bean's custom files, with no tabs and no buttons. The clone methods copy this bean
 * onto another EditHelpSettingsBean: the base copy runs first, then the type is set and the option
 * lists are merged.
 */
package com.ixdaria.cbs.system.config.accounts.server;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAbstractCustomFilesBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EditHelpSettingsBean extends EditAbstractCustomFilesBean {
    /**
     * Built once from this class when it loads and returned by getSetterMethods, so every instance
     * shares the same array.
     */
    private static final Method[] SETTER_METHODS = initSetterMethods(EditHelpSettingsBean.class);

    private static final boolean USE_FORM = true;
    private static final TabInfo[] TAB_LABELS = new TabInfo[0];

    private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
    private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
    private static final ButtonInfo[] RIGHT_BUTTONS = {};

    private String type;
    private List<SelectOption> typeList;

    @Override
    protected Method[] getSetterMethods() {
        return SETTER_METHODS;
    }

    public EditHelpSettingsBean() {
        // Default used by clone(): empty type, empty option and file lists, and no request.
        this("", new ArrayList<SelectOption>(), new ArrayList<>(), null);
    }

    public EditHelpSettingsBean(String type, List<SelectOption> typeList, ArrayList<EditAbstractCustomFilesBean.CustomFileBean> customFiles, HttpServletRequest request) {
        super(
                TAB_LABELS,
                USE_FORM,
                LEFT_BUTTONS,
                MID_BUTTONS,
                RIGHT_BUTTONS,
                customFiles,
                request);

        this.type = type;
        this.typeList = typeList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<SelectOption> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<SelectOption> typeList) {
        this.typeList = typeList;
    }

    @Override
    public EditHelpSettingsBean clone() {
        return this.clone(new EditHelpSettingsBean());
    }

    @Override
    public EditHelpSettingsBean clone(EditAbstractCustomFilesBean toBean) {
        if (toBean == null) {
            return this.clone();
        }

        if (!(toBean instanceof EditHelpSettingsBean)) {
            throw new IllegalArgumentException("[EditHelpSettingsBean.clone] Incompatible type, EditHelpSettingsBean object is required.");
        }

        super.clone(toBean);
        EditHelpSettingsBean _toBean = (EditHelpSettingsBean) toBean;
        _toBean.setType(this.getType());
        // The target's option list is not replaced; ListMerger combines this bean's list with the
        // target's.
        _toBean.setTypeList(ListMerger.merge(this.getTypeList(), _toBean.getTypeList()));

        return (EditHelpSettingsBean) toBean;
    }
}
