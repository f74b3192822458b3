/*
 * Empty subclass of ConfigHolder; it adds no fields or methods.
 */
package com.ixdaria.cloudbackogo.util.buy;

import com.ixdaria.sharepoint.ConfigHolder;

public class BuyManager extends ConfigHolder {
}
