/*
 * Describes one offer: id, name, description, icon, dependency, unit and total prices in plain and
 * local forms, a bought quantity, push name and notes, a purchased quantity and a one-per-computer
 * flag. preWrite clears all values and then copies the fields into named values, and postRead
 * loads them back. buyQuantity is an int and onePerComputer a boolean, both read with typed
 * getters. Every other field, including purchasedQuantity and each price, is a string passed
 * through unparsed. ResponseInvoice and ResponseOrder attach instances of this class as children.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class ResponseOffer extends Key
{
    private String offerId;
    private String offerName;
    private String description;
    private String iconFile;
    private String dependOn;
    private String unitPrice;
    private String localUnitPrice;
    /**
     * Held as an int, unlike purchasedQuantity, which is a string. It is stored and read back as
     * an integer value under "buy-quantity".
     */
    private int buyQuantity;
    private String totalPrice;
    private String localTotalPrice;
    private String pushName;
    private String pushNotes;
    private String purchasedQuantity;
    private boolean onePerComputer;

    public ResponseOffer()
    {
        super("com.ixdaria.afc.shop.bean.ResponseOffer", false, true);
        // The default of true applies only on the no-arg path. The full constructor calls this()
        // and then overwrites it with one_per_computer, and postRead replaces it with the stored
        // value.
        onePerComputer= true;
    }

    /**
     * Sets the key name and the default through this(), then each field through its setter. Prices
     * are stored exactly as given: a unit price of "9.99" stays that text, and no total is
     * computed from the unit price times buy_quantity.
     */
    public ResponseOffer(String offer_id, String offer_name, String description, String icon_file, String depend_on, String unit_price, String local_unit_price, int buy_quantity, String total_price, String local_total_price, String push_name, String push_notes, String purchased_quantity, boolean one_per_computer)
    {
        this();
        setOfferId(offer_id);
        setOfferName(offer_name);
        setDescription(description);
        setIconFile(icon_file);
        setDependOn(depend_on);
        setUnitPrice(unit_price);
        setLocalUnitPrice(local_unit_price);
        setBuyQuantity(buy_quantity);
        setTotalPrice(total_price);
        setLocalTotalPrice(local_total_price);
        setPushName(push_name);
        setPushNotes(push_notes);
        setPurchasedQuantity(purchased_quantity);
        setIsOnePerComputer(one_per_computer);
    }

    public String getOfferId()
    {
        return offerId;
    }

    public void setOfferId(String offerId)
    {
        this.offerId = offerId;
    }

    public String getOfferName()
    {
        return offerName;
    }

    public void setOfferName(String offerName)
    {
        this.offerName = offerName;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getIconFile()
    {
        return iconFile;
    }

    public void setIconFile(String iconFile)
    {
        this.iconFile = iconFile;
    }

    public String getDependOn()
    {
        return dependOn;
    }

    public void setDependOn(String dependOn)
    {
        this.dependOn = dependOn;
    }

    public String getUnitPrice()
    {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice)
    {
        this.unitPrice = unitPrice;
    }

    public String getLocalUnitPrice()
    {
        return localUnitPrice;
    }

    public void setLocalUnitPrice(String localUnitPrice)
    {
        this.localUnitPrice = localUnitPrice;
    }

    public int getBuyQuantity()
    {
        return buyQuantity;
    }

    public void setBuyQuantity(int buyQuantity)
    {
        this.buyQuantity = buyQuantity;
    }

    public String getTotalPrice()
    {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice)
    {
        this.totalPrice = totalPrice;
    }

    public String getLocalTotalPrice()
    {
        return localTotalPrice;
    }

    public void setLocalTotalPrice(String localTotalPrice)
    {
        this.localTotalPrice = localTotalPrice;
    }

    public String getPushName()
    {
        return pushName;
    }

    public void setPushName(String pushName)
    {
        this.pushName = pushName;
    }

    public String getPushNotes()
    {
        return pushNotes;
    }

    public void setPushNotes(String pushNotes)
    {
        this.pushNotes = pushNotes;
    }

    public String getPurchasedQuantity()
    {
        return purchasedQuantity;
    }

    public void setPurchasedQuantity(String purchasedQuantity)
    {
        this.purchasedQuantity = purchasedQuantity;
    }

    public boolean isOnePerComputer()
    {
        return onePerComputer;
    }

    /**
     * The setter keeps the Is prefix while the getter is isOnePerComputer. Both read or write the
     * same field.
     */
    public void setIsOnePerComputer(boolean one_per_computer)
    {
        onePerComputer = one_per_computer;
    }

    /**
     * Clears all values first, then writes fourteen values, one per field. The names here, such as
     * "one-per-computer", must match those postRead reads.
     */
    protected void preWrite()
    {
        removeAllValues();

        updateValue("offer-id", offerId);
        updateValue("offer-name", offerName);
        updateValue("description", description);
        updateValue("icon-file", iconFile);
        updateValue("depend-on", dependOn);
        updateValue("unit-price", unitPrice);
        updateValue("local-unit-price", localUnitPrice);
        updateValue("buy-quantity", buyQuantity);
        updateValue("total-price", totalPrice);
        updateValue("local-total-price", localTotalPrice);
        updateValue("push-name", pushName);
        updateValue("push-notes", pushNotes);
        updateValue("purchased-quantity", purchasedQuantity);
        updateValue("one-per-computer", onePerComputer);
    }

    /**
     * Reads the fields in declaration order. If getIntegerValue fails on "buy-quantity", offerId
     * through localUnitPrice already hold the new values, while totalPrice through onePerComputer
     * keep their previous ones.
     */
    protected void postRead() throws SettingException$InvalidValueTypeExpt
    {
        offerId= getStringValue("offer-id");
        offerName= getStringValue("offer-name");
        description= getStringValue("description");
        iconFile= getStringValue("icon-file");
        dependOn= getStringValue("depend-on");
        unitPrice= getStringValue("unit-price");
        localUnitPrice= getStringValue("local-unit-price");
        buyQuantity= getIntegerValue("buy-quantity");
        totalPrice= getStringValue("total-price");
        localTotalPrice= getStringValue("local-total-price");
        pushName= getStringValue("push-name");
        pushNotes= getStringValue("push-notes");
        purchasedQuantity= getStringValue("purchased-quantity");
        onePerComputer= getBooleanValue("one-per-computer");
    }

    /**
     * Checks the key name only. Prices, quantities and the flag are not validated.
     */
    public void validate() throws SettingException
    {
        if (!getKeyName().equals("com.ixdaria.afc.shop.bean.ResponseOffer")) throw new SettingException("Namespace must be com.ixdaria.afc.shop.bean.ResponseOffer");
    }
}
