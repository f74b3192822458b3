package com.ixdaria.cbs;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.apache.catalina.Server;
import org.apache.catalina.Service;
import org.apache.catalina.connector.Connector;
import org.apache.catalina.startup.Bootstrap;

/**
 * The running Tomcat's connectors (ReqInfo2 tests a connector's state before using its port). The
 * running server is reached as ConnectorReloader reaches it: Bootstrap's static "daemon" field and
 * its getServer method, by reflection.
 */
public class CatalinaUtil
{
	/**
	 * The connector of the running "Catalina" service listening on the port; null when the port is
	 * not a number, no server runs in this process or no connector has the port.
	 */
	public static Connector getCatalinaConnector(String port)
	{
		int portNo;
		try
		{
			portNo = Integer.parseInt(port != null ? port.trim() : "");
		}
		catch (NumberFormatException e)
		{
			return null;
		}

		try
		{
			Class<?> cls = Class.forName("org.apache.catalina.startup.Bootstrap");
			Field field = cls.getDeclaredField("daemon");
			field.setAccessible(true);
			Bootstrap bootstrap = (Bootstrap) field.get(null);
			if (bootstrap == null)
			{
				return null;
			}
			Method method = cls.getDeclaredMethod("getServer");
			method.setAccessible(true);
			Server server = (Server) method.invoke(bootstrap);
			Service service = server != null ? server.findService("Catalina") : null;
			if (service == null)
			{
				return null;
			}
			for (Connector connector : service.findConnectors())
			{
				if (connector.getPort() == portNo)
				{
					return connector;
				}
			}
		}
		catch (Exception e)
		{
			// no running server in this process: no connector
		}
		return null;
	}
}
