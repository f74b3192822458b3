/*
 * Sends one SNMP v2c trap over UDP when run, for example on its own thread. openSession must run
 * before sendTrap because it sets the shared snmp and address fields; the trap carries the given
 * OID with the string value as an octet string. The session is closed in finally, and errors are
 * printed rather than thrown.
 */
package com.ixdaria.cbs;

import java.io.IOException;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class TrapSender implements Runnable
{	
	private Snmp snmp = null;
	private Address address = null;
	private String host;
	private int port;
	private String oid;
	private String value;
	private long startTime;
	
	public TrapSender(String host, int port, String oid, String value, long startTime)
	{
		this.host = host;
		this.port = port;
		this.oid = oid;
		this.value = value;
		this.startTime = startTime;
	}
	
	@Override
	public void run() {		
		this.runTrap();
	}
		
	private void runTrap()
	{
		// A port of zero or less disables sending, and nothing is opened.
		if(this.port <= 0) {
			return;
		}
		
		
		try
		{
			openSession(this.host, this.port);
			sendTrap(this.oid, this.value);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
		}
		finally
		{
			if (snmp != null)
			{
				try
				{
					snmp.close();
				}
				catch (IOException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	private void openSession(String host, int port) throws IOException
	{
		address = GenericAddress.parse("udp:" + host + "/" + Integer.toString(port));
		DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping();
		snmp = new Snmp(transport);
	}
	
	private void sendTrap(String oid, String value) throws IOException
	{
		CommunityTarget target = new CommunityTarget();
		target.setAddress(address);
		target.setRetries(2);
		target.setTimeout(1500);
		target.setVersion(SnmpConstants.version2c);
		
		PDU pdu = new PDU();
		// sysUpTime is in hundredths of a second, so the milliseconds elapsed since startTime are
		// divided by 10; 12,340 ms gives 1234 ticks.
		long upTime = (System.currentTimeMillis() - this.startTime) / 10;		
		pdu.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(upTime)));
		pdu.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID("1.3.6.1.4.1.45927.1")));
		pdu.add(new VariableBinding(new OID(oid), new OctetString(value)));
		pdu.setType(PDU.TRAP);
		snmp.send(pdu, target);
	}
}
