package ad.web;

/**
 * Error categories passed through AdException; initialize uses UNKNOWN when external storage is
 * not mounted.
 */
public enum ErrorType {
    RESPONSE,
    NETWORK_NOT_READY,
    NETWORK,
    UNKNOWN,
    AD_STOCK_OUT,
    VIDEO
}
