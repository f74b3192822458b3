package com.ixdaria.sharepoint;

/// Empty interface that is used to mark objects.
public interface Marker {
}
