/*
 * Form bean for the invoice page: it has no tabs and no left or middle buttons, only a Cancel
 * button wired to ShowInvoice.cancelTrigger, and it holds the invoice content as a string.
 * getInvoice(request, id) fetches that content through a BuyManager built for the admin whose id
 * is held by the EditSysUserBean in the session.
 */
package com.ixdaria.cbs.system.config.accounts.profile;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.obs.obc7.OnIxdariaService;

import jakarta.servlet.http.HttpServletRequest;

import java.io.Serializable;
import java.lang.reflect.Method;

import lombok.SneakyThrows;

public class ShowInvoiceBean extends EditTabsBean implements IConstant, Serializable {

    private static final Method[] SETTER_METHODS;
    private static final TabInfo[] TAB_LABELS;
    private static final ButtonInfo[] LEFT_BUTTONS;
    private static final ButtonInfo[] MID_BUTTONS;
    public static final ButtonInfo[] RIGHT_BUTTONS;

    static {
        // Setter methods are reflected once for the class and served by getSetterMethods.
        SETTER_METHODS = initSetterMethods(ShowInvoiceBean.class);

        TAB_LABELS = new TabInfo[] {

        };

        LEFT_BUTTONS = new ButtonInfo[] {

        };

        MID_BUTTONS = new ButtonInfo[] {

        };

        RIGHT_BUTTONS = new ButtonInfo[] {
                    new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", ShowInvoice.cancelTrigger)
            };
    }

    @Override
    protected Method[] getSetterMethods() {
        return SETTER_METHODS;
    }

    /**
     * Invoice content shown by the page; starts empty and is set by ShowInvoice.
     */
    private String sInvoice;

    {
        sInvoice = "";
    }

    public ShowInvoiceBean() {
        super(TAB_LABELS, true, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS);
    }

    @SneakyThrows
    public String getInvoice(HttpServletRequest request, String sInvoiceId) {
        try {
            if (request != null && sInvoiceId != null) {
                EditSysUserBean editSysUserBean = (EditSysUserBean) request.getSession().getAttribute("EditSysUserBean");
                if (editSysUserBean == null) {
                    return "";
                }

                Admin admin = AccountManager.getAdminByID(Long.toString(editSysUserBean.getGeneral().getEditGeneralBean().getId()));

                if (admin != null) {
                    OnIxdariaService.BuyManager buyMgr = new OnIxdariaService.BuyManager(admin, "10.1.0.24");
                    return buyMgr.getInvoice(sInvoiceId);
                } else {
                    throw new Exception("Does not support view receipts for this user.");
                }

            }
            return "";
        } catch (Exception e) {
            throw e;
        }
    }

    public String getInvoice() {
        return sInvoice;
    }

    public void setInvoice (String sInvoice) {
        this.sInvoice = sInvoice;
    }

    @Override
    public ShowInvoiceBean clone() {
        return clone(new ShowInvoiceBean());
    }

    /**
     * Copies only the invoice text; a null target falls back to a fresh bean through clone().
     */
    public ShowInvoiceBean clone(ShowInvoiceBean showInvoiceBean) {
        if (showInvoiceBean == null) return clone();
        showInvoiceBean.setInvoice(this.getInvoice());
        return showInvoiceBean;
    }
}
