package ar.valsarex;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.WindowManager;

import com.google.ar.core.Session;

/**
 * Tracks the display rotation and the surface size for an ARCore session.
 */
public final class DisplayRotationTracker implements DisplayManager.DisplayListener {
  /**
   * False until setViewport or a display change; cleared once geometry reaches the session.
   */
  public boolean pendingUpdate;
  public final Context context;
  public final Display display;

  public int viewWidth;

  public int viewHeight;

  public DisplayRotationTracker(Context context) {
    this.context = context;
    // The default display is fetched once and reused for every rotation read.
    display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
  }

  public int getRotation(){
    return display.getRotation();
  }

  /** Unregisters the display listener. */
  public void stopListening() {
    ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).unregisterDisplayListener(this);
  }

  /** Registers the display listener. */
  public void startListening() {
    ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).registerDisplayListener(this, null);
  }

  /**
   * Records a change in surface dimensions, applied later by updateSessionGeometry().
   *
   * @param width the updated width of the surface.
   * @param height the updated height of the surface.
   */
  public void setViewport(int width, int height) {
    viewWidth = width;
    viewHeight = height;
    pendingUpdate = true;
  }

  /**
   * Updates the session geometry if there is a pending geometry update.
   *
   * @param session the ARCore session.
   */
  public void updateSessionGeometry(Session session) {
    if (pendingUpdate) {
      // Current rotation is paired with the last viewport size given to setViewport.
      session.setDisplayGeometry(display.getRotation(), viewWidth, viewHeight);
      pendingUpdate = false;
    }
  }

  @Override
  public void onDisplayAdded(int displayId) {}

  @Override
  public void onDisplayChanged(int displayId) {
    // Any display's change flags an update; the size fields are left as they were.
    pendingUpdate = true;
  }

  @Override
  public void onDisplayRemoved(int displayId) {}

}
