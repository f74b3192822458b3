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

/**
 * SnmpTrapSender2 handles sending a TRAP to a given host. The up time in the TRAP pdu is measured from the given
 * start time.
 */
public class SnmpTrapSender2 implements Runnable
{
	private String host = null;

	private int port = 0;

	private String oid = null;

	private String value = null;

	/**
	 * Milliseconds on the System.currentTimeMillis clock, used as the base for the trap's up time.
	 */
	private long startTime;

	private Snmp snmp = null;

	private Address address = null;

	public SnmpTrapSender2( String host, int port, String oid, String value, long startTime )
	{
		this.host = host;
		this.port = port;
		this.oid = oid;
		this.value = value;
		this.startTime = startTime;
	}

	@Override
	public void run()
	{
		sendTrap();
	}

	/**
	 * Creates an SNMP object to send a TRAP pdu over UDP to the TRAP agent/host.
	 */
	private void sendTrap()
	{
		// A port of zero or below disables sending, and no transport is opened.
		if ( port <= 0 )
		{
			return;
		}

		try
		{
			// Every exception is caught and printed, so run never throws to the executing thread.
			openTransport( host, port );
			sendTrapPdu( oid, value );
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		finally
		{
			// snmp stays null if opening failed before it was created. Closing snmp also closes
			// its transport.
			if ( snmp != null )
			{
				try
				{
					snmp.close();
				}
				catch (IOException e2)
				{
					e2.printStackTrace();
				}
			}
		}
	}

	/**
	 * Opens the UDP transport for sending the SNMP trap
	 */
	private void openTransport( String host, int port ) throws IOException
	{
		// The address parses as "udp:host/port", for example "udp:somehost/162".
		address = GenericAddress.parse( "udp:" + host + "/" + Integer.toString( port ) );

		DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping();

		snmp = new Snmp( transport );
	}

	/**
	 * Sends the SNMP trap using the already opened transport mapping.
	 */
	private void sendTrapPdu( String oid, String StringValue ) throws IOException
	{
		CommunityTarget target = new CommunityTarget();

		target.setAddress( address );

		target.setRetries( 2 );

		target.setTimeout( 1500 );

		target.setVersion( SnmpConstants.version2c );

		PDU trap = new PDU();

		long nowTime = System.currentTimeMillis(); // in milliseconds

		// TimeTicks count hundredths of a second, so 12,345 ms since start gives 1234 ticks.
		long upTime = (nowTime - startTime) / 10; // in hundredths of a second

		trap.add( new VariableBinding( SnmpConstants.sysUpTime, new TimeTicks( upTime ) ) );

		// Enterprise: 1.3.6.1.4.1.45927

		trap.add( new VariableBinding( SnmpConstants.snmpTrapOID, new OID( "1.3.6.1.4.1.45927.1" ) ) );

		// The payload binding follows sysUpTime and snmpTrapOID, which SNMPv2 traps require as the
		// first two bindings.
		trap.add( new VariableBinding( new OID( oid ), new OctetString( StringValue ) ) );

		trap.setType( PDU.TRAP );

		snmp.send( trap, target );
	}
}
