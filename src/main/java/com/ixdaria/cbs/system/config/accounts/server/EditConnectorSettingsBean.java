/*
 * Holds the connector settings of a branding: server setting beans looked up by int ID, and SSL
 * certificate IDs kept as strings, next to the list beans used to show them. Add methods ignore
 * null, empty and duplicate input and create a missing list on demand; remove methods drop only
 * the first match. The add-certificate action fills the ID list through addSslCertificateID and
 * checks it through getSslCertificateIDList. clone(target) copies the server setting list, merged
 * by ID, and the certificate ID list into the target, and leaves the target's two list beans as
 * they are.
 */
package com.ixdaria.cbs.system.config.accounts.server;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.system.config.cert.ListSslCertificateBean;
import com.ixdaria.cbs.system.config.cert.ListSslCertificateBean$Location;
import com.ixdaria.cbs.system.config.system.EditServerSettingBean;
import com.ixdaria.cbs.system.config.system.ListServerSettingsBean;
import com.ixdaria.cbs.system.config.system.ListServerSettingsBean$Location;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * EditConnectorSettingsBean.
 * 
 */
public class EditConnectorSettingsBean extends EditTabsBean implements IConstant {

    /**
     * Setter methods.
     */
    private final static Method[] SETTER_METHODS = initSetterMethods(EditConnectorSettingsBean.class);

    /**
     * Use form.
     */
    private final static boolean USE_FORM = true;

    /**
     * Tab labels.
     */
    private final static TabInfo[] TAB_LABELS = new TabInfo[] {};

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
     * ListServerSettingsBean.
     */
    private ListServerSettingsBean listServerSettingsBean;

    /**
     * List of EditServerSettingBean.
     */
    private ArrayList<EditServerSettingBean> editServerSettingsBeanList;

    /**
     * Starts with the BRANDING location in the no-argument constructor; clone does not copy this
     * field, so a cloned bean keeps its own.
     */
    private ListSslCertificateBean listSslCertificatesBean;

    /**
     * IDs are stored as strings, so a lookup must use the same text form; the add action passes
     * Long.toString of a row ID, e.g. 12 becomes "12". The default is a LinkedList, but a null
     * list is replaced by an ArrayList on the first add or remove.
     */
    private List<String> sslCertificateIDList;

    /**
     * {@inheritDoc}
     */
    @Override
    protected Method[] getSetterMethods() {
        return SETTER_METHODS;
    }

    public EditConnectorSettingsBean() {
        // Builds empty settings with branding locations; clone() relies on this as a fresh copy
        // target.
        this(new ListServerSettingsBean(ListServerSettingsBean$Location.BRANDING), new ArrayList<>(), new ListSslCertificateBean(ListSslCertificateBean$Location.BRANDING), new LinkedList<>());
    }

    public EditConnectorSettingsBean(ListServerSettingsBean listServerSettingsBean, ArrayList<EditServerSettingBean> editServerSettingsBeanList, ListSslCertificateBean listSslCertificatesBean, List<String> sslCertificateIDList) {
        super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
        this.listServerSettingsBean = listServerSettingsBean;
        this.editServerSettingsBeanList = editServerSettingsBeanList;
        this.listSslCertificatesBean = listSslCertificatesBean;
        this.sslCertificateIDList = sslCertificateIDList;
    }

    /**
     * @return the listServerSettingsBean
     */
    public ListServerSettingsBean getListServerSettings() {
        return listServerSettingsBean;
    }

    /**
     * @param listServerSettingsBean the listServerSettingsBean to set
     */
    public void setListServerSettings(ListServerSettingsBean listServerSettingsBean) {
        this.listServerSettingsBean = listServerSettingsBean;
    }

    /**
     * @return the editServerSettingsBeanList
     */
    public ArrayList<EditServerSettingBean> getEditServerSettingsBeanList() {
        return editServerSettingsBeanList;
    }

    /**
     * @param editServerSettingsBeanList the editServerSettingsBeanList to set
     */
    public void setEditServerSettingsBeanList(ArrayList<EditServerSettingBean> editServerSettingsBeanList) {
        this.editServerSettingsBeanList = editServerSettingsBeanList;
    }

    /**
     * Gets the EditServerSettingBean with the given ID.
     *
     * @param id the ID.
     * @return the EditServerSettingBean with the given ID.
     */
    public EditServerSettingBean getEditServerSettingsBean(int id) {
        // A missing list is treated like an empty one, so callers get null rather than an
        // exception.
        if (editServerSettingsBeanList == null) {
            return null;
        }

        for (EditServerSettingBean editServerSettingsBean : editServerSettingsBeanList) {
            // Returns the first bean whose ID matches; addEditServerSettingsBean keeps IDs unique,
            // so there is at most one match unless the list was set from outside.
            if (id == editServerSettingsBean.getId()) {
                return editServerSettingsBean;
            }
        }

        return null;
    }

    /**
     * Add the given EditServerSettingBean.
     *
     * @param editServerSettingsBean the EditServerSettingBean to add.
     */
    public void addEditServerSettingsBean(EditServerSettingBean editServerSettingsBean) {
        if (editServerSettingsBean == null) {
            return;
        }

        // Creates the list lazily, so adding works even after setEditServerSettingsBeanList(null).
        if (editServerSettingsBeanList == null) {
            editServerSettingsBeanList = new ArrayList<>();
        }

        boolean checkExist = false;
        // Compares by ID only: if a bean with ID 5 exists, adding another bean with ID 5 is
        // ignored and the stored one is not updated.
        for (EditServerSettingBean existBean : editServerSettingsBeanList) {
            if (existBean.getId() == editServerSettingsBean.getId()) {
                checkExist = true;
                break;
            }
        }

        if (checkExist) {
            return;
        }

        // Stores the result of clone(), not the caller's instance.
        editServerSettingsBeanList.add(editServerSettingsBean.clone());
    }

    /**
     * Remove the EditServerSettingBean with the given ID.
     *
     * @param id the ID.
     */
    public void removeEditServerSettingsBean(int id) {
        if (editServerSettingsBeanList == null) {
            return;
        }

        // Removes through the iterator so the list can change during the loop; the break stops
        // after the first bean with that ID.
        for (Iterator<EditServerSettingBean> i = editServerSettingsBeanList.iterator(); i.hasNext();) {
            EditServerSettingBean editServerSettingsBean = i.next();

            if (id == editServerSettingsBean.getId()) {
                i.remove();
                break;
            }
        }
    }

    /**
     * @return the listSslCertificatesBean
     */
    public ListSslCertificateBean getListSslCertificates() {
        return listSslCertificatesBean;
    }

    /**
     * @param listSslCertificatesBean the listSslCertificatesBean to set.
     */
    public void setListSslCertificatesBean(ListSslCertificateBean listSslCertificatesBean) {
        this.listSslCertificatesBean = listSslCertificatesBean;
    }

    /**
     * @return the sslCertificateIDList
     */
    public List<String> getSslCertificateIDList() {
        return sslCertificateIDList;
    }

    /**
     * @param sslCertificateIDList the sslCertificateIDList to set
     */
    public void setSslCertificateIDList(List<String> sslCertificateIDList) {
        this.sslCertificateIDList = sslCertificateIDList;
    }

    /**
     * Add the given SslCertificateID.
     *
     * @param sslCertificateID the ID to add.
     */
    public void addSslCertificateID(String sslCertificateID) {
        // Null and empty IDs are ignored and never stored.
        if (sslCertificateID == null || "".equals(sslCertificateID)) {
            return;
        }

        if (sslCertificateIDList == null) {
            sslCertificateIDList = new ArrayList<>();
        }

        // Linear duplicate check, e.g. adding "12" to ["7", "12"] leaves the list unchanged.
        boolean checkExist = false;
        for (String existBean : sslCertificateIDList) {
            if (sslCertificateID.equals(existBean)) {
                checkExist = true;
                break;
            }
        }

        if (checkExist) {
            return;
        }

        sslCertificateIDList.add(sslCertificateID);
    }

    /**
     * Removes the given ID.
     *
     * @param sslCertificateID the ID.
     */
    public void removeSslCertificateID(String sslCertificateID) {
        if (sslCertificateID == null || "".equals(sslCertificateID)) {
            return;
        }

        // Removing from a null list leaves an empty list in the field, so later reads return a
        // list rather than null.
        if (sslCertificateIDList == null) {
            sslCertificateIDList = new ArrayList<>();
        }

        for (Iterator<String> i = sslCertificateIDList.iterator(); i.hasNext();) {
            String iBean = i.next();

            if (sslCertificateID.equals(iBean)) {
                i.remove();
                break;
            }
        }
    }

    @Override
    public EditConnectorSettingsBean clone() {
        // Copies into a new default bean, so the result gets fresh server-list and
        // certificate-list beans.
        return clone(new EditConnectorSettingsBean());
    }

    public EditConnectorSettingsBean clone(EditConnectorSettingsBean editConnectorSettingsBean) {
        // A null target falls back to clone(), which builds a new bean and comes back here with
        // it.
        if (editConnectorSettingsBean == null) {
            return clone();
        }

        // Passes the target's own list so that target elements with matching IDs are reused as
        // copy targets.
        editConnectorSettingsBean.setEditServerSettingsBeanList(cloneEditServerSettingsBeanList(editConnectorSettingsBean.getEditServerSettingsBeanList()));
        // The target's ID list is replaced by what ListMerger.merge returns for this bean's IDs
        // and the target's IDs.
        editConnectorSettingsBean.setSslCertificateIDList(ListMerger.merge(getSslCertificateIDList(), editConnectorSettingsBean.getSslCertificateIDList()));

        return editConnectorSettingsBean;
    }

    /**
     * Clones this bean's EditServerSettingBean list into the given list. An
     * element of the given list with the same ID is reused as clone target.
     *  
     * @param serverSettingsBeanList The given list of EditServerSettingBean.
     * @return the merged serverSettingsBeanList, or null if this bean has no list.
     */
    private ArrayList<EditServerSettingBean> cloneEditServerSettingsBeanList(ArrayList<EditServerSettingBean> serverSettingsBeanList) {
        // With no source list the result is null, which the caller then sets as the target's list.
        if (editServerSettingsBeanList == null) {
            return null;
        }

        if (serverSettingsBeanList == null) {
            serverSettingsBeanList = new ArrayList<>(editServerSettingsBeanList.size());
        }

        // Output order follows this bean's list. Example: source IDs [1, 2] and target IDs [2, 3];
        // ID 1 is cloned fresh, ID 2 is copied into the target's element for 2, giving [1, 2]; ID
        // 3 is not in the source and is dropped.
        ArrayList<EditServerSettingBean> merged = new ArrayList<>(editServerSettingsBeanList.size());
        for (EditServerSettingBean bean : editServerSettingsBeanList) {
            int existingIdx = -1;
            for (int i = 0; i < serverSettingsBeanList.size(); i++) {
                if (bean.getId() == serverSettingsBeanList.get(i).getId()) {
                    existingIdx = i;
                    break;
                }
            }

            EditServerSettingBean clone;
            if (existingIdx == -1) {
                clone = bean.clone();
            } else {
                // Taking the matched element out of the target list means it can serve as copy
                // target only once, even if the source holds two beans with the same ID.
                clone = bean.clone(serverSettingsBeanList.remove(existingIdx));
            }

            merged.add(clone);
        }

        // Copy only the merged elements.
        serverSettingsBeanList.clear();
        // Refills the same list object rather than returning the new one, so the target list keeps
        // its identity.
        serverSettingsBeanList.addAll(merged);

        return serverSettingsBeanList;
    }

}
