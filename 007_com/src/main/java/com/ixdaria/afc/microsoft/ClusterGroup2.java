/*
 * Extends ClusterGroup with a type string, a dependency list and a property map, filled by parsing
 * a byte record and shown by toString. parse first lets the superclass read its own fields, then
 * continues from the index that call returns. A call must therefore start at the record's first
 * byte, and the superclass part must come first in the data. getStatusName turns the inherited
 * status code into the label toString prints.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import lombok.SneakyThrows;

public class ClusterGroup2 extends ClusterGroup {
	
	private String name2;
	private String type;
	private HashMap<String, String> properties = new HashMap<String, String>();
	private ArrayList<String> dependencies = new ArrayList<String>();
	
	public ClusterGroup2( String sName ) {
		name2 = sName;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType( String sType ) {
		type = sType;
	}
	
	public HashMap<String, String> getProperties() {
		return properties;
	}
	
	public ArrayList<String> getDependencies() {
		return dependencies;
	}
	
	@Override
	public String getStatusName() {
		// Codes outside the seven listed cases, for example 0x5, keep this initial label.
		String sStatusName = "Unknown";
		
		switch ( status ) {
		case 0x1:
			sStatusName = "Initializing";
			break;
		case 0x2:
			sStatusName = "Online";
			break;
		case 0x3:
			sStatusName = "Offline";
			break;
		case 0x4:
			sStatusName = "Failed";
			break;
		case 0x80:
			sStatusName = "Pending";
			break;
		case 0x81:
			sStatusName = "OnlinePending";
			break;
		case 0x82:
			sStatusName = "OfflinePending";
			break;
		}
		return sStatusName;
	}
	
	@Override
	public String toString() {
		// Each preferred owner and each dependency is followed by a space, so owners A and B print
		// as "A B " with a trailing space; common and private properties print only as their
		// counts.
		String sPreferOwners = "";
		ArrayList preferOwners = getPreferOwners();
		
		for ( int i = 0; i < preferOwners.size(); i++ ) {
			sPreferOwners += ( String )preferOwners.get( i );
			sPreferOwners += " ";
		}
		
		String sDependencies = "";
		ArrayList dependencies = getDependencies();
		for ( int i = 0; i < dependencies.size(); i++ ) {
			sDependencies += ( String )dependencies.get( i );
			sDependencies += " ";
		}
		
		HashMap properties = getProperties();
		
		return "Resource Name=" + getGroupName() + " Type=" + getType() + " Status=" + getStatusName() +
		    " Current Owner=" + getCurrentOwner() + " PreferOwner=" + sPreferOwners + " Dependencies= " + sDependencies +
		    " Properties=" + properties.toString() + " CommonProperties=" + commonProperties.length + " PrivateProperties=" +
		    privateProperties.length;
	}
	
	@Override
	public int parse( byte[] byData ) {
		return parse( byData, 0, byData.length );
	}
	
	@Override
	@SneakyThrows
	public int parse( byte[] byData, int iOffset, int iLength ) {
		StringBuffer sbString = new StringBuffer( 1024 );
		int iIdx = iOffset;
		try {
			iIdx = super.parse( byData, iIdx, iLength );
			iIdx = StringUtil.parseString( byData, iIdx, true, "UTF8", sbString );
			setType( sbString.toString() );
			int size = ByteUtil.readInt( byData, iIdx, true );
			iIdx = iIdx + 4;
			// A new list sized by the count replaces the old one, so parsing again does not add to
			// earlier dependencies; a negative count makes this constructor throw, and the catch
			// below wraps that exception.
			dependencies = new ArrayList<String>( size );
			for ( int i = 0; i < size; i++ ) {
				iIdx = StringUtil.parseString( byData, iIdx, true, "UTF8", sbString );
				String sData = sbString.toString();
				dependencies.add( i, sData );
			}
			
			if ( iIdx > iLength + iOffset )
				throw new IOException( "[ClusterGroup.parse] iIdx=" + iIdx + " > iLength+iOffset=" + ( iLength + iOffset ) );
		} catch ( Exception ex ) {
			throw new IOException( "[ClusterGroup.parse] Error='" + ex.getMessage() + "'" );
		}
		return iIdx;
	}
}
