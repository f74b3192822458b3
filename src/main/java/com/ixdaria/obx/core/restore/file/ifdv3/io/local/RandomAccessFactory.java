/*
 * Opens and closes RandomAccessIO objects per File. The pool manager implements it without
 * pooling.
 */
package com.ixdaria.obx.core.restore.file.ifdv3.io.local;

import com.ixdaria.afc.io.RandomAccessIO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public interface RandomAccessFactory {
  RandomAccessIO open(File file, String modeWorkAround) throws FileNotFoundException;
  void close(File file, RandomAccessIO raf) throws IOException;
}
