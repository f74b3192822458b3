package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.afc.net.CertificateHostnameVerifier;
import com.ixdaria.afc.net.SubjectAltNameType;

import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLException;

class GClosure3 extends CertificateHostnameVerifier
{
   GClosure3( GCSManager manager, List list )
   {
      super( list );
   }

   /**
    * Accepts a hostname matching any wildcard DNS SAN entry; otherwise the parent's stricter check
    * decides.
    */
   @Override
   public void checkCertificate( String sHostname, X509Certificate certificate ) throws SSLException
   {
      boolean bValid = false;

      try
      {
         Collection<List<?>> collection = certificate.getSubjectAlternativeNames();
         // Iterate to the SubjectAltName collection list.
         Iterator<List<?>> list = collection.iterator();
         while( list.hasNext() )
         {
            List<?> entry = list.next();

            // SAN entries are [type, value] pairs; shorter or null entries cannot be checked.
            if( entry == null || entry.size() < 2 )
            {
               // skip for invalid data
               continue;
            }

            Object type = entry.get(0);
            if ( SubjectAltNameType.DNS_NAME.equals( type ) || SubjectAltNameType.DNS_NAME_ALT.equals( type ) )
            {
               // Now check if hostname is matched with any of this SAN elements.
               String san = (String)entry.get( 1 );

               // Support wildcard match, keeping the leading dot so only real subdomains match.
               if ( san != null && san.startsWith( "*." ) && sHostname.endsWith( san.substring( 1 ) ) )
               {
                  // match.
                     bValid = true;
                     break;
               }
            }
         }
      }
      catch( Throwable t )
      {
         // do nothing.
      }

      if ( bValid == false )
         super.checkCertificate( sHostname, certificate );

   }
}
