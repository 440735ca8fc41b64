package app.table;

/** Runs once something has finished, such as a closed dialog or a delay. */
public interface Callback {
    void onComplete();
}
