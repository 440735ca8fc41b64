package ad.web;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Stand-in for the outside web and video ad SDK (not in the tree): waits for a group of tasks. */
public class FutureList {
    private final List<Future<?>> futures = new ArrayList<>();

    public void add(Future<?> future) {
        futures.add(future);
    }

    public void awaitAll() throws ExecutionException, InterruptedException {
        for (Future<?> future : futures) future.get();
    }
}
