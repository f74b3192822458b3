/*
 * Accepts or rejects server certificate chains by matching them against six certificates embedded
 * as PEM text, plus the CA_CERTIFICATES array that comes from the implemented SslDebugConfig
 * interface. Class loading parses the six certificates once into static fields and
 * TRUSTED_CERTIFICATES, and a parse failure aborts class initialization. checkServerTrusted walks
 * the chain from index 0. For each element it checks the dates, looks for a built-in match, tries
 * each CA key, and otherwise checks the link to the next element; if nothing matched, it
 * re-verifies the last element's signature by hand. An optional per-instance host callback runs at
 * the end, and client chains are only printed. The static load helpers build CA arrays from Base64
 * strings, with the built-ins optionally appended.
 */
package com.ixdaria.afc.net;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.X509TrustManager;

import lombok.SneakyThrows;

/**
 * Instances hold only the optional host and callback; everything used for matching is static and
 * shared by all instances.
 */
public class RelaxedX509TrustManager implements SslDebugConfig, X509TrustManager {
    /**
     * Read once at class load and used only to join the Base64 lines and the BEGIN/END markers of
     * the embedded PEM texts.
     */
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");
    /**
     * Filled by the static block with the six built-ins in a fixed order: legacy root, systems,
     * limited, G3, 2023, not-secure. The initial capacity of 8 holds them without growing, and the
     * list stays public and mutable after that.
     */
    public static final List<X509Certificate> TRUSTED_CERTIFICATES = new ArrayList<X509Certificate>(8);

    /**
     * Each of the six built-in fields is assigned exactly once in the static block.
     * isBuiltInCertificate and loadCaCertificatesAndBuiltIns read them, and they cannot be seen
     * unset, because a failed static block leaves the class unusable.
     */
    private static final X509Certificate legacyRootCa;
    private static final X509Certificate systemsCa;
    private static final X509Certificate limitedCa;
    private static final X509Certificate rootG3Ca;
    private static final X509Certificate ca2023;
    private static final X509Certificate notSecureCa;


    static {
        // Every field is assigned before anything is added to the list, so a failed parse leaves
        // the list partly filled at most. The exception then escapes class initialization as an
        // ExceptionInInitializerError, and later uses of the class fail with NoClassDefFoundError.
        try {
            legacyRootCa = loadLegacyRootCa();
            systemsCa = loadSystemsCa();
            limitedCa = loadLimitedCa();
            rootG3Ca = loadRootG3Ca();
            ca2023 = loadCa2023();
            notSecureCa = loadNotSecureCa();

            TRUSTED_CERTIFICATES.add(legacyRootCa);
            TRUSTED_CERTIFICATES.add(systemsCa);
            TRUSTED_CERTIFICATES.add(limitedCa);

            TRUSTED_CERTIFICATES.add(rootG3Ca);
            TRUSTED_CERTIFICATES.add(ca2023);
            TRUSTED_CERTIFICATES.add(notSecureCa);

        } catch ( Exception e ) {
            // parsePemCertificate rethrows a CertificateException without declaring it
            if ( e instanceof RuntimeException ) {
                // Unchecked failures keep their own type and message when they leave the
                // initializer.
                throw (RuntimeException) e;
            }
            // Any checked exception reaching here, such as the sneaky CertificateException, is
            // wrapped with the original kept as the cause.
            throw new RuntimeException("[RelaxedX509TrustManagerJVM14.init] Unexpected CertificateException", e);
        }
    }

    /**
     * Consulted only when both it and host are non-null, and it always receives the chain's first
     * certificate.
     */
    private final CertificateHostnameVerifier callback;
    private final String host;

    /**
     * No host and no callback, so the hostname hook in checkServerTrusted never runs.
     */
    public RelaxedX509TrustManager() {
        this(null);
    }

    /**
     * A host alone still leaves the callback null, so the hook stays disabled here too.
     */
    public RelaxedX509TrustManager(String host) {
        this(host, null);
    }

    /**
     * The hook runs only when both arguments are non-null; either one left null turns it off.
     */
    public RelaxedX509TrustManager(String host, CertificateHostnameVerifier callback) {
        this.host = host;
        this.callback = callback;
    }

    /**
     * Never throws, so every client chain is accepted; the only effect is one stdout line per
     * certificate, printed whatever the debug flags say.
     */
    @Override
    public void checkClientTrusted(X509Certificate[] xcs, String string) {

        // Currently we accept all

        // We enumerate the certificate path
        int i = 0;
        // The null check sits in the loop condition, so a null or empty array prints nothing and
        // returns.
        while (xcs != null && i < xcs.length) {
            String name = xcs[i].getIssuerX500Principal().getName();
            System.out.println("[RelaxedX509TrustManagerJVM14.checkClientTrusted][Certificate]" + name);

            i++;
        }
    }

    /**
     * The method accepts by returning normally and rejects by throwing CertificateException. A
     * chain is accepted when an element equals a built-in, when an element verifies under a
     * CA_CERTIFICATES key, or when the last element's signature checks out against such a key in
     * the fallback. Any exception on the way, including an expired date, a broken link or a
     * callback failure, becomes a rejection that lists the whole chain.
     */
    @Override
    public void checkServerTrusted(X509Certificate[] xcs, String string) throws CertificateException {
        // Prefix used for every log line and error message of this method.
        String func = "[RelaxedX509TrustManagerJVM14.checkServerTrusted]";
        // Set by any of the three match paths; checked only after the try block, once no exception
        // has occurred.
        boolean found = false;

        // This single try covers the walk, the fallback and the callback, so whichever step
        // throws, the catch below turns it into a CertificateException.
        try {
            // We enumerate the certificate path
            for ( int i = 0; xcs != null && i < xcs.length; i++ ) {
                // Index 0 is the peer's own certificate, and later indexes move toward the issuing
                // CAs.
                X509Certificate x509 = xcs[i];

                // debugEnabled and TRACE are read as plain constants from SslDebugConfig; they
                // only add stdout output and never change the outcome.
                if ( debugEnabled ) {
                    String name = x509.getIssuerX500Principal().getName();
                    System.out.println(
                        func + "[Certificate]CertNumber: " + (i + 1) + " out of " + xcs.length + ", Issuer:" + name
                            + ", Cert Name:" + x509.getSubjectX500Principal().getName());
                    System.out.println(func + "[Certificate]Cert NotBefore: " + x509.getNotBefore().toString());
                    System.out.println(func + "[Certificate]Cert NotAfter: " + x509.getNotAfter().toString());
                }

                // Checks whether certificates have expired
                x509.checkValidity();

                // Built-in certificates are trusted directly
                if (isBuiltInCertificate(x509)) {
                    // Certificate equality compares encoded bytes, so only an exact copy of a
                    // built-in matches. Dates are checked before this line, so an expired copy of
                    // a built-in is rejected before it can match.
                    found = true;
                }

                // Check the certificate against the trusted CA certificates, even if a CA has expired
                if ( !found ) {
                    // The first CA whose public key verifies this element's signature wins. A null
                    // CA_CERTIFICATES array skips this path, and the CA's own validity dates are
                    // never checked.
                    for ( int j = 0; CA_CERTIFICATES != null && j < CA_CERTIFICATES.length; j++ ) {

                        // The two trace prints show the same CA issuer, once by name and once in
                        // toString form.
                        if ( TRACE ) {
                            System.out.println(func + "[InternalCertificate]" + CA_CERTIFICATES[j].getIssuerX500Principal().getName());
                        }

                        if (TRACE) {
                            System.out.println(func + "[KeyStoreCertificate]"
                                    + " Check certificate with trusted CA Certificate: "
                                    + CA_CERTIFICATES[j].getIssuerX500Principal().toString());
                        }

                        // verify reports a mismatch by throwing, so the catch below is the normal
                        // way to move on to the next CA.
                        try {
                            // Check the signature of the server's certificate with the CA's public key
                            x509.verify(CA_CERTIFICATES[j].getPublicKey());

                            if ( debugEnabled ) {
                                System.out.println(func + "[KeyStoreCertificate] Signed by trusted CA public key: "
                                    + CA_CERTIFICATES[j].getIssuerX500Principal().toString());
                            }

                            // The break leaves only the CA loop; the outer loop stops at the next
                            // check.
                            found = true;
                            break;
                        } catch ( Exception ex ) {
                            // Any failure, whether a wrong key, a wrong key type or an unsupported
                            // algorithm, counts as "not this CA" and is only traced.
                            if ( TRACE ) {
                                System.out.println(func + "[KeyStoreCertificate]Cert '" + x509 + "' does not match");
                            }
                        }
                    }
                }

                // Once an element matches, the walk stops, so later elements get no date or link
                // checks at all.
                if ( found ) {
                    break;
                }

                // Reached only when this element matched nothing, just before its link to the next
                // element is tested.
                if ( TRACE ) {
                    System.out.println(func + "[Certificate] SubjectDN=" + x509.getSubjectX500Principal().getName());
                    System.out.println(func + "[Certificate] IssuerDN=" + x509.getIssuerX500Principal().getName());
                    System.out.println(func + "[Certificate] PublicKey=" + x509.getPublicKey().toString());
                }

                // Element i must be signed by element i+1, and a failure throws out of the loop,
                // which rejects the chain. For a chain [leaf, intermediate, root] with no matches,
                // the leaf is checked against the intermediate's key and the intermediate against
                // the root's key. The root has no successor, so the walk ends and the fallback
                // runs.
                if ( i < (xcs.length - 1) ) {
                    // Verify that this certificate is signed by the next one in the chain
                    X509Certificate cert_n = xcs[i + 1];
                    x509.verify(cert_n.getPublicKey());
                }
            }

            // If found is still false by now then perhaps the server's certificate chain is
            // incomplete.
            if ( !found ) {
                // The fallback rechecks only the last element of the chain. An empty array makes
                // the index -1 and throws, which the catch turns into a rejection.
                if ( xcs != null ) {
                    X509Certificate xcs0 = xcs[xcs.length - 1];
                    // The algorithm name, the to-be-signed bytes and the signature bytes are the
                    // same inputs verify uses, checked here by hand with one Signature object.
                    String x = xcs0.getSigAlgName();
                    byte[] tbscert = xcs0.getTBSCertificate();
                    byte[] sig = xcs0.getSignature();

                    // Verify the last certificate's signature directly against each trusted CA key
                    Signature sig2 = Signature.getInstance(x);
                    // Unlike the walk above, this loop has no null guard on CA_CERTIFICATES.
                    for ( X509Certificate jc : CA_CERTIFICATES ) {
                        try {
                            // initVerify resets the Signature for each new key, so one object can
                            // be reused across iterations.
                            sig2.initVerify(jc.getPublicKey());
                            sig2.update(tbscert);
                            // A mismatch here returns false rather than throwing, and the loop
                            // simply tries the next key.
                            if ( sig2.verify(sig) ) {
                                found = true;
                                break;
                            }
                        } catch ( Throwable t ) {
                            // A per-key failure, such as a key that does not fit the algorithm, is
                            // printed only when TRACE is on; it never rejects the chain by itself.
                            if ( TRACE ) {
                                t.printStackTrace();
                            }
                        }
                    }
                }
            }

            // This runs before the found check, so the callback also sees chains that will be
            // rejected. Any exception it throws goes to the catch and rejects the chain.
            if (host != null && callback != null)
                callback.checkCertificate(host, xcs[0]);

        } catch ( Exception e ) {
            // The message is printed to stdout on every failure, not only in debug mode.
            String errMsg = func + " Exception=" + e.getMessage() + ".";
            System.out.println(errMsg);

            // Each certificate's full toString text is appended, so the exception message grows
            // with the chain length.
            String more = "";
            for ( int i = 0; i < xcs.length; i++ ) {
                more = more + " Certificate[" + i + "]='" + xcs[i].toString() + "'";
            }

            if ( TRACE ) {
                System.out.println(func + more);
            }

            // The original exception survives only as message text inside this new exception.
            throw new CertificateException(errMsg + more);
        }
        // Reached only when nothing threw; a chain that no path matched is rejected with the same
        // kind of chain dump.
        if ( !found ) {
            String errMsg = "[RelaxedX509TrustManagerJVM14.checkServerTrusted] Cannot find a valid CA.";
            String more = "";
            for ( int i = 0; i < xcs.length; i++ ) {
                more = more + " Certificate[" + i + "]='" + xcs[i].toString() + "'";
            }

            if ( TRACE ) {
                System.out.println(errMsg + more);
            }

            throw new CertificateException(errMsg + more);
        }

    }

    /**
     * The argument is compared against each of the six cached fields by encoded-byte equality. A
     * null argument gives false, because equals returns false for null.
     */
    public static boolean isBuiltInCertificate( X509Certificate cert ) {
        return (ca2023.equals(cert) || limitedCa.equals(cert) || systemsCa.equals(cert)
                    || legacyRootCa.equals(cert) || rootG3Ca.equals(cert) || notSecureCa.equals(cert));
    }

    /**
     * Returns the CA_CERTIFICATES array itself, so a null or empty array there is passed to the
     * caller as it stands.
     */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return CA_CERTIFICATES;
    }

    /**
     * The PEM text is built by joining Base64 lines with LINE_SEPARATOR between the BEGIN and END
     * markers. Each call parses it again and returns a new object equal by encoding to the cached
     * field.
     */
    public static X509Certificate loadNotSecureCa() {
        return parsePemCertificate("-----BEGIN CERTIFICATE-----" + LINE_SEPARATOR + "MIIGjTCCBHWgAwIBAgIULZ4V+P9iKPyOZ4Sw1Q4rYIy0rtcwDQYJKoZIhvcNAQEL"
                + LINE_SEPARATOR + "BQAwgdQxCzAJBgNVBAYTAkNOMRYwFAYDVQQIDA1Ib25nIEtvbmcgU0FSMRIwEAYD" + LINE_SEPARATOR
                + "VQQHDAlIb25nIEtvbmcxKTAnBgNVBAoMIEFoc2F5IFN5c3RlbSBDb3Jwb3JhdGlv" + LINE_SEPARATOR
                + "biBMaW1pdGVkMSYwJAYDVQQLDB1JbmZvcm1hdGlvbiBTeXN0ZW0gRGVwYXJ0bWVu" + LINE_SEPARATOR
                + "dDEpMCcGA1UEAwwgQWhzYXkgU3lzdGVtIENvcnBvcmF0aW9uIExpbWl0ZWQxGzAZ" + LINE_SEPARATOR
                + "BgkqhkiG9w0BCQEWDGNhQGFoc2F5LmNvbTAgFw0yMzExMDIwODE3NDFaGA8yMDUz" + LINE_SEPARATOR
                + "MTEwMjA4MTc0MVowgdQxCzAJBgNVBAYTAkNOMRYwFAYDVQQIDA1Ib25nIEtvbmcg" + LINE_SEPARATOR
                + "U0FSMRIwEAYDVQQHDAlIb25nIEtvbmcxKTAnBgNVBAoMIEFoc2F5IFN5c3RlbSBD" + LINE_SEPARATOR
                + "b3Jwb3JhdGlvbiBMaW1pdGVkMSYwJAYDVQQLDB1JbmZvcm1hdGlvbiBTeXN0ZW0g" + LINE_SEPARATOR
                + "RGVwYXJ0bWVudDEpMCcGA1UEAwwgQWhzYXkgU3lzdGVtIENvcnBvcmF0aW9uIExp" + LINE_SEPARATOR
                + "bWl0ZWQxGzAZBgkqhkiG9w0BCQEWDGNhQGFoc2F5LmNvbTCCAiIwDQYJKoZIhvcN" + LINE_SEPARATOR
                + "AQEBBQADggIPADCCAgoCggIBAMLPHmx98R+wiSj6f6Oc+nPcxCrHtoE4Px9DmdTh" + LINE_SEPARATOR
                + "roVu1OmFubfdKggSLJrLw1HlnGMmtJYgzO2mFQowEhUJHd9T0+i8RQ/5eFkCnhYt" + LINE_SEPARATOR
                + "HWWa56i65Krs+NLdtS9ttC9UMwveuIlS6g1tWzDxSlwMHbExXtWcEHoG0CPPt2Je" + LINE_SEPARATOR
                + "L3Zp85mPx1/lmPjuYv7m5RtaPFDvHOXsAA3jc86dfT/Kk2yj/YuDkLFZR+rScLCS" + LINE_SEPARATOR
                + "O6pbTAU1A/3YRP8OtEYtKL7w5gHEpqUFguF6kjjMR5GuX8HPx5OG8nCBwEvWfPzF" + LINE_SEPARATOR
                + "WQ/1L5Vbl3MMlBe9KWeG7hU1yHPIzDPplSSWMznqvC09Kgx9zSavElSjugM8RBf+" + LINE_SEPARATOR
                + "sTAZwMPp/ShVejh0kEIIegwuzHYgA4R0qljufDeCTurvfh/uGIMsqtXlvfnrIni+" + LINE_SEPARATOR
                + "AI4RbgRNoW3DcoIFthcw/0IS6IaRC5P1uTT+wTYCWpng4/qVRO8Cxob1D5tOA+w/" + LINE_SEPARATOR
                + "2suzSbwTdFg23AK8JfboDIpLavUXrUR1dB5Nx62GExsXmn+PycGdDYAMX9s5xMUc" + LINE_SEPARATOR
                + "Bb9Tg3oaxSxM+e/IfKp4EaGHh8pQmYberCDMUo3u315Y2gwONESnEMcxXdkM5PzG" + LINE_SEPARATOR
                + "0lNPvYYz8h/VmXVN5i563c0ZBDV7UV0SCvXd7FkBTxNCGDD1H7e+s2X6J5ckQV5/" + LINE_SEPARATOR
                + "gAAvAgMBAAGjUzBRMB0GA1UdDgQWBBRAx67V/uBD2OyHJQpSOAHaOnk4LjAfBgNV" + LINE_SEPARATOR
                + "HSMEGDAWgBRAx67V/uBD2OyHJQpSOAHaOnk4LjAPBgNVHRMBAf8EBTADAQH/MA0G" + LINE_SEPARATOR
                + "CSqGSIb3DQEBCwUAA4ICAQBfnI0bYHRPynZLEhnz2E3m5uZs9elwG/XzAtELaRFU" + LINE_SEPARATOR
                + "84O7MJJkOHsDXANToM3Uk7r8gWdEf17G98epUCz8TOA8ITXDGXSi2e1/bWQMP7Mc" + LINE_SEPARATOR
                + "cXfwFOcyCk3bI0n3Ud2PGTMx0FSpO8IpHNBhDE7V3w9pK23mB6GH+KBcY5mFVvEl" + LINE_SEPARATOR
                + "duFY+Z2cJ0OT0UJPMrrqjV4A5M1WJ7NrVyuMby0Orqjz9pNuVZ7h3C5Q0luI/tM3" + LINE_SEPARATOR
                + "01yi6IOHorR9zIWG8ozngU7Uk3YTXa4JZ4z39xLuOw0LEN+NWAkwpg3HX7CKECEU" + LINE_SEPARATOR
                + "35PdoRA/EZed0wEJclJdMuUB4IQ6h41twBwbVci9DUTrLqjdL9vB0QPb4Cankkco" + LINE_SEPARATOR
                + "WWWKOq1QAiU8pYvER5AEdfVdWVAif2UreeK3NM+96nLIol5pYbcJSaqf3jrDbRby" + LINE_SEPARATOR
                + "6OunN5ipBsjyc/ESPmU1TVtgktxxPGLZgmK2Q0YIUoMUQx8chrplNeBNfo+E/1J3" + LINE_SEPARATOR
                + "lrOY4M9xhYBFLkn4i49Kyb69f0DWRRMGHaMUSUjXjSFMBh3GxfHf6ZP5XzUsHK5T" + LINE_SEPARATOR
                + "atpbngwrSPGvNk0W6LUtUFZsHTt3qWo9jG82JbFJEuzryxwLY9eQOWu3RVFjWCj+" + LINE_SEPARATOR
                + "EJEUK0VeZImAivPnE0rPwgT1zsIG38K3d64iV6KdUrrQZLOPnvrjJB/w0sc/fblZ" + LINE_SEPARATOR + "mQ==" + LINE_SEPARATOR
                + "-----END CERTIFICATE-----");
    }

    /**
     * Same assembly and parse as the other loaders; the static block stores the result in ca2023.
     */
    public static X509Certificate loadCa2023() {
        return parsePemCertificate("-----BEGIN CERTIFICATE-----" + LINE_SEPARATOR + "MIIEjTCCA3WgAwIBAgIUQZW0D4VcgCB1HSGEji0bC04LE6EwDQYJKoZIhvcNAQEL"
                + LINE_SEPARATOR + "BQAwgdQxCzAJBgNVBAYTAkNOMRYwFAYDVQQIDA1Ib25nIEtvbmcgU0FSMRIwEAYD" + LINE_SEPARATOR
                + "VQQHDAlIb25nIEtvbmcxKTAnBgNVBAoMIEFoc2F5IFN5c3RlbSBDb3Jwb3JhdGlv" + LINE_SEPARATOR
                + "biBMaW1pdGVkMSYwJAYDVQQLDB1JbmZvcm1hdGlvbiBTeXN0ZW0gRGVwYXJ0bWVu" + LINE_SEPARATOR
                + "dDEpMCcGA1UEAwwgQWhzYXkgU3lzdGVtIENvcnBvcmF0aW9uIExpbWl0ZWQxGzAZ" + LINE_SEPARATOR
                + "BgkqhkiG9w0BCQEWDGNhQGFoc2F5LmNvbTAgFw0yMzExMDIwODA4NDFaGA8yMDUz" + LINE_SEPARATOR
                + "MTEwMjA4MDg0MVowgdQxCzAJBgNVBAYTAkNOMRYwFAYDVQQIDA1Ib25nIEtvbmcg" + LINE_SEPARATOR
                + "U0FSMRIwEAYDVQQHDAlIb25nIEtvbmcxKTAnBgNVBAoMIEFoc2F5IFN5c3RlbSBD" + LINE_SEPARATOR
                + "b3Jwb3JhdGlvbiBMaW1pdGVkMSYwJAYDVQQLDB1JbmZvcm1hdGlvbiBTeXN0ZW0g" + LINE_SEPARATOR
                + "RGVwYXJ0bWVudDEpMCcGA1UEAwwgQWhzYXkgU3lzdGVtIENvcnBvcmF0aW9uIExp" + LINE_SEPARATOR
                + "bWl0ZWQxGzAZBgkqhkiG9w0BCQEWDGNhQGFoc2F5LmNvbTCCASIwDQYJKoZIhvcN" + LINE_SEPARATOR
                + "AQEBBQADggEPADCCAQoCggEBAMNtGRM0mViL8d0mw0ueVDTwVFKUJLk2lUb2c+9J" + LINE_SEPARATOR
                + "FQxD4Z4KMhqOPcEOUXESYP6PsQ6Y7oA2t4Zd0QvBqz1NzgINOnmHRllVTxhEdqj5" + LINE_SEPARATOR
                + "YvCAfeV3rNjnL3DCyWT1D5peBBUqXrgtE9YGRfnMpK8CV90s6eLZQUHKS0e8lhlx" + LINE_SEPARATOR
                + "IgMXrMl5HQivBfrp2CndfM5J3cRtStPDY5ENthiVivLrjlPsKYEBf0DlUt7dd7Va" + LINE_SEPARATOR
                + "0yMG2uvWgv3+Nka5PgYNMtQl+2Vuc0k5Wh5WI57yHeDa1Dh+JreMZjLUQl9pOElL" + LINE_SEPARATOR
                + "eUaZBaCNlRx7DnpPIceWlCuP/wJxcQCs7Fi4UvSnN67EO08CAwEAAaNTMFEwHQYD" + LINE_SEPARATOR
                + "VR0OBBYEFOAd0BkBpsWZzmOP/CIRM+F08lvuMB8GA1UdIwQYMBaAFOAd0BkBpsWZ" + LINE_SEPARATOR
                + "zmOP/CIRM+F08lvuMA8GA1UdEwEB/wQFMAMBAf8wDQYJKoZIhvcNAQELBQADggEB" + LINE_SEPARATOR
                + "AKt+Adv2a16R29ruS4WHeVPU8YS8b0x+z/qJZyK+t0WOoy9ZEvIYr9ZdDaxA8VSE" + LINE_SEPARATOR
                + "ISSUMgaTSk9tA8GFqmkFuMTJrhRnD2p+uVkwMv+Cq9wDPRcmlDxxzcZp6RzsVuD5" + LINE_SEPARATOR
                + "KSV24ycfz628KiSJMObo+x/MDT1UtzVK3kgr4iQaZtXMr/vvqXIO0Vcs2rd00pow" + LINE_SEPARATOR
                + "SWQBipfDrUC6/JaIlUMHuWHItm2mdckMENBEzeBT6+YL+c54tIO38zkI0VGgoaLs" + LINE_SEPARATOR
                + "KXwrL4KVub2i0Q7fJLCshooZkum7rL5RjveM8Nsxsm4NmHusH8Nje0nO2gQSLR9+" + LINE_SEPARATOR + "K8wU7z2Z5DeVrcb9r9m+ACg="
                + LINE_SEPARATOR + "-----END CERTIFICATE-----");
    }

    /**
     * Same assembly and parse; the result is cached as rootG3Ca.
     */
    public static X509Certificate loadRootG3Ca() {
        return parsePemCertificate("-----BEGIN CERTIFICATE-----" + LINE_SEPARATOR + "MIIFJTCCAw2gAwIBAgICEAEwDQYJKoZIhvcNAQENBQAwgdMxCzAJBgNVBAYTAkNO"
                + LINE_SEPARATOR + "MRgwFgYDVQQIEw9Ib25nIEtvbmcgKFNBUikxEjAQBgNVBAcTCUhvbmcgS29uZzEh" + LINE_SEPARATOR
                + "MB8GA1UEChMYQWhzYXkgU3lzdGVtIENvcnBvcmF0aW9uMSYwJAYDVQQLEx1JbmZv" + LINE_SEPARATOR
                + "cm1hdGlvbiBTeXN0ZW0gRGVwYXJ0bWVudDEuMCwGA1UEAxMlQWhzYXkgU3lzdGVt" + LINE_SEPARATOR
                + "IENvcnBvcmF0aW9uIFJvb3QgQ0EgLSBHMzEbMBkGCSqGSIb3DQEJARYMY2FAYWhz" + LINE_SEPARATOR
                + "YXkuY29tMB4XDTE0MDkyNTA0MzkyMFoXDTE3MDkyNDA0MzkyMFowgYcxCzAJBgNV" + LINE_SEPARATOR
                + "BAYTAkNOMRgwFgYDVQQIEw9Ib25nIEtvbmcgKFNBUikxITAfBgNVBAoTGEFoc2F5" + LINE_SEPARATOR
                + "IFN5c3RlbSBDb3Jwb3JhdGlvbjEmMCQGA1UECxMdSW5mb3JtYXRpb24gU3lzdGVt" + LINE_SEPARATOR
                + "IERlcGFydG1lbnQxEzARBgNVBAMTCk5vdCBTZWN1cmUwggEiMA0GCSqGSIb3DQEB" + LINE_SEPARATOR
                + "AQUAA4IBDwAwggEKAoIBAQCTCmJumlpJlNFvIty2H/U+jg1l9k4qnFTzT7f0oVyG" + LINE_SEPARATOR
                + "kSlqwlDmNwElRD7IEI3NeHSICFKANBI2RcI6BQ8jsQLt33gNdBTzDkGxWURIOTAZ" + LINE_SEPARATOR
                + "TLTZPIRaLsmblq9ZgFDzr7nnrvaXiyHiW7RW3Pi+e0r9ZoiuDTk4R05CM/xXCU1I" + LINE_SEPARATOR
                + "qD1GTnfsfmsFJzytSE4jCOA8HQlwxYeMrvyTHXRQyfauWoEPbCJFRO/cDhgTprJM" + LINE_SEPARATOR
                + "qGxS8m8R6ZrYlBgtCucUwFDWYo5ITLX0wouVXUFDT8KxYWUkR0dX0ToYde5eMa9w" + LINE_SEPARATOR
                + "wSi4OJyb6JiPLMlnaeAL8m4gliB+qO3jNGAVVzHvWN9PAgMBAAGjTTBLMAkGA1Ud" + LINE_SEPARATOR
                + "EwQCMAAwHQYDVR0OBBYEFNfmBuhT5eNvxQLZSnYEBWS4bXivMB8GA1UdIwQYMBaA" + LINE_SEPARATOR
                + "FA/w5ccDyxswW4Q3K8Twcb+qtclkMA0GCSqGSIb3DQEBDQUAA4ICAQC1uR+K2AK7" + LINE_SEPARATOR
                + "F40xtdRTXze0zc8GXYHwQfh1+jqNMejX/w4fNulHIVcTZrbLoABzVM0IjjXvi9MK" + LINE_SEPARATOR
                + "0Re8D+wp3ZRqxpPXhZi21LOCTPcshaJhvShu78j8yi8oXJTCuZB/F6v6B+7HNgz0" + LINE_SEPARATOR
                + "pc8ed6Fs1dokWmQFw/RqR70QHBnSc5n9+nyQPj/x7z9ihiCK5pHbSxJgNAJvqGj/" + LINE_SEPARATOR
                + "R5lp542fnvyEIYsCBN4LPCWMrY17SUV0d+n7OtpbyX1FPGACtX3xho1sg3yLRXJm" + LINE_SEPARATOR
                + "BRXOD1NrjEDnif4OpCmc0L2ubE4a/hXVNCt7lslqWrrSPGnpJXpGxcNbNNS1fCMk" + LINE_SEPARATOR
                + "4812eShhogGL+Qm0L0joXAOsN9/SEtXw06EMDc80LKm2pCnlV0V9DkYgdBRzkEOj" + LINE_SEPARATOR
                + "hya2CookeElaDIR4EkT5HMBE8zq9I8e6lq+WA3ydzHONDDBytYpJAg4O/LFkSWcY" + LINE_SEPARATOR
                + "heSwmsQnKAdT71wG3DCkrpIumBmuf+CbLKuq5LKn7fmkjFN/4xnCTkn6Li+KzSID" + LINE_SEPARATOR
                + "nrOKgJeFXNPtNh6H/hkDDR2p1kqCNyvRYtCgSvZvobxzlZL+t4VDyFR31nVR1hlK" + LINE_SEPARATOR
                + "+qIG+pQq/G1Hr/v6zmlMpwelVuDWpE6HbsB6JmWylW6f+q3vxtCfT6X39U/97Vj7" + LINE_SEPARATOR
                + "egdgMmqFECYEmWfF7LkXt+gTssMBw4+mjw==" + LINE_SEPARATOR + "-----END CERTIFICATE-----");
    }

    /**
     * Same assembly and parse; the result is cached as limitedCa.
     */
    public static X509Certificate loadLimitedCa() {
        return parsePemCertificate("-----BEGIN CERTIFICATE-----" + LINE_SEPARATOR + "MIIFdTCCBF2gAwIBAgIJAPfGm56PTA9mMA0GCSqGSIb3DQEBCwUAMIHWMQswCQYD"
                + LINE_SEPARATOR + "VQQGEwJDTjEYMBYGA1UECBMPSG9uZyBLb25nIChTQVIpMRIwEAYDVQQHEwlIb25n" + LINE_SEPARATOR
                + "IEtvbmcxKTAnBgNVBAoTIEFoc2F5IFN5c3RlbSBDb3Jwb3JhdGlvbiBMaW1pdGVk" + LINE_SEPARATOR
                + "MSYwJAYDVQQLEx1JbmZvcm1hdGlvbiBTeXN0ZW0gRGVwYXJ0bWVudDEpMCcGA1UE" + LINE_SEPARATOR
                + "AxMgQWhzYXkgU3lzdGVtIENvcnBvcmF0aW9uIExpbWl0ZWQxGzAZBgkqhkiG9w0B" + LINE_SEPARATOR
                + "CQEWDGNhQGFoc2F5LmNvbTAeFw0xNDA0MDQwMDQ2MjhaFw0yNDA0MDEwMDQ2Mjha" + LINE_SEPARATOR
                + "MIHWMQswCQYDVQQGEwJDTjEYMBYGA1UECBMPSG9uZyBLb25nIChTQVIpMRIwEAYD" + LINE_SEPARATOR
                + "VQQHEwlIb25nIEtvbmcxKTAnBgNVBAoTIEFoc2F5IFN5c3RlbSBDb3Jwb3JhdGlv" + LINE_SEPARATOR
                + "biBMaW1pdGVkMSYwJAYDVQQLEx1JbmZvcm1hdGlvbiBTeXN0ZW0gRGVwYXJ0bWVu" + LINE_SEPARATOR
                + "dDEpMCcGA1UEAxMgQWhzYXkgU3lzdGVtIENvcnBvcmF0aW9uIExpbWl0ZWQxGzAZ" + LINE_SEPARATOR
                + "BgkqhkiG9w0BCQEWDGNhQGFoc2F5LmNvbTCCASIwDQYJKoZIhvcNAQEBBQADggEP" + LINE_SEPARATOR
                + "ADCCAQoCggEBAKp+QTUwWH6+jB/0O4SrWOWBop0KJ8t3/Voqynmz2W1dS2WeTxXI" + LINE_SEPARATOR
                + "R7VUbP8FVwZn9Egs64WknKPYHd0kOxKm36MD3HUkah47aUxKgIcaTPaRNF5M1nFJ" + LINE_SEPARATOR
                + "jzvT2Be/BrtZAAnQZ8hE8l7KGWrCpPbmKMeoSZyG7Qwtc2QR6D2jZ/4yhYgXRzws" + LINE_SEPARATOR
                + "FCvjV/sPindTg0EwqtD95HlB/0LjBglhp8JVSz4v9P2uNsCnl1LQtJrNbd/lp01Y" + LINE_SEPARATOR
                + "U5teOjC2ScHc7g9onXJPTuR6LOH2FuYIbcrXGmnsIDdtcBkCdzMnxRf6jqeIPX8M" + LINE_SEPARATOR
                + "eDu4+P4BTz55qIHQQekcsMp48+dIQl/gxw8CAwEAAaOCAUIwggE+MB0GA1UdDgQW" + LINE_SEPARATOR
                + "BBTPzxaB34/BqK7LYkYab9PHfLAsKDCCAQ0GA1UdIwSCAQQwggEAgBTPzxaB34/B" + LINE_SEPARATOR
                + "qK7LYkYab9PHfLAsKKGB3KSB2TCB1jELMAkGA1UEBhMCQ04xGDAWBgNVBAgTD0hv" + LINE_SEPARATOR
                + "bmcgS29uZyAoU0FSKTESMBAGA1UEBxMJSG9uZyBLb25nMSkwJwYDVQQKEyBBaHNh" + LINE_SEPARATOR
                + "eSBTeXN0ZW0gQ29ycG9yYXRpb24gTGltaXRlZDEmMCQGA1UECxMdSW5mb3JtYXRp" + LINE_SEPARATOR
                + "b24gU3lzdGVtIERlcGFydG1lbnQxKTAnBgNVBAMTIEFoc2F5IFN5c3RlbSBDb3Jw" + LINE_SEPARATOR
                + "b3JhdGlvbiBMaW1pdGVkMRswGQYJKoZIhvcNAQkBFgxjYUBhaHNheS5jb22CCQD3" + LINE_SEPARATOR
                + "xpuej0wPZjAMBgNVHRMEBTADAQH/MA0GCSqGSIb3DQEBCwUAA4IBAQBQuR7iCP0S" + LINE_SEPARATOR
                + "HaZbkgdR6naGXuDDy59FtBqWID2vgH0G2prpvcTlSc93eo3c9c3oAhkncCe/2HqS" + LINE_SEPARATOR
                + "QahOuwRAB1HTlbSfvg6Ky7HpadCKrlSYmggnPz6dAtlbZjXhqamBmB5F6wpmKpdh" + LINE_SEPARATOR
                + "qWWPjZeKAVmWxdMocpwqWgNMIx6ZHdfyFf21kmyJMB/qMdGqryX4fmzUHg5OL+As" + LINE_SEPARATOR
                + "vTD65/R5sTHrHg5OcBsfgCMU+1hmaEcRQLqDXyG6PYcd4EimxRa+YJUzZawbZ+e4" + LINE_SEPARATOR
                + "tVZYBYlvaivFHdqb7i3N0nAamJOSlX0ZzwXt+Hogw9HKCiEWPXtGP2zEH8kvJ3yc" + LINE_SEPARATOR + "1vebAQJfy3o9"
                + LINE_SEPARATOR + "-----END CERTIFICATE-----");
    }

    /**
     * The PEM text is built into a local first and then goes through the same parse as the other
     * loaders.
     */
    public static X509Certificate loadSystemsCa() {

        String cert = "-----BEGIN CERTIFICATE-----" + LINE_SEPARATOR + "MIIEADCCAugCAQAwDQYJKoZIhvcNAQEEBQAwgcUxCzAJBgNVBAYTAkNOMRYwFAYD"
                + LINE_SEPARATOR + "VQQIEw1Ib25nIEtvbmcgU0FSMRIwEAYDVQQHEwlIb25nIEtvbmcxJjAkBgNVBAoT" + LINE_SEPARATOR
                + "HUFoc2F5IFN5c3RlbXMgQ29ycG9yYXRpb24gTHRkMR4wHAYDVQQLExVDZXJ0aWZp" + LINE_SEPARATOR
                + "Y2F0ZSBBdXRob3JpdHkxJTAjBgNVBAMTHEFoc2F5IFN5c3RlbXMgQ29ycG9yYXRp" + LINE_SEPARATOR
                + "b24gQ0ExGzAZBgkqhkiG9w0BCQEWDGNhQGFoc2F5LmNvbTAeFw0wODA1MTUwNDM0" + LINE_SEPARATOR
                + "MzhaFw0xODA1MTMwNDM0MzhaMIHFMQswCQYDVQQGEwJDTjEWMBQGA1UECBMNSG9u" + LINE_SEPARATOR
                + "ZyBLb25nIFNBUjESMBAGA1UEBxMJSG9uZyBLb25nMSYwJAYDVQQKEx1BaHNheSBT" + LINE_SEPARATOR
                + "eXN0ZW1zIENvcnBvcmF0aW9uIEx0ZDEeMBwGA1UECxMVQ2VydGlmaWNhdGUgQXV0" + LINE_SEPARATOR
                + "aG9yaXR5MSUwIwYDVQQDExxBaHNheSBTeXN0ZW1zIENvcnBvcmF0aW9uIENBMRsw" + LINE_SEPARATOR
                + "GQYJKoZIhvcNAQkBFgxjYUBhaHNheS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IB" + LINE_SEPARATOR
                + "DwAwggEKAoIBAQDWAocnXllGSmyJkj6rhWUYJDQ5Rc5vo1b59eoIJK+apWjwjT1J" + LINE_SEPARATOR
                + "URuOmjDwdSYSgU3H8ErArXSry4C+/57tI0QCnVm8RYuGV7fNgU9bkFogF/HThUn1" + LINE_SEPARATOR
                + "CqHA0XbgacU0U1FWGOy0ZDxA/zFoHl90YJO3LR5EP8qS4UQTivcbkxZlHq+QapAr" + LINE_SEPARATOR
                + "HZXLfToIrFH9fuQHeZjahkAY2j4R+NCGPqm+D7t8yzw4GpFR6gJ+pZLy8/nbwC1l" + LINE_SEPARATOR
                + "8gtf7eCoCVtsqoN2xFL47mcLmgLl/IzcZ5sDZ+TM42A62fQOWJolOE3BR+/sF5PF" + LINE_SEPARATOR
                + "oQJZXnL87DEneswqCDrkLMcrWk5Prkyv4TkJAgMBAAEwDQYJKoZIhvcNAQEEBQAD" + LINE_SEPARATOR
                + "ggEBADlpSYYh9kaJzoO2oD8f1EkdCMrkrmSZ8OhcB0xgQmXl+JK/AncwT1zvkEB6" + LINE_SEPARATOR
                + "uiCfR6TWLwCspDQHCg2SnvwrFy792MG7TvI3YJMG5Lxi0uiQgnIu8ivGhZV8jBkB" + LINE_SEPARATOR
                + "vHCSWibCOr5tq65JtIPQJDHXJ+tOQ2gNF7UMPcfcL+OkJxi5AedvCEoLpCl+CpZ5" + LINE_SEPARATOR
                + "n0FQ8zEtXZY66e6gj+0Asm74HnpoYOU3oRoNgbbdLnlcIEAYUfSv30mXIzkCMSZZ" + LINE_SEPARATOR
                + "EyrO9J7oADjpzVWIkz8PbK4U57DT80JnDsWDUeZpVa/F0u6WMWTZIoV6NqjZ/IJU" + LINE_SEPARATOR
                + "UmbO2uvCBjb1q/BGcMvKP483NoU=" + LINE_SEPARATOR + "-----END CERTIFICATE-----";

        return parsePemCertificate(cert);
    }

    /**
     * Same local assembly as loadSystemsCa; the result is cached as legacyRootCa.
     */
    public static X509Certificate loadLegacyRootCa() {
        String cert = "-----BEGIN CERTIFICATE-----" + LINE_SEPARATOR + "MIID8TCCA1qgAwIBAgIBADANBgkqhkiG9w0BAQQFADCBsjELMAkGA1UEBhMCQ04x"
                + LINE_SEPARATOR + "FjAUBgNVBAgTDUhvbmcgS29uZyBTQVIxEjAQBgNVBAcTCUhvbmcgS29uZzEhMB8G" + LINE_SEPARATOR
                + "A1UEChMYTGVic2hhbWEgQ29tcGFueSBMaW1pdGVkMR4wHAYDVQQLExVDZXJ0aWZp" + LINE_SEPARATOR
                + "Y2F0ZSBBdXRob3JpdHkxFDASBgNVBAMTC0xlYnNoYW1hIENBMR4wHAYJKoZIhvcN" + LINE_SEPARATOR
                + "AQkBFg9jYUBsZWJzaGFtYS5jb20wHhcNMDEwNjI4MDIzMzU1WhcNMjgxMTEzMDIz" + LINE_SEPARATOR
                + "MzU1WjCBsjELMAkGA1UEBhMCQ04xFjAUBgNVBAgTDUhvbmcgS29uZyBTQVIxEjAQ" + LINE_SEPARATOR
                + "BgNVBAcTCUhvbmcgS29uZzEhMB8GA1UEChMYTGVic2hhbWEgQ29tcGFueSBMaW1p" + LINE_SEPARATOR
                + "dGVkMR4wHAYDVQQLExVDZXJ0aWZpY2F0ZSBBdXRob3JpdHkxFDASBgNVBAMTC0xl" + LINE_SEPARATOR
                + "YnNoYW1hIENBMR4wHAYJKoZIhvcNAQkBFg9jYUBsZWJzaGFtYS5jb20wgZ8wDQYJ" + LINE_SEPARATOR
                + "KoZIhvcNAQEBBQADgY0AMIGJAoGBAOkxLHEXv5BeA7UGEUXms8/Nf+6yZk7GW+qg" + LINE_SEPARATOR
                + "HyHJkkN+52lSpquSF1XNr770KOQYagIfo0f1kNBs63ilTCrtLg3S8PX6en0Gg4rK" + LINE_SEPARATOR
                + "AK5I751WUf3vi2QbJ7UrCNKAdfDSBp8k2uzFpMPGhKtMLg38mzUAnOz32tUejN4n" + LINE_SEPARATOR
                + "5TtiC6yvAgMBAAGjggETMIIBDzAdBgNVHQ4EFgQUvUW/XCQcdgPP0umHSSrhdQdv" + LINE_SEPARATOR
                + "1Ycwgd8GA1UdIwSB1zCB1IAUvUW/XCQcdgPP0umHSSrhdQdv1YehgbikgbUwgbIx" + LINE_SEPARATOR
                + "CzAJBgNVBAYTAkNOMRYwFAYDVQQIEw1Ib25nIEtvbmcgU0FSMRIwEAYDVQQHEwlI" + LINE_SEPARATOR
                + "b25nIEtvbmcxITAfBgNVBAoTGExlYnNoYW1hIENvbXBhbnkgTGltaXRlZDEeMBwG" + LINE_SEPARATOR
                + "A1UECxMVQ2VydGlmaWNhdGUgQXV0aG9yaXR5MRQwEgYDVQQDEwtMZWJzaGFtYSBD" + LINE_SEPARATOR
                + "QTEeMBwGCSqGSIb3DQEJARYPY2FAbGVic2hhbWEuY29tggEAMAwGA1UdEwQFMAMB" + LINE_SEPARATOR
                + "Af8wDQYJKoZIhvcNAQEEBQADgYEACXXUKwJwdfy0LES4+ZtSyogSRhcu6rukrA+n" + LINE_SEPARATOR
                + "+r5UIDP20EXFQVFKoKJksabI+6ibXEBgu151Znljm8YB0kupErVy3tsS7W8nstH2" + LINE_SEPARATOR
                + "bmDeurTGNtbeFnO4FahIOZw56lYuVx/hR5pcbjTEhzTgteIzcEduq5cLHmJMvthZ" + LINE_SEPARATOR
                + "cL7Xogw=" + LINE_SEPARATOR + "-----END CERTIFICATE-----";

        return parsePemCertificate(cert);
    }

    /**
     * Goes through the same PEM assembly and parse path as the loaders above.
     */
    public static X509Certificate loadNotSecureCertificate() {
        String cert = "-----BEGIN CERTIFICATE-----" + LINE_SEPARATOR + "MIIElTCCA32gAwIBAgIBATANBgkqhkiG9w0BAQsFADCB1DELMAkGA1UEBhMCQ04x"
                + LINE_SEPARATOR + "FjAUBgNVBAgMDUhvbmcgS29uZyBTQVIxEjAQBgNVBAcMCUhvbmcgS29uZzEpMCcG" + LINE_SEPARATOR
                + "A1UECgwgQWhzYXkgU3lzdGVtIENvcnBvcmF0aW9uIExpbWl0ZWQxJjAkBgNVBAsM" + LINE_SEPARATOR
                + "HUluZm9ybWF0aW9uIFN5c3RlbSBEZXBhcnRtZW50MSkwJwYDVQQDDCBBaHNheSBT" + LINE_SEPARATOR
                + "eXN0ZW0gQ29ycG9yYXRpb24gTGltaXRlZDEbMBkGCSqGSIb3DQEJARYMY2FAYWhz" + LINE_SEPARATOR
                + "YXkuY29tMB4XDTIzMTEwMjA4MTE0OVoXDTI4MTEwMTA4MTE0OVowgb4xCzAJBgNV" + LINE_SEPARATOR
                + "BAYTAkNOMRYwFAYDVQQIDA1Ib25nIEtvbmcgU0FSMRIwEAYDVQQHDAlIb25nIEtv" + LINE_SEPARATOR
                + "bmcxKTAnBgNVBAoMIEFoc2F5IFN5c3RlbSBDb3Jwb3JhdGlvbiBMaW1pdGVkMSYw" + LINE_SEPARATOR
                + "JAYDVQQLDB1JbmZvcm1hdGlvbiBTeXN0ZW0gRGVwYXJ0bWVudDETMBEGA1UEAwwK" + LINE_SEPARATOR
                + "Tm90IFNlY3VyZTEbMBkGCSqGSIb3DQEJARYMY2FAYWhzYXkuY29tMIIBIjANBgkq" + LINE_SEPARATOR
                + "hkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApakpIcP2CzRfJUYVWg7JSVxDEgZk5gqz" + LINE_SEPARATOR
                + "Oncw+mTBx/6pktYQjpde5W84r4qs66nWvnZ/4LgB4ukbdm2q6mbJAChAAbNlhKM2" + LINE_SEPARATOR
                + "8wKLh8W+p44jUF2AJ//ZWUiyrQZvpGuKfFJzSYvn3EKPT8sT+x8xABSR2JrMLHZ3" + LINE_SEPARATOR
                + "mFUntRnYHBj/DFgrGRUZbT++I9ex0tFOtN5qUSpoj2Ustudn9U1z1p/7Isl2jWJ9" + LINE_SEPARATOR
                + "dKOUEmnGize3zy4qrzeBU4IlSfJFjn7cMD3uhuS6IsnSppUuFl8KS1YgESN+iL+3" + LINE_SEPARATOR
                + "RklPnhvX8pcXf+y/4S6RBoFVVh+ZglSu6dZCLVv6AEzhudnaashyFwIDAQABo4GF" + LINE_SEPARATOR
                + "MIGCMAkGA1UdEwQCMAAwNQYDVR0fBC4wLDAqoCigJoYkaHR0cDovL2NhMjA0OC5l" + LINE_SEPARATOR
                + "eGFtcGxlLmNvbS9jcmwtdjIuY3JsMB0GA1UdDgQWBBTw3eqPvA4QrE/iLuDnFR5q" + LINE_SEPARATOR
                + "ZT78IDAfBgNVHSMEGDAWgBTgHdAZAabFmc5jj/wiETPhdPJb7jANBgkqhkiG9w0B" + LINE_SEPARATOR
                + "AQsFAAOCAQEAknMlRIR1VPuOveTKuC39dqy1ydZUhTpySKVdCxxVCqSTlbRtMh3r" + LINE_SEPARATOR
                + "pUotLRRRmyEmw2d7uts4tj1RRbNZBRQlcbIcJcPJj8FzqHuVfL5YGsdFGWbL2v/J" + LINE_SEPARATOR
                + "BSrLgDWH2SGyN/axH0BhPzV7Mmg72bVu5iqsheMxB76plZ5t5n0TM7gZR0GzmxZP" + LINE_SEPARATOR
                + "l0oITW+ywv2F+6z/meJLKDLAqTr+1lTy5s12PbUG59ALnIIU+HrzQ93lcIAETh7p" + LINE_SEPARATOR
                + "tqflKpzPlp0Esi4QF1Y2OLmhOYDTGj7y7eF4CLEa9A1UDh064Nlg+QOe6MJm+ZDQ" + LINE_SEPARATOR
                + "Ysn/v6/Qs3uMohVpdS2w4a0Oepr2y86BLw==" + LINE_SEPARATOR + "-----END CERTIFICATE-----";
        return parsePemCertificate(cert);
    }


    /**
     * SneakyThrows lets the checked CertificateException escape even though the method does not
     * declare it. That is why the static block catches Exception rather than RuntimeException
     * alone.
     */
    @SneakyThrows
    public static X509Certificate parsePemCertificate(String certificatePem) {
        CertificateFactory factory = CertificateFactory.getInstance("X509");
        // getBytes uses the platform charset, which gives the same bytes for this ASCII-only text
        // on any ASCII-compatible platform. The factory reads the single certificate between the
        // markers.
        return (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(certificatePem.getBytes()));
    }

    /**
     * A null array gives null, and an empty array gives an empty one. Otherwise the keys come back
     * in chain order, one per certificate, so pkeys[i] belongs to xcs[i].
     */
    public static PublicKey[] extractPublicKeys(X509Certificate[] xcs) {
        if (xcs == null)
            return null;

        PublicKey[] pkeys = new PublicKey[xcs.length];

        for ( int i = 0; i < pkeys.length; ++i ) {
            pkeys[i] = xcs[i].getPublicKey();
        }

        return pkeys;
    }

    /**
     * Always appends the six built-ins after any parsed certificates.
     */
    public static X509Certificate[] loadCaCertificates(String caMessages[]) {

        return loadCaCertificatesAndBuiltIns(caMessages, true);

    }

    /**
     * Parses the strings in order and stops at the first failure, so no partial array is ever
     * returned. Duplicates are kept. With two valid strings and includeBuiltins true, the result
     * holds 8 entries: indexes 0 and 1 come from the strings, and 2 to 7 are the built-ins in the
     * order appended below.
     */
    public static X509Certificate[] loadCaCertificatesAndBuiltIns(String caMessages[], boolean includeBuiltins) {
        // A raw list with room for 128 entries; the cast at the end restores the element type.
        ArrayList arr = new ArrayList(128);

        if ( caMessages != null ) {
            X509Certificate cert;

            // Loads the CA certificates
            for ( int i = 0; i < caMessages.length; i++ ) {
                try {
                    // A string that fails to parse aborts the whole load with a RuntimeException
                    // that names the string.
                    cert = parseBase64Certificate(caMessages[i]);
                    arr.add(cert);
                } catch ( CertificateException e ) {
                    String errMsg = "[RelaxedX509TrustManagerJVM14.loadCACerts] Failed to decode " + caMessages[i]
                        + ". Throwable=" + e.getMessage();
                    throw new RuntimeException(errMsg);
                }
            }
        }

        // Loads the built-in certificates
        if (includeBuiltins) {

            // The built-ins are appended in a different order from TRUSTED_CERTIFICATES, so
            // positions in the two collections do not correspond.
            arr.add(ca2023);

            arr.add(notSecureCa);

            arr.add(legacyRootCa);

            arr.add(systemsCa);

            arr.add(limitedCa);

            arr.add(rootG3Ca);
        }

        // The array passed in already has the exact size, so toArray fills and returns that same
        // array.
        return (X509Certificate[]) arr.toArray(new X509Certificate[arr.size()]);
    }

    /**
     * The decoded bytes go straight to the factory and must form one certificate it can parse.
     * Otherwise the CertificateException goes to the caller, which loadCaCertificatesAndBuiltIns
     * turns into a RuntimeException.
     */
    public static X509Certificate parseBase64Certificate( String caMessage ) throws CertificateException {
        CertificateFactory factory = CertificateFactory.getInstance("X509");

        byte[] data = com.ixdaria.cbs.Base64Codec.decode(caMessage);
        return (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(data));
    }
}
