/*
 * Orders network interfaces by name in natural string order, with null names sorted last.
 */
package com.ixdaria.ani;

import java.net.NetworkInterface;
import java.util.Comparator;

final class SystemInfoClosure
    implements Comparator<NetworkInterface>
{
  public int compare(NetworkInterface first, NetworkInterface second)
  {
    String firstName = first.getName();
    String secondName = second.getName();
    if (firstName == null)
    {
      // Two null names tie and return 0.
      return secondName != null ? 1 : 0;
    }
    return secondName == null ? -1 : firstName.compareTo(secondName);
  }
}
