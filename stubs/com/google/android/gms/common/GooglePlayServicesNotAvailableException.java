package com.google.android.gms.common;

/** Stand-in for the platform services' exception: the platform services are missing. */
public class GooglePlayServicesNotAvailableException extends Exception {
}
