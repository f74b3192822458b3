/*
 * Holds a cluster's name, set through setName and read by getName and by toString, which prints
 * "Cluster Name=null" until a name is set; the other fields start as empty lists, an empty
 * description and version 0.
 */
package com.ixdaria.afc.microsoft;

import java.util.ArrayList;

public class Cluster {
	
	private ArrayList<ClusterGroup> nodes = new ArrayList<ClusterGroup>();
	private String name;
	private String description = "";
	private long version = 0;
	private ArrayList<ClusterGroup> resources = new ArrayList<ClusterGroup>();
	private ArrayList<ClusterGroup> groups = new ArrayList<ClusterGroup>();
	private ArrayList<String> preferredOwners = new ArrayList<String>();
	
	public String getName() {
		return name;
	}
	
	public void setName( String sName ) {
		name = sName;
	}
	
	@Override
	public String toString() {
		return "Cluster Name=" + getName();
	}
}
