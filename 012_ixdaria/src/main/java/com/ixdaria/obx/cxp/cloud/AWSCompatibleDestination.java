/*
 * Describes a storage destination reached through an S3-style interface at a chosen host and port.
 * It stores its host, port, SSL flag, signature version and region, and certificate setting as
 * named values in the key it inherits from AmazonS3Destination. getAccessInfo packs these values,
 * together with the credentials and top directory held by the base class, into an
 * AwsCompatibleConfig, and setAccessInfo applies such a config back. Certificates are kept as one
 * string: the TRUST_ALL_CERTS marker, null when nothing was ever saved, or encoded certificates
 * joined by commas, which the getters split and decode into X509 objects. The typed getters fall
 * back to defaults when a stored value has the wrong type.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.AccessInfo;
import com.ixdaria.sharepoint.AwsCompatibleConfig;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.ProxyConfig;
import com.ixdaria.sharepoint.SignatureVersion;

import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AWSCompatibleDestination extends AmazonS3Destination {

    /**
     * Builds a destination with a fresh ID, an empty directory and an empty config with port 0 and
     * signature version V2; clone uses it as the blank target to copy into.
     */
    public AWSCompatibleDestination() {
        this(
                generateID(),
                "",
                new AwsCompatibleConfig(
                        "",
                        0,
                        "",
                        "",
                        null,
                        null,
                        false,
                        "",
                        null,
                        null,
                        SignatureVersion.V2,
                        null,
                        false,
                        "",
                        null),
                false);
    }

    public AWSCompatibleDestination(String sID, String dir, AwsCompatibleConfig accessInfo, boolean isBackupCopy) {
        // Starts with fresh statistics and an empty storage ID.
        this(sID, dir, accessInfo, isBackupCopy, new Statistics(), "");
    }

    public AWSCompatibleDestination(String sID, String dir, AwsCompatibleConfig accessInfo, boolean isBackupCopy, Statistics stat, String sStorageID) {
        // Supplies this class's type string to the protected constructor, which subclasses call
        // with their own type.
        this("com.ixdaria.obx.cxp.cloud.AWSCompatibleDestination", sID, dir, accessInfo, isBackupCopy, stat, sStorageID);
    }

    protected AWSCompatibleDestination(String sType, String sID, String dir, AccessInfo accessInfo, boolean isBackupCopy, Statistics stat, String sStorageID) {
        super(sType, sID, dir, accessInfo, isBackupCopy, stat, sStorageID);
    }

    public String getType() {
        // Returns the enum constant's name, the same name that isCloud compares against.
        return IConstant$Cloud.AWSCompatible.name();
    }

    /**
     * Builds the access info of this destination with the given base endpoint and the effective proxy settings.
     */
    public AccessInfo getAccessInfo(String sBaseEndpoint, ProxySettings proxySettings) {
        // The base class resolves the proxy against the given settings before the config is built.
        ProxyConfig proxy = getEffectiveProxyInfo(proxySettings);

        List<X509Certificate> x509SSLCertificates;
        try {
            // Decoding can fail on a malformed stored certificate; the checked
            // CertificateException is rethrown unchecked, so callers see a RuntimeException.
            x509SSLCertificates = new ArrayList(getX509SSLCertificates());
        } catch (CertificateException e) {
            throw new RuntimeException("[AWSCompatibleDestination.getAccessInfo] CertificateEncodingException.", e);
        }

        return new AwsCompatibleConfig(
                getHostName(),
                getPort(),
                getAccessKey(),
                getSecret(),
                getDeleteEnabledAccessKey(),
                getDeleteEnabledSecretKey(),
                isUsingSSL(),
                getTopDir(),
                getLocation(),
                x509SSLCertificates,
                isTrustAllCerts(),
                getSignatureVersion(),
                getSignatureRegion(),
                isImmutable(),
                sBaseEndpoint,
                proxy);
    }

    /**
     * Applies the settings of the given access info to this destination.
     */
    public void setAccessInfo(AccessInfo accessInfo) {
        // Any AccessInfo that is not an AwsCompatibleConfig is rejected before any value is
        // changed, so a wrong type leaves this destination untouched.
        if (!(accessInfo instanceof AwsCompatibleConfig)) {
            throw new IllegalArgumentException("[AWSCompatibleDestination.setAccessInfo] Incompatible type, IAccessInfo.S3CompatibleCloud object is required.");
        }

        AwsCompatibleConfig s3compatibleCloud = (AwsCompatibleConfig) accessInfo;
        // Values are written one at a time, so a certificate encoding failure further down leaves
        // the earlier ones already applied.
        this.setTopDir(s3compatibleCloud.getTopDir());
        this.setHostName(s3compatibleCloud.getHostName());
        this.setPort(s3compatibleCloud.getPort());
        this.setAccessKey(s3compatibleCloud.getBaseEndpoint());
        this.setSecret(s3compatibleCloud.getBaseBucket());
        this.setUsingSSL(s3compatibleCloud.isUsingSSL());
        this.setSignatureVersion(s3compatibleCloud.getSignatureVersion());
        this.setSignatureRegion(s3compatibleCloud.getSignatureRegion());
        if (s3compatibleCloud.isPathStyleFlag()) {
            this.setSSLCertificatesString("TRUST_ALL_CERTS");
        } else {
            try {
                this.setX509SSLCertificates(s3compatibleCloud.getSSLCertificates());
            } catch (CertificateEncodingException e) {
                throw new RuntimeException("[AWSCompatibleDestination.setAccessInfo] CertificateEncodingException.", e);
            }
        }
        this.setImmutable(((AwsCompatibleConfig)accessInfo).isPathStyle());
    }

    public String getHostName() {
        // A wrong-typed stored value reads as an empty string here, as 0 for the port and as false
        // for SSL.
        try {
            return getStringValue("host-name");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return "";
        }
    }

    public void setHostName(String hostName) {
        updateValue("host-name", hostName);
    }

    public int getPort() {
        try {
            return getIntegerValue("port");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return 0;
        }
    }

    public void setPort(int port) {
        updateValue("port", port);
    }

    public boolean isUsingSSL() {
        try {
            return getBooleanValue("is-using-ssl");
        } catch (SettingException$InvalidValueTypeExpt e) {
            return false;
        }
    }

    public void setUsingSSL(boolean useSSL) {
        updateValue("is-using-ssl", useSSL);
    }

    public SignatureVersion getSignatureVersion() {
        String signatureVersion;
        try {
            // A missing value comes back as the null default and maps to V2, and so does a
            // wrong-typed one.
            signatureVersion = getStringValue("signature-version", null);
        } catch (SettingException$InvalidValueTypeExpt e) {
            signatureVersion = null;
        }
        return (signatureVersion != null) ? SignatureVersion.fromString(signatureVersion) : SignatureVersion.V2;
    }

    public void setSignatureVersion(SignatureVersion signatureVersion) {
        // Null is ignored, so the stored version is kept rather than cleared.
        if (signatureVersion == null) {
            return;
        }
        updateValue("signature-version", signatureVersion.name());
    }

    /**
     * A wrong type and a missing value both give null.
     */
    public String getSignatureRegion() {
        try {
            return getStringValue("signature-region", null);
        } catch (SettingException$InvalidValueTypeExpt e) {
        }
        return null;
    }

    public void setSignatureRegion(String signatureRegion) {
        updateValue("signature-region", signatureRegion);
    }

    public String getSSLCertificatesString() {
        try {
            return getStringValue("ssl-certificates", null);
        } catch (SettingException$InvalidValueTypeExpt e) {}

        return null;
    }

    private void setSSLCertificatesString(String sslCerts) {
        updateValue("ssl-certificates", sslCerts);
    }

    /**
     * Null, an empty string and the trust-all marker all give an empty list; otherwise the string
     * is split on commas, e.g. "A,B" gives ["A", "B"].
     */
    public List<String> getSSLCertificates() {
        List<String> x509Certificates;

        String certs = getSSLCertificatesString();

        if (certs == null || "".equals(certs) || "TRUST_ALL_CERTS".equals(certs)) x509Certificates = new ArrayList<String>(0);
        else {
            String[] certStrings = StringUtil.split(certs, ",");
            x509Certificates = new ArrayList<String>(certStrings.length);
            Collections.addAll(x509Certificates, certStrings);
        }
        return x509Certificates;
    }

    private void setSSLCertificates(List<String> certs) {
        // A null or empty list is stored as null, the same state as never having saved
        // certificates, so trustAllCertsIfNoSavedCert can later replace it with the marker.
        setSSLCertificatesString((certs != null && !certs.isEmpty()) ? StringUtil.join(certs.toArray(),",") : null);
    }

    /**
     * Decodes each stored string in order with CloudStorage.decodeCertificate; one bad entry fails
     * the whole list.
     */
    private List<X509Certificate> getX509SSLCertificates() throws CertificateException {
        List<String> encodedCertificates = getSSLCertificates();
        List<X509Certificate> sslCertificates = new ArrayList<X509Certificate>(encodedCertificates.size());

        for (String encodedCert : encodedCertificates) {
            sslCertificates.add(CloudStorage.decodeCertificate(encodedCert));
        }
        return sslCertificates;
    }

    /**
     * Encodes each certificate and stores the comma-joined result, which getSSLCertificates splits
     * again.
     */
    private void setX509SSLCertificates (List<X509Certificate> sslCertificates) throws CertificateEncodingException {
        List<String> encodedCerts = null;
        if (sslCertificates != null && !sslCertificates.isEmpty()) {
            encodedCerts = new ArrayList<String>(sslCertificates.size());
            for (X509Certificate cert : sslCertificates) {
                encodedCerts.add(CloudStorage.encodeCertificate(cert));
            }
        }
        setSSLCertificates(encodedCerts);
    }

    /**
     * Trusts all certificates when SSL is used and no certificate setting has been saved yet.
     */
    public void trustAllCertsIfNoSavedCert() {
        // Only a null setting counts as unsaved; an empty string or stored certificates are left
        // alone, and so is a null setting when SSL is off.
        String certs = getSSLCertificatesString();
        if ("TRUST_ALL_CERTS".equals(certs)) {
            // Nothing to do. No validation needed
            return;
        }

        if (certs == null && isUsingSSL()) {
            setSSLCertificatesString("TRUST_ALL_CERTS");
        }
    }

    /**
     * True only for the exact marker; stored certificates or null give false.
     */
    public boolean isTrustAllCerts() {
        return "TRUST_ALL_CERTS".equals(getSSLCertificatesString());
    }

    /**
     * Compares the inherited state first, then each value here; certificates are compared as the
     * lists from getSSLCertificates, where the trust-all marker and an absent setting both appear
     * as empty lists.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof AWSCompatibleDestination))
            return false;

        if (!super.equals(obj))
            return false;

        AWSCompatibleDestination s3 = (AWSCompatibleDestination) obj;

        if (!StringUtil.isEqual(this.getHostName(), s3.getHostName()))
            return false;

        if (this.getPort() != s3.getPort())
            return false;

        if (this.isUsingSSL() != s3.isUsingSSL())
            return false;

        if (this.getSignatureVersion() != s3.getSignatureVersion())
            return false;

        if (!StringUtil.isEqual(this.getSignatureRegion(), s3.getSignatureRegion()))
            return false;

        if (!ListUtil.isEqual(this.getSSLCertificates(), s3.getSSLCertificates()))
            return false;

        return true;
    }

    /**
     * Method to return cloud info to be printed in the log on cloud storage operations
     */
    protected String getCloudInfo() {
        // The access key is masked so the log line does not show it in full, and the secret is
        // left out.
        return
                ", Top Dir = " + this.getTopDir()
                        +", Host Name = " + this.getHostName()
                        +", Port = " + this.getPort()
                        +", Access Key ID = " + StringUtil.mask(this.getAccessKey())
                        +", Is using SSL = " + this.isUsingSSL()
                        +", Signature Version = " + this.getSignatureVersion().name()
                        +", Signature Region = " + this.getSignatureRegion();
    }

    // Sub classed methods

    /**
     * @return A copy of this object
     */
    public AWSCompatibleDestination clone() {
        // Copies this object's state into a new default instance through the inherited clone(IKey)
        // helper.
        return (AWSCompatibleDestination) clone(new AWSCompatibleDestination());
    }

    /**
     * Copies this key into the provided key.
     *
     * @param key the provided IKey object to be copied into
     *
     * @return the provided key as an AWSCompatibleDestination object, or a clone of this object if null is provided
     *
     * @throws IllegalArgumentException if the provided key is not related to the AWSCompatibleDestination class
     */
    public AWSCompatibleDestination copy(IKey key) {
        if (key == null) return clone();

        if (!(key instanceof AWSCompatibleDestination)) throw new IllegalArgumentException("[AWSCompatibleDestination.copy] Incompatible type, AWSCompatibleDestination object is required.");

        return copy((AWSCompatibleDestination) key);
    }

    /**
     * Copies this key into the provided key.
     *
     * @param key the provided AWSCompatibleDestination object to be copied into
     *
     * @return the provided key, or a clone of this object if null is provided
     */
    public AWSCompatibleDestination copy(AWSCompatibleDestination key) {
        if (key == null) return clone();

        // The base class copies the state into key; this class declares no fields of its own,
        // since all of its settings live in the inherited values.
        super.copy(key);

        return key;
    }

    /**
     * Checks the type of cloud storage.
     *
     * @param cloudStorageType the provided CloudStorageType to check.
     *
     * @return true if the provided cloudStorageType is AWSCompatible
     */
    public boolean isCloud(IConstant$Cloud cloudStorageType) {
        // A null type gives false instead of throwing.
        return cloudStorageType != null && IConstant$Cloud.AWSCompatible.name().equals(cloudStorageType.name());
    }

    public boolean isDeleteDisabled() {
        // Deletion counts as disabled only for an immutable destination that lacks either
        // delete-enabled credential; e.g. immutable with an access key set but an empty secret
        // gives true, and any destination that is not immutable gives false.
        if (!isImmutable())
            return false;
        else {
            String accessKeyID = getDeleteEnabledAccessKey();
            String secretAccessKey = getDeleteEnabledSecretKey();

            if (accessKeyID == null || accessKeyID.isEmpty() ||
                    secretAccessKey == null || secretAccessKey.isEmpty()) {
                return true;
            } else {
                return false;
            }
        }
    }
}
