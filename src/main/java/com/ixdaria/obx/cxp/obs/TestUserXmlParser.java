/*
 * Reuses the cloud package's TestUserXmlParser unchanged under this package.
 */
package com.ixdaria.obx.cxp.obs;

public class TestUserXmlParser  extends com.ixdaria.obx.cxp.cloud.TestUserXmlParser
{
    
}
