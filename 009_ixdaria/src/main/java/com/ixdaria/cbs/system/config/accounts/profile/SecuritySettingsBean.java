/*
 * Holds the form state for a security settings page: an enabled flag, a ListPhoneBean kept by
 * reference, and a lazily created list of EditPhoneBean entries keyed by phone id. The static
 * getEditPhoneBeanList turns Phone records into such entries, and getEditPhoneBean looks one up by
 * id. clone builds a default instance and copies into it the flag, the same ListPhoneBean
 * reference and per-entry clones of the phone list. reset clears only the enabled flag before
 * Struts populates the form from a request.
 */
package com.ixdaria.cbs.system.config.accounts.profile;

import com.ixdaria.cbs.mfa.ListPhoneBean;
import com.ixdaria.cbs.obs.access.user.profile.EditPhoneBean;
import com.ixdaria.obx.cxp.cloud.Phone;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class SecuritySettingsBean extends ActionForm {
    private boolean          enabled;

    private ListPhoneBean    listPhoneBean;

    private ArrayList<EditPhoneBean> editPhoneBeanList;

    private boolean userView;

    private boolean update;

    public SecuritySettingsBean() {
        this(false, new ListPhoneBean(ListPhoneBean.Type.DEFAULT));
    }

    public SecuritySettingsBean(ListPhoneBean.Type listPhoneBeanType) {
        this(false, new ListPhoneBean(listPhoneBeanType));
    }

    public SecuritySettingsBean(boolean enabled, ListPhoneBean listPhoneBean) {
        this.enabled = enabled;

        setListPhoneBean(listPhoneBean);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ListPhoneBean getListPhoneBean() {
        return listPhoneBean;
    }

    public void setListPhoneBean(ListPhoneBean listPhoneBean) {
        this.listPhoneBean = listPhoneBean;
    }

    /**
     * Never returns null: the first call installs an empty list, so callers and clone can add to
     * or iterate the result directly.
     */
    public ArrayList<EditPhoneBean> getEditPhoneBeanList() {
        if (editPhoneBeanList == null) {
            setEditPhoneBeanList(new ArrayList<EditPhoneBean>());
        }
        return editPhoneBeanList;
    }

    public void setEditPhoneBeanList(ArrayList<EditPhoneBean> editPhoneBeanList) {
        this.editPhoneBeanList = editPhoneBeanList;
    }

    /**
     * Scans the list in order and returns the first entry whose phone id equals phoneId; a null or
     * empty phoneId, or no match, gives null.
     */
    public EditPhoneBean getEditPhoneBean(String phoneId) {
        if (phoneId == null || "".equals(phoneId)) {
            return null;
        }

        if (getEditPhoneBeanList() != null) {
            for (EditPhoneBean editPhoneBean : getEditPhoneBeanList()) {
                if (phoneId.equals(editPhoneBean.getPhoneId())) {
                    return editPhoneBean;
                }
            }
        }

        return null;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public boolean isUserView() {
        return userView;
    }

    public void setUserView(boolean userView) {
        this.userView = userView;
    }

    /**
     * Maps each Phone to an EditPhoneBean with its id, country code, number and verified time, in
     * list order; null or empty input gives an empty list, never null.
     */
    public static ArrayList<EditPhoneBean> getEditPhoneBeanList(List<Phone> phoneList) {
        ArrayList<EditPhoneBean> editPhoneBeanList = new ArrayList<EditPhoneBean>();

        if (phoneList != null && !phoneList.isEmpty()) {
            for (Phone phone : phoneList) {
                editPhoneBeanList.add(new EditPhoneBean(phone.getID(), phone.getCountryCode(), phone.getPhoneNumber(), phone.getVerifiedTime()));
            }
        }

        return editPhoneBeanList;
    }

    @Override
    protected SecuritySettingsBean clone() {
        return clone(new SecuritySettingsBean());
    }

    private SecuritySettingsBean clone(SecuritySettingsBean bean) {
        bean.setEnabled(this.isEnabled());

        // getEditPhoneBeanList creates and installs an empty list on the new bean, and
        // clonePhoneList refills that same list in place, so its return value is not needed here.
        clonePhoneList(bean.getEditPhoneBeanList());

        bean.setListPhoneBean(this.getListPhoneBean());

        return bean;
    }

    /**
     * Rebuilds phoneList in place to mirror this bean's entries: a source entry whose phone id
     * matches a target entry removes that target and passes it to clone(target), otherwise it is
     * cloned fresh; unmatched target entries are dropped. E.g. source [A, B], target [B, C]: B is
     * removed and reused, A is cloned anew, and the target ends as [A', B'].
     */
    private ArrayList<EditPhoneBean> clonePhoneList(ArrayList<EditPhoneBean> phoneList) {
        if (this.editPhoneBeanList == null) {
            return null;
        }

        if (phoneList == null) {
            phoneList = new ArrayList<EditPhoneBean>(this.editPhoneBeanList.size());
        }

        ArrayList<EditPhoneBean> clonedPhoneList = new ArrayList<EditPhoneBean>(this.editPhoneBeanList.size());

        for (EditPhoneBean editPhoneBean : this.editPhoneBeanList) {
            int idx = -1;

            for (int i=0; i < phoneList.size(); i++) {
                if (editPhoneBean.getPhoneId().equals(phoneList.get(i).getPhoneId())) {
                    idx = i;

                    break;
                }
            }

            EditPhoneBean clonedEditPhoneBean;

            if (idx == -1) {
                clonedEditPhoneBean = editPhoneBean.clone();
            } else {
                clonedEditPhoneBean = editPhoneBean.clone(phoneList.remove(idx));
            }

            clonedPhoneList.add(clonedEditPhoneBean);
        }

        phoneList.clear();
        phoneList.addAll(clonedPhoneList);

        return phoneList;
    }

	/**
	 * Only the enabled flag is cleared, so after population it stays false unless the request sets
	 * it.
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		setEnabled(false);
	}
}
