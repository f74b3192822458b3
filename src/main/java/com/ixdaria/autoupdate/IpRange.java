package com.ixdaria.autoupdate;

public class IpRange {
	
	private String id;
	private String startIp;
	private String endIp;
	
	public IpRange() {
		// The no-argument form uses id "-1" and the full IPv4 span.
		this("-1", "0.0.0.0", "255.255.255.255");
	}
	
	public IpRange(String id, String startIp, String endIp) {
		this.id = id;
		this.startIp = startIp;
		this.endIp = endIp;
	}
	
	public String getId() {
		return id;
	}
	
	public String getStartIp() {
		return startIp;
	}
	
	public String getEndIp() {
		return endIp;
	}

	public boolean equals(Object o) {
		if (o == null || !(o instanceof IpRange)) {
			return false;
		}
		IpRange ipRange = (IpRange) o;
		
		if (id.equals(ipRange.getId()) &&
			startIp.equals(ipRange.getStartIp()) &&
			endIp.equals(ipRange.getEndIp())) {
			return true;
		} else {
			return false;
		}
	}

	public int hashCode() {
		int result = id == null ? 0 : id.hashCode();
		result = 31 * result + (startIp == null ? 0 : startIp.hashCode());
		result = 31 * result + (endIp == null ? 0 : endIp.hashCode());
		return result;
	}
	
	public String toString() {
		return startIp + " - " + endIp;
	}
	
	public Object clone() {
		return new IpRange(id, startIp, endIp);
	}
}
