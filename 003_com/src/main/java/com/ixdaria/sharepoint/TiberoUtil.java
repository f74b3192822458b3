/*
 * Helpers for Tibero installs that build the bin, client and config paths under a home directory,
 * sort string lists with nulls first, pick a file name that does not exist yet, and test whether a
 * port is free for both TCP and UDP. The path helpers only build File objects and never touch the
 * disk.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import java.io.File;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.util.Collections;
import java.util.List;

public class TiberoUtil
{
   /**
    * Debug is on when the shared debug log is enabled or the Tibero.Debug property equals "true",
    * ignoring case.
    */
   public static final boolean debug =
      DebugLog.debugEnabled || "true".equalsIgnoreCase(System.getProperty("Tibero.Debug"));
   
   // 取得 $TB_HOME/bin 目錄
   public static File binDir(String tbHome)
   {
      return new File(tbHome, "bin");
   }
   
   // 取得 $TB_HOME/client/bin 目錄
   public static File clientBinDir(String tbHome)
   {
      File f = new File(tbHome, "client");
      f = new File(f,"bin");
      return f;
   }

   // 取得 $TB_HOME/config 目錄
   public static File configDir(String tbHome)
   {
      return new File(tbHome, "config");
   }
   
   // 取得參數檔的位置
   public static File tipFile(File configDir, String sid)
   {
      return new File(configDir, sid + ".tip");
   }

   // tbdsn.tbr is stored in $TB_HOME/client/config/.
   public static File tbdsnFile( String home )
   {
      File clientFolder = new File( home, "client" );
      File configFolder = new File( clientFolder, "config" );
      File file = new File( configFolder, "tbdsn.tbr" );
      return file;
   }

   // generic calling Collections.sort
   public static void sort(List list)
   {
      // Sorts the list in place, placing nulls before all strings.
      Collections.sort(list, new NullSafeStringComparator());
   }

   // Return a file path that does not exist yet by appending a counter suffix
   public static File uniqueFile(File baseFile)
   {
      // The suffix starts at the current time in milliseconds and goes up by one until a name is
      // free, so base "x" tries "x_T", then "x_T+1", and so on.
      long modifier = System.currentTimeMillis();

      Object uniqueFile = null;

      while (uniqueFile == null || FileUtil.exists2((File) uniqueFile))
      {
         uniqueFile = new File(baseFile.getPath() + "_" + modifier++);
      }
      return (File) uniqueFile;
   }

   // Returns true if the UDP port is available for binding.
   private static boolean isUdpPortFree(int port)
   {
      DatagramSocket ds = null;
      try
      {
         // The socket is created unbound so that address reuse can be switched off before the
         // bind.
         ds = new DatagramSocket((SocketAddress) null);
         ds.setReuseAddress(false);
         // Binding to the wildcard address is the test itself: any failure, such as the port being
         // in use, means not free. The socket is always closed in finally.
         ds.bind(new InetSocketAddress(port));
         return true;
      }
      catch( Throwable t )
      {
         return false;
      }
      finally
      {
         if( ds != null )
         {
            try
            {
               ds.close();
            }
            catch( Throwable t )
            {
            }
         }
      }
   }

   // Returns true if the TCP port is available for binding.
   private static boolean isTcpPortFree(int port)
   {
      ServerSocket ss = null;
      try
      {
         // Same probe for TCP: the server socket starts unbound so reuse can be disabled before it
         // binds.
         ss = new ServerSocket();
         ss.setReuseAddress(false);
         ss.bind(new InetSocketAddress(port));
         return true;
      }
      catch( Throwable t )
      {
         return false;
      }
      finally
      {
         if( ss != null )
         {
            try
            {
               ss.close();
            }
            catch( Throwable t )
            {
            }
         }
      }
   }

   public static boolean isPortFree(int port)
   {
      // TCP is checked first, and UDP is probed only when TCP was free.
      return isTcpPortFree(port) && isUdpPortFree(port);
   }
}
