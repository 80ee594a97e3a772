// Stand-in for the IM SDK's CustomServiceMode (written from the app's calls; not the vendor's code).
package io.rong.imlib.model;

public enum CustomServiceMode {
    CUSTOM_SERVICE_MODE_NO_SERVICE,
    CUSTOM_SERVICE_MODE_ROBOT,
    CUSTOM_SERVICE_MODE_HUMAN,
    CUSTOM_SERVICE_MODE_HUMAN_FIRST
}
