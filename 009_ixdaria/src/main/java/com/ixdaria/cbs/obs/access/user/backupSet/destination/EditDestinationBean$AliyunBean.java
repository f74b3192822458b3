/*
 * Holds the edit-form state for a cloud destination that uses an access key and a secret key. It
 * also keeps a proxy flag, a location chosen from a list of options, and a bucket name with an
 * optional bucket list and a map of string pairs for the buckets. Struts calls reset before it
 * fills the form from a request. Each clone overload leads to the typed clone, which lets the base
 * class copy its own part first and then writes this type's fields onto the target.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$AliyunBean extends CloudDestinationBean
{
    private String accessKey;
    private String secretKey;
    private boolean proxy;
    private List<SelectOption> locationList;
    private String location;
    private String bucketName;
    private List<SelectOption> bucketList;    // list of bucket under the selected location
    private boolean showBucketList;          // show the bucket list
    /**
     * Starts empty and is never taken from a constructor argument. Clone gives the target a
     * shallow HashMap copy, so later puts on either bean do not show in the other, and a null map
     * is copied as null.
     */
    private HashMap<String, String> bucketLocation;

    public EditDestinationBean$AliyunBean()
    {
        // Default form: no reset flag for the base, empty strings for both keys, the location and
        // the bucket name, proxy off, and an empty mutable location list.
        this(false, "", "", false, new ArrayList<SelectOption>(), "", "");
    }

    public EditDestinationBean$AliyunBean(boolean createReset, String accessKey, String secretKey, boolean proxy, List<SelectOption> locationList, String location, String bucketName)
    {
        super(createReset);

        this.accessKey    = accessKey;
        this.secretKey    = secretKey;
        this.proxy        = proxy;
        this.locationList = locationList;
        this.location     = location;
        this.bucketName   = bucketName;

        // These three are never set from arguments, so every new bean starts with no buckets, the
        // list hidden and an empty map.
        this.bucketList     = new ArrayList<SelectOption>();
        this.showBucketList = false;
        this.bucketLocation = new HashMap<>();
    }

    public String getAccessKey()
    {
        return accessKey;
    }

    public void setAccessKey(String accessKey)
    {
        this.accessKey = accessKey;
    }

    public String getSecretKey()
    {
        return secretKey;
    }

    public void setSecretKey(String secretKey)
    {
        this.secretKey = secretKey;
    }

    public boolean isProxy()
    {
        return proxy;
    }

    public void setProxy(boolean proxy)
    {
        this.proxy = proxy;
    }

    public List<SelectOption> getLocationList()
    {
        return locationList;
    }

    public void setLocationList(List<SelectOption> locationList)
    {
        this.locationList = locationList;
    }

    public String getLocation()
    {
        return location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public boolean isShowBucketList()
    {
        return showBucketList;
    }

    public void setShowBucketList(boolean showBucketList)
    {
        this.showBucketList = showBucketList;
    }

    public String getBucketName()
    {
        return bucketName;
    }

    public void setBucketName(String bucketName)
    {
        this.bucketName = bucketName;
    }

    public List<SelectOption> getBucketList()
    {
        return bucketList;
    }

    public void setBucketList(List<SelectOption> aBucketList)
    {
        this.bucketList = aBucketList;
    }

    public HashMap<String, String> getBucketLocation()
    {
        return bucketLocation;
    }

    public void setBucketLocation(HashMap<String, String> bucketLocation)
    {
        this.bucketLocation = bucketLocation;
    }

    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        // Struts runs reset before it copies request parameters in, and a cleared checkbox sends
        // no parameter. Clearing both flags here makes each read false unless the request turns it
        // on again.
        setProxy(false);
        setShowBucketList(false);
    }

    @Override
    public EditDestinationBean$AliyunBean clone()
    {
        // Copies into a fresh default bean, so the copy's location list is the merge of this
        // bean's list with an empty one.
        return clone(new EditDestinationBean$AliyunBean());
    }

    @Override
    public EditDestinationBean$AliyunBean clone(CloudDestinationBean aToBean)
    {
        // A null target falls back to a fresh copy. A bean of any other destination type is
        // refused with IllegalArgumentException before any field is written.
        if (aToBean == null)
        {
            return clone();
        }

        if (!(aToBean instanceof EditDestinationBean$AliyunBean))
        {
            throw new IllegalArgumentException("[AliyunBean.clone] Incompatible type, AliyunBean object is required.");
        }

        return clone((EditDestinationBean$AliyunBean)aToBean);
    }

    public EditDestinationBean$AliyunBean clone(EditDestinationBean$AliyunBean aBean)
    {
        if (aBean == null)
        {
            return clone();
        }

        // The base class fields are copied first. The lines below then overwrite this type's
        // fields on the same target object, which is also the return value.
        super.clone(aBean);

        aBean.setAccessKey(getAccessKey());
        aBean.setSecretKey(getSecretKey());
        aBean.setProxy(isProxy());
        // The target's existing location options are combined with this bean's through
        // ListMerger.merge rather than replaced.
        aBean.setLocationList(ListMerger.merge(getLocationList(), aBean.getLocationList()));
        aBean.setLocation(getLocation());
        aBean.setShowBucketList(isShowBucketList());
        aBean.setBucketName(getBucketName());
        // The list object itself is handed over, so both beans share one bucket list and a change
        // to its contents shows in both.
        aBean.setBucketList(getBucketList());
        aBean.setBucketLocation(getBucketLocation() != null ? (HashMap<String, String>)getBucketLocation().clone() : null);

        return aBean;
    }
}
