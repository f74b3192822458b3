/*
 * Holds a cluster name that subclasses set while parsing and show in their own text forms. The
 * other list fields and counters are only initialised here. toString shows the name and prints
 * "null" before one is set.
 */
package com.ixdaria.afc.microsoft;

import java.util.ArrayList;

/**
 * Base class holding the name of a cluster.
 */
public class ClusterInfo
{
   private ArrayList<ClusterGroup> groups = new ArrayList<ClusterGroup>();
   private String clusterName;
   private String description = "";
   private long sequence = 0;
   private ArrayList<ClusterGroup> resourceList = new ArrayList<ClusterGroup>();
   private ArrayList<ClusterGroup> owners = new ArrayList<ClusterGroup>();
   private ArrayList<String> tags = new ArrayList<String>();

   public String getClusterName()
   {
      return this.clusterName;
   }

   public void setClusterName(String clusterName)
   {
      this.clusterName = clusterName;
   }

   public String toString()
   {
      return ("Cluster Name=" + this.getClusterName());
   }
}
