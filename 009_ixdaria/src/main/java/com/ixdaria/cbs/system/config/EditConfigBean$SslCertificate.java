/*
 * Holds the editable settings and key material of one SSL certificate as a Struts form bean. These
 * run from the distinguished-name fields that go into a certificate signing request through to the
 * generated request, private key, issued certificate and CA chain. Four constructors chain down to
 * one that assigns every field, so defaults and the id come from the shorter forms. A readyBefore
 * flag latches true once the status becomes READY, whether that happens at construction or through
 * setStatus. copy and clone both duplicate an instance but differ in which lists they share, and
 * equals compares most fields but not all.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.net.HostnameVerifier;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.system.config.cert.NewSsl$ImportSslType;

import jakarta.servlet.http.HttpServletRequest;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

   /**
    * Struts fills this form from request parameters through its setters, and reset clears the
    * import checkbox before each fill.
    */
   public class EditConfigBean$SslCertificate extends ActionForm
   {
      /**
       * Identifier that equals does not compare, so two entries differing only by id compare
       * equal.
       */
      private String id;
      private String name; // The name used in all places where the SSL certificate would be listed for users to choose
      private String commonName; // The common name of the issued SSL certificate
      private ArrayList<String> subjectAlternativeNames; // The subject alternative names of the issued SSL certificate
      private String organizationalUnit; // The department name used in CSR
      private String organizationalName; // The organization name used in CSR
      private String location; // the city name used in CSR
      private String state; // the state name used in CSR
      private String country; // the country name as 2 capital letters used in CSR. e.g. US
      /**
       * Holds a getStatus() string, defaulting to CSR_PENDING in the shorter constructors; a READY
       * value also sets readyBefore.
       */
      private String status; // EditConfigBean$SslCertificateStatus
      /**
       * Null until set, because the shorter constructors pass null here, as they do for privateKey
       * and sslCert.
       */
      private PKCS10CertificationRequest csr;
      private PrivateKey privateKey;
      private X509Certificate sslCert = null;
      /**
       * CA chain, which the chained constructors start as an empty list rather than null.
       */
      private ArrayList<X509Certificate> caCertificates;
      /**
       * Kept as a string and empty by default.
       */
      private String expiryDate;
      private boolean importSslFile;
      /**
       * Text form of the request, kept beside csr; equals ignores it.
       */
      private String csrString;
      /**
       * Defaults to the PEM value of NewSsl$ImportSslType.
       */
      private String importSslType;
      /**
       * Key length as a string, defaulting to "3072".
       */
      private String keyLength;
      /**
       * Declared as List while the constructors take an ArrayList, which is why copy wraps it in a
       * new ArrayList.
       */
      private List<String> accessibleSubadmins;
      /**
       * Acts as a latch: once it is true, setStatus never clears it, and only setReadyBefore or a
       * constructor given false with a non-READY status yields false.
       */
      private boolean readyBefore;

      /**
       * Set default values if not given
       */
      public EditConfigBean$SslCertificate() {
         // Example: a new instance gets a fresh id from Key.generateID(), status CSR_PENDING, the
         // PEM import type, key length "3072" and empty SAN and subadmin lists. readyBefore is
         // false because CSR_PENDING is not READY.
         this("", "", new ArrayList<>(), "", "", "", "" , "", EditConfigBean$SslCertificateStatus.CSR_PENDING.getStatus(), false, "", NewSsl$ImportSslType.PEM.getValue(), "3072", new ArrayList<>(), false);
      }

      public EditConfigBean$SslCertificate(String name, String commonName, ArrayList<String> subjectAlternativeNames, String organizationalUnit, String organizationalName, String location, String state, String country, String status, boolean importSslFile, String csrString, String importSslType, String keyLength,
                            ArrayList<String> accessibleSubadmins, boolean readyBefore) {
         // Supplies the id from Key.generateID(), so each instance built without an explicit id
         // gets one generated here.
         this(Key.generateID(), name, commonName, subjectAlternativeNames, organizationalUnit, organizationalName, location, state, country, status, importSslFile, csrString, importSslType, keyLength, accessibleSubadmins, readyBefore);
      }

      public EditConfigBean$SslCertificate(String id, String name, String commonName, ArrayList<String> subjectAlternativeNames, String organizationalUnit, String organizationalName, String location, String state, String country, String status, boolean importSslFile, String csrString, String importSslType, String keyLength,
                            ArrayList<String> accessibleSubadmins, boolean readyBefore) {
         // Passes null for csr, privateKey and sslCert, an empty CA list and an empty expiry date,
         // for entries whose key material does not exist yet.
         this(id, name, commonName, subjectAlternativeNames, organizationalUnit, organizationalName, location, state, country, status, null, null, null, new ArrayList<>(), "" ,importSslFile, csrString, importSslType, keyLength, accessibleSubadmins, readyBefore);
      }

      public EditConfigBean$SslCertificate(String id, String name, String commonName, ArrayList<String> subjectAlternativeNames, String organizationalUnit, String organizationalName, String location, String state, String country, String status, PKCS10CertificationRequest csr, PrivateKey privateKey, X509Certificate sslCert, ArrayList<X509Certificate> caCertificates, String expirtyDate, boolean importSslFile, String csrString, String importSslType, String keyLength, ArrayList<String> accessibleSubadmins, boolean readyBefore) {
         this.id = id;
         this.name = name;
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
         this.expiryDate = expirtyDate;
         this.importSslFile = importSslFile;
         this.csrString = csrString;
         this.importSslType = importSslType;
         this.keyLength = keyLength;
         this.accessibleSubadmins = accessibleSubadmins;
         // A true argument is kept as is; otherwise the flag follows the status, so false with
         // status READY still yields true.
         this.readyBefore = readyBefore ? true : EditConfigBean$SslCertificateStatus.READY.getStatus().equals(status);      
      }

      public String getId() {
         return id;
      }

      public void setId(String id) {
         this.id = id;
      }

      public String getName() {
         return name;
      }

      public void setName(String name) {
         this.name = name;
      }

      public String getCommonName() {
         return commonName;
      }

      public void setCommonName(String commonName) {
         this.commonName = commonName;
      }

      public ArrayList<String> getSubjectAlternativeNames() {
         return subjectAlternativeNames;
      }

      public void setSubjectAlternativeNames(ArrayList<String> subjectAlternativeNames) {
         this.subjectAlternativeNames = subjectAlternativeNames;
      }
      
      @SneakyThrows
      public void updateSubjectAlternativeNames(X509Certificate sslCert) {
         // Built fresh and assigned at the end, so the old names are replaced rather than merged,
         // and a null certificate leaves an empty list.
         ArrayList<String> newSan = new ArrayList<>();
         
         if (sslCert != null) {
            Collection<List<?>> subjectAlternativeNames = sslCert.getSubjectAlternativeNames();
            
            // getSubjectAlternativeNames returns null when the certificate has no SAN extension.
            if (subjectAlternativeNames != null)
               for (List m : subjectAlternativeNames) {
                  // Each entry is a list holding an Integer type in slot 0 and the value in slot
                  // 1; shorter entries are skipped.
                  if (m != null && m.size() >= 2) {
                     Object p = m.get(0);
                     
                     // Keeps only DNS and IP entries, matched by equals against the
                     // HostnameVerifier constants, and for these types the value is a String, so
                     // the cast holds. Email, URI and other types are dropped.
                     if (HostnameVerifier.SAN_TYPE_DNS.equals(p) || HostnameVerifier.SAN_TYPE_IP.equals(p))
                        newSan.add((String) m.get(1));
                  }
               }
         }
         
         this.subjectAlternativeNames = newSan;
      }

      public String getOrganizationalUnit() {
         return organizationalUnit;
      }

      public void setOrganizationalUnit(String organizationalUnit) {
         this.organizationalUnit = organizationalUnit;
      }

      public String getOrganizationalName() {
         return organizationalName;
      }

      public void setOrganizationalName(String organizationalName) {
         this.organizationalName = organizationalName;
      }

      public String getLocation() {
         return location;
      }

      public void setLocation(String location) {
         this.location = location;
      }

      public String getState() {
         return state;
      }

      public void setState(String state) {
         this.state = state;
      }

      public String getCountry() {
         return country;
      }

      public void setCountry(String country) {
         this.country = country;
      }

      public String getStatus() {
         return status;
      }

      public void setStatus(String status) {
         this.status = status;

         // Only ever sets the flag to true, so moving from READY to another status leaves
         // readyBefore true.
         if (EditConfigBean$SslCertificateStatus.READY.getStatus().equals(status)) {
            readyBefore = true;
         }
      }

      public PKCS10CertificationRequest getCsr() {
         return csr;
      }

      public void setCsr(PKCS10CertificationRequest csr) {
         this.csr = csr;
      }

      public PrivateKey getPrivateKey() {
         return privateKey;
      }

      public void setPrivateKey(PrivateKey privateKey) {
         this.privateKey = privateKey;
      }

      public X509Certificate getSslCert() {
         return sslCert;
      }

      public void setSslCert(X509Certificate sslCert) {
         this.sslCert = sslCert;
      }

      public ArrayList<X509Certificate> getCaCertificates() {
         return caCertificates;
      }

      public void setCaCertificates(ArrayList<X509Certificate> caCertificates) {
         this.caCertificates = caCertificates;
      }

      public String getExpiryDate() {
         return expiryDate;
      }
      
      public void setExpiryDate(String expirtyDate) {
         this.expiryDate = expirtyDate;
      }

      public boolean isImportSslFile() {
         return importSslFile;
      }
      
      public void setImportSslFile(boolean importSslFile) {
         this.importSslFile = importSslFile;
      }

      public boolean isReadyBefore() {
         return readyBefore;
      }

      public void setReadyBefore(boolean readyBefore) {
         this.readyBefore = readyBefore;
      }

      public String getCsrString() {
         return csrString;
      }

      public void setCsrString(String csrString) {
         this.csrString = csrString;
      }

      public String getImportSslType() {
         return importSslType;
      }

      public void setImportSslType(String importSslType) {
         this.importSslType = importSslType;
      }

      public String getKeyLength() {
         return keyLength;
      }

      public void setKeyLength(String keyLength) {
         this.keyLength = keyLength;
      }

      public List<String> getAccessibleSubadmins() {
         return accessibleSubadmins;
      }

      public void setAccessibleSubadmins(List<String> accessibleSubadmins) {
         this.accessibleSubadmins = accessibleSubadmins;
      }

      /**
       * Shares the SAN list, CSR, key, certificate and CA list with this instance, and only
       * accessibleSubadmins gets a new ArrayList, so edits to that list in the copy do not reach
       * the original. The id is kept, not regenerated, and a null subadmin list throws
       * NullPointerException when wrapped.
       */
      public EditConfigBean$SslCertificate copy() {
         return new EditConfigBean$SslCertificate(this.getId(), this.getName(), this.getCommonName(),
                                   this.getSubjectAlternativeNames(), this.getOrganizationalUnit(), this.getOrganizationalName(),
                                   this.getLocation(), this.getState(), this.getCountry(), this.getStatus(), this.getCsr(),
                                   this.getPrivateKey(), this.getSslCert(), this.getCaCertificates(), this.getExpiryDate(), this.isImportSslFile(),
                                   this.getCsrString(), this.getImportSslType(), this.keyLength, new ArrayList<>(this.getAccessibleSubadmins()), this.isReadyBefore());
      }

      public EditConfigBean$SslCertificate clone() {
         // The default constructor generates an id that clone(target) then overwrites with this
         // instance's id.
         return clone(new EditConfigBean$SslCertificate());
      }

      /**
       * Copies field by field through setters into an existing target and shares every list and
       * key object, including accessibleSubadmins, unlike copy.
       */
      public EditConfigBean$SslCertificate clone(EditConfigBean$SslCertificate target) {
         target.setId(getId());
         target.setName(getName());
         target.setCommonName(getCommonName());
         target.setSubjectAlternativeNames(getSubjectAlternativeNames());
         target.setOrganizationalUnit(getOrganizationalUnit());
         target.setOrganizationalName(getOrganizationalName());
         target.setLocation(getLocation());
         target.setState(getState());
         target.setCountry(getCountry());
         target.setStatus(getStatus());
         target.setCsr(getCsr());
         target.setPrivateKey(getPrivateKey());
         target.setSslCert(getSslCert());
         target.setCaCertificates(getCaCertificates());
         target.setExpiryDate(getExpiryDate());
         target.setImportSslFile(isImportSslFile());
         target.setCsrString(getCsrString());
         target.setImportSslType(getImportSslType());
         target.setKeyLength(getKeyLength());
         target.setAccessibleSubadmins(getAccessibleSubadmins());
         // Must stay after setStatus, because setStatus can turn readyBefore on for a READY status
         // and this line then makes the target's flag match the source exactly.
         target.setReadyBefore(isReadyBefore());

         return target;
      }

      public void reset(ActionMapping mapping, HttpServletRequest request)
      {
         // Struts calls reset before populating from the request, and an unchecked checkbox sends
         // no parameter. Without this line, a previous true would persist.
         importSslFile = false;
      }

      public boolean equals(Object obj) {
         if (obj instanceof EditConfigBean$SslCertificate){
            EditConfigBean$SslCertificate cert = (EditConfigBean$SslCertificate) obj;

            // equals compares the name, the DN fields, the expiry date, the key material, the
            // import flag, both lists and readyBefore. It does not compare id, status, csrString,
            // importSslType or keyLength.
            if (!StringUtil.isEqual(getName(), cert.getName())) {
               return false;
            }
            else if (!StringUtil.isEqual(getCommonName(), cert.getCommonName())) {
               return false;
            }
            else if (!StringUtil.isEqual(getOrganizationalUnit(), cert.getOrganizationalUnit())) {
               return false;
            }
            else if (!StringUtil.isEqual(getOrganizationalName(), cert.getOrganizationalName())) {
               return false;
            }
            else if (!StringUtil.isEqual(getLocation(), cert.getLocation())) {
               return false;
            }
            else if (!StringUtil.isEqual(getState(), cert.getState())) {
               return false;
            }
            else if (!StringUtil.isEqual(getCountry(), cert.getCountry())) {
               return false;
            }
            else if (!StringUtil.isEqual(getExpiryDate(), cert.getExpiryDate())) {
               return false;
            }
            else if (getCsr() != null && cert.getCsr() != null && !getCsr().equals(cert.getCsr())) {
               return false;
            }
            else if (getPrivateKey() != null && cert.getPrivateKey() != null && !getPrivateKey().equals(cert.getPrivateKey())) {
               return false;
            }
            else if (getSslCert() != null && cert.getSslCert() != null && !getSslCert().equals(cert.getSslCert())) {
               return false;
            }
            else if (getCaCertificates() != null && cert.getCaCertificates() != null && !getCaCertificates().equals(cert.getCaCertificates())) {
               return false;
            }
            else if (isImportSslFile() != cert.isImportSslFile()) {
               return false;
            }
            else if (!ListUtil.isEqual(getSubjectAlternativeNames(), cert.getSubjectAlternativeNames())) {
               return false;
            }
            else if (!ListUtil.isEqual(getAccessibleSubadmins(), cert.getAccessibleSubadmins())) {
               return false;
            }
            else if (isReadyBefore() != cert.isReadyBefore()) {
               return false;
            }
            else {
               return true;
            }
         }

         // Any object that is not this type, including null, is unequal.
         return false;
      }
   }
