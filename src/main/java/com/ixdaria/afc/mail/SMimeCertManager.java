/*
 * Loads an S/MIME keystore from bytes or a stream using a password, then validates, exports or
 * decodes its certificate and private key. loadCert must run first: validateCertificates,
 * getEncodedCert and getEncodedPrivateKey throw SMimeCertException while the keystore is null.
 * Certificates and keys travel as Base64 text of their encoded bytes. The static decode methods
 * turn that text back into objects and return null on any failure. Log output appears only when
 * the debug system property is "true".
 */
package com.ixdaria.afc.mail;

import com.ixdaria.cbs.Base64Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Security;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class SMimeCertManager {

    /**
     * Replaced on each loadCert call, and null until the first one.
     */
    private KeyStore keyStore = null;
    private String password;
    private String keyStoreType;
    /**
     * Set once decodePrivateKey has registered BouncyCastle, so later calls skip adding the
     * provider again.
     */
    private static boolean bcProviderAdded = false;
    /**
     * Read once when the class loads, so setting the property later has no effect.
     */
    private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.mail.SMimeCertManager.smimeCert.debug"));

    public SMimeCertManager(String password) {
        this(password, "pkcs12");
    }

    public SMimeCertManager(String password, String keyStoreType) {
        this.password = password;
        this.keyStoreType = keyStoreType;
    }

    /**
     * The byte stream is closed in finally even when loading fails, and loading errors propagate
     * to the caller.
     */
    public void loadCert(byte[] certBytes) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        InputStream inputStream = null;

        try {
            inputStream = new ByteArrayInputStream(certBytes);
            loadCert(inputStream);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    public void loadCert(InputStream inputStream) throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {

        if (inputStream == null) {
            throw new IllegalArgumentException("[SMimeCertManager.loadCert] InputStream cannot be null.");
        }

        // keyStore is assigned before load runs. If load fails, for example on a wrong password,
        // it is left non-null but not loaded, and later calls get a KeyStoreException from aliases
        // instead of the "load again" message. A null password throws at toCharArray.
        keyStore = KeyStore.getInstance(keyStoreType);

        keyStore.load(inputStream, password.toCharArray());
    }

    /**
     * Parses the bytes as an X.509 certificate and returns Base64 of its DER encoding. Bytes that
     * are not a certificate raise CertificateException.
     */
    public static String encodeCertificate(byte[] certBytes) throws CertificateException, IOException {
        InputStream inputStream = null;

        try {
            inputStream = new ByteArrayInputStream(certBytes);

            X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(inputStream);

            return Base64Codec.encode(cert.getEncoded());
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Validate certificates in the KeyStore:
     * <ul>
     * <li>an item in the Subject Alternative name list (can be more than 1 in size) must match the email address
     * <br>
     * or else the subject email address in the certificate itself</li>
     * <li>must contains id-kp-emailProtection OID (1.3.6.1.5.5.7.3.4) or the special all-purpose anyExtendedKeyUsage OID (2.5.29.37.0)
     * or key usage digitalSignature and/or nonRepudiation</li>
     * </ul>
     * 
     * @throws KeyStoreException
     */
    public void validateCertificates(String email) throws SMimeCertException, KeyStoreException, CertificateParsingException, CertificateEncodingException {

        if (keyStore != null) {
            // Every alias must pass, and the first failure throws. A keystore with no aliases
            // passes without any check.
            for (Enumeration enums = keyStore.aliases(); enums.hasMoreElements();) {
                String alias = (String) enums.nextElement();

                // An alias with no certificate, such as a secret-key entry, yields null and fails
                // the whole validation.
                X509Certificate x509Cert = (X509Certificate) keyStore.getCertificate(alias);

                if (x509Cert == null) {
                    throw new SMimeCertException("Invalid certificate in the keystore file.");
                }

                // All four checks run before either test. When both tests fail, the email mismatch
                // is the one reported.
                boolean containProtectionKey = hasEmailProtection(x509Cert);

                boolean isMatchSubAlternativeNames = isEmailMatch(x509Cert, email);

                boolean containNonRepudiation = hasNonRepudiation(x509Cert);

                boolean containDigitalSignature = hasDigitalSignature(x509Cert);

                if (!isMatchSubAlternativeNames) {
                    throw new SMimeCertException("Sub Alternative Names not contains the email address");
                }

                // One property is enough: a certificate whose only relevant feature is the
                // nonRepudiation bit passes.
                if (!containProtectionKey && !containNonRepudiation && !containDigitalSignature) {
                    throw new SMimeCertException(
                            "The certificate must contains id-kp-emailProtection OID (1.3.6.1.5.5.7.3.4) or the special all-purpose anyExtendedKeyUsage OID (2.5.29.37.0)/ certificate key usage contains digitalSignature and/or nonRepudiation");
                }
            }
        } else {
            throw new SMimeCertException("KeyStore equal to null. Please load again");
        }
    }

    public String getEncodedCert() throws SMimeCertException, KeyStoreException, CertificateEncodingException {
        if (keyStore != null) {
            // Only the first alias in enumeration order is used, because the loop returns on its
            // first pass. Null comes back only when the keystore has no aliases. Element 0 of the
            // chain is the certificate stored for that alias.
            for (Enumeration enums = keyStore.aliases(); enums.hasMoreElements();) {
                String alias = (String) enums.nextElement();
                return Base64Codec.encode(keyStore.getCertificateChain(alias)[0].getEncoded());
            }
        } else {
            throw new SMimeCertException("KeyStore equal to null. Please load again");
        }
        return null;
    }
    
    /**
     * Every error, such as bad Base64 or data that is not a certificate, is swallowed and gives
     * null.
     */
    public static Certificate decodeCertificate(String encodedCert) {
        Certificate cert = null;
        
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            InputStream streamCert = new ByteArrayInputStream(Base64Codec.decode(encodedCert));
            
            try {
                cert = (X509Certificate) factory.generateCertificate(streamCert);
            } finally {
                streamCert.close();
            }
        } catch (Exception e) {
            // do nothing
        }
        return cert;
    }
    
    public String getEncodedPrivateKey() throws SMimeCertException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        if (keyStore != null) {
            for (Enumeration enums = keyStore.aliases(); enums.hasMoreElements();) {
                String alias = (String) enums.nextElement();
                // The key is recovered with the keystore password, and its standard encoding is
                // what decodePrivateKey later reads as PKCS#8. As in getEncodedCert, only the
                // first alias is used.
                return Base64Codec.encode(((PrivateKey) keyStore.getKey(alias, password.toCharArray())).getEncoded());
            }
        } else {
            throw new SMimeCertException("KeyStore equal to null. Please load again");
        }
        return null;
    }
    
    /**
     * Only RSA keys decode. Any other algorithm, bad Base64 or a provider error gives null.
     */
    public static PrivateKey decodePrivateKey(String encodedPrivateKey) {
        PrivateKey privateKey = null;
        try {
            if (!bcProviderAdded) {
                Security.addProvider(new BouncyCastleProvider());
                bcProviderAdded = true;
            }
            // Asking for the "BC" provider by name works only after the registration above.
            KeyFactory factory = KeyFactory.getInstance("RSA", "BC");
            privateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(Base64Codec.decode(encodedPrivateKey))); 
        } catch (Exception e) {
            // do nothing 
        }
        return privateKey;
    }

    /**
     * Checks and return true if an item of the Subject Alternative Name list, or else the email address in the subject,
     * matches the email address.
     */
    public boolean isEmailMatch(X509Certificate x509Cert, String email) throws CertificateParsingException, CertificateEncodingException {

        Collection sans = x509Cert.getSubjectAlternativeNames();

        if (sans == null) {
            // A null list means the certificate has no SAN extension, and the check falls through
            // to the subject.
            log("[SMimeCertManager.isMatchSubAlternativeNames] Subject alternative name list is null. X509Certificate = " + x509Cert.toString());
        } else {

            for (Iterator iterator = sans.iterator(); iterator.hasNext();) {
                List subjectAlternativeName = (List) iterator.next();
                Object subjectAlternativeNameValue = subjectAlternativeName.get(1);

                log("[SMimeCertManager.isMatchSubAlternativeNames] Subject alternative name = '" + subjectAlternativeNameValue + "', Email = '" + email + "'");

                if (email.equals(subjectAlternativeNameValue)) {
                    return true;
                }
            }

        }

        // get the email address in the subject
        X509CertificateHolder x509CertHolder = null;

        x509CertHolder = new JcaX509CertificateHolder(x509Cert);

        X500Name x500name = x509CertHolder.getSubject();

        if (x500name == null) {
            log("[SMimeCertManager.isMatchSubAlternativeNames] Subject is null");
            return false;
        }

        // if email address in subject do not exist, then this test will be false
        RDN[] rdns = x500name.getRDNs(BCStyle.EmailAddress);
        // Only the first EmailAddress RDN is compared. A subject without one fails the match.
        RDN rdn = rdns.length > 0 ? rdns[0] : null;

        if (rdn == null) {
            log("[SMimeCertManager.isMatchSubAlternativeNames] Email address in subject is null");
            return false;
        }

        // getFirst takes the first attribute of the RDN, even when the RDN holds several.
        String emailAddressInSubject = rdn.getFirst().getValue().toString();

        log("[SMimeCertManager.isMatchSubAlternativeNames] Email address in subject = '" + emailAddressInSubject + "', Email = '" + email + "'");

        return email.equals(emailAddressInSubject);
    }

    private static void log(String message) {
        if (!debugEnabled) {
            return;
        }

        System.out.println(message);
    }

    /**
     * True when the extended key usage list contains either the email-protection OID or the
     * any-purpose OID. A certificate without that extension gives false.
     */
    public boolean hasEmailProtection(X509Certificate x509Cert) throws CertificateParsingException {

        List extList = x509Cert.getExtendedKeyUsage();

        if (extList == null) {
            log("[SMimeCertManager.isExtendedKeyUsage] Extended key usage is null");
            return false;
        } else {

            // Look for id-kp-emailProtection
            for (Iterator iterator = extList.iterator(); iterator.hasNext();) {
                String oid = (String) iterator.next();

                if ("1.3.6.1.5.5.7.3.4".equals(oid)) {
                    return true;
                }

                // 2.5.29.37.0 is the special all-purpose anyExtendedKeyUsage OID which can be used in place of a key usage specific
                // identifier 2.5.29.37.0 indicates that the certificate is valid for all purposes — sort of like a
                // wildcard
                if ("2.5.29.37.0".equals(oid)) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean hasNonRepudiation(X509Certificate x509Cert) {
        boolean hasNonRepudiation = false;
        boolean[] keyUsage = x509Cert.getKeyUsage();

        if (keyUsage != null) {
            // Index 1 of the X.509 key-usage bit array is nonRepudiation. The array is null when
            // the certificate has no key-usage extension, and then the result is false.
            hasNonRepudiation = keyUsage[1];
        }

        return hasNonRepudiation;
    }

    public boolean hasDigitalSignature(X509Certificate x509Cert) {
        boolean hasDigitalSignature = false;
        boolean[] keyUsage = x509Cert.getKeyUsage();

        if (keyUsage != null) {
            // Index 0 of the X.509 key-usage bit array is digitalSignature. As with
            // nonRepudiation, a missing extension gives false.
            hasDigitalSignature = keyUsage[0];
        }

        return hasDigitalSignature;
    }
}
