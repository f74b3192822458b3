/*
 * Holds no constants or other members.
 */
package com.ixdaria.sharepoint;

public class SharePointConstants {
}
