package com.ixdaria.afc.cloud.aliyun.entity;

import com.ixdaria.afc.cloud.IEntity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * JAXB binds this to the CopyObjectResult XML element an OSS object copy answers with; the
 * manager only checks that the answer parses, so no element of it is read.
 */
@XmlRootElement(name = "CopyObjectResult")
@XmlAccessorType(XmlAccessType.FIELD)
public class CopyObjectResult implements IEntity {
}
