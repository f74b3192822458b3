/*
 * Loads one custom property group of the CBS branding held in the session's EditSysUserBean into
 * the request's EditPropertiesBean form, and writes the edited form back on save. execute first
 * needs a "system" session attribute, then lets the base class return a forward, and only after
 * that reads the "id" parameter and calls editProperties. editProperties either builds a blank
 * TERMS_OF_USE group with one entry per visible language or fetches the stored group by id. It
 * then copies that group onto the form, picks the right-hand buttons, fills in the languages the
 * group lacks and reorders the entries. The save trigger matches the form to a stored group by
 * group and key, so the branding bean in the session is the state shared between loading and
 * saving.
 */
package com.ixdaria.cbs.system.config.accounts.server;

import com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean$Group;
import com.ixdaria.afc.acp.ws.IConstant.Product;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean$Region;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean$SupportedLanguages;
import com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean;
import com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean;
import com.ixdaria.cbs.system.config.languages.EditLanguage;
import com.ixdaria.obs.core.ServerContext;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditProperties extends EditTabs<EditProperties> implements IConstant {
    /**
     * Single shared instance handed to the base class's getActionForward; the class declares no
     * instance fields.
     */
    private static final EditProperties instance = new EditProperties();

    public EditProperties() {
    }

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

        HttpSession session = request.getSession();
        EditPropertiesBean actionForm = (EditPropertiesBean) form;
        String id;

        try {
            SystemSession sysSession = (SystemSession) session.getAttribute("system");
            if (sysSession == null) {
                // Without a logged-on system session nothing is read from the request, and the
                // user is sent to the logon forward.
                return getActionForward(mapping, "system-logon", request, response);
            }

            ActionForward nextAction = getActionForward(instance, actionForm, mapping, request, response);
            // A real forward from the base class ends the request before the form is filled;
            // otherwise loading goes on.
            if (isForward(nextAction)) {
                return nextAction;
            }

            id = request.getParameter("id");
            EditSysUserBean sysUserBean = (EditSysUserBean) session.getAttribute("EditSysUserBean");
            // Both the row id and the user bean being edited are needed; if either is missing, the
            // form is shown as it is through the success forward.
            if (id == null || sysUserBean == null) {
                return getActionForward(mapping, "success", request, response);
            }

            // A non-numeric id is only logged: _id stays -1 and loading still goes on with that
            // value.
            int _id = -1;
            try {
                _id = Integer.parseInt(id);
            } catch (Exception e) {
                DestinationManager.getInstance().log("", e, SystemLog.Type.SystemConfigError);
            }

            sysUserBean.setLoadValues(false);

            editProperties(_id, sysUserBean.getBrandingCbs(), request, actionForm);
            return getActionForward(mapping, "success", request, response);

        } catch (Throwable e) {
            e.printStackTrace();
            ServerContext.getInstance().logError(e, "", "", com.ixdaria.obs.core.dbs.admin.SystemLog.Type.GUIConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Fills the form in place and returns nothing; any null argument, or an id with no stored
     * group, leaves the form untouched.
     */
    private void editProperties(int id, EditBrandingCBSBean editBrandingCBSBean, HttpServletRequest request, EditPropertiesBean editPropertiesBean) {
        if (editBrandingCBSBean == null || request == null || editPropertiesBean == null) {
            return;
        }

        EditPropertiesBean propertiesBean = null;

        // if this is a new properties
        if (id == Integer.parseInt(NEW_ROW_ID)) {
            // For a new row, each visible language gets an entry with an empty value and a false
            // flag, so the form opens with one field per language.
            ArrayList<EditPropertiesBean.PropertiesBean> propertiesBeanList = new ArrayList<EditPropertiesBean.PropertiesBean>();

            for (EditSysUserBean$SupportedLanguages lang : EditSysUserBean$SupportedLanguages.getLangList(EditSysUserBean$Region.ALL)) {
                // get all Supported Language except the hidden languages for Custom Properties
                if (Arrays.asList(EditLanguage.hiddenLanguages).contains(lang.getAbbrev()) == false) {
                    EditPropertiesBean.PropertiesBean tmpBean = new EditPropertiesBean.PropertiesBean(lang.getAbbrev(), "", false);
                    propertiesBeanList.add(tmpBean);
                }
            }

            // The new bean goes into the TERMS_OF_USE group with the CBS product and the "add"
            // marker; its other values start empty or false.
            propertiesBean = new EditPropertiesBean(CustomPropertiesBean$Group.TERMS_OF_USE.getName(), "", false, false, propertiesBeanList, "add", Product.CBS);
        } else {
            // An existing group is looked up in the branding bean by the numeric row id.
            propertiesBean = editBrandingCBSBean.getEditPropertiesBean(id);
            if (propertiesBean == null) {
                return;
            }
        }

        // The loaded or new bean is copied onto the form through clone, and the remaining steps
        // work only on the form.
        propertiesBean.clone(editPropertiesBean);
        setRightButtons(request, editPropertiesBean);
        addProp(editPropertiesBean);
        // Reordering runs last, so entries appended by addProp are included in the new order.
        com.ixdaria.cbs.system.config.accounts.client.EditProperties.reorderProp(editPropertiesBean);
    }

    private void setRightButtons(HttpServletRequest request, EditPropertiesBean editPropertiesBean) {
        if (HelpManager.isShowHelp(request)) {
            editPropertiesBean.setRightButtons(EditPropertiesBean.RIGHT_BUTTONS_CBS);
        } else {
            editPropertiesBean.setRightButtons(EditPropertiesBean.RIGHT_BUTTONS_CBS_NO_HELP);
        }
    }

    /**
     * Appends an empty, disabled entry for each visible language the form has no entry for, and
     * the hasProperties check keeps a language from being added twice. For example, a form holding
     * two of five visible languages gains three entries. Forms where isBooleanOnly or isEnOnly is
     * true are left as they are.
     */
    private void addProp(EditPropertiesBean editPropertiesBean) {
        if (editPropertiesBean == null || editPropertiesBean.isBooleanOnly() || editPropertiesBean.isEnOnly()) {
            return;
        }

        for (EditSysUserBean$SupportedLanguages lang : EditSysUserBean$SupportedLanguages.getLangList(EditSysUserBean$Region.ALL)) {
            if (Arrays.asList(EditLanguage.hiddenLanguages).contains(lang.getAbbrev())) { // get all Supported Language except the hidden languages for Custom Properties
                continue;
            }

            if (editPropertiesBean.hasProperties(lang)) { // check properties of that language exist or not
                continue;
            }

            editPropertiesBean.addProperties(lang.getAbbrev(), "", false);
        }
    }

    /**
     * Saves only when the session holds a user bean with branding; otherwise it returns null and
     * nothing is stored.
     */
    public static final ITrigger<EditProperties> saveTrigger = (action, mapping, form, request, response) -> {
        HttpSession session = request.getSession();
        EditPropertiesBean editPropertiesBean = (EditPropertiesBean) form;

        EditSysUserBean sysUserBean = (EditSysUserBean) session.getAttribute("EditSysUserBean");
        if (sysUserBean != null && sysUserBean.getBrandingCbs() != null) {
            if (editPropertiesBean.isBooleanOnly()) {
                for (EditPropertiesBean.PropertiesBean propsBean : editPropertiesBean.getPropertiesBeanList()) {
                    // Boolean-only groups store their flags as text: an enabled entry saves "true"
                    // and a disabled one saves "false".
                    propsBean.setProperties(propsBean.isEnable() ? "true" : "false");
                }
            }

            // The stored group is found from the value of the form's group name plus its key. With
            // no match, the form is new and is appended as a clone, so the list does not hold the
            // form object itself; with a match, the form's values are copied onto it.
            EditPropertiesBean oldBean = sysUserBean.getBrandingCbs().getEditPropertiesBean(CustomPropertiesBean$Group.getValue(editPropertiesBean.getGroup()), editPropertiesBean.getKey());
            if (oldBean == null) {
                sysUserBean.getBrandingCbs().getEditPropertiesBeanList().add(editPropertiesBean.clone());
            } else {
                editPropertiesBean.clone(oldBean);
            }

            // Answers with the "ajaxOK" header pointed at the edit-system-user parent URL.
            return executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(), "ajaxOK");
        }

        return null;
    };

    /**
     * Cancel stores nothing and answers with "ajaxCancel" for the same parent URL.
     */
    public static final ITrigger<EditProperties> cancelTrigger = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_CONFIG_ACCOUNTS_EDITSYSUSER.getUrl(), "ajaxCancel");

    public static final ITrigger<EditProperties> emptyTrigger = (action, mapping, form, request, response) -> null;

}
