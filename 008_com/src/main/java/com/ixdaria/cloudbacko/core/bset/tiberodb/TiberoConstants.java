/*
 * Holds shared settings and helpers for the Tibero backup set. The flags are read from system
 * properties once, when the class loads, and a simulator exists only when simulation is switched
 * on. The path helpers build locations under a Tibero home. The other helpers pick an unused
 * temporary file name and test whether a local port is free.
 */
package com.ixdaria.cloudbacko.core.bset.tiberodb;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.ErrorUtil;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;

public class TiberoConstants {
  
  private static final String META_FILE_EXT = ".tip";

  /**
   * On when ErrorUtil.DEBUG is set or the Tibero.Debug property is "true" in any letter case.
   */
  public static final boolean DEBUG = ErrorUtil.DEBUG ||
      "true".equalsIgnoreCase(System.getProperty("Tibero.Debug"));
  
  protected static final String TIBERO_HOME =
      System.getProperty("com.ixdaria.cloudbacko.core.bset.tiberodb.home");
  
  protected final static boolean SIMULATE =
      "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.tiberodb.debug.simulate"));

  public final static boolean SQLERROR_IGNORE =
      "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.tiberodb.sqlerror.ignore"));
  
  /**
   * Non-null exactly when SIMULATE is true; getLicense uses it to choose simulated license lines.
   */
  protected static final TiberoSimulator simulator = 
  		SIMULATE ? new TiberoSimulator() : null;
      
  public static File binDir(String tiberoHome) {
    return new File(tiberoHome, "bin");
  }
  
  public static File clientBinDir (String tiberoHome) {
    return new File(new File(tiberoHome, "client"), "bin");
  }
  
  public static File configDir (String tiberoHome) {
    return new File(tiberoHome, "config");
  }
  
  public static File databaseDir (String tiberoHome) {
    return new File(tiberoHome, "database");
  }

  public static File tipFile (File config, String tibero) {
    return new File(config, tibero + META_FILE_EXT);
  }
  
  public static File file (File folder, String file) {
    return new File(folder, file);
  }
  
  public static File passwdFile(File config) {
    return new File(config, ".passwd");
  }

  /**
   * Resolves to <home>/client/config/tbdsn.tbr.
   */
  public static File tbdsnFile(String tiberoHome) {
    File clientdir = new File(tiberoHome, "client");
    File confdir = new File(clientdir, "config");
    return new File(confdir, "tbdsn.tbr");
  }
  
  public static void sort(List<String> list) {
    Collections.sort(list, new TiberoConstantsClosure());
  }
  
  /**
   * Appends "_" plus the current milliseconds and counts up until the name is not taken. For base
   * "/tmp/x" and seed 1700, it tries "/tmp/x_1700", then "/tmp/x_1701" if that exists. The file
   * itself is not created.
   */
  public static File newTempFile(File baseFile) {
    long seed = System.currentTimeMillis();
    
    File file = null;
    while (file == null || FileUtil.exists(file)) {
      file = new File(baseFile.getPath() + "_" + String.valueOf(seed++));
    }
    
    return file;
  }
  
  /**
   * Binds an unconnected datagram socket to the port on the wildcard address with address reuse
   * off. Any failure counts as busy, including an out-of-range port. The socket is closed before
   * returning, so the check does not hold the port.
   */
  private static boolean isUdpPortFree(int port) {
    DatagramSocket ds = null;
    try {
      ds = new DatagramSocket(null);
      ds.setReuseAddress(false);
      ds.bind(new InetSocketAddress(port));
      
      return true;
    } catch (Throwable t) {
      return false;
    } finally {
      if (ds != null) {
        try {
          ds.close();
        } catch (Throwable t) {
        }
      }
    }
  }
  
  /**
   * Same check as isUdpPortFree but with a server socket; port 0 binds an ephemeral port and so
   * reports free.
   */
  private static boolean isTcpPortFree(int port) {
    ServerSocket ss = null;
    try {
      ss = new ServerSocket();
      ss.setReuseAddress(false);
      ss.bind(new InetSocketAddress(port));
      
      return true;
    } catch (Throwable t) {
      return false;
    } finally {
      if (ss != null) {
        try {
          ss.close();
        } catch (Throwable t) {
        }
      }
    }
  }
  
  /**
   * Determine if a port is available for both TCP and UDP.
   */
  public static boolean isPortFree(int port) {
    // Because of the && short-circuit, UDP is probed only when TCP is free.
    return isTcpPortFree(port) && isUdpPortFree(port);
  }
}
