package com.ixdaria.sharepoint;

import java.util.List;

public class TiberoListenerPort
{
   public static String defaultUser()
   {
      return "SYS";
   }

   public static String defaultPassword()
   {
      return "";
   }

   // local loopback address
   public static String defaultHost()
   {
      return "127.0.0.1";
   }

   // Forward to resolvePort(home, sid, "") with empty default port.
   public static String resolvePort(String home, String sid)
   {
      return resolvePort(home, sid, "");
   }

   // Resolve the Tibero listener port for the instance and return defaultPort when no port can be derived.
   public static String resolvePort(String home, String sid, String defaultPort)
   {
      if( home == null || "".equals(home) ||
          sid  == null || "".equals(sid ) )
      {
         return defaultPort;
      }

      try
      {
         String listenerPort = TiberoTipFile.getListenerPort(home, sid);
         if( listenerPort != null && !"".equals(listenerPort) )
         {
            return listenerPort;
         }

         List<String> ports = TiberoTbdsnFile.getPorts(home);

         // fallback to tbdsn.tbr ports and resolve for free port.
         if( ports != null && ports.size() > 0 )
         {
            // The ports are sorted as strings, so "9629" sorts after "10000". If the last entry is
            // 8629, the search starts at 8633 and counts up until a port is free.
            int port = Integer.parseInt(ports.get(ports.size() - 1)) + 4;
            while( !TiberoUtil.isPortFree(port) )
            {
               port++;
            }

            return String.valueOf(port);
         }
      }
      catch( Throwable t )
      {
      }

      return defaultPort;
   }
}
