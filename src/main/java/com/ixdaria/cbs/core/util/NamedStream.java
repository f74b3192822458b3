/*
 * Mutable holder that pairs an InputStream with a name; the no-argument constructor starts with a
 * null stream and an empty name.
 */
package com.ixdaria.cbs.core.util;

import java.io.InputStream;

public class NamedStream {
  private InputStream stream;
  private String name;

  public NamedStream() {
    this(null, "");
  }

  public NamedStream(InputStream stream, String name) {
    this.stream = stream;
    this.name = name;
  }

  public InputStream getStream() {
    return stream;
  }

  public void setStream(InputStream stream) {
    this.stream = stream;
  }

  public String getName() {
    return name;
  }

  public void setName(final String name) {
    this.name = name;
  }
}
