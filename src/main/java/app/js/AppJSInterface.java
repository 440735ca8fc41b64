package app.js;

/** The page calls of a full-screen ad viewer, which a preloaded ad hands on once it is shown. */
public interface AppJSInterface {
    void abort(String context);

    void pageReady();

    void presentDialog(String presentDialogJsonString);

    void setRecoveryPostParameters(String params);

    void setTrampoline(String trampoline);

    void startOMSession(String sessionData);

    void adDidComplete();

    void closeAd();

    void endOMSession();

    void payoutComplete();

    void setClosable(boolean closable);

    void startWebtraffic(String webTrafficJsonString);
}
