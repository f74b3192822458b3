/*
 * Sends a single SNMP v2c trap over UDP when run as a Runnable. run calls sendTraps, which opens a
 * UDP session to host and port, sends one PDU, and closes the session in a finally block. The PDU
 * carries the uptime since startTime, a fixed trap OID, and the trapValue string bound to the
 * given oid. Exceptions are printed rather than thrown, so the caller never sees a send failure.
 */
package com.ixdaria.cbs;

import java.io.IOException;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class TrapSender implements Runnable {
	private Snmp snmp = null;
	private Address address = null;

	private String host;
	private int port;
	private String oid;
	private String trapValue;
	private long startTime;

	public TrapSender(String host, int port, String oid, String trapValue, long startTime) {
		this.host = host;
		this.port = port;
		this.oid = oid;
		this.trapValue = trapValue;
		this.startTime = startTime;
	}

	@Override
	public void run() {
		sendTraps();
	}

	private void sendTraps() {
		// A port of zero or less turns sending off, so no session is opened and nothing is sent.
		if (this.port <= 0)
			return;
		try {
			openSession(host, port);
			sendTrap(oid, trapValue);
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// snmp is still null if openSession failed before creating it, which is why close is
			// guarded.
			if (snmp != null) {
				try {
					snmp.close();
				} catch (IOException ex1) {
					ex1.printStackTrace();
				}
			}
		}
	}

	private void openSession(String host, int port) throws IOException {
		// Host "h" and port 162 give the address string "udp:h/162".
		address = GenericAddress.parse("udp:" + host + "/" + Integer.toString(port));
		DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping();
		snmp = new Snmp(transport);
	}

	private void sendTrap(String oid, String value) throws IOException {
		CommunityTarget target = new CommunityTarget();
		target.setAddress(address);
		target.setRetries(2);
		target.setTimeout(1500);
		target.setVersion(org.snmp4j.mp.SnmpConstants.version2c);

		PDU pdu = new PDU();
		
		// startTime must be in epoch milliseconds: 5000 ms elapsed gives an uptime of 500 ticks.
		long now = System.currentTimeMillis();
		// sysUpTime is counted in hundredths of a second
		long uptime = (now - startTime)/10;
		pdu.add(new VariableBinding(org.snmp4j.mp.SnmpConstants.sysUpTime, new TimeTicks(uptime)));
		pdu.add(new VariableBinding(org.snmp4j.mp.SnmpConstants.snmpTrapOID, new OID(
				"1.3.6.1.4.1.45927.1")));
		pdu.add(new VariableBinding(new OID(oid), // OID of the payload variable
				new OctetString(value)));

		pdu.setType(PDU.TRAP);
		snmp.send(pdu, target);

	}

}
