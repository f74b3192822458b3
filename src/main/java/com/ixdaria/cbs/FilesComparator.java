/*
 * Checks that a destination tree mirrors a source tree and throws on the first difference. For a
 * regular file it compares existence, length, modification time and an Adler-32 checksum of the
 * two copies. For a directory it recurses into each child that no exclude pattern matches, then
 * lists the destination to find entries that have no source counterpart. Any error, including the
 * mismatch exceptions built here, leaves checkFiles through sneakyThrow, so callers see the
 * original exception type even though none is declared.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.DateUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Date;
import java.util.zip.Adler32;
import java.util.zip.CheckedInputStream;

public class FilesComparator {

  /**
   * Same check with debug logging switched on.
   */
  public static void checkFiles(final String srcPath, final String destPath, final boolean checkTimeFlag, final Object[] excludePattern) {
    checkFiles(srcPath, destPath, checkTimeFlag, excludePattern, true);
  }

  /**
   * Compare date, size and checksum of files between source directory and destination directory.
   *
   * @param srcPath
   * @param destPath
   * @param checkTimeFlag
   * @param excludePattern
   * @param debug
   */
  public static void checkFiles(final String srcPath, final String destPath, final boolean checkTimeFlag, final Object[] excludePattern, final boolean debug) {
    try {
      File srcFile = new File(srcPath);
      File destFile = new File(destPath);
      if (srcFile.isFile()) {
        // the if condition is true only when the current file is a leaf
        boolean isExists = destFile.exists();
        long srcSize = srcFile.length();
        long destSize = destFile.length();
        Date srcLastModified = new Date(srcFile.lastModified());
        Date destLastModified = new Date(destFile.lastModified());
        // Both checksums read each file in full, even when the sizes already differ.
        long srcChecksum = adler32Checksum(srcPath);
        long destChecksum = adler32Checksum(destPath);

        boolean timeMatch;
        if (srcLastModified.getTime() == destLastModified.getTime()) {
          timeMatch = true;
        }
        else if (!checkTimeFlag && (Math.abs((srcLastModified.getTime() - destLastModified.getTime())) < 1000)) {
          // tolerance is 1 second
          timeMatch = true;
        }
        else {
          timeMatch = false;
        }

        // All four checks must hold; otherwise the message below lists every compared value.
        if (isExists && (srcSize == destSize) && timeMatch && (srcChecksum == destChecksum)) {
          return;
        }

        String prompt = MessageFormat.format("[FilesComparator.checkFiles] Src=''{0}'' Dest=''{1}'' DestExist={2} SrcLength={3}\n"
                                           + " DestLength={4} SrcLastModified={5} DestLastModified={6} SrcChecksum={7} DestChecksum={8}",
                                             srcPath, destPath, isExists ? "Y" : "N", Long.toString(srcSize), Long.toString(destSize),
                                             DateUtil.formatDate(srcLastModified), DateUtil.formatDate(destLastModified), Long.toString(srcChecksum),
                                             Long.toString(destChecksum));
        // This is caught below and rethrown unchanged, so the first mismatched file ends the walk
        // through every enclosing recursive call.
        throw new Exception(prompt);
      }

      // if the current path is a directory, then check its children
      File[] srcFiles = srcFile.listFiles();
      for (int i = 0; srcFiles != null && i < srcFiles.length; i++) {
        File srcChild = srcFiles[i];
        String currentSrcPath = srcChild.getPath();
        // Adds a separator only when destPath lacks one: "/backup" and "/backup/" with child
        // "a.txt" both give "/backup/a.txt".
        String currentDestPath = destPath + ((!destPath.endsWith(File.separator)) ? File.separator : "") + srcChild.getName();

        // test if need to exclude
        boolean isExclude = false;
        // Each element is passed to Pattern.matcher by reflection, so it must be a
        // java.util.regex.Pattern; find() excludes the child when the pattern matches anywhere in
        // its source path.
        if (excludePattern != null) {
          for (int j = 0; j < excludePattern.length; j++) {
            try {
              // replace "boolean isExclude = excludePattern[j].matcher(currentSrcPath).find()"
              Class<?> classCharSequence = Class.forName("java.lang.CharSequence");
              Method metherPatternMatcher = Class.forName("java.util.regex.Pattern").getMethod("matcher", classCharSequence);
              Object matcher = metherPatternMatcher.invoke(excludePattern[j], currentSrcPath);
              Method metherMatcherFind = matcher.getClass().getMethod("find");
              if ((Boolean) metherMatcherFind.invoke(matcher)) {
                isExclude = true;
                break;
              }
            }
            catch (Exception e) {
              // A reflection failure, such as an element that is not a Pattern, prints the trace
              // and stops trying further patterns, which leaves the child included.
              e.printStackTrace();
              break;
            }
          }
        }

        if (isExclude) {
          if (debug) {
            System.out.println(MessageFormat.format("{0} [FilesComparator.checkFiles] Src=''{1}'' is excluded", DateUtil.getLogTime(), currentSrcPath));
          }
          continue;
        }

        if (debug) {
          System.out.println(MessageFormat.format("{0} [FilesComparator.checkFiles] Comparing Src=''{1}'' Dest=''{2}''", DateUtil.getLogTime(), currentSrcPath, currentDestPath));
        }

        checkFiles(currentSrcPath, currentDestPath, checkTimeFlag, excludePattern, debug);
      }

      // check that destination has no extra files
      File[] destFiles = new File(destPath).listFiles();
      for (int i = 0; destFiles != null && i < destFiles.length; i++) {
        File destChild = destFiles[i];
        String currentDestPath = destChild.getPath();
        String currentSrcPath = srcPath + ((!srcPath.endsWith(File.separator)) ? File.separator : "") + destChild.getName();

        // test if need to exclude
        boolean isExclude = false;
        if (excludePattern != null) {
          for (int j = 0; j < excludePattern.length; j++) {
            try {
              // replace "boolean isExclude = excludePattern[j].matcher(currentDestPath).find()"
              Class<?> classCharSequence = Class.forName("java.lang.CharSequence");
              Method metherPatternMatcher = Class.forName("java.util.regex.Pattern").getMethod("matcher", classCharSequence);
              Object matcher = metherPatternMatcher.invoke(excludePattern[j], currentDestPath);
              Method metherMatcherFind = matcher.getClass().getMethod("find");
              if ((Boolean) metherMatcherFind.invoke(matcher)) {
                isExclude = true;
                break;
              }
            }
            catch (Exception e) {
              e.printStackTrace();
              break;
            }
          }
        }

        if (isExclude) {
          if (debug) {
            System.out.println(MessageFormat.format("{0} [FilesComparator.checkFiles] Dest=''{1}'' is excluded", DateUtil.getLogTime(), currentDestPath));
          }

          continue;
        }

        // use source path since destination path may not exists
        if (!new File(currentSrcPath).exists()) {
          String prompt = MessageFormat.format("[FilesComparator.checkFiles] Dest=''{0}'' DestLength=''{1}'' exists in destination but not in source",
                                               destChild.getPath(), Long.toString(destChild.length()));
          throw new Exception(prompt);
        }
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * CheckedInputStream updates the Adler-32 value as bytes pass through, so the empty loop only
   * drives reading to end of file. The stream closes in finally even when a read fails.
   */
  private static long adler32Checksum(String filePath) throws IOException {
    CheckedInputStream inputStream = new CheckedInputStream(new FileInputStream(filePath), new Adler32());

    try {
      int buffDataSize = 8192;
      byte[] fileData = new byte[buffDataSize];
      int fileDataOffset = 0;
      while ((fileDataOffset = inputStream.read(fileData)) != -1) {

      }

      return inputStream.getChecksum().getValue();
    }
    finally {
      inputStream.close();
    }
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
