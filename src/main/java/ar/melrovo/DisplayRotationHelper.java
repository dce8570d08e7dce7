package ar.melrovo;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.google.ar.core.Session;

/**
 * Tracks the display rotation and the surface size for an ARCore session.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
public class DisplayRotationHelper implements DisplayManager.DisplayListener {
  /**
   * Starts false, so updateSessionGeometry does nothing until a viewport or display change is
   * recorded.
   */
  public boolean pendingUpdate;
  public final Context context;
  public final Display display;

  public int viewWidth;

  public int viewHeight;

  public DisplayRotationHelper(Context context) {
    this.context = context;
    // The default display is captured once; its rotation is read again at each update.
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
      // Rotation is read when the update is applied, not when it was flagged, so the latest
      // orientation is sent.
      session.setDisplayGeometry(display.getRotation(), viewWidth, viewHeight);
      // Cleared only after sending, so the stored size is resent only when something changed.
      pendingUpdate = false;
    }
  }

  @Override
  public void onDisplayAdded(int displayId) {}

  @Override
  public void onDisplayChanged(int displayId) {
    // displayId is not checked, so a change on any display resends geometry with the stored size.
    pendingUpdate = true;
  }

  @Override
  public void onDisplayRemoved(int displayId) {}

}
