/*
 * Maps each web module constant to its fixed context path, which getContextPath returns.
 */
package com.ixdaria;

import com.ixdaria.cbs.IConstant;

public class ContextUtil implements IConstant
{
	public enum Context
	{
		OBS("/obs"),
		RDR("/rdr"),
		RPS("/rps"),
		CBS("/cbs");
		
		private String sContextPath;
		
		private Context(String sContextPath)
		{
			this.sContextPath = sContextPath;
		}
		
		public String getContextPath()
		{
			return sContextPath;
		}
	}
}
