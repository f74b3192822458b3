/*
 * Orders strings by String.compareTo, so uppercase ASCII letters sort before lowercase ones.
 */
package com.ixdaria.obx.core.backup.file;

import java.util.Comparator;

class RequestGeneratorComparator implements Comparator<String> {
  RequestGeneratorComparator(RequestGenerator generator) {
  }

  @Override
  public int compare(String o1, String o2) {
    return o1.compareTo(o2);
  }
}
