/*
 * Verifies an X.509 certificate against a set of supplied certificates. verifyCertificate sorts
 * the supplied certificates into self-signed roots, which become trust anchors, and intermediates.
 * It hands them to buildCertPath, which runs a PKIX path build with revocation checking off. If
 * the default builder fails, buildCertPathWithAllProviders retries with each installed security
 * provider in turn, and any failure reaches the caller as a KeyException. Separately, collectChain
 * walks issuer links up to one of the four built-in root certificates. isSelfSigned serves both
 * paths.
 */
package com.ixdaria.cbs.core.key;

import com.ixdaria.afc.net.BuiltInRootCertificates;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.afc.util.ExceptionUtil; // ExceptionMessages.describe: the built exception describer of that name
import java.security.KeyException; // the JDK key exception (never imported)

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.SignatureException;
import java.security.cert.CertPathBuilder;
import java.security.cert.CertPathBuilderException;
import java.security.cert.CertStore;
import java.security.cert.CertificateException;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.PKIXCertPathBuilderResult;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CertificateVerifier
{
	/**
	 * Returns the built path to one of the self-signed certificates in additionalCertificates;
	 * every failure, including an empty or null set, is turned into a KeyException that names the
	 * certificate's subject.
	 */
	public static PKIXCertPathBuilderResult verifyCertificate(X509Certificate signedCertificate, Set<X509Certificate> additionalCertificates) 
	throws KeyException
	{
		PKIXCertPathBuilderResult verifiedCertChain = null;
		
		try {
			Set<X509Certificate> trustedRootCerts = new HashSet<X509Certificate>(); 
			Set<X509Certificate> intermediateCerts = new HashSet<X509Certificate>();
			
			// isSelfSigned can throw CertificateException, NoSuchAlgorithmException or
			// NoSuchProviderException, which reach the generic catch below.
			for (X509Certificate additionalCert : additionalCertificates) 
			{
				if (isSelfSigned(additionalCert)) 
				{
					if (DebugFlags.editSslDebug)
					{
						String msg = "[Debug:EditSsl] [CertificateVerifier.verifyCertificate] Trusted self-signed Root Certs with additional cert issuer = " 
								+ additionalCert.getIssuerX500Principal() + ", additional cert subject = " 
								+ additionalCert.getSubjectX500Principal();
						DestinationManager.getLogger().log(msg, SystemLog.Type.SystemConfigInfo);
					}
					
					// There may be more than one trusted self-signed root cert, build a set to provide to trust anchor
					trustedRootCerts.add(additionalCert);
				}
				else
				{
					if (DebugFlags.editSslDebug)
					{
						String msg = "[Debug:EditSsl] [CertificateVerifier.verifyCertificate] Intermediate Certs with additional cert issuer = " 
								+ additionalCert.getIssuerX500Principal() + ", additional cert subject = " 
								+ additionalCert.getSubjectX500Principal();
						DestinationManager.getLogger().log(msg, SystemLog.Type.SystemConfigInfo);
					}
					// There may be more than one intermediate cert, build list to pass into cert store parameters
					intermediateCerts.add(additionalCert);
				}
			}
			
			// The "root" certificate for the cert chain should be (or be part) of the self-signed trust anchor of the cert chain
			verifiedCertChain = buildCertPath(signedCertificate, trustedRootCerts, intermediateCerts);
		} catch (CertPathBuilderException e) {
			if (DebugFlags.editSslDebug)
			{
				String msg = "[Debug:EditSsl] [CertificateVerifier.verifyCertificate] CertPathBuilderException = " + ExceptionUtil.describe(e);
				DestinationManager.getLogger().logException(msg, e, SystemLog.Type.SystemConfigError);
			}
			// No path could be built to any supplied root. The caller sees only this message; the
			// details are logged only when the debug flag is set.
			throw new KeyException("Error building certification path: " + signedCertificate.getSubjectX500Principal());
		} catch (Exception e) {
			if (DebugFlags.editSslDebug)
			{
				String msg = "[Debug:EditSsl] [CertificateVerifier.verifyCertificate] Exception = " + ExceptionUtil.describe(e);
				DestinationManager.getLogger().logException(msg, e, SystemLog.Type.SystemConfigError);
			}
			// This also covers the case where no certificate in the set is self-signed:
			// PKIXBuilderParameters rejects an empty trust anchor set with
			// InvalidAlgorithmParameterException.
			throw new KeyException("Error verifying the certificate: " + signedCertificate.getSubjectX500Principal());
		}
		
		return verifiedCertChain;
	}
	
	
	public static boolean collectChain(X509Certificate signedCertificate, Set<X509Certificate> certificates, List<X509Certificate> chain) 
	{
		try {
			for (X509Certificate additionalCert : certificates) {
				if (isSelfSigned(additionalCert)) {
					// Every built-in root met during the scan is appended, even one that is not
					// the current certificate's issuer; which roots are appended first depends on
					// the set's iteration order.
					if (additionalCert.equals(BuiltInRootCertificates.getFirstRootCertificate()) 
							|| additionalCert.equals(BuiltInRootCertificates.getSecondRootCertificate())
							|| additionalCert.equals(BuiltInRootCertificates.getThirdRootCertificate())
							|| additionalCert.equals(BuiltInRootCertificates.getFourthRootCertificate())) {
						chain.add(additionalCert);
						if (signedCertificate != null && signedCertificate.getIssuerX500Principal().equals(additionalCert.getSubjectX500Principal())) {
							return true;
						}
					}
				} else if (signedCertificate != null && signedCertificate.getIssuerX500Principal().equals(additionalCert.getSubjectX500Principal())) {
		    		chain.add(additionalCert);
		    		return collectChain(additionalCert, certificates, chain);
		    	}
			}
		} catch (Exception e) {
			return false;
		}
		
		return false;
	}
	
    /**
     * Checks whether given X.509 certificate is self-signed.
     */
    public static boolean isSelfSigned(X509Certificate cert)
            throws CertificateException, NoSuchAlgorithmException,
            NoSuchProviderException {
        // Only a bad signature or an unusable key means "not self-signed"; the other exceptions
        // declared by verify propagate to the caller.
        try {
            // Try to verify certificate signature with its own public key
            PublicKey key = cert.getPublicKey();
            cert.verify(key);
            return true;
        } catch (SignatureException sigEx) {
            // Invalid signature --> not self-signed
            return false;
        } catch (InvalidKeyException keyEx) {
            // Invalid key --> not self-signed
            return false;
        }
    }
    
	/**
	 * Builds a PKIX path that ends exactly at signedCertificate. It first tries the default PKIX
	 * builder; on failure it retries with every provider and rethrows the original exception if
	 * none succeeds.
	 */
	private static PKIXCertPathBuilderResult buildCertPath(
			X509Certificate signedCertificate,
			Set<X509Certificate> trustedRootCerts,
			Set<X509Certificate> intermediateCerts) 
	throws InvalidAlgorithmParameterException, NoSuchAlgorithmException,
			CertPathBuilderException
	{
		if (DebugFlags.editSslDebug)
		{
			String msg = "[Debug:EditSsl] [CertificateVerifier.verifyCertificate] Before build, Root certificate issuer = " 
					+ signedCertificate.getIssuerX500Principal() + ", Root certificate subject = " 
					+ signedCertificate.getSubjectX500Principal();
			DestinationManager.getLogger().log(msg, SystemLog.Type.SystemConfigInfo);
			
			for (X509Certificate aCrt : intermediateCerts) {
				msg = "[Debug:EditSsl] [CertificateVerifier.verifyCertificate] Before build, Intermediate Certs with additional cert issuer = " 
						+ aCrt.getIssuerX500Principal() + ", additional cert subject = " 
						+ aCrt.getSubjectX500Principal();
				DestinationManager.getLogger().log(msg, SystemLog.Type.SystemConfigInfo);
			}
		}
		
		X509CertSelector selector = new X509CertSelector();
		// The selector matches this one certificate exactly, so the build targets it rather than
		// any certificate with the same subject.
		selector.setCertificate(signedCertificate);
		
		Set<TrustAnchor> trustAnchors = new HashSet<TrustAnchor>(); 
		for (X509Certificate aCrt : trustedRootCerts)
		{
			if (DebugFlags.editSslDebug)
			{
				String msg = "[Debug:EditSsl] [CertificateVerifier.verifyCertificate] Before build, Trusted Root Certs with additional cert issuer = " 
						+ aCrt.getIssuerX500Principal() + ", additional cert subject = " 
						+ aCrt.getSubjectX500Principal();
				DestinationManager.getLogger().log(msg, SystemLog.Type.SystemConfigInfo);
			}
			
			// Each root becomes an anchor with null name constraints.
			trustAnchors.add(new TrustAnchor(aCrt, null));
		}
		
		PKIXBuilderParameters pkixBuilderParams = new PKIXBuilderParameters(trustAnchors, selector);
		// Revocation checking is off, so neither CRLs nor OCSP are consulted.
		pkixBuilderParams.setRevocationEnabled(false);
		
		// Intermediates are offered through an in-memory Collection store, which the builder
		// searches for links between the target and an anchor.
		CertStore intermediateCertStore = CertStore.getInstance("Collection", new CollectionCertStoreParameters(intermediateCerts));
		pkixBuilderParams.addCertStore(intermediateCertStore);
		
		try {
			CertPathBuilder builder = CertPathBuilder.getInstance("PKIX");
			
			if (DebugFlags.editSslDebug)
			{
				for (Provider aPrvdr : Security.getProviders()) {
					String msg = "[Debug:EditSsl] [CertificateVerifier.verifyCertificate] Before build, ALL JAVA security providers name = " 
							+ aPrvdr.getName() + ", security provider info = " 
							+ aPrvdr.getInfo();
					DestinationManager.getLogger().log(msg, SystemLog.Type.SystemConfigInfo);
				}
						
				String msg = "[Debug:EditSsl] [CertificateVerifier.verifyCertificate] Before build, Builder provider name = " 
						+ builder.getProvider().getName() + ", Builder provider info = " 
						+ builder.getProvider().getInfo();
				DestinationManager.getLogger().log(msg, SystemLog.Type.SystemConfigInfo);
			}
			
			PKIXCertPathBuilderResult result = (PKIXCertPathBuilderResult) builder
	                .build(pkixBuilderParams);
		    return result;
		    
		} catch (CertPathBuilderException cpbe) {
			PKIXCertPathBuilderResult result = null;
			// The same parameters are retried with each provider named explicitly; the original
			// exception is thrown only if every provider fails as well.
			result = buildCertPathWithAllProviders(pkixBuilderParams);
				
			if (result != null)
			{
				return result;
			}
			
			throw cpbe;
		} catch (GeneralSecurityException gse) {
			PKIXCertPathBuilderResult result = null;
			result = buildCertPathWithAllProviders(pkixBuilderParams);
				
			if (result != null)
			{
				return result;
			}
			
			throw gse;
		}
	}
	
	/**
	 * Tries the providers in Security.getProviders() order, which is their preference order, and
	 * returns the first successful result; this includes the default provider already tried.
	 */
	private static PKIXCertPathBuilderResult buildCertPathWithAllProviders(final PKIXBuilderParameters pkixBuilderParams)
	{
		for (Provider aPrvdr : Security.getProviders()) {
			
			if (DebugFlags.editSslDebug)
			{
				String msg = "[Debug:EditSsl] [CertificateVerifier.verifyCertWithAllProviders] Rebuild cert path with JAVA security provider name = " 
						+ aPrvdr.getName() + ", Security provider info = " 
						+ aPrvdr.getInfo();
				DestinationManager.getLogger().log(msg, SystemLog.Type.SystemConfigInfo);
			}
			
			try {
				// A provider without a PKIX builder throws NoSuchAlgorithmException here; the
				// generic catch below absorbs it and the loop moves to the next provider.
				CertPathBuilder builder = CertPathBuilder.getInstance("PKIX", aPrvdr.getName());
				
				if (DebugFlags.editSslDebug)
				{
					String msg = "[Debug:EditSsl] [CertificateVerifier.verifyCertWithAllProviders] Before rebuild, Builder provider name = " 
							+ builder.getProvider().getName() + ", Builder provider info = " 
							+ builder.getProvider().getInfo();
					DestinationManager.getLogger().log(msg, SystemLog.Type.SystemConfigInfo);
				}
				
				PKIXCertPathBuilderResult result = (PKIXCertPathBuilderResult) builder
		                .build(pkixBuilderParams);
			    
			    return result;
			    
			} catch (CertPathBuilderException cpbe) {
				if (DebugFlags.editSslDebug)
				{
					String msg = "[Debug:EditSsl] [CertificateVerifier.verifyCertWithAllProviders] Rebuild failed with JAVA security provider name = " 
							+ aPrvdr.getName() + ", Security provider info = " 
							+ aPrvdr.getInfo();
							
					DestinationManager.getLogger().logException(msg, cpbe, SystemLog.Type.SystemConfigError);
				}
				
			} catch (Exception e) {
				if (DebugFlags.editSslDebug)
				{
					String msg = "[Debug:EditSsl] [CertificateVerifier.verifyCertWithAllProviders] " + ExceptionUtil.describe(e);
					DestinationManager.getLogger().logException(msg, e, SystemLog.Type.SystemConfigError);
				}
			}
		}
		
		// Returning null tells buildCertPath that every provider failed.
		return null;
	}
}
