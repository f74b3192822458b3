package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;
import com.ixdaria.aua.CloudManager;

/**
 * This class provides explicit mapping between the Destination ID and CloudManager. 
 * Callers only need to provide the Destination ID and
 * this class will return the mapped CloudManager.
 */
public class DestCloudMap {
    /**
     * A value of 0 means the map is unset; see isUnset().
     */
    private long lPrePoolableDestID;
    private ArrayList alDestIDs;
    private ArrayList alCldMgrs;

    /**
     * Initialize this class.<br/>
     * @param alDestIDs         Dest IDs.
     * @param alCldMgrs         Cloud Mangers.
     * @param lPrePoolableDestID    This is the prepooling dest ID.
     */  
    public DestCloudMap(ArrayList alDestIDs,ArrayList alCldMgrs,long lPrePoolableDestID) {
        //sanity check
        if( alDestIDs == null ) {throw new RuntimeException("[IConstant.Dest2Cloud.init] alDestIDs cannot be null");}
        if( alCldMgrs == null ) {throw new RuntimeException("[IConstant.Dest2Cloud.init] alCldMgrs cannot be null");}
        // The two lists are matched by position, so equal size is the only consistency that is
        // checked.
        if ( alDestIDs.size() != alCldMgrs.size() ) {throw new RuntimeException("[IConstant.Dest2Cloud.init] alCldMgrs and alDestIDs do not have the same size");}
        
        //this is the actual implementation of the mapping. We have done some
        //sanity check above to make sure that both arraylist have the same size.
        this.alDestIDs = alDestIDs;
        this.alCldMgrs = alCldMgrs;
        this.lPrePoolableDestID = lPrePoolableDestID;
        return;
    }//init


    /**
     * Get the prepoolable destination ID.
     * @return  Prepoolable Destination ID.
     */
    public long getPrePoolableDestId() {
        return lPrePoolableDestID;
    }//getPrePoolableDestId


    /**
     * Get the Destination ID at the given index.
     * @param   iIndex   Destination ID index.
     * @return Destination ID specified by the index.
     */  
    public long getDestId(int iIndex) {
        // The destination list must hold Long values, or this cast throws ClassCastException.
        return ((Long)this.alDestIDs.get(iIndex)).longValue();
    }//getDestId
    

    /**
     * Get the Cloud Manager at the given index.
     * @param index     Cloud Manager index.
     * @return Cloud Manager specified by the index.
     */  
    public CloudManager getCloudManagerAt(int index) {
        return (CloudManager)this.alCldMgrs.get(index);
    }//getCloudManagerAt


    /**
     * Get the cloud manager mapped to the specified destination ID. 
     * @param lDestID   Destination ID.
     * @return The specified CloudManager. Otherwise it will return null if it cannot map to any cloud manager.
     */  
    public CloudManager getCloudManager(long lDestID) {        

        // When unset, the first cloud manager is always returned whatever ID is given; an empty
        // list then throws IndexOutOfBoundsException.
        if ( this.isUnset() ) {
            return ((CloudManager)this.alCldMgrs.get(0));
        }
        
        //if lDestID is set to 0, we will get the cloud manager based on the value of prepooling destination ID.
        if ( lDestID == 0L ) {
            // ID 0 stands for the prepooling destination.
            lDestID = this.lPrePoolableDestID;
        }
        
        //loop and get the required cloud manager which is related to the lDestID.
        for (int i = 0; i < this.alDestIDs.size(); i++) {
            // The first matching position wins if an ID appears twice.
            if ( lDestID == ((Long)this.alDestIDs.get(i)).longValue() ) {
                return ((CloudManager)this.alCldMgrs.get(i));
            }
        } //for

        //The mapping doesnt exist. Let the codes need to handle the null return value.
        return null;
    }//getCloudManager
        

    /**
     * Get the index of a Destination ID.
     * 
     * @param lDestID   Destination ID.
     * @return Index of the specified Destination ID.
     */
    public short indexOf(long lDestID) {
        if ( this.isUnset() ) {
            return 0;
        }

        if ( lDestID == 0L ) {
            lDestID = this.lPrePoolableDestID;
        } //if


        //loop and get the index which is related to the lDestID.
        for (int i = 0; i < this.alDestIDs.size(); i++) {
            if ( lDestID == ((Long)this.alDestIDs.get(i)).longValue() ) {
                // The index is cast to short, so positions beyond 32767 wrap to wrong values.
                return (short) i;
            }
        } //for

        // An unknown ID gives 0, the same result as a match at the first position, so callers
        // cannot tell the two apart.
        return (short) 0;        
    }//indexOf


    /**
     * Destination 2 Cloud Manager Map size.
     * @return Map size.
     */  
    public int size() {
        return this.alDestIDs.size();
    }//size


    /**
     * Check if Destination2Cloud mapping is in a UNSET state.
     * @return TRUE if it is not set, FALSE if it is set.
     */
    public boolean isUnset() {
        // The map is unset only when the prepooling ID is exactly 0.
        return(this.lPrePoolableDestID == 0);
    }//isUnset
    
    
    /**
     * To String method.
     * @return String representation of this class.
     */  
    @Override
    public String toString()
    {
        String sAlDestIDs = StringUtil.join(this.alDestIDs.toArray(), ",");
        String sAlCldMgrs = StringUtil.join(this.alCldMgrs.toArray(), ",");
        String sLPrePoolableDestID = "Dest2Cloud{"+"alDestIDs="+sAlDestIDs+", alCldMgrs="+sAlCldMgrs+", lPrePoolableDestID="+lPrePoolableDestID+'}';
        return sLPrePoolableDestID;
    }//toString

}//class
