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

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(EventMessage<?> message) {
        EventBus.getDefault().post(message);
    }
}
