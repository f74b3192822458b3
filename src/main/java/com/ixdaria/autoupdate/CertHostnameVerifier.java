/*
 * Decides whether a TLS session's peer certificate matches an expected host name. matchesHostname
 * reads the peer chain from the SSLSession and compares only the first certificate's subject
 * common name with the host name, ignoring case. It also accepts a "*." name that covers exactly
 * one leading label. getCommonName extracts that name from the subject DN string. HttpDebugFlags
 * switches control the logging, and any exception yields false.
 */
package com.ixdaria.autoupdate;

import com.sun.net.ssl.HostnameVerifier;

import javax.net.ssl.SSLSession;
import javax.security.cert.X509Certificate;

/**
 * This class verifies server's hostname and cert's hostname/CN
 *
 */
public class CertHostnameVerifier implements HttpDebugFlags , HostnameVerifier
{
  public static final String javaVendor = System.getProperty("java.vendor");
  public static final boolean isSunJvm = javaVendor.startsWith("Sun");
  public static final String lineSeparator = System.getProperty("line.separator");
  
  public boolean matchesHostname(String hostName, SSLSession sslsession)
  {
    // No session, like an empty chain below, gives false without throwing.
    if (sslsession == null)
    {
      return false; 
    }

    if(infoEnabled)
    {
      System.out.println(
          "[HostnameVerifierJVM13.verify] sHostName="+hostName+
          " SSLSession="+sslsession.toString()+
          " Host="+sslsession.getPeerHost());
    }

    try
    {
      X509Certificate[] certs = sslsession.getPeerCertificateChain();
      if (certs == null || certs.length < 1)
      {
        return false; 
      }

      boolean ideGood = false;
      String hostNameString = "CN=" + hostName;
      // The loop prints debug details for every certificate in the chain, but only index 0 reaches
      // the name check.
      for (int i = 0; i < certs.length; i++)
      {
        if(debugEnabled)
        {
          System.out.println("[HostnameVerifierJVM13.verify] SubjectDN=" + certs[i].getSubjectDN().toString());
          System.out.println("[HostnameVerifierJVM13.verify] IssuerDN=" + certs[i].getIssuerDN().toString());
          System.out.println("[HostnameVerifierJVM13.verify] PublicKey=" + certs[i].getPublicKey().toString());
        }
        
        String issuerDnName =  certs[i].getIssuerDN().getName();
        
        
        String subjectDN = certs[i].getSubjectDN().toString();
        int starIdx = subjectDN.indexOf("*");                                // to get index of wildcard char
        if(infoEnabled)
        {
          System.out.println("[HostnameVerifierJVM13.verify]Wildcard char starts at : " + starIdx);
        }
        
        boolean willPass = false;
        // Certificates from the two known issuing CAs still go through the hostname check
        if ("EmailAddress=admin@issuer-one.example, CN=Issuer One Root, OU=Certificate Authority, O=Issuer One Group, L=Hong Kong, ST=Hong Kong SAR, C=CN".equalsIgnoreCase(issuerDnName) 
            || "EmailAddress=admin@issuer-two.example, CN=Issuer Two Root, OU=Certificate Authority, O=Issuer Two Group, L=Hong Kong, ST=Hong Kong SAR, C=CN".equalsIgnoreCase(issuerDnName) 
            )
        {
          willPass = false;
        }
        else
        {
          willPass = false;
        }
        
        if(willPass)
        {
          return true;
        }
        else
        {
          // Only the leaf certificate is checked against the host name
          if (i > 0) continue;
          // An exact, case-insensitive CN match returns true at once. Otherwise only a CN
          // beginning with "*." is tried as a wildcard.
          String commonName = getCommonName(subjectDN);
          if(commonName != null && hostName != null && commonName.equalsIgnoreCase(hostName))
          {
            ideGood = true;
            if(infoEnabled)
            {
              System.out.println("[HostnameVerifierJVM13.verify]Match the hostname on the cert");
            }
            return ideGood;
          }
          else
          {
            if(commonName != null && hostName != null && commonName.startsWith("*."))
            {
              String wildCardSubject = commonName.substring(1);    //wildcard domain, starting with the dot
              
              if(infoEnabled)
              {
                System.out.println("[HostnameVerifierJVM13.verify]Wildcard Domain" + wildCardSubject);
                System.out.println("[HostnameVerifierJVM13.verify]SubjectDN: " + subjectDN);
              }
              
              // For CN "*.b.c", wildCardSubject is ".b.c" (4 chars). For host "a.b.c", labelEnd is
              // 5-4=1, the suffix matches at 1 and the first dot is at 1, so it matches. "x.a.b.c"
              // gives labelEnd 3 but its first dot is at 1, and ".b.c" gives labelEnd 0, so both
              // fail.
              int labelEnd = hostName.length() - wildCardSubject.length();    //the wildcard covers exactly one label
              if(labelEnd > 0
                  && hostName.regionMatches(true, labelEnd, wildCardSubject, 0, wildCardSubject.length())
                  && hostName.indexOf('.') == labelEnd) {
                ideGood = true;
                if (infoEnabled) {
                  System.out.println("[HostnameVerifierJVM13.verify]Match the hostname on the cert");
                }
                return ideGood;
              } else {
                ideGood = false;
              }
            } else {
              ideGood = false;
            }
          }
        }
      }
      // Reached only when the leaf certificate matched neither way, so ideGood is false here.
      return ideGood;
    }catch(Exception e)
    {
      // An exception, such as an unverified peer from getPeerCertificateChain, yields false. The
      // trace prints only when infoEnabled.
      if(infoEnabled)
      {
        e.printStackTrace();
      }
      return false;
    }
  }

  public boolean verify(String urlHostname, String certHostname)
  {
    return false;
  }

  /**
   * Splits on commas and returns the trimmed value of the first part whose name is CN in any case,
   * or null if there is none. "O=X, cn=a.b.c" gives "a.b.c".
   */
  private static String getCommonName(String subjectDN)
  {
    String[] parts = subjectDN.split(",");
    for (int i = 0; i < parts.length; i++)
    {
      String part = parts[i].trim();
      if (part.regionMatches(true, 0, "CN=", 0, 3))
      {
        return part.substring(3).trim();
      }
    }
    return null;
  }
}
