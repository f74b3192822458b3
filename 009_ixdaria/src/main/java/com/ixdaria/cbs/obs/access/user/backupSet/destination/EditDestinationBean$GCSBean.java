/*
 * Holds the edit-form state for a cloud destination set by an access key and a secret. A location
 * type, a location and a storage class are each paired with their own option list, alongside a
 * bucket name, a bucket list that is shown separately, and a proxy flag. The storage class getter
 * substitutes STANDARD when no class is set, and the clone reads through that getter, so a copy
 * always holds a non-empty class. reset runs the base reset and then clears two flags. Cloning
 * copies the base fields first, merges the three option lists with the target's through
 * ListMerger, and shares the bucket list.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant$GCSStorageClass;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ListMerger;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$GCSBean extends CloudDestinationBean
{
    private String accessKey;
    private String secret;
    private String locationType;
    private List<SelectOption> locationTypeList;
    private String location;
    private List<SelectOption> locationList;
    private String storageClass;
    private List<SelectOption> storageClassList;
    private String bucketName;
    private List<SelectOption> bucketList;    // list of bucket under the selected location type
    private boolean showBucketList;          // show the bucket list
    private boolean proxy;

    public EditDestinationBean$GCSBean()
    {
        // Default bean: empty strings, proxy off, and a new LinkedList for each of the three
        // option lists, so no two default beans share a list.
        this(false, "", "", "", new LinkedList<>(), "", new LinkedList<>(), "", new LinkedList<>(), "", false);
    }

    public EditDestinationBean$GCSBean(boolean createReset, String accessKey, String secret, String locationType, List<SelectOption> locationTypeList, String location, List<SelectOption> locationList, String storageClass, List<SelectOption> storageClassList, String bucketName, boolean proxy)
    {
        super(createReset);

        this.accessKey = accessKey;
        this.secret = secret;
        this.locationType = locationType;
        this.locationTypeList = locationTypeList;
        this.location = location;
        this.locationList = locationList;
        this.storageClass = storageClass;
        this.storageClassList = storageClassList;
        this.bucketName = bucketName;

        // The bucket list is not a constructor argument. It starts as an empty ArrayList with the
        // list hidden.
        this.bucketList = new ArrayList<>();
        this.showBucketList = false;
        this.proxy = proxy;
    }

    public String getAccessKey()
    {
        return accessKey;
    }

    public void setAccessKey(String accessKey)
    {
        this.accessKey = accessKey;
    }

    public String getSecret()
    {
        return secret;
    }

    public void setSecret(String secret)
    {
        this.secret = secret;
    }

    public String getLocationType()
    {
        return locationType;
    }

    public void setLocationType(String locationType)
    {
        this.locationType = locationType;
    }

    public List<SelectOption> getLocationTypeList()
    {
        return locationTypeList;
    }

    public void setLocationTypeList(List<SelectOption> locationTypeList)
    {
        this.locationTypeList = locationTypeList;
    }

    public String getLocation()
    {
        return location;
    }

    public void setLocation(String location)
    {
        this.location = location;
    }

    public List<SelectOption> getLocationList()
    {
        return locationList;
    }

    public void setLocationList(List<SelectOption> locationList)
    {
        this.locationList = locationList;
    }

    public String getStorageClass()
    {
        // Null or empty falls back to the name of the STANDARD constant, so a storageClass of ""
        // returns "STANDARD". Any non-empty value is returned unchanged.
        return storageClass == null || storageClass.length() <= 0 ? IConstant$GCSStorageClass.STANDARD.name() : storageClass;
    }

    public void setStorageClass(String storageClass)
    {
        this.storageClass = storageClass;
    }

    public List<SelectOption> getStorageClassList()
    {
        return storageClassList;
    }

    public void setStorageClassList(List<SelectOption> storageClassList)
    {
        this.storageClassList = storageClassList;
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

    public void setBucketList(List<SelectOption> bucketList)
    {
        this.bucketList = bucketList;
    }

    public boolean isShowBucketList()
    {
        return showBucketList;
    }

    public void setShowBucketList(boolean showBucketList)
    {
        this.showBucketList = showBucketList;
    }

    public boolean isProxy()
    {
        return proxy;
    }

    public void setProxy(boolean proxy)
    {
        this.proxy = proxy;
    }

    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {
        super.reset(mapping, request);
        // Struts calls reset before it copies request parameters in, and a cleared checkbox sends
        // nothing. Dropping both flags to false keeps them off unless the request sets them again.
        setShowBucketList(false);
        setProxy(false);
    }

    @Override
    public EditDestinationBean$GCSBean clone()
    {
        // Copies into a new default bean, whose empty LinkedLists take part in the merges of the
        // typed clone.
        return clone(new EditDestinationBean$GCSBean());
    }

    @Override
    public EditDestinationBean$GCSBean clone(CloudDestinationBean aToBean)
    {
        // A null target falls back to a fresh copy. A different destination bean type is refused
        // with IllegalArgumentException.
        if (aToBean == null)
        {
            return clone();
        }

        if (!(aToBean instanceof EditDestinationBean$GCSBean))
        {
            throw new IllegalArgumentException("[GCSBean.clone] Incompatible type, GCSBean object is required.");
        }

        return clone((EditDestinationBean$GCSBean)aToBean);
    }

    public EditDestinationBean$GCSBean clone(EditDestinationBean$GCSBean aBean)
    {
        if (aBean == null)
        {
            return clone();
        }

        super.clone(aBean);


        aBean.setAccessKey(getAccessKey());
        aBean.setSecret(getSecret());
        aBean.setLocationType(getLocationType());
        // Each option list becomes ListMerger.merge of this bean's list and the target's, so the
        // target's own options are combined rather than dropped.
        aBean.setLocationTypeList(ListMerger.merge(getLocationTypeList(), aBean.getLocationTypeList()));
        aBean.setLocation(getLocation());
        aBean.setLocationList(ListMerger.merge(getLocationList(), aBean.getLocationList()));
        // Read through the getter, so a class that is unset on this bean is written to the target
        // as "STANDARD".
        aBean.setStorageClass(getStorageClass());
        aBean.setStorageClassList(ListMerger.merge(getStorageClassList(), aBean.getStorageClassList()));
        aBean.setBucketName(getBucketName());
        // The same list object goes to the target, so both beans share their bucket options.
        aBean.setBucketList(getBucketList());
        aBean.setShowBucketList(isShowBucketList());
        aBean.setProxy(isProxy());

        return aBean;
    }
}
