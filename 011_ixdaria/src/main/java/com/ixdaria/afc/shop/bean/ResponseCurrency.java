/*
 * Builds the currency reply of the shop API. The base AbstractShopRespApi carries the return code,
 * message, elapsed time and transaction ID. This class only attaches and lists two kinds of child
 * keys, ResponseCurrencyMsg and ResponseCurrencyItem. Each list getter asks the base for sub-keys
 * of one class, so messages and items come back apart even though both are added with the same
 * addSubKey call.
 */
package com.ixdaria.afc.shop.bean;

import com.ixdaria.afc.shop.AbstractShopRespApi;

import java.util.List;

public class ResponseCurrency extends AbstractShopRespApi
{
    public ResponseCurrency()
    {
        super("com.ixdaria.afc.shop.bean.ResponseCurrency");
    }

    public ResponseCurrency(String returnCode, String message, long timeElapsed, long transactionID)
    {
        super("com.ixdaria.afc.shop.bean.ResponseCurrency", returnCode, message, timeElapsed, transactionID);
    }

    public void addResponseCurrencyMsg(ResponseCurrencyMsg responseCurrencyMsg)
    {
        addSubKey(responseCurrencyMsg);
    }

    @SuppressWarnings("rawtypes")
    public List getResponseCurrencyMsgs()
    {
        return getSubKeys(ResponseCurrencyMsg.class);
    }

    public void addResponseCurrencyItem(ResponseCurrencyItem responseCurrencyItem)
    {
        addSubKey(responseCurrencyItem);
    }

    @SuppressWarnings("rawtypes")
    public List getResponseCurrencyItems()
    {
        return getSubKeys(ResponseCurrencyItem.class);
    }
}
