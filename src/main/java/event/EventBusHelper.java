package event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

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
        // EventBus throws on a second register of the same subscriber. This check makes repeated
        // calls harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    /**
     * A held (sticky) message lasts until a subscriber that takes held messages leaves the bus: by
     * then the screen it was held for has come back and had it, so it does not reach that screen
     * again on a later resume. Other subscribers leaving, such as the screen that posted it, keep it.
     */
    public static void unregister(Object subscriber) {
        // This is checked before unregistering, because afterwards isRegistered is false.
        boolean wasOn = EventBus.getDefault().isRegistered(subscriber);
        EventBus.getDefault().unregister(subscriber);
        if (wasOn && takesHeld(subscriber)) {
            // Sticky events are held one per class, so this drops the held EventMessage whatever
            // its code.
            EventBus.getDefault().removeStickyEvent(EventMessage.class);
        }
    }

    private static boolean takesHeld(Object subscriber) {
        // getMethods lists public methods, inherited ones included. EventBus subscriber methods
        // are public.
        for (Method method : subscriber.getClass().getMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe != null && subscribe.sticky()) return true;
        }
        return false;
    }

    public void post(EventMessage<?> message) {
        EventBus.getDefault().post(message);
    }

    /** Posts and holds the message for a subscriber that is off the bus now and registers again later. */
    public void postSticky(EventMessage<?> message) {
        EventBus.getDefault().postSticky(message);
    }
}
