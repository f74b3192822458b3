/*
 * Struts action behind the SSL certificate edit page. execute checks for a logged-on system
 * session, then lets the form's and the accessibility table's triggers claim the request.
 * Otherwise it fills the NewSslBean form, either from the stored entry in the session's
 * "ShowConfigurationIndexBean" or, for a new row, with a freshly generated key and CSR. Finally it
 * rebuilds the certificate, CA and accessibility tables the page shows. The static triggers handle
 * going back to the new-certificate page, saving (SaveSslTrigger), adding sub-admins and removing
 * checked sub-admins. They share state through the session attributes "system", "NewSslBean",
 * "newSsl" and "ShowConfigurationIndexBean".
 */
package com.ixdaria.cbs.system.config.cert;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.cbs.system.config.IndexBean;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

public class EditSsl extends EditTabs<EditSsl> implements IConstant
{
    private static final EditSsl instance = new EditSsl();
    
    /**
     * Copies the submitted form into the session's "newSsl" bean before forwarding to "newSsl",
     * and appends prev=Y to that forward's path; the path is only extended when a forward was
     * returned.
     */
    public static final ITrigger<EditSsl> backToNewSslTrigger = (action, mapping, form, request, response) -> {
        
        setSession(request.getSession(), (NewSslBean) form);
        
        ActionForward actionForward = getActionForward(mapping, "newSsl", request, response);
        if (actionForward != null)
        {
            actionForward.setPath(actionForward.getPath() + "?prev=Y");
        }
        
        return actionForward;
    };
    
    public static final ITrigger<EditSsl> saveSslTrigger = new SaveSslTrigger();
    
    /**
     * Only forwards to the "addSubAdmin" mapping; neither the form nor the session is touched.
     */
    public static ITrigger<EditSsl> addSubAdminTrigger = (action, mapping, form, request, response) -> {
        return getActionForward(mapping, "addSubAdmin", request, response);
    };
    
    /**
     * Removes every checked sub-admin from the certificate's accessible list, working on a copy of
     * that list. If any checked sub-admin still uses this certificate in branding, the exception
     * jumps past setAccessibleSubadmins, so none of the checked removals apply, and the message
     * goes to the form's error field. On success the accessibility list's last-modified time is
     * set to now. The trigger returns null in both cases.
     */
    public static ITrigger<EditSsl> removeSubAdminTrigger = (action, mapping, form, request, response) -> {
        
        ListAccessibilityBean listBean = (ListAccessibilityBean) form;
        HttpSession session = request.getSession();
        NewSslBean sslBean = (NewSslBean) session.getAttribute("NewSslBean");
        IndexBean indexBean = (IndexBean) session.getAttribute("ShowConfigurationIndexBean");
        String sslName = sslBean.getSslCertificate().getName();
        
        List<String> accessibilityList = new ArrayList<String>(sslBean.getSslCertificate().getAccessibleSubadmins());
        
        try
        {
            for (ListTableRow r : listBean.getRows())
            {
                if (!r.isChecked())
                {
                    continue;
                }
                
                // Rows are built in editAccessibility with the parsed sub-admin id as row id and
                // the display name in column 1, so converting back gives the stored string, e.g.
                // row id 42 becomes "42".
                String subadminId = Long.toString(r.getId());
                String subadminName = (String) r.getCols().get(1).getData();
                
                // Checked ids that are not in the list are skipped without error.
                if (accessibilityList.contains(subadminId))
                {
                    if (Index.isSslCertificateInUse(indexBean, sslBean.getSslCertificate(), subadminId))
                    {
                        throw new Exception(MessageLookup.getMessage(request, "jsp.system.config.system.error.SubAdminSslCertificateUseInBranding", subadminName, sslName));
                    }
                    
                    accessibilityList.remove(subadminId);
                }
            }
            
            sslBean.getSslCertificate().setAccessibleSubadmins(accessibilityList);
            indexBean.getEditConfigBean().setAccessibilityListLastModified(System.currentTimeMillis());
        }
        catch (Exception e)
        {
            DestinationManager.getInstance().logError("", e, SystemLog.Type.SystemConfigError);
            sslBean.setErrMsg(e.getMessage());
        }
        
        return null;
        
    };
    
    /**
     * Creates the session's "newSsl" bean on first use so clone always has a target; with a null
     * session or form nothing happens.
     */
    private static void setSession(HttpSession session, NewSslBean newSslBean)
    {
        if (session != null && newSslBean != null)
        {
            NewSslBean sessionBean = (NewSslBean) session.getAttribute("newSsl");
            if (sessionBean == null)
            {
                sessionBean = new NewSslBean();
                session.setAttribute("newSsl", sessionBean);
            }
            
            newSslBean.clone(sessionBean);
        }
    }
    
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // Without a "system" session attribute the request goes to the logon forward before the
        // form is read.
        if (request.getSession().getAttribute("system") == null)
        {
            return getActionForward(mapping, "system-logon", request, response);
        }
        
        NewSslBean bean = (NewSslBean) form;
        // Clears any message left from an earlier request, so only errors from this pass are
        // shown.
        bean.setErrMsg("");
        
        try
        {
            // Executes other triggers if existed
            ActionForward forward = getActionForward(this, bean, mapping, request, response);
            if (isForward(forward))
            {
                return forward;
            }
            // The accessibility table is passed as the form here, matching removeSubAdminTrigger's
            // cast to ListAccessibilityBean; a forward from it ends processing.
            forward = getActionForward(this, bean.getAccessibilityTable(), mapping, request, response);
            if (isForward(forward))
            {
                return forward;
            }
            
            boolean isLoadValues = bean.getLoadValues();
            String sslCertId = request.getParameter("id");
            String subaction = request.getParameter("action");
            // An empty or missing id leaves the form's certificate id as it was.
            if (sslCertId != null && !"".equals(sslCertId))
            {
                bean.getSslCertificate().setId(sslCertId);
            }
            
            setButtons(sslCertId, request, bean);
            
            // A null action counts as not being an upload.
            if (subaction == null || !EditSsl.Action.UPLOAD_CERT.getType().equals(subaction))
            {
                // A null id also takes this branch, where editCsrServer returns at once; an
                // existing id reloads the form's certificate from the stored entry, replacing
                // whatever the form held.
                if (!NEW_ROW_ID.equals(sslCertId))
                {
                    editCsrServer(bean, sslCertId, request);
                }
                else if (!bean.getSslCertificate().isImportSslFile())
                {
                    // Create a new CSR
                    String cn = bean.getSslCertificate().getCommonName();
                    String ou = bean.getSslCertificate().getOrganizationalUnit();
                    String o = bean.getSslCertificate().getOrganizationalName();
                    String c = bean.getSslCertificate().getCountry();
                    String l = bean.getSslCertificate().getLocation();
                    String s = bean.getSslCertificate().getState();
                    String keyLength = bean.getSslCertificate().getKeyLength();
                    
                    // Each pass through this branch makes a new CSR and private key, replacing any
                    // held in the form; getPrivateKey is read after buildCsr from the same
                    // SslManager instance.
                    SslManager sslManager = SslManager.getInstance(keyLength);
                    // buildCsr takes the location before the state and country, an order that
                    // differs from the getters above.
                    PKCS10CertificationRequest csr = sslManager.buildCsr(cn, ou, o, l, s, c);
                    
                    String csrString = SslManager.toPem(csr);
                    bean.getSslCertificate().setCsrString(csrString);
                    bean.getSslCertificate().setCsr(csr);
                    bean.getSslCertificate().setPrivateKey(sslManager.getPrivateKey());
                }
            }
            
            // The tables are rebuilt on every successful pass after the form's certificate is
            // settled, so they show the reloaded, generated or uploaded data.
            editSslCertificate(bean, request);
            editCaCertificate(bean, request);
            editAccessibility(bean, request);
            
            // The load flag is set to true after the first pass and is never reset in this method.
            if (!isLoadValues)
            {
                bean.setLoadValues(true);
            }
            
            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception e)
        {
            // Any failure, including a non-numeric sub-admin id in editAccessibility, is logged
            // and sent to the "failure" forward.
            DestinationManager.getInstance().logError("", e, SystemLog.Type.SystemConfigError);
            return getActionForward(mapping, "failure", request, response);
        }
    }
    
    /**
     * Picks one of four button sets: the CSR-generation set for a new row or the regular set for
     * an existing one, each with or without help. A null id or form leaves the buttons unchanged.
     */
    private void setButtons(String sslCertId, HttpServletRequest request, NewSslBean bean)
    {
        if (sslCertId != null && bean != null)
        {
            if (NEW_ROW_ID.equals(sslCertId))
            {
                if (HelpManager.isShowHelp(request))
                {
                    bean.setRightButtons(NewSslBean.RIGHT_BUTTONS_GEN_CSR);
                }
                else
                {
                    bean.setRightButtons(NewSslBean.RIGHT_BUTTONS_GEN_CSR_NO_HELP);
                }
            }
            else if (HelpManager.isShowHelp(request))
            {
                bean.setRightButtons(NewSslBean.RIGHT_BUTTONS);
            }
            else
            {
                bean.setRightButtons(NewSslBean.RIGHT_BUTTONS_NO_HELP);
            }
        }
    }
    
    /**
     * Replaces the form's certificate with the copy() of the stored entry whose id matches; when
     * none matches the form is left unchanged.
     */
    private void editCsrServer(NewSslBean bean, String sslCertId, HttpServletRequest request)
    {
        if (sslCertId == null)
        {
            return;
        }
        
        String indexBeanKey = "ShowConfigurationIndexBean";
        IndexBean indexBean = (IndexBean) request.getSession().getAttribute(indexBeanKey);
        for (EditConfigBean.SslCertificate s : indexBean.getEditConfigBean().getSslCertificatesCol())
        {
            if (!sslCertId.equals(s.getId()))
            {
                continue;
            }
            
            bean.setSslCertificate(s.copy());
            
            // A generated (not imported) certificate whose CSR text is missing gets it read from
            // the CSR file stored under its id.
            if (!bean.getSslCertificate().isImportSslFile())
            {
                if (bean.getSslCertificate().getCsrString() == null || "".equals(bean.getSslCertificate().getCsrString()))
                {
                    String csrString = SslManager.readCsrFile(sslCertId);
                    bean.getSslCertificate().setCsrString(csrString);
                }
            }
            
            // Ids are treated as unique: the first match ends the search.
            break;
        }
    }
    
    /**
     * Builds one row per accessible sub-admin, with the id column first and the display name
     * second; removeSubAdminTrigger reads the name from column 1.
     */
    private static void editAccessibility(NewSslBean bean, HttpServletRequest request)
    {
        if (bean == null)
        {
            return;
        }
        
        List<String> accessibleSubadmins = bean.getSslCertificate().getAccessibleSubadmins();
        ListAccessibilityBean accessiblityList = bean.getAccessibilityTable();
        accessiblityList = accessiblityList == null ? new ListAccessibilityBean() : accessiblityList;
        
        List<ListTableRow> rows = new ArrayList<ListTableRow>();
        Admin admin = null;
        for (String id : accessibleSubadmins)
        {
            admin = AccountManager.getAdminByID(id);
            // Ids that resolve to no admin, or to one with a different ID, are left out of the
            // table but stay in the certificate's list.
            if (admin == null)
            {
                continue;
            }
            
            if (!StringUtil.isEqual(admin.getID(), id))
            {
                continue;
            }
            
            List cols = new ArrayList();
            cols.add(new ListTableColumn(new IConstant$Column(AccessibilityView.idColumn, false, true), admin.getID()));
            cols.add(new ListTableColumn(new IConstant$Column(AccessibilityView.nameColumn, true, false), admin.getDisplayName()));
            // Long.parseLong throws for a non-numeric id, which sends execute to its failure
            // branch.
            rows.add(new ListTableRow(cols, Long.parseLong(id), false, true, false));
        }
        
        accessiblityList.setRows(rows);
        accessiblityList.setViews(AccessibilityView.viewList);
        bean.setAccessiblityTable(accessiblityList);
        
    }
    
    /**
     * Shows the server certificate as a single row with id 0. With no certificate the method
     * returns before touching the table, so an existing table stays as it was.
     */
    private static void editSslCertificate(NewSslBean bean, HttpServletRequest request)
    {
        if (bean.getSslCertificate().getSslCert() == null)
        {
            return;
        }
        X509Certificate cert = bean.getSslCertificate().getSslCert();
        
        ListCertificatesBean certsList = bean.getSslCertificateTable();
        certsList = certsList == null ? new ListCertificatesBean() : certsList;
        
        Locale locale = MessageLookup.getLocale(request);
        // Dates use the pattern for the request's locale.
        String dateFormat = DateUtil.getDatePattern(MessageLookup.getDateFormat(locale));
        
        List<ListTableRow> rows = new ArrayList<ListTableRow>();
        int id = 0;
        List cols = new ArrayList();
        cols.add(new ListTableColumn(new IConstant$Column(CertificateListView.idColumn, false, true), id));
        cols.add(new ListTableColumn(new IConstant$Column(CertificateListView.subjectColumn, true, false), cert.getSubjectX500Principal()));
        cols.add(new ListTableColumn(new IConstant$Column(CertificateListView.issuerColumn, true, false), cert.getIssuerX500Principal()));
        cols.add(new ListTableColumn(new IConstant$Column(CertificateListView.validFromColumn, true, false), DateUtil.formatDate(cert.getNotBefore(), dateFormat, locale)));
        cols.add(new ListTableColumn(new IConstant$Column(CertificateListView.validUntilColumn, true, false), DateUtil.formatDate(cert.getNotAfter(), dateFormat, locale)));
        rows.add(new ListTableRow(cols, id, false, false, true));
        
        certsList.setRows(rows);
        certsList.setViews(CertificateListView.viewList);
        bean.setSslCertificateTable(certsList);
    }
    
    /**
     * Builds one row per CA certificate in list order, with ids 0, 1, 2 and so on; an empty list
     * gives an empty table.
     */
    private static void editCaCertificate(NewSslBean bean, HttpServletRequest request)
    {
        ArrayList<X509Certificate> caCerts = bean.getSslCertificate().getCaCertificates();
        
        ListCertificatesBean certsList = bean.getCaCertificatesTable();
        certsList = certsList == null ? new ListCertificatesBean() : certsList;
        
        Locale locale = MessageLookup.getLocale(request);
        String dateFormat = DateUtil.getDatePattern(MessageLookup.getDateFormat(locale));
        
        List<ListTableRow> rows = new ArrayList<ListTableRow>();
        List<ListTableColumn> cols;
        int i = 0;
        for (X509Certificate c : caCerts)
        {
            cols = new ArrayList<ListTableColumn>();
            cols.add(new ListTableColumn(new IConstant$Column(CertificateListView.idColumn, false, true), i));
            cols.add(new ListTableColumn(new IConstant$Column(CertificateListView.subjectColumn, true, false), c.getSubjectX500Principal()));
            cols.add(new ListTableColumn(new IConstant$Column(CertificateListView.issuerColumn, true, false), c.getIssuerX500Principal()));
            cols.add(new ListTableColumn(new IConstant$Column(CertificateListView.validFromColumn, true, false), DateUtil.formatDate(c.getNotBefore(), dateFormat, locale)));
            cols.add(new ListTableColumn(new IConstant$Column(CertificateListView.validUntilColumn, true, false), DateUtil.formatDate(c.getNotAfter(), dateFormat, locale)));
            rows.add(new ListTableRow(cols, i++, false, false, true));
        }
        
        certsList.setRows(rows);
        certsList.setViews(CertificateListView.viewList);
        bean.setCaCertificatesTable(certsList);
    }
    
    /**
     * The "action" request parameter of the page: UPLOAD_CERT marks the return from the certificate
     * upload frame (uploadCertificate.jsp), which keeps the uploaded certificate instead of loading
     * the stored one or making a new CSR.
     */
    public enum Action
    {
        UPLOAD_CERT("uploadCert");

        private final String type;

        Action(String type)
        {
            this.type = type;
        }

        public String getType()
        {
            return type;
        }
    }
}
