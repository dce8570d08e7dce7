package app.event;

/**
 * Posted on the EventBus by BizConfigFetcher once the business config (ARCore links, promote
 * lists) has been stored, so the screens showing it read it again.
 */
public class BizConfigChangedEvent {
}
