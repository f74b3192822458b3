/*
 * Saves the certificate being edited into the session's configuration bean. execute clears the
 * index bean's load flag and runs saveSslCertificate. On any exception it logs it and returns an
 * error forward carrying its message; on success it returns the header response for the
 * show-configuration page with "ajaxOK". saveSslCertificate rejects duplicates, gives a new row a
 * generated id and checks an attached certificate, trimming the form's CA list to the chain found.
 * It then updates the stored entry with the same id or appends a new one.
 */
package com.ixdaria.cbs.system.config.cert;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.core.key.SslKeyException;
import com.ixdaria.cbs.core.key.SslManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.system.config.EditConfigBean;
import com.ixdaria.cbs.system.config.EditConfigBean$SslCertificateStatus;
import com.ixdaria.cbs.system.config.IndexBean;
import com.ixdaria.obs.core.ServerContext;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.security.cert.Certificate;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

class SaveSslTrigger implements ITrigger<EditSsl>
{
    
    SaveSslTrigger()
    {
        super();
    }
    
    @Override
    public ActionForward execute(StrutsAction action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        SystemSession systemSession = (SystemSession) request.getSession().getAttribute("system");
        String errMsg = "";
        
        if (!systemSession.getName().equals(ServerContext.getInstance().getSystemUser()) || !StringUtil.hashPwd(systemSession.getPwd()).equals(ServerContext.getInstance().getSystemPwd()))
        {
            systemSession.getName();
        }
        
        NewSslBean bean = (NewSslBean) form;
        
        String indexBeanKey = "ShowConfigurationIndexBean";
        IndexBean indexBean = (IndexBean) request.getSession().getAttribute(indexBeanKey);
        try
        {
            // The flag is cleared before saving and stays cleared even when the save fails.
            indexBean.setLoadValues(false);
            saveSslCertificate(request, bean, indexBean);
        }
        catch (Exception e)
        {
            // Every exception, including the wrapped SslKeyException, ends as an error forward
            // with its message; nothing is rethrown.
            DestinationManager.getInstance().logError(ExceptionUtil.getMessage(e), e, SystemLog.Type.SystemConfigError);
            
            errMsg = e.getMessage();
            
            return ErrorForwards.createErrorForward(errMsg);
        }
        
        return EditSsl.executeNAddHeader(request, response, IConstant$ParentAction.SYSTEM_SHOWCONFIGURATION.getUrl(), "ajaxOK");
    }
    
    private void saveSslCertificate(HttpServletRequest request, NewSslBean bean, IndexBean indexBean) throws Exception
    {
        try
        {
            boolean isNew = true;
            
            // Another entry counts as a duplicate when its id differs but SslCertificate.equals
            // reports it equal, so re-saving the same entry never matches itself.
            for (EditConfigBean.SslCertificate s : indexBean.getEditConfigBean().getSslCertificatesCol())
            {
                if (!bean.getSslCertificate().getId().equals(s.getId()) && bean.getSslCertificate().equals(s))
                {
                    throw new Exception(MessageLookup.getMessage(request, "jsp.system.config.system.error.DuplicatedSslCertificate"));
                }
            }
            
            // A new row gets its generated id before the copy below, so the saved copy and the
            // form share the real id; a later save of the same form then finds it and updates
            // instead of appending.
            if (IConstant.NEW_ROW_ID.equals(bean.getSslCertificate().getId()))
            {
                bean.getSslCertificate().setId(Key.generateID());
            }
            
            // The fields set below (expiry, status, alternative names, sub-admins) go onto this
            // copy, which is what gets stored.
            EditConfigBean.SslCertificate saveDataCert = bean.getSslCertificate().copy();
            
            // With an import or an attached certificate the entry becomes READY; otherwise it is
            // saved as CSR_PENDING.
            if (bean.getSslCertificate().isImportSslFile() || bean.getSslCertificate().getSslCert() != null) // An SSL certificate is present
            {
                SslManager.validateSslCertificate(bean.getSslCertificate());
                
                ArrayList<X509Certificate> validCaCerts = new ArrayList<X509Certificate>();
                // validateCertChain collects the CA certificates it accepts into validCaCerts.
                // When it succeeds only those are kept; otherwise a PKIX path is built and only
                // its members and trust anchor are kept.
                if (SslManager.validateCertChain(bean.getSslCertificate().getSslCert(), bean.getSslCertificate().getCaCertificates(), validCaCerts))
                {
                    removeUnmatchedCaCerts(validCaCerts, bean.getSslCertificate());
                }
                else
                {
                    PKIXCertPathBuilderResult resBuilder = SslManager.buildCertPath(bean.getSslCertificate().getSslCert(), bean.getSslCertificate().getCaCertificates());
                    removeNotRelatedCaCerts(resBuilder, bean.getSslCertificate());
                }
                
                Locale locale = MessageLookup.getLocale(request);
                String dateFormat = DateUtil.getDatePattern(MessageLookup.getDateFormat(locale));
                // Expiry is stored as text, formatted from the certificate's notAfter in the
                // request locale's date pattern.
                saveDataCert.setExpiryDate(DateUtil.formatDate(bean.getSslCertificate().getSslCert().getNotAfter(), dateFormat, locale));
                saveDataCert.setStatus(EditConfigBean$SslCertificateStatus.READY.getStatus());
                saveDataCert.updateSubjectAlternativeNames(saveDataCert.getSslCert());
                // Accessible sub-admins are copied to the saved entry only in this branch.
                saveDataCert.setAccessibleSubadmins(bean.getSslCertificate().getAccessibleSubadmins());
            }
            else
            {
                saveDataCert.setStatus(EditConfigBean$SslCertificateStatus.CSR_PENDING.getStatus());
            }
            
            // An entry with the same id receives the new values through clone and keeps its place
            // in the collection; only when none matches is the copy appended.
            for (EditConfigBean.SslCertificate s : indexBean.getEditConfigBean().getSslCertificatesCol())
            {
                if (s.getId().equals(bean.getSslCertificate().getId()))
                {
                    isNew = false;
                    saveDataCert.clone(s);
                    
                    break;
                }
            }
            
            if (isNew)
            {
                indexBean.getEditConfigBean().getSslCertificatesCol().add(saveDataCert);
            }
        }
        catch (SslKeyException e)
        {
            // Only SslKeyException is turned into the incomplete-certificate message; other
            // exceptions pass unchanged to execute.
            throw new Exception(MessageLookup.getMessage(request, "jsp.system.config.system.error.IncompleteCertificate", e.getMessage()));
        }
    }
    
    /**
     * Removes, in place, each CA certificate that equals none in validCaCerts, using the iterator
     * so the list can shrink while being walked. Example: CAs [A, B, C] with valid [A, C] leave
     * [A, C].
     */
    private void removeUnmatchedCaCerts(ArrayList<X509Certificate> validCaCerts, EditConfigBean.SslCertificate sslCert)
    {
        Iterator<X509Certificate> iterCaCerts = sslCert.getCaCertificates().iterator();
        
        while (iterCaCerts.hasNext())
        {
            X509Certificate ca = iterCaCerts.next();
            boolean isMatch = false;
            
            for (X509Certificate c : validCaCerts)
            {
                if (c.equals(ca))
                {
                    isMatch = true;
                }
            }
            
            if (!isMatch)
            {
                iterCaCerts.remove();
            }
        }
    }
    
    /**
     * Keeps a CA certificate only if it equals the trust anchor's certificate or a certificate of
     * the built path. The anchor is checked on its own because a PKIX CertPath does not contain
     * it. Example: path [server, I] and anchor R turn CAs [I, R, X] into [I, R].
     */
    private void removeNotRelatedCaCerts(PKIXCertPathBuilderResult resBuilder, EditConfigBean.SslCertificate sslCert)
    {
        Iterator<X509Certificate> iterCaCerts = sslCert.getCaCertificates().iterator();
        while (iterCaCerts.hasNext())
        {
            X509Certificate ca = iterCaCerts.next();
            boolean isExist = false;
            
            for (Certificate r : resBuilder.getCertPath().getCertificates())
            {
                // Path entries that are not X509 become null and can never match.
                X509Certificate resultCert = r instanceof X509Certificate ? (X509Certificate) r : null;
                
                // Debug output is written only when DebugFlags.editSslDebug is set; it does not
                // change which certificates are kept.
                if (DebugFlags.editSslDebug)
                {
                    String debugMsg = "[Debug:EditSsl] [EditSsl.removeNotRelatedCert] Ca cert issuer = " + ca.getIssuerX500Principal() + ", Ca cert subject = " + ca.getSubjectX500Principal() + ", Ca cert result issuer = " + resultCert.getIssuerX500Principal() + ", Ca cert result issuer = " + resultCert.getIssuerX500Principal() + ",  Ca cert result is equal to Ca cert = " + (resultCert != null && ca.equals(resultCert)) + ", Trusted cert issuer = " + resBuilder.getTrustAnchor().getTrustedCert().getIssuerX500Principal() + ", Truested cert subject = " + resBuilder.getTrustAnchor().getTrustedCert().getSubjectX500Principal() + ",  Trusted cert is equal to Ca cert = " + resBuilder.getTrustAnchor().getTrustedCert().equals(ca);
                    
                    DestinationManager.getInstance().logInfo(debugMsg, SystemLog.Type.SystemConfigInfo);
                }
                
                if (resBuilder.getTrustAnchor().getTrustedCert().equals(ca))
                {
                    isExist = true;
                }
                
                if (resultCert != null && ca.equals(resultCert))
                {
                    isExist = true;
                }
            }
            
            if (DebugFlags.editSslDebug)
            {
                String debugMsg = "[Debug:EditSsl] [EditSsl.removeNotRelatedCert] isExist = " + isExist;
                
                DestinationManager.getInstance().logInfo(debugMsg, SystemLog.Type.SystemConfigInfo);
            }
            
            if (!isExist)
            {
                iterCaCerts.remove();
            }
        }
    }
}
