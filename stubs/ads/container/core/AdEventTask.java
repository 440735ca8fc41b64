package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): hands an ad event to the controller's listener. */
public class AdEventTask implements Runnable {
    public final AdController controller;
    public final AdEvent event;

    public AdEventTask(AdController controller, AdEvent event) {
        this.controller = controller;
        this.event = event;
    }

    @Override
    public void run() {
        if (controller.getEventListener() != null) controller.getEventListener().onAdEvent(event);
    }
}
