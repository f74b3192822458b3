/*
 * Small bean that names one backup set by a user ID and a backup set ID. It builds a combined key
 * from the two, and its clone overloads copy the base fields and then both IDs into another bean
 * of the same type.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

public class EditDestinationBean$DelBSetBean extends CloudDestinationBean
{
    private String bsetID;
    private String userID;

    public EditDestinationBean$DelBSetBean()
    {
        this(false, "", "");
    }

    public EditDestinationBean$DelBSetBean(boolean createReset, String userID, String bsetID)
    {
        super(createReset);

        this.userID = userID;
        this.bsetID = bsetID;
    }

    public String getUserID()
    {
        return userID;
    }

    public void setUserID(String aUserID)
    {
        this.userID = aUserID;
    }

    public String getBsetID()
    {
        return bsetID;
    }

    public void setBsetID(String aBSetID)
    {
        this.bsetID = aBSetID;
    }

    final String getKey()
    {
        // Joins the two IDs with a hyphen, user first: user "u1" and set "b7" give "u1-b7". A null
        // ID is written as the text "null" by string concatenation.
        return userID + "-" + bsetID;
    }

    @Override
    public EditDestinationBean$DelBSetBean clone()
    {
        return clone(new EditDestinationBean$DelBSetBean());
    }

    @Override
    public EditDestinationBean$DelBSetBean clone(CloudDestinationBean aToBean)
    {
        if (aToBean == null)
        {
            return clone();
        }

        // A null target yields a fresh copy, and any other bean type raises
        // IllegalArgumentException.
        if (!(aToBean instanceof EditDestinationBean$DelBSetBean))
        {
            throw new IllegalArgumentException("[DelBSetBean.clone] Incompatible type, DelBSetBean object is required.");
        }

        return clone((EditDestinationBean$DelBSetBean)aToBean);
    }

    public EditDestinationBean$DelBSetBean clone(EditDestinationBean$DelBSetBean aBean)
    {
        if (aBean == null)
        {
            return clone();
        }

        super.clone(aBean);

        aBean.setUserID(getUserID());
        aBean.setBsetID(getBsetID());

        return aBean;
    }
}
