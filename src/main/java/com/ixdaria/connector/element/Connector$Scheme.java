// Written for this build (in no file): the scheme of a Tomcat connector, written lower-case as its
// server.xml "scheme" attribute; the members its callers use (IConnectorConstants$CommonAttribute,
// 009 ApiStructsAction, 007 ServerXmlConfig, ServerXmlEditor, WebServerManager, HttpConnector).
package com.ixdaria.connector.element;

public enum Connector$Scheme
{
    HTTP,
    HTTPS
}
