/*
 * Prepares the phone selection page for the SMS second login step, and the same page when an SMS
 * setting is being tested from system configuration. It reads the pending account from the
 * session, using "userToVerify" or else "systemToVerify", and reloads it by name. It then runs the
 * inherited trigger dispatch, checks the login state and fills the form's phone table. The request
 * URI picks the test or login variant of the phone source, the verify action, the column label and
 * the button set. The static triggers are shared with SmsLoginBean's button arrays.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.api.json.system.UpdateConfig;
import com.ixdaria.cbs.core.mfa.PasscodeManager;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.cbs.system.config.accounts.EditSysUserBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obx.cxp.cloud.Phone;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Shows the phone list for the SMS two factor authentication login page.
 */

public class SmsLogin extends EditTabs<SmsLogin> implements IConstant
{

    /**
     * Shared instance passed to the inherited trigger dispatch in execute.
     */
    private static final SmsLogin instance = new SmsLogin();
    /**
     * Cancel handler for the login-mode buttons in SmsLoginBean; it clears the session-held form
     * before returning to the logon mapping.
     */
    public static final ITrigger<SmsLogin> logonCancelTrigger =
            (act, map, form, req, res) ->
            {
                req.getSession().removeAttribute("SmsAuthenticationBean");
                return getActionForward(map, "system-logon", req, res);
            };

    /**
     * Cancel handler for the test-mode buttons; it is typed on AddPhone rather than SmsLogin and
     * returns to the configuration page instead of logon.
     */
    public static final ITrigger<AddPhone> configCancelTrigger =
            (act, map, form, req, res) ->
            {
                req.getSession().removeAttribute("SmsAuthenticationBean");
                return getActionForward(map, "showConfiguration", req, res);
            };

    /**
     * Help handler; returning null means this trigger chooses no forward.
     */
    public static final ITrigger<SmsLogin> helpTrigger =
            (act, map, form, req, res) ->
            {
                return null;
            };

    @Override
    public ActionForward execute(ActionMapping map, ActionForm form, HttpServletRequest req,
                                 HttpServletResponse res)
    {
        // The nested SmsLoginBean is created once per form and then reused by later requests on
        // the same form.
        SmsAuthenticationBean smsAuthenticationBean = (SmsAuthenticationBean)form;
        SmsLoginBean bean = smsAuthenticationBean.getSmsLoginBean();
        if (bean == null)
        {
            bean = new SmsLoginBean();
            smsAuthenticationBean.setSmsLoginBean(bean);
        }
        HttpSession session = req.getSession();
        try
        {
            // When "userToVerify" is absent, "systemToVerify" must be present, because the else
            // branch reads its name.
            User user = (User)session.getAttribute("userToVerify");
            Admin sysUser = (Admin)session.getAttribute("systemToVerify");
            if (user != null)
            {
                // The page works on the account as currently held by server config, not on the
                // copy stored in the session.
                user = ServerConfig.removeUnsafeUserXmlValues().getUser(user.getName(), user.getOwner());
            }
            else
            {
                sysUser = AccountManager.getAdminByName(sysUser.getName());
            }

            // Trigger dispatch runs before anything is copied into the form, so a button such as
            // Cancel ends the request with its own forward.
            ActionForward forward = getActionForward(instance, smsAuthenticationBean, map, req, res);
            if (isForward(forward))
            {
                return forward;
            }
            smsAuthenticationBean.setUser(user);
            smsAuthenticationBean.setSysUser(sysUser);
            // A form that reports no login goes back to logon with no phone table built.
            if (!smsAuthenticationBean.isLoggedIn())
            {
                return getActionForward(map, "system-logon", req, res);
            }
            // Only the session copy of the form is dropped here; the page is still built on the
            // current form object.
            if (smsAuthenticationBean.isUserLockedOrSuspended())
            {
                session.removeAttribute("SmsAuthenticationBean");
            }
            List<Phone> phoneList = null;

            bean.setPath(req.getRequestURI());
            // This check needs an exact URI match, while the action and button choices below use
            // startsWith. A URI that only begins with this path therefore gets test-mode actions
            // but the saved phone list.
            boolean bIsTestConnect = StringUtil.isEqual("/cbs/system/config/TestSMSSetting.do", req.getRequestURI());
            // Phone source order: in test mode, an admin found in the edited config held in the
            // session; otherwise the admin's saved phones; otherwise the user's phones. With
            // neither account, phoneList stays null and the table has no rows.
            if (sysUser != null)
            {
                IndexBean indexBean = bIsTestConnect ?
                        (IndexBean)session.getAttribute("ShowConfigurationIndexBean") : null;
                EditSysUserBean sysUserBean =
                        indexBean != null ? PasscodeManager.getEditSysUserBean(indexBean.getEditConfigBean(),
                                                                               sysUser.getDisplayName()) :
                                null;
                if (sysUserBean != null)
                {
                    phoneList = new ArrayList<>(UpdateConfig.getPhoneList(sysUserBean.getGeneral()
                                                                          .getSecuritySettingsBean()
                                                                          .getEditPhoneBeanList()));
                }
                else
                {
                    phoneList = new ArrayList<>(sysUser.getSecuritySettings().getPhoneList());
                }
            }
            else if (user != null)
            {
                phoneList = new ArrayList<>(user.getSecuritySettings().getPhoneList());
            }

            bean.setPhoneTable(new ListPhoneBean());

            bean.getPhoneTable().setRows(getPhoneRows(phoneList, req));

            // The phone table posts to the config-scoped verify action in test mode and to the
            // root verify action otherwise.
            String action = "";
            if (req.getRequestURI().startsWith("/cbs/system/config/TestSMSSetting.do"))
            {
                action = "/system/config/VerifyPasscode.do";
            }
            else
            {
                action = "/VerifyPasscode.do";
            }
            bean.getPhoneTable().setEditAction(action);
        }
        catch (Throwable t)
        {
            // Any throwable, including a missing session attribute or a bad phone ID, is logged as
            // GUIConfigError and routes to "failure".
            t.printStackTrace();
            ServerConfig.getSystemLogger().logException(t, "", "", Type.GUIConfigError);
            return getActionForward(map, "failure", req, res);
        }
        // Buttons are set only when the page builds without an error or an earlier forward.
        setRightButtons(req, smsAuthenticationBean);
        return getActionForward(map, "success", req, res);
    }

    /**
     * Test mode selects the pair whose Cancel returns to configuration, and help display adds the
     * Help button. For example, test mode with help hidden selects TEST_RIGHT_BUTTONS_NO_HELP.
     */
    private void setRightButtons(HttpServletRequest req, SmsAuthenticationBean bean)
    {
        boolean bIsTestConnect = req.getRequestURI().startsWith("/cbs/system/config/TestSMSSetting.do");
        if (HelpManager.isShowHelp(req))
        {
            bean.setRightButtons(bIsTestConnect ? SmsLoginBean.TEST_RIGHT_BUTTONS :
                    SmsLoginBean.RIGHT_BUTTONS);
        }
        else
        {
            bean.setRightButtons(bIsTestConnect ? SmsLoginBean.TEST_RIGHT_BUTTONS_NO_HELP :
                    SmsLoginBean.RIGHT_BUTTONS_NO_HELP);
        }
    }

    /**
     * Builds one row per phone: an ID column, then a label of the icon, "+", the country code, " -
     * " and the masked number. For example, country code 44 and masked number "*****1234" give
     * "+44 - *****1234" after the image tag. A null list gives an empty list.
     */
    public static List<ListTableRow> getPhoneRows(List<Phone> phoneList, HttpServletRequest req)
    {
        List<ListTableRow> rows = new ArrayList<>();
        if (phoneList == null)
        {
            return rows;
        }
        for (Phone phone : phoneList)
        {
            List<ListTableColumn> cols = new ArrayList<ListTableColumn>();
            String id = phone.getID();
            int countryCode = phone.getCountryCode();
            cols.add(new ListTableColumn(new IConstant$Column(PhoneListView.idColumnSpec, false, true), id));

            String srcPhone =
                    "<img width='24px' align=\"absmiddle\" src=\"/cbs/images/item_phone_32.png\" /></img> ";
            String resKey = "";
            // Test mode uses its own resource key for the phone column.
            if (req.getRequestURI().startsWith("/cbs/system/config/TestSMSSetting.do"))
            {
                resKey = "jsp.cbs.smsTest.phone.Select";
            }
            else
            {
                resKey = "jsp.cbs.smslogin.phone.Select";
            }
            cols.add(new ListTableColumn(new IConstant$Column(PhoneListView.createPhoneColumnSpec(resKey), true,
                                                    false), srcPhone + "+" + countryCode + " - " +
                                                            phone.getMaskedPhoneNumber()));
            // The row key is the phone ID parsed as a long, so a non-numeric ID throws
            // NumberFormatException and execute forwards to "failure".
            rows.add(new ListTableRow(cols, Long.parseLong(id), false, false, true));
        }
        return rows;
    }
}
