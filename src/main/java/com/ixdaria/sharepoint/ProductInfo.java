package com.ixdaria.sharepoint;

import lombok.SneakyThrows;

import org.jdom.Element;

/**
 * Product identity read from child elements of the given element. Only name is required.
 */
public class ProductInfo {
    private String name = "";
    private String vendor = "";
    private String hostUrl = "";
    private String hostEmail = "";

    public ProductInfo() {
    }

    public String getName() {
        return name;
    }

    /** The product id sent to the update server: the product name, as the 004 agent sends prod.id. */
    public String getId() { return name; }

    /** The product type ("obm", "acb", "cbp", ...): the product name, as the 004 agent tests "obm" on it. */
    public String getProductType() { return name; }

    @SneakyThrows
    public void load(Element element) {
        name = element.getChildTextTrim("name");
        if (name == null) {
            throw new ConnectionException("Product name not set in tag <name>");
        }

        vendor = element.getChildTextTrim("vendor");
        if (vendor == null) {
            vendor = "Not Specified";
        }
        hostEmail = element.getChildTextTrim("host-email");
        if (hostEmail == null) {
            hostEmail = "Not Provided";
        }
        // lazy validation of email address
        if (hostEmail.indexOf("@") == -1) {
            hostEmail = "Not Provided";
        }

        hostUrl = element.getChildTextTrim("host-url");
        if (hostUrl == null) {
            hostUrl = "localhost";
        }
    }

}
