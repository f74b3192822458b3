/*
 * Adds one contact, read from the NewContact JSON object, to the current user's contact list and
 * saves the user. The email is required, validated and checked against the existing contacts. A
 * missing name is derived from the email, and a new ID is assigned. A clone taken before any
 * change is compared with the saved profile, so the change is recorded with the caller's address.
 */
package com.ixdaria.obs.api.json.user;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.api.json.JSONApiCommon.UserParams;
import com.ixdaria.obs.api.json.JSONUserApi;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.Contact;

import org.json.JSONObject;

public class AddContact extends JSONUserApi {

    private static final String[] mandatoryParams = {
        "NewContact"
    };

    @Override
    protected String getActionName() {
        return "AddContact";
    }

    @Override
    protected String[] getMandatoryParam() {
        return mandatoryParams;
    }

    @Override
    protected JSONObject doUserAction(CommonParams commonParams, UserParams userParams) {
        try {
            JSONObject jso = commonParams.getParamJSONObject();
            User user = userParams.getUser();
            // The clone must be taken before addSubKey; compareProfile at the end needs the
            // unchanged state.
            User oldUser = user.clone();
            Contact contact = (Contact) Util.getBean(jso, Contact.class, "NewContact");
            if (contact == null) {
                throw new Exception(getEmptyParamMsg("NewContact"));
            }
            String email = contact.getEmail();
            if (email == null || "".equals(email)) {
                throw new Exception(getEmptyParamMsg("Email"));
            }
            UpdateUserProfile.validateEmail(email);
            // Rejects an email already present in the user's contact list, so repeated calls with
            // the same address add it only once.
            UpdateUserProfile.checkDuplicatedEmail(user.getContactList(), email);
            String name = contact.getName();
            if (name == null || "".equals(name)) {
                contact.setName(UpdateUserProfile.getContactNameFromEmail(email));
            }
            // The ID is always generated here, so any ID sent in the request is replaced.
            contact.setID(Key.generateID());
            user.addSubKey(contact);
            // write comes before compareProfile, so if saving throws, the exception propagates and
            // no change is recorded.
            user.write();
            user.compareProfile(oldUser, Util.getRemoteAddr(commonParams.getRequest()), "[API:AddContact]");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
