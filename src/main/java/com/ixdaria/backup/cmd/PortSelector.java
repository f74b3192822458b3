/*
 * Picks a port per port type from inclusive ranges keyed by type. findAvailablePort tries the
 * preferred port when it lies in range, then scans from minimum to maximum, taking the first port
 * that can be bound for both UDP and TCP. Subclasses override findAvailablePort and isScanEnabled
 * to skip probing. Type numbers 0 to 2 are named only in log messages.
 */
package com.ixdaria.backup.cmd;

import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.Map;

public class PortSelector
{
	public static boolean verbose = false;
	
	protected static int PORT_TYPE_SHUTDOWN = 0;
	protected static int PORT_TYPE_TCP = 1;
	protected static int PORT_TYPE_UDP = 2;
	
	protected Map<Integer, PortRange> configs;	
	
	public PortSelector(Map<Integer, PortRange> config)
	{
		super();
		if(config == null)
		{
			throw new IllegalArgumentException("mConfig is NULL");
		}
		this.configs = config;
	}

	protected void log(String msg, Logger2 log)
	{
		if(log != null)
		{
			log.info(msg);				
		}
		else
		{
			System.out.println(msg);	
		}
	}
			
	/**
	 * Throws for ports outside 0 to 65535; otherwise it probes by binding.
	 */
	private boolean isPortAvailable(int type, int port, Logger2 log) throws Exception
	{					
		if(port < 0 || port > 65535)
		{
			throw new Exception("Port is not available between '0' ~ '65535'");
		}
		
		boolean isBusy = false;
		log("Listening port '"  + port + "' (" + getPortTypeName(type) + ")", log);
		
		// a port is only usable when it is free for both UDP and TCP
		isBusy = !(isUdpPortFree(port, log) && isTcpPortFree(port, log));
		
		if(!isBusy)
		{
			log("Port '" + port +"' used", log);
			return true;
		}
		else
		{
			log("Port '" + port + "' is not available (" + getPortTypeName(type) + ")", log);
			return false;
		}
	}
	
	/**
	 * Free means a bind just succeeded; the socket is closed right away, so another process can
	 * take the port later.
	 */
	private boolean isUdpPortFree(int port, Logger2 log)
	{
		DatagramSocket ds = null;
		try
		{			
			ds = new DatagramSocket(port);
			return true;
		}
		catch (Throwable t)
		{
			if(verbose)
			{
				log("Port '" + port + "' is not available (UDP). Reason=" + t.getMessage(), log);
			}									
		}
		finally
		{
			if(ds != null)
			{
				try
				{
					ds.close();
				}
				catch(Throwable t)
				{
					
				}
			}
		} 
		
		return false;
	}

	private boolean isTcpPortFree(int port, Logger2 log)
	{
		ServerSocket ss = null;
		try
		{
			ss = new ServerSocket(port);		
			return true;
		}
		catch (Throwable t)
		{
			if(verbose)
			{
				log("Port '" + port + "' is not available (TCP). Reason=" + t.getMessage(), log);
			}
		}
		finally
		{		 	
			if(ss != null)
			{
				try
				{
					ss.close();
				}
				catch(Throwable t)
				{
					
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Example: range 8000 to 8002 with 8001 preferred but busy tries 8001, then 8000, skips 8001,
	 * then tries 8002. It throws if the type has no range or no port is free.
	 */
	protected int findAvailablePort(int type, int prefPort, Logger2 log) throws Exception
	{
		PortRange config = this.configs.get(type);
		if(config == null)
		{
			throw new Exception("No config found");
		}
		
		//first attempt to verify if preferred port is available
		if(prefPort >= config.minPort && prefPort <= config.maxPort)
		{
			if(isPortAvailable(type, prefPort, log))
			{
				return prefPort;
			}
		}
		
		//preferred port not available. find new port
		for(int iPort = config.minPort; iPort <= config.maxPort; iPort++)
		{
			if(iPort == prefPort)
			{
				//if port is equal to preferred port, means it is not available
				continue;
			}
			
			if(isPortAvailable(type, iPort, log))
			{
				return iPort;
			}
		}

		throw new Exception("Port '" + prefPort + "' is not available.");
	}
	
	protected boolean isScanEnabled()
	{
		return true;
	}
	
	protected String getPortTypeName(int type)
	{
		switch(type)
		{
			case(0):
			{
				return "Shutdown";
			}
			case (1):
			{
				return "TCP";
			}
			case (2):
			{
				return "UDP";
			}
			default:
			{	
				return "Undefined";
			}		
		}
	}
}
