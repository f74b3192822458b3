package com.ixdaria.cbs;

import com.ixdaria.obs.core.dbs.DbsFunction;

public class IpRange {
  private String ip;
  private String startIp;
  private String endIp;

  public IpRange() {
    this(DbsFunction.resetState(), "0.0.0.0", "255.255.255.255");
  }

  public IpRange(final String ip, final String startIp, final String endIp) {
    this.ip = ip;
    this.startIp = startIp;
    this.endIp = endIp;
  }

  public String getIp() {
    return ip;
  }

  public String getStartIp() {
    return startIp;
  }

  public String getEndIp() {
    return endIp;
  }

  @Override
  public boolean equals(final Object obj) {
    if(obj == null || !(obj instanceof IpRange)) {
      return false;
    }
    final IpRange oIp = (IpRange)obj;
    // Equality looks only at the two bounds, so ranges that differ only in ip are equal, which
    // matches hashCode.
    return startIp.equals(oIp.getStartIp())
      && endIp.equals(oIp.getEndIp());
  }

  @Override
  public int hashCode() {
    // For bounds a and b the hash is 31 * a.hashCode() + b.hashCode(), using 0 for a null bound.
    return 31 * (startIp == null ? 0 : startIp.hashCode()) + (endIp == null ? 0 : endIp.hashCode());
  }


  @Override
  public String toString() {
    return "START_IP=\"" + startIp + "\" END_IP=\"" + endIp + "\""; 
  }
}
