/*
 * Holds one SSL certificate's editable state for a Struts form: the subject fields, the
 * alternative names, the CSR and private key, the issued certificate and its CA chain, how it is
 * produced, and its ACME credentials. The status string and the readyBefore flag are linked: the
 * constructor and setStatus both raise readyBefore once status matches READY's string, and only
 * setReadyBefore lowers it again. copy() and clone() both return a new bean that shares most
 * referenced objects with the source. equals compares content field by field and skips the id,
 * status, CSR text and import type.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.net.CertificateConstants;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.system.config.cert.NewSsl$ImportSslType;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.servlet.http.HttpServletRequest;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

public class EditConfigBean$SslCertificate extends ActionForm
{
    /**
     * Default instances get a fresh value from Key.generateID(); clone overwrites it with the
     * source's id.
     */
    private String certificateId;
    private String certificateName;
    private String commonName;
    /**
     * Filled by hand or rebuilt from an issued certificate by updateSubjectAlternativeNames, which
     * keeps only DNS and IP entries.
     */
    private ArrayList< String > subjectAlternativeNames;
    private String organizationalUnit;
    private String organizationalName;
    private String location;
    private String state;
    private String country;
    /**
     * Holds one of the strings from EditConfigBean$SslCertificateStatus, compared by value rather
     * than by enum constant.
     */
    private String status;
    private PKCS10CertificationRequest csr;
    private PrivateKey privateKey;
    private X509Certificate sslCert = null;
    private ArrayList< X509Certificate > caCertificates;
    private String expiryDate;
    private String csrString;
    private String importSslType;
    /**
     * Kept as text; the default constructor sets "3072" with "RSA" as the algorithm.
     */
    private String keyLength;
    private String keyAlg;
    private List< String > accessibleSubadmins;
    /**
     * Sticky flag: once the status has been READY it stays true through later status changes, so
     * code can tell a certificate that was ever ready from one still awaiting its first issue.
     */
    private boolean readyBefore;
    /**
     * Holds the name() of an EditConfigBean$GenerateSSLType constant, which isImportSslFile and
     * isAutoRenewCert match against.
     */
    private String generateType;
    private EditConfigBean$ACMECredentialsBean acmeCredentialsBean;

    /**
     * Builds a blank certificate awaiting a CSR: new id, empty text fields and lists, no CSR, key
     * or certificate, PEM import type, 3072-bit RSA, GenerateCSR mode and an empty ACME bean;
     * readyBefore ends up false because the status is CSR_PENDING.
     */
    public EditConfigBean$SslCertificate()
    {
        this(Key.generateID(), "", "", new ArrayList< String >(), "", "", "", "", "", EditConfigBean$SslCertificateStatus.CSR_PENDING.getStatus(), null, null, null, new ArrayList< java.security.cert.X509Certificate >(), "", "", NewSsl$ImportSslType.PEM.getValue(), "3072", "RSA", new ArrayList< String >(), false, EditConfigBean$GenerateSSLType.GenerateCSR.name(), new EditConfigBean$ACMECredentialsBean());
    }

    public EditConfigBean$SslCertificate(String certificateId, String certificateName, String commonName, ArrayList< String > subjectAlternativeNames, String organizationalUnit, String organizationalName, String location, String state, String country, String status, PKCS10CertificationRequest csr, PrivateKey privateKey, X509Certificate sslCert, ArrayList< X509Certificate > caCertificates, String expiryDate, String csrString, String importSslType, String keyLength, String keyAlg, ArrayList< String > accessibleSubadmins, boolean readyBefore, String generateType, EditConfigBean$ACMECredentialsBean acmeCredentialsBean)
    {
        this.certificateId = certificateId;
        this.certificateName = certificateName;
        this.commonName = commonName;
        this.subjectAlternativeNames = subjectAlternativeNames;
        this.organizationalUnit = organizationalUnit;
        this.organizationalName = organizationalName;
        this.location = location;
        this.state = state;
        this.country = country;
        this.status = status;
        this.csr = csr;
        this.privateKey = privateKey;
        this.sslCert = sslCert;
        this.caCertificates = caCertificates;
        this.expiryDate = expiryDate;
        this.csrString = csrString;
        this.importSslType = importSslType;
        this.keyLength = keyLength;
        this.keyAlg = keyAlg;
        this.accessibleSubadmins = accessibleSubadmins;
        // Raises the flag for a bean built straight into READY even if the caller passed false;
        // e.g. copy() of a READY bean whose flag was lowered by setReadyBefore(false) comes back
        // with true.
        this.readyBefore = readyBefore || EditConfigBean$SslCertificateStatus.READY.getStatus().equals(status);
        this.generateType = generateType;
        this.acmeCredentialsBean = acmeCredentialsBean;
    }

    public String getId()
    {
        return certificateId;
    }

    public void setId(String certificateId)
    {
        this.certificateId = certificateId;
    }

    public String getName()
    {
        return certificateName;
    }

    public void setName(String certificateName)
    {
        this.certificateName = certificateName;
    }

    public String getCommonName()
    {
        return commonName;
    }

    public void setCommonName(String commonName)
    {
        this.commonName = commonName;
    }

    public ArrayList< String > getSubjectAlternativeNames()
    {
        return subjectAlternativeNames;
    }

    public void setSubjectAlternativeNames(ArrayList< String > subjectAlternativeNames)
    {
        this.subjectAlternativeNames = subjectAlternativeNames;
    }

    /**
     * Replaces the SAN list with the DNS and IP names read from cert; a null cert or one without
     * the extension leaves an empty list, not null.
     */
    public void updateSubjectAlternativeNames(X509Certificate cert)
    {
        try
        {
            ArrayList< String > sanList = new ArrayList<>();

            if (cert != null)
            {
                Collection< List< ? > > subType = cert.getSubjectAlternativeNames();
                if (subType != null)
                {
                    for (List< ? > nxtList : subType)
                    {
                        // Each entry is a [type, value] pair; shorter or null entries carry no
                        // usable name and are skipped.
                        if (nxtList == null || nxtList.size() < 2)
                        {
                            continue;
                        }
                        Object obj = nxtList.get(0);
                        if ((CertificateConstants.SAN_TYPE_DNS).equals(obj) || (CertificateConstants.SAN_TYPE_IP).equals(obj))
                        {
                            sanList.add((String)nxtList.get(1));
                        }
                    }
                }
            }
            // Assigned only after every entry is read, so a parsing failure leaves the previous
            // list in place.
            subjectAlternativeNames = sanList;
        }
        catch (Throwable t)
        {
            // passes the checked parsing exception on without declaring it
            throw sneakyThrow(t);
        }
    }

    public String getOrganizationalUnit()
    {
        return organizationalUnit;
    }

    public void setOrganizationalUnit(String organizationalUnit)
    {
        this.organizationalUnit = organizationalUnit;
    }

    public String getOrganizationalName()
    {
        return organizationalName;
    }

    public void setOrganizationalName(String organizationalName)
    {
        this.organizationalName = organizationalName;
    }

    public String getLocation()
    {
        return location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public String getState()
    {
        return state;
    }

    public void setState(String state)
    {
        this.state = state;
    }

    public String getCountry()
    {
        return country;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
        // Only raises readyBefore; moving to another status keeps it set.
        if (EditConfigBean$SslCertificateStatus.READY.getStatus().equals(status))
        {
            readyBefore = true;
        }
    }

    public PKCS10CertificationRequest getCsr()
    {
        return csr;
    }

    public void setCsr(PKCS10CertificationRequest csr)
    {
        this.csr = csr;
    }

    public PrivateKey getPrivateKey()
    {
        return privateKey;
    }

    public void setPrivateKey(PrivateKey privateKey)
    {
        this.privateKey = privateKey;
    }

    public X509Certificate getSslCert()
    {
        return sslCert;
    }

    public void setSslCert(X509Certificate sslCert)
    {
        this.sslCert = sslCert;
    }

    public ArrayList< X509Certificate > getCaCertificates()
    {
        return caCertificates;
    }

    public void setCaCertificates(ArrayList< X509Certificate > caCertificates)
    {
        this.caCertificates = caCertificates;
    }

    public String getExpiryDate()
    {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate)
    {
        this.expiryDate = expiryDate;
    }

    /**
     * Derived from generateType and kept out of JSON output; a null generateType gives false.
     */
    @JsonIgnore
    public boolean isImportSslFile()
    {
        return EditConfigBean$GenerateSSLType.ImportSSL.name().equals(getGenerateType());
    }

    public boolean isReadyBefore()
    {
        return readyBefore;
    }

    public void setReadyBefore(boolean readyBefore)
    {
        this.readyBefore = readyBefore;
    }

    public String getCsrString()
    {
        return csrString;
    }

    public void setCsrString(String csrString)
    {
        this.csrString = csrString;
    }

    public String getImportSslType()
    {
        return importSslType;
    }

    public void setImportSslType(String importSslType)
    {
        this.importSslType = importSslType;
    }

    public String getKeyLength()
    {
        return keyLength;
    }

    public void setKeyLength(String keyLength)
    {
        this.keyLength = keyLength;
    }

    public String getKeyAlg()
    {
        return keyAlg;
    }

    public void setKeyAlg(String keyAlg)
    {
        this.keyAlg = keyAlg;
    }

    /**
     * Left empty so Struts clears no field before it fills the form from a request; values the
     * request does not carry keep their earlier contents.
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
    }

    public List< String > getAccessibleSubadmins()
    {
        return accessibleSubadmins;
    }

    public void setAccessibleSubadmins(List< String > accessibleSubadmins)
    {
        this.accessibleSubadmins = accessibleSubadmins;
    }

    public String getGenerateType()
    {
        return generateType;
    }

    public void setGenerateType(String generateType)
    {
        this.generateType = generateType;
    }

    public EditConfigBean$ACMECredentialsBean getAcmeCredentialsBean()
    {
        return acmeCredentialsBean;
    }

    public void setAcmeCredentialsBean(EditConfigBean$ACMECredentialsBean acmeCredentialsBean)
    {
        this.acmeCredentialsBean = acmeCredentialsBean;
    }

    /**
     * Derived from generateType like isImportSslFile and likewise kept out of JSON.
     */
    @JsonIgnore
    public boolean isAutoRenewCert()
    {
        return EditConfigBean$GenerateSSLType.AutoRenewCert.name().equals(getGenerateType());
    }

    /**
     * Goes through the full constructor, so the result's readyBefore is the source flag OR'd with
     * whether the status is READY. Only the accessible sub-admin list is duplicated, and the
     * ArrayList copy constructor throws NullPointerException if that list is null; all other
     * lists, the CSR, key, certificates and ACME bean are shared.
     */
    public EditConfigBean$SslCertificate copy()
    {
        return new EditConfigBean$SslCertificate(
            getId(),
            getName(),
            getCommonName(),
            getSubjectAlternativeNames(),
            getOrganizationalUnit(),
            getOrganizationalName(),
            getLocation(),
            getState(),
            getCountry(),
            getStatus(),
            getCsr(),
            getPrivateKey(),
            getSslCert(),
            getCaCertificates(),
            getExpiryDate(),
            getCsrString(),
            getImportSslType(),
            getKeyLength(),
            getKeyAlg(),
            new ArrayList< String >(getAccessibleSubadmins()),
            isReadyBefore(),
            getGenerateType(),
            getAcmeCredentialsBean()
        );
    }

    @Override
    public EditConfigBean$SslCertificate clone()
    {
        // The blank instance's generated id and defaults are all overwritten by the two-argument
        // clone.
        return clone(new EditConfigBean$SslCertificate());
    }

    /**
     * Copies every field into cert by reference and returns it. cert must not be null.
     */
    public EditConfigBean$SslCertificate clone(EditConfigBean$SslCertificate cert)
    {
        cert.setId(getId());
        cert.setName(getName());
        cert.setCommonName(getCommonName());
        cert.setSubjectAlternativeNames(getSubjectAlternativeNames());
        cert.setOrganizationalUnit(getOrganizationalUnit());
        cert.setOrganizationalName(getOrganizationalName());
        cert.setLocation(getLocation());
        cert.setState(getState());
        cert.setCountry(getCountry());
        cert.setStatus(getStatus());
        cert.setCsr(getCsr());
        cert.setPrivateKey(getPrivateKey());
        cert.setSslCert(getSslCert());
        cert.setCaCertificates(getCaCertificates());
        cert.setExpiryDate(getExpiryDate());
        cert.setImportSslType(getImportSslType());
        cert.setCsrString(getCsrString());
        cert.setKeyLength(getKeyLength());
        cert.setKeyAlg(getKeyAlg());
        cert.setAccessibleSubadmins(getAccessibleSubadmins());
        // Must follow setStatus: setStatus may have raised the flag, and this line puts back the
        // source's exact value.
        cert.setReadyBefore(isReadyBefore());
        cert.setGenerateType(getGenerateType());
        cert.setAcmeCredentialsBean(getAcmeCredentialsBean());
        return cert;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof EditConfigBean$SslCertificate)
        {
            EditConfigBean$SslCertificate cert = (EditConfigBean$SslCertificate) obj;

            if (!StringUtil.isEqual(getName(), cert.getName()))                                     return false;
            if (!StringUtil.isEqual(getCommonName(), cert.getCommonName()))                         return false;
            if (!StringUtil.isEqual(getOrganizationalUnit(), cert.getOrganizationalUnit()))         return false;
            if (!StringUtil.isEqual(getOrganizationalName(), cert.getOrganizationalName()))         return false;
            if (!StringUtil.isEqual(getLocation(), cert.getLocation()))                             return false;
            if (!StringUtil.isEqual(getState(), cert.getState()))                                   return false;
            if (!StringUtil.isEqual(getCountry(), cert.getCountry()))                               return false;
            if (!StringUtil.isEqual(getExpiryDate(), cert.getExpiryDate()))                         return false;

            // The CSR, key and certificate checks only fail when both sides are set and differ;
            // null on either side counts as a match.
            if (getCsr() != null &&
                cert.getCsr() != null &&
                !getCsr().equals(cert.getCsr())) {
                return false;
            }

            if (getPrivateKey() != null &&
                cert.getPrivateKey() != null &&
                !getPrivateKey().equals(cert.getPrivateKey()))
            {
                return false;
            }

            if (getSslCert() != null &&
                cert.getSslCert() != null &&
                !getSslCert().equals(cert.getSslCert()))
            {
                return false;
            }

            if (!ListUtil.equalsNullable(getCaCertificates(), cert.getCaCertificates()))                   return false;
            if (!ListUtil.equalsNullable(getSubjectAlternativeNames(), cert.getSubjectAlternativeNames())) return false;
            if (!ListUtil.equalsNullable(getAccessibleSubadmins(), cert.getAccessibleSubadmins()))         return false;
            if (isReadyBefore() != cert.isReadyBefore())                                                   return false;
            // Checked only when this bean has ACME credentials, so a null here matches any value
            // on the other side.
            if (acmeCredentialsBean != null && !acmeCredentialsBean.equals(cert.getAcmeCredentialsBean())) return false;
            if (!StringUtil.isEqual(getGenerateType(), cert.getGenerateType()))                            return false;
            if (!StringUtil.isEqual(getKeyLength(), cert.getKeyLength()))                                  return false;
            if (!StringUtil.isEqual(getKeyAlg(), cert.getKeyAlg()))                                        return false;
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static < T extends Throwable > RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
