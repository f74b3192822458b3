/*
 * Adds one contact to the current user's contact list from the NewContact object in the request.
 * It requires a name and an email and refuses a name already used by another contact. The user is
 * cloned first so that, after the contact is added and the user written, compareProfile can work
 * out the differences. Those differences are logged as profile changes together with the caller's
 * remote address.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.BackupSetException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditUserProfileForm;
import com.ixdaria.obx.cxp.cloud.Contact;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import lombok.SneakyThrows;

import org.codehaus.jettison.json.JSONException;
import org.json.JSONObject;

public class AddContact extends JSONUserApi
{
    private static final String[] mandatoryParams = new String[] { "NewContact" };

    @Override
    @SneakyThrows
    protected JSONObject doUserAction(JSONObject data, String session, HttpServletRequest req)
    {
        // user object before updating contact
        User oldUser = getUser().clone();

        // create bean obj from data
        EditUserProfileForm.EditContactBean bean = (EditUserProfileForm.EditContactBean) Util.getBean(data, EditUserProfileForm.EditContactBean.class, "NewContact");

        // keep the submitted email before it is cleared on the bean
        String email = bean.getEmail();

        String contactName = bean.getName();
        // Name and email errors are thrown as the Jettison JSONException imported here, not the
        // org.json one.
        if (contactName == null || contactName.length() == 0) {
            throw new JSONException(getEmptyParamMsg("Name"));
        }

        // clear email property on the bean
        bean.setEmail("");

        // The email was read before the bean was cleared, so this check sees the submitted value.
        if (email == null || "".equals(email)) {
            throw new JSONException(getEmptyParamMsg("Email"));
        }

        // Names are compared exactly, so the same name with different case is accepted.
        for (Contact contact : getUser().getContactList()) {
            if (contact.getName().equals(contactName)) {
                throw new BackupSetException("Contact name is already in use.");
            }
        }

        // The id is the current time in milliseconds, written as a decimal string.
        String contactId = Long.toString(System.currentTimeMillis());

        Contact contact = new Contact(contactId, contactName, email, false, "", "", "", "", "", "");
        getUser().addSubKey(contact);
        getUser().write();

        ArrayList diff = new ArrayList<>();
        getUser().compareProfile(oldUser, diff);

        String clientI = "AddContact";
        String account = getUser().getName();
        String address = Util.getRemoteAddr(req);
        ServerContext.getActivityLog().logProfileChanges(clientI, account, address, diff, getUser().getOwner(), SystemLog.Type.APIServiceInfo);
        return null;
    }

    @Override
    protected String getActionName()
    {
        return "AddContact";
    }

    @Override
    protected String getClientType()
    {
        return "OBM";
    }

    @Override
    protected String[] getMandatoryParam()
    {
        return mandatoryParams;
    }

}
