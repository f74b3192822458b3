// Written for this build: the name 009 ReportManager uses for cbs.UrlCodec (thin join; encode is UrlCodec's).
package com.ixdaria.cbs;

public class UrlUtil extends UrlCodec
{
}
