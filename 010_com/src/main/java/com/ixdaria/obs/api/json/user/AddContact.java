/*
 * Adds a contact to the current user's profile. It reads the bean under NewContact and requires a
 * non-empty name and email. A name already used by one of the user's contacts is rejected. The
 * contact is stored as a sub-key named after the current time in milliseconds. The user is then
 * written, a clone taken at the start is compared against it to build the change list, and the
 * changes are logged as an API profile change for client type OBM.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditUserProfileForm;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.codehaus.jettison.json.JSONException;
import org.json.JSONObject;

public class AddContact extends JSONUserApi {

    private static final String[] mandatoryParams = {"NewContact"};

    @Override
    @SneakyThrows
    protected JSONObject doUserAction(JSONObject jsonRequest, String loginName, HttpServletRequest httpRequest) {
        // Clone taken before any change, so compareProfile later reports only what this call
        // added.
        User oUser = this.getUser().clone();
        EditUserProfileForm.EditContactBean newContactBean = (EditUserProfileForm.EditContactBean) Util.getBean(jsonRequest, EditUserProfileForm.EditContactBean.class, "NewContact");

        String newContactEmail = newContactBean.getEmail();
        String newContactName = newContactBean.getName();

        // Name is checked before email, so a request with both empty reports the Name error.
        if (newContactName == null || newContactName.length() == 0) {
            throw new JSONException(getEmptyParamMsg("Name"));
        }

        newContactBean.setEmail("");

        if (newContactEmail == null || "".equals(newContactEmail)) {
            throw new JSONException(getEmptyParamMsg("Email"));
        }

        // Contact names must be unique
        for (Iterator ite = this.getUser().getContactList().iterator(); ite.hasNext();) {
            Contact contact = (Contact) ite.next();
            if (contact.getName().equals(newContactName)) {
                throw new BackupSetException("Contact name is already in use.");
            }
        }

        // The sub-key is the decimal form of the current millisecond count, e.g. 1234 ms becomes
        // "1234".
        String nextSubKey = Long.toString(System.currentTimeMillis());
        // The remaining Contact fields are passed as false and six empty strings.
        this.getUser().addSubKey(new Contact(nextSubKey, newContactName, newContactEmail, false, "", "", "", "", "", ""));

        // Written before comparing and logging, so the log reflects the stored profile.
        this.getUser().write();

        ArrayList<String> messageList = new ArrayList<String>();
        this.getUser().compareProfile(oUser, messageList);

        ServerContext.getSystemLog().logUserProfileChanges("AddContact", this.getUser().getName(), Util.getRemoteAddr(httpRequest), messageList, this.getUser().getOwner(), SystemLog.Type.APIServiceInfo);

        return null;
    }

    @Override
    protected String getActionName() {
        return "AddContact";
    }

    @Override
    protected String getClientType() {
        return "OBM";
    }

    @Override
    protected String[] getMandatoryParam() {
        return mandatoryParams;
    }

}
