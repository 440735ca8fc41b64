package ad.web;

/** Stand-in for the outside web and video ad SDK (not in the tree): the video player's controls. */
public interface VideoController {
    void pause0();

    void play();

    void onProgress(Boolean skipped);

    void onClose(String adId);

    void onError(ErrorType error);

    void resume();

    int getDuration2();

    void restart();

    void skipToEnd();

    void openUrl(String url);
}
