/*
 * Helpers for a random-number and timestamp check on shop responses, and for connecting the
 * network shares behind backup destinations. verifyFraudproof compares a caller-held long with the
 * response's random number, then checks the age of the response's timestamp.
 * netUseDestinationPaths gathers local top directories from a destination or a pool and hands them
 * to netUsePaths. netUsePaths connects each share not already in the registry's net-use list,
 * using the backup set's credentials for that path.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.shop.AbstractShopRespApi;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RegistryAccess;
import com.ixdaria.ani.util.NetUseConnection;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.Credentials;
import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.cxp.cloud.NetworkSourceSettings;
import com.ixdaria.obx.cxp.cloud.PooledDestination;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import com.ixdaria.afc.util.ExceptionUtil;

/**
 * Helpers for request verification, random numbers and
 * network path connections
 *
 */
public class RequestSecurityUtil {
   /**
    * Get new random bytes for security level for software
    * activation checking
    *
    * @return byte[]
    */
   public static byte[] newSecureRandomBytes() {
      // A fresh SecureRandom is made on each call. The 32 bytes give 256 random bits.
      SecureRandom sRand = new SecureRandom();

      byte[] bytes = new byte[32];
      sRand.nextBytes(bytes);

      return bytes;
   }

   public static long newRandomLong() {
      Random r = new SecureRandom();
      long l = r.nextLong();
      // Negative draws are negated, so -42 becomes 42.
      return l < 0L ? -l : l;
   }

   /**
    * Plain join of historyDir under topDir, with no existence check.
    */
   public static File resolveFile(File topDir, String historyDir) {
      return new File(topDir, historyDir);
   }

   public static void verifyFraudproof(AbstractShopRespApi respApi, long receivedLong) throws ConnectRequestException, RandomNumberException {
      // The number is checked first, so a wrong number raises RandomNumberException even when the
      // request has also expired.
      checkRandomNumber(respApi, receivedLong);
      checkTimestampNotExpired(respApi);
   }

   /**
    * Measures the response's fraudproof timestamp, in milliseconds, against the current clock.
    */
   private static void checkTimestampNotExpired(AbstractShopRespApi respApi) throws ConnectRequestException {
      // a request is valid for 5 minutes
      if (BackupDateUtil.isExpired(respApi.getFraudproofTimestamp(), 300000L)) {
         throw new ConnectRequestException("The request has expired");
      }
   }

   private static void checkRandomNumber(AbstractShopRespApi respApi, long receivedLong) throws RandomNumberException {
      // Requires an exact match with the response's number.
      if (receivedLong != respApi.getFraudproofRandomNumber()) {
         throw new RandomNumberException("The security number verification is failed");
      }
   }

   public static void netUseDestinationPaths(RegistryAccess registryAccess, BackupSet bSet, AbstractDestination dest, Logger3 logger) {
      List<String> pathList = new ArrayList<String>();

      // For a pool, only its LocalDestination members contribute. Other member types and other
      // destination kinds add nothing.
      if (dest instanceof PooledDestination) {
         PooledDestination poolDest = (PooledDestination) dest;

         LocalDestination localDest;
         for (AbstractDestination currentDest: (List<AbstractDestination>) poolDest.getDestinationList()) {
            if (currentDest instanceof LocalDestination) {
               localDest = (LocalDestination) currentDest;
               pathList.add(localDest.getTopDir());
            }
         }
      } else if (dest instanceof LocalDestination){
         pathList.add(dest.getTopDir());
      }

      // Called even with an empty list, which still reads the registry but connects nothing.
      netUsePaths(registryAccess, bSet, pathList, logger);
   }

   public static void netUsePaths(RegistryAccess registryAccess, BackupSet bSet, List pathList, Logger3 logger) {

      if (bSet == null) {
         // A null bSet fails fast, with the current stack trace in the message.
         throw new IllegalArgumentException("[Util.netUseNetworkPaths] bSet is NULL. " + ExceptionUtil.getStackTrace(new Exception(), true));
      }
      Set<String> hsUncPath = new HashSet<String>();

      // Collects the share part of every existing net-use connection so those shares are skipped
      // below. Null share paths are ignored.
      if (registryAccess != null) {
         List<NetUseConnection> nuList = registryAccess.getNetUse().getConnectionList();
         String uncPath;
         for (NetUseConnection current : nuList) {
            uncPath = FileUtil.getUncSharePath(current.getRemotePath());
            if (uncPath != null) hsUncPath.add(uncPath);
         }
      }

      if (pathList != null && !pathList.isEmpty()) {
         String uncPath;
         String login;
         Credentials credentials;
         for (Object path0 : pathList) {
            String path = (String)path0;
            uncPath = FileUtil.getUncSharePath(path);
            // Paths whose share path is null, and shares already connected or already tried, are
            // skipped.
            if (uncPath != null && !hsUncPath.contains(uncPath)) {
               // Without registry access, no connection is attempted and each such path only logs
               // a warning.
               if (registryAccess == null) {
                  if (logger != null) {
                     logger.logWarning(ObxResources.resources.getMessage("PLATFORM_NOT_SUPPORT_UNC", path));
                  }
               } else {
                  credentials = bSet.getEffectiveNetworkCredentials(path);
                  login = (credentials != null) ? credentials.getUser() : null;
                  // Paths with no credentials or no user are skipped silently and not recorded, so
                  // a later path on the same share may still connect.
                  if (login != null) {
                     try {
                        // The share is recorded before connecting, so it is tried once even if the
                        // attempt fails, and later paths on that share are skipped.
                        hsUncPath.add(uncPath);
                        NetworkSourceSettings.netUseAllowNoCredential(registryAccess, login, credentials.getPassword(), path);
                     } catch (IOException ie) {
                        // The password is masked in the message. The failure is logged rather than
                        // thrown, and the loop continues.
                        String err = "[Util.netUseNetworkPaths] Fail to NetUse - " +
                                     " Login:" + login + " Password:******" +
                                     " Path:" + path +
                                     " Error: " + ie.getMessage();
                        if (logger != null) {
                           logger.logError(err);
                        }
                     }
                  }
               }
            }
         }
      }
   }
}
