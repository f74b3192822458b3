/*
 * Returns the same stream for every request whatever the path or time, so all callers read from,
 * and advance, one shared stream.
 */
package com.ixdaria.obx.core.backup.file;

import java.io.InputStream;

class RequestGeneratorContentReader implements ContentReader {
  final InputStream stream;

  RequestGeneratorContentReader(RequestGenerator generator, InputStream stream) {
    this.stream = stream;
  }

  @Override
  public InputStream openContent(String path, long time) {
    return stream;
  }

  @Override
  public InputStream openFileStream(String path) {
    return stream;
  }
}
