package event;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus, over greenrobot EventBus's default bus. Registering twice is allowed
 * (screens register in onCreate and again in onResume).
 */
public class EventBusHelper {
    private static final EventBusHelper INSTANCE = new EventBusHelper();

    public static EventBusHelper getInstance() {
        return INSTANCE;
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * A held (sticky) message lasts until a subscriber leaves the bus: by then the screen it was
     * held for has come back and had it, so it does not reach that screen again on a later resume.
     */
    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
        EventBus.getDefault().removeStickyEvent(EventMessage.class);
    }

    public void post(EventMessage<?> message) {
        EventBus.getDefault().post(message);
    }

    /** Posts and holds the message for a subscriber that is off the bus now and registers again later. */
    public void postSticky(EventMessage<?> message) {
        EventBus.getDefault().postSticky(message);
    }
}
