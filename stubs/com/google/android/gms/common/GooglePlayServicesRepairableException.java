package com.google.android.gms.common;

/** Stand-in for the platform services' exception: the platform services need repair. */
public class GooglePlayServicesRepairableException extends Exception {
}
