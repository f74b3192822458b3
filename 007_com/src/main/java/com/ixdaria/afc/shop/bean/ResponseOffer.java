/*
 * Holds one offer line of a shop response as a Key whose values are named settings such as
 * offer-id, unit-price and buy-quantity; the order and receipt responses attach these objects as
 * sub-keys. Each setter writes one value under a fixed setting name, and the matching getter reads
 * that same name back, catching the invalid-type exception and returning a fallback instead.
 * Prices and the purchased quantity are held as strings, the buy quantity as an int and the
 * one-per-computer flag as a boolean. Each getter must therefore use the same value type that its
 * setter stored.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;

public class ResponseOffer extends Key
{
    /**
     * Passes the class name and two fixed flags to Key; the full constructor also starts here, so
     * both ways of creating an offer set up the Key the same way.
     */
    public ResponseOffer()
    {
        super(ResponseOffer.class.getName(), false, true);
    }

    /**
     * Routes every argument through its public setter, so each value lands under the same setting
     * name that its getter later reads.
     */
    public ResponseOffer(String offerId,
                         String offerName,
                         String description,
                         String iconFile,
                         String dependOn,
                         String unitPrice,
                         String localUnitPrice,
                         int buyQuantity,
                         String totalPrice,
                         String localTotalPrice,
                         String pushName,
                         String pushNotes,
                         String purchasedQuantity,
                         boolean isOnePerComputer)
    {
        // this() must run before the setters, because they write into the Key that the no-argument
        // constructor sets up.
        this();

        setOfferId(offerId);
        setOfferName(offerName);
        setDescription(description);
        setIconFile(iconFile);
        setDependOn(dependOn);
        setUnitPrice(unitPrice);
        setLocalUnitPrice(localUnitPrice);
        setBuyQuantity(buyQuantity);
        setTotalPrice(totalPrice);
        setLocalTotalPrice(localTotalPrice);
        setPushName(pushName);
        setPushNotes(pushNotes);
        setPurchasedQuantity(purchasedQuantity);

        setIsOnePerComputer(isOnePerComputer);
    }

    /**
     * Reads offer-id as a string; if the stored value has the wrong type, the exception is
     * swallowed and "" is returned, so callers cannot tell a mistyped value from an empty id.
     */
    public String getOfferId()
    {
        try {
            return getStringValue("offer-id");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    /**
     * Stores under offer-id, the name getOfferId reads; the two literals must stay identical or
     * the value will not round-trip.
     */
    public void setOfferId(String offerId)
    {
        updateValue("offer-id", offerId);
    }

    public String getOfferName()
    {
        try {
            return getStringValue("offer-name");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setOfferName(String offerName)
    {
        updateValue("offer-name", offerName);
    }

    public String getDescription()
    {
        try {
            return getStringValue("description");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setDescription(String description)
    {
        updateValue("description", description);
    }

    public String getIconFile()
    {
        try {
            return getStringValue("icon-file");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setIconFile(String iconFile)
    {
        updateValue("icon-file", iconFile);
    }

    public String getDependOn()
    {
        try {
            return getStringValue("depend-on");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setDependOn(String dependOn)
    {
        updateValue("depend-on", dependOn);
    }

    /**
     * The unit price is kept as text, with no parsing or number check here, so any currency
     * formatting is left to whoever sets and reads it.
     */
    public String getUnitPrice()
    {
        try {
            return getStringValue("unit-price");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setUnitPrice(String unitPrice)
    {
        updateValue("unit-price", unitPrice);
    }

    /**
     * The local price has its own setting name, separate from unit-price; nothing here keeps the
     * two consistent, so callers set each one themselves.
     */
    public String getLocalUnitPrice()
    {
        try {
            return getStringValue("local-unit-price");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setLocalUnitPrice(String localUnitPrice)
    {
        updateValue("local-unit-price", localUnitPrice);
    }

    /**
     * Reads buy-quantity as an integer and returns -1 on a type mismatch, so a failed read can be
     * told apart from a stored 0.
     */
    public int getBuyQuantity()
    {
        try {
            return getIntegerValue("buy-quantity");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return -1;
    }

    /**
     * Stored as an int, unlike the purchased quantity, which is a string; getBuyQuantity depends
     * on this because it reads the value with getIntegerValue.
     */
    public void setBuyQuantity(int buyQuantity)
    {
        updateValue("buy-quantity", buyQuantity);
    }

    /**
     * Total price is also plain text; it is not derived from the unit price and buy quantity, so,
     * for example, a unit price of 10 with quantity 3 does not produce 30 unless the caller sets
     * it.
     */
    public String getTotalPrice()
    {
        try {
            return getStringValue("total-price");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setTotalPrice(String totalPrice)
    {
        updateValue("total-price", totalPrice);
    }

    public String getLocalTotalPrice()
    {
        try {
            return getStringValue("local-total-price");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setLocalTotalPrice(String localTotalPrice)
    {
        updateValue("local-total-price", localTotalPrice);
    }

    public String getPushName()
    {
        try {
            return getStringValue("push-name");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setPushName(String pushName)
    {
        updateValue("push-name", pushName);
    }

    public String getPushNotes()
    {
        try {
            return getStringValue("push-notes");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setPushNotes(String pushNotes)
    {
        updateValue("push-notes", pushNotes);
    }

    /**
     * purchased-quantity is a string, so numeric use needs parsing by the caller; a wrong-typed
     * value comes back as "".
     */
    public String getPurchasedQuantity()
    {
        try {
            return getStringValue("purchased-quantity");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return "";
    }

    public void setPurchasedQuantity(String purchasedQuantity)
    {
        updateValue("purchased-quantity", purchasedQuantity);
    }

    /**
     * Returns false on a type mismatch, the same result as an offer that is not limited to one per
     * computer.
     */
    public boolean isOnePerComputer()
    {
        try {
            return getBooleanValue("one-per-computer");
        } catch (SettingException$InvalidValueTypeExpt expt) {}

        return false;
    }

    public void setIsOnePerComputer(boolean isOnePerComputer)
    {
        // Stored as a boolean so that isOnePerComputer can read it with getBooleanValue.
        updateValue("one-per-computer", isOnePerComputer);
    }
}
