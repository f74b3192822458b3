package com.ixdaria.cbs.system.config.accounts.server;

import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean$Group;
import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.system.config.accounts.client.EditBrandingOBCBean;
import com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean;
import com.ixdaria.cbs.system.config.accounts.client.ListPropertiesBean;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.struts.action.ActionMapping;

/**
 * EditBrandingCBSBean.
 * 
 */
public class EditBrandingCBSBean extends EditTabsBean implements IConstant, com.ixdaria.cbs.IConstant {

    /**
     * Setter methods.
     */
    private final static Method[] SETTER_METHODS = initSetterMethods(EditBrandingCBSBean.class);

    /**
     * Use form.
     */
    private final static boolean USE_FORM = true;

    /**
     * Tab labels.
     */
    private final static TabInfo[] TAB_LABELS = {
            new TabInfo("jsp.system.config.sysUser.UserInterface",
                    null,
                    false,
                    null,
                    IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_USER_INTERFACE.ordinal()),
            new TabInfo("jsp.system.config.sysUser.Connector",
                    null,
                    false,
                    null,
                    IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_CONNECTOR.ordinal()),
            new TabInfo("jsp.system.config.PredefinedDestinations",
                    null,
                    false,
                    null,
                    IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_PREDEFINED_DESTINATIONS.ordinal()),
            new TabInfo("jsp.system.config.sysUser.Report",
                    null,
                    false,
                    null,
                    IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_REPORT.ordinal()),
            new TabInfo("jsp.system.config.sysUser.CustomProperties",
                    null,
                    false,
                    null,
                    IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_CUSTOM_PROPERTIES.ordinal()),
            new TabInfo("jsp.system.config.sysUser.CustomFiles",
                    null,
                    false,
                    null,
                    IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_CUSTOM_FILES.ordinal()),
            new TabInfo("jsp.system.config.sysUser.DigitalSignature",
                    null,
                    false,
                    null,
                    IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_DIGITAL_SIGNATURE.ordinal()),
            new TabInfo("jsp.system.config.sysUser.BuildInstallers",
                    null,
                    false,
                    null,
                    IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_BUILD_INSTALLERS.ordinal())};

    /**
     * Left buttons, not in use.
     */
    private final static ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[] {};

    /**
     * Mid buttons, not in use.
     */
    private final static ButtonInfo[] MID_BUTTONS = new ButtonInfo[] {};

    /**
     * Right buttons, not in use.
     */
    private final static ButtonInfo[] RIGHT_BUTTONS = new ButtonInfo[] {};

    /**
     * The fields are held by reference, and each getter returns the same instance. Changes made
     * through a getter therefore change this bean directly.
     */
    private EditUserInterfaceBean editUserInterfaceBean;

    private EditConnectorSettingsBean editConnectorSettingsBean;

    private EditPredefinedDestinationsBean editPredefinedDestinationsBean;

    private EditReportSettingsBean editReportSettingsBean;

    private EditHelpSettingsBean editHelpSettingsBean;

    private ArrayList<EditPropertiesBean> editPropertiesBeanList;

    private ListPropertiesBean listPropertiesBean;

    private EditCustomFilesBean editCustomFilesBean;

    private EditBuildOptionsBean editBuildOptionsBean;

    /**
     * {@inheritDoc}
     */
    @Override
    protected Method[] getSetterMethods() {
        return SETTER_METHODS;
    }

    /**
     * The default constructor fills every sub-bean with a new empty one, with list properties
     * scoped to the CBS product. clone() relies on this to get a complete target.
     */
    public EditBrandingCBSBean() {
        this(new EditUserInterfaceBean(),
                new EditConnectorSettingsBean(),
                new EditPredefinedDestinationsBean(),
                new EditReportSettingsBean(),
                new EditHelpSettingsBean(),
                new ArrayList<>(),
                new ListPropertiesBean(Product.CBS),
                new EditCustomFilesBean(),
                new EditBuildOptionsBean());
    }

    /**
     * The arguments are stored as given, without copying. Callers that keep a reference share
     * state with this bean.
     */
    public EditBrandingCBSBean(EditUserInterfaceBean editUserInterfaceBean,
            EditConnectorSettingsBean editConnectorSettingsBean,
            EditPredefinedDestinationsBean editPredefinedDestinationsBean,
            EditReportSettingsBean editReportSettingsBean,
            EditHelpSettingsBean editHelpSettingsBean,
            ArrayList<EditPropertiesBean> editPropertiesBeanList,
            ListPropertiesBean listPropertiesBean,
            EditCustomFilesBean editCustomFilesBean,
            EditBuildOptionsBean editBuildOptionsBean) {
        // The same tab array is passed for every instance. Its order is the tab order, and each
        // tab carries the ordinal of its help mapping.
        super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
        this.editUserInterfaceBean = editUserInterfaceBean;
        this.editConnectorSettingsBean = editConnectorSettingsBean;
        this.editPredefinedDestinationsBean = editPredefinedDestinationsBean;
        this.editReportSettingsBean = editReportSettingsBean;
        this.editHelpSettingsBean = editHelpSettingsBean;
        this.editPropertiesBeanList = editPropertiesBeanList;
        this.listPropertiesBean = listPropertiesBean;
        this.editCustomFilesBean = editCustomFilesBean;
        this.editBuildOptionsBean = editBuildOptionsBean;
    }

    /**
     * Gets the user interface.
     *
     * @return the user interface
     */
    public EditUserInterfaceBean getUserInterface() {
        return editUserInterfaceBean;
    }

    /**
     * Sets the user interface.
     *
     * @param editUserInterfaceBean the new user interface
     */
    public void setUserInterface(EditUserInterfaceBean editUserInterfaceBean) {
        this.editUserInterfaceBean = editUserInterfaceBean;
    }

    /**
     * Gets the connector settings.
     *
     * @return the connector settings
     */
    public EditConnectorSettingsBean getConnectorSettings() {
        return editConnectorSettingsBean;
    }

    /**
     * Sets the connector settings.
     *
     * @param editConnectorSettingsBean the new connector settings
     */
    public void setConnectorSettings(EditConnectorSettingsBean editConnectorSettingsBean) {
        this.editConnectorSettingsBean = editConnectorSettingsBean;
    }

    /**
     * Gets the predefined destinations.
     *
     * @return the predefined destinations
     */
    public EditPredefinedDestinationsBean getPredefinedDestinations() {
        return editPredefinedDestinationsBean;
    }

    /**
     * Sets the predefined destinations.
     *
     * @param editPredefinedDestinationsBean the new predefined destinations
     */
    public void setPredefinedDestinations(EditPredefinedDestinationsBean editPredefinedDestinationsBean) {
        this.editPredefinedDestinationsBean = editPredefinedDestinationsBean;
    }

    /**
     * Gets the report settings.
     *
     * @return the report settings
     */
    public EditReportSettingsBean getReportSettings() {
        return editReportSettingsBean;
    }

    /**
     * Sets the report settings.
     *
     * @param editReportSettingsBean the new report settings
     */
    public void setReportSettings(EditReportSettingsBean editReportSettingsBean) {
        this.editReportSettingsBean = editReportSettingsBean;
    }

    /**
     * Gets the help settings.
     *
     * @return the help settings
     */
    public EditHelpSettingsBean getHelpSettings() {
        return editHelpSettingsBean;
    }

    /**
     * Sets the help settings.
     *
     * @param editHelpSettingsBean the new help settings
     */
    public void setHelpSettings(EditHelpSettingsBean editHelpSettingsBean) {
        this.editHelpSettingsBean = editHelpSettingsBean;
    }

    /**
     * @return the editPropertiesBeanList
     */
    public ArrayList<EditPropertiesBean> getEditPropertiesBeanList() {
        return editPropertiesBeanList;
    }

    /**
     * @param editPropertiesBeanList the editPropertiesBeanList to set
     */
    public void setEditPropertiesBeanList(ArrayList<EditPropertiesBean> editPropertiesBeanList) {
        this.editPropertiesBeanList = editPropertiesBeanList;
    }

    /**
     * Gets the EditPropertiesBean with the corresponding Group and Key.
     * 
     * @param group the group to which the property belongs to.
     * @param key the key of the property.
     * @return the EditPropertiesBean with the corresponding Group and Key.
     */
    public EditPropertiesBean getEditPropertiesBean(CustomPropertiesBean$Group group, String key) {
        // A null group or key never matches, so null is returned instead of searching.
        if (group == null || key == null) {
            return null;
        }

        // The first matching entry is returned. editPropertiesBeanList must not be null here.
        for (EditPropertiesBean editPropertiesBean : editPropertiesBeanList) {
            // The key is compared with equals, and the group by its name string against the bean's
            // stored group.
            if (key.equals(editPropertiesBean.getKey()) && group.getName().equals(editPropertiesBean.getGroup())) {
                return editPropertiesBean;
            }
        }

        return null;
    }

    /**
     * Gets the EditPropertiesBean with the corresponding hashCode.
     * 
     * @param hashCode the hash code of the EditPropertiesBean.
     * @return {@link EditPropertiesBean} with the corresponding hash code.
     */
    public EditPropertiesBean getEditPropertiesBean(int hashCode) {
        // Hash codes are not unique. If two entries share one, the first in list order is
        // returned.
        for (EditPropertiesBean editPropertiesBean : editPropertiesBeanList) {
            if (hashCode == editPropertiesBean.hashCode()) {
                return editPropertiesBean;
            }
        }
        return null;
    }

    /**
     * Removes the EditPropertiesBean with the given hash code.
     * 
     * @param hashCode the hash code of the EditPropertiesBean.
     */
    public void removeEditPropertiesBean(long hashCode) {
        // The int hash code is widened to long for the comparison, so -5 still matches -5. Only
        // the first match is removed.
        for (Iterator<EditPropertiesBean> i = editPropertiesBeanList.iterator(); i.hasNext();) {
            EditPropertiesBean editPropertiesBean = i.next();
            if (hashCode == editPropertiesBean.hashCode()) {
                i.remove();
                break;
            }
        }
    }

    public ListPropertiesBean getListProperties() {
        return listPropertiesBean;
    }

    public void setListProperties(ListPropertiesBean listPropertiesBean) {
        this.listPropertiesBean = listPropertiesBean;
    }

    /**
     * Gets the custom files.
     *
     * @return the custom files
     */
    public EditCustomFilesBean getCustomFiles() {
        return editCustomFilesBean;
    }

    /**
     * Sets the custom files.
     *
     * @param editCustomFilesBean the new custom files
     */
    public void setCustomFiles(EditCustomFilesBean editCustomFilesBean) {
        this.editCustomFilesBean = editCustomFilesBean;
    }

    /**
     * Gets the build options.
     *
     * @return the build options
     */
    public EditBuildOptionsBean getBuildOptions() {
        return editBuildOptionsBean;
    }

    /**
     * Sets the build options.
     *
     * @param editBuildOptionsBean the new build options
     */
    public void setBuildOptions(EditBuildOptionsBean editBuildOptionsBean) {
        this.editBuildOptionsBean = editBuildOptionsBean;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void reset(ActionMapping actionMapping, HttpServletRequest request) {
        // Only predefined destinations and build options are reset here. The other sub-beans keep
        // their values between requests.
        if (editPredefinedDestinationsBean != null) {
            editPredefinedDestinationsBean.reset(actionMapping, request);
        }
        if (editBuildOptionsBean != null) {
            editBuildOptionsBean.reset(actionMapping, request);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public EditBrandingCBSBean clone() {
        // Copies into a fresh default bean, so the result shares no sub-bean objects with this
        // one.
        return clone(new EditBrandingCBSBean());
    }

    /**
     * Copies the settings of this bean into the given bean.
     *
     * @param editBrandingCBSBean the target bean; a new one is created if null.
     * @return the populated bean.
     */
    public EditBrandingCBSBean clone(EditBrandingCBSBean editBrandingCBSBean) {
        // A null target is treated like clone() and gets a new bean.
        if (editBrandingCBSBean == null) {
            return clone();
        }
        // Each sub-bean is copied with its own clone(). A null source sub-bean sets the target's
        // to null, replacing the target's default.
        editBrandingCBSBean.setUserInterface(getUserInterface() != null ? getUserInterface().clone() : null);
        editBrandingCBSBean.setConnectorSettings(getConnectorSettings() != null ? getConnectorSettings().clone() : null);
        editBrandingCBSBean.setPredefinedDestinations(getPredefinedDestinations() != null ? getPredefinedDestinations().clone() : null);
        editBrandingCBSBean.setReportSettings(getReportSettings() != null ? getReportSettings().clone() : null);
        editBrandingCBSBean.setHelpSettings(getHelpSettings() != null ? getHelpSettings().clone() : null);
        editBrandingCBSBean.setCustomFiles(getCustomFiles() != null ? getCustomFiles().clone() : null);
        // The target's current properties list is passed along so the helper can build the result
        // from it.
        editBrandingCBSBean.setEditPropertiesBeanList(EditBrandingOBCBean.cloneEditPropertiesList(getEditPropertiesBeanList(), editBrandingCBSBean.getEditPropertiesBeanList()));
        editBrandingCBSBean.setBuildOptions(getBuildOptions() != null ? getBuildOptions().clone() : null);
        // The target keeps its own ListPropertiesBean, because this method does not set it.
        return editBrandingCBSBean;
    }
}
