package app.event;

/**
 * Posted on the EventBus by AdConfigFetcher once the ad kill switches (closed in China, closed in
 * the world) have been stored.
 */
public class AdConfigChangedEvent {
}
