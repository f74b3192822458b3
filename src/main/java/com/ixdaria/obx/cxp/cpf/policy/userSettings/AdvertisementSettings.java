/*
 * A key list that holds an enable flag and a list of Advertisement sub-keys, both under a fixed
 * key name. The constructor sets the flag and then the sub-key list, and the getters read them
 * back from the base key list. equals and toString are built from those two values. clone and copy
 * create new instances through the base class's clone and copy. isMatch answers policy criteria
 * using the enable flag only.
 */
package com.ixdaria.obx.cxp.cpf.policy.userSettings;

import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.IMatch;
import com.ixdaria.afc.util.ListUtil;
import com.ixdaria.obx.cxp.cpf.policy.AbstractKeyList;
import com.ixdaria.obx.cxp.cpf.policy.Policy$Criteria;
import com.ixdaria.obx.cxp.cpf.policy.PolicyFlag;

import java.util.LinkedList;
import java.util.List;

public class AdvertisementSettings extends AbstractKeyList implements IMatch
{
    /**
     * The default is disabled with an empty LinkedList; clone relies on this constructor for its
     * blank target instance.
     */
    public AdvertisementSettings()
    {
        this(false, new LinkedList());
    }
    
    public AdvertisementSettings( boolean enable, List advertisementList )
    {
        super("com.ixdaria.obx.cxp.cpf.policy.userSettings.AdvertisementSettings");
        setEnable(enable, false);
        setAdvertisementList(advertisementList);
    }
    
    public List<Advertisement> getAdvertisementList()
    {
        return getSubKeys(Advertisement.class);
    }
    
    public void setAdvertisementList( List advertisementList )
    {
        // Each list element is stored as a sub-key under the Advertisement type name, and
        // getAdvertisementList reads them back filtered by Advertisement.class.
        setSubKeys(advertisementList, "com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement");
    }
    
    @Override
    public boolean equals( Object o )
    {
        if ( null != o && o instanceof AdvertisementSettings )
        {
            AdvertisementSettings settings = (AdvertisementSettings) o;
            
            if ( isEnable() != settings.isEnable() )
            {
                return false;
            }
            // Both the enable flag and the sub-key list must match; ListUtil.isEqual decides
            // whether the two lists are equal.
            if ( !ListUtil.isEqual(getAdvertisementList(), settings.getAdvertisementList()) )
            {
                return false;
            }
            return true;
        }
        else
        {
            return false;
        }
    }
    
    @Override
    public String toString()
    {
        return toString(true);
    }
    
    @Override
    public String toString( boolean showAdvertisementList )
    {
        // For example, toString(false) on a disabled instance gives "Advertisement Settings:
        // Enable = false" with no list part; passing true adds ", Advertisement List = [...]".
        return "Advertisement Settings: Enable = " + isEnable() + (showAdvertisementList ? ", Advertisement List = [" + ListUtil.toString(getAdvertisementList()) + "]" : "");
    }
    
    @Override
    public AdvertisementSettings clone()
    {
        // A fresh default instance serves as the target, and the base clone fills it with this
        // object's data.
        return (AdvertisementSettings) clone(new AdvertisementSettings());
    }
    
    @Override
    public AdvertisementSettings copy( IKey key )
    {
        // A null key returns a clone, a key of another type throws IllegalArgumentException, and
        // only an AdvertisementSettings reaches the base copy.
        if ( key == null )
        {
            return clone();
        }
        else if ( !(key instanceof AdvertisementSettings) )
        {
            throw new IllegalArgumentException(
                    "[AdvertisementSettings.copy] Incompatible type, AdvertisementSettings object is required.");
        }
        return (AdvertisementSettings) super.copy(key);
    }
    
    /**
     * Only a Policy$Criteria on the ENABLE field can match, by comparing the boolean form of the
     * flag. Every other field or criteria type yields false.
     */
    @Override
    public boolean isMatch( IMatch.Criteria criteria )
    {
        if ( !(criteria instanceof Policy$Criteria) )
        {
            return false;
        }
        Policy$Criteria policyCriteria = (Policy$Criteria) criteria;
        if ( PolicyFlag.ENABLE.getKey().equals(policyCriteria.getField()) )
        {
            // For example, when settings are enabled, a criteria on the ENABLE field matches only
            // if its value equals Policy$Criteria.ofBoolean(true).
            return Policy$Criteria.ofBoolean(isEnable()).equals(policyCriteria.getValue());
        }
        return false;
    }
    
    @Override
    public boolean isReadOnly()
    {
        return super.isReadOnly();
    }
}
