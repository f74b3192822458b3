package com.ixdaria.afc.cloud;

/**
 * Kind of proxy a cloud connection goes through. Settings store the constant's name()
 * (ProxySettings' default type, ProxyInfo's default type); HTTP is the only kind the code names.
 */
public enum IConstant$ProxyType
{
	HTTP
}
