package app.utility;

/** Kinds of error the SDK reports through its client error controller. */
public enum ErrorType {
    HYPRErrorTypeUnspecified, HYPRErrorTypeCacheJournal, HYPRErrorTypeSDKInternalError
}
