// Written for this build: the answer to the completion of a multipart upload (the callers read none of its elements), as Aliyun OSS answers it; only the members the callers read, under the API's element names.
package com.ixdaria.afc.cloud.aliyun.entity;

import com.ixdaria.afc.cloud.IEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CompleteMultipartUploadResult")
@XmlAccessorType(XmlAccessType.FIELD)
public class CompleteMultipartUploadResult implements IEntity
{
}
