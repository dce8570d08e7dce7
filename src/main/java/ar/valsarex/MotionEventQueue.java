package ar.valsarex;

import android.view.MotionEvent;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

/** Thread-safe queue of touch events. */
public final class MotionEventQueue {

  /** Bounded queue of pending touch events. */
  public final BlockingQueue<MotionEvent> motionEvents = new ArrayBlockingQueue<>(16);

  public MotionEvent pollEvent(){
    return motionEvents.poll();
  }

  /** Adds the given motion event to the queue. */
  public void offerEvent(MotionEvent event) {
    // offer drops the event once 16 events are pending; pollEvent returns null when the
    // queue is empty.
    motionEvents.offer(event);
  }

}
