/*
 * Implements all four navigation events, found, lost, arrival and interrupt, as empty methods, so
 * a subclass overrides only those it handles.
 */
package com.talvatra.lib.arouter.service.callback;

import com.pingan.crouter.callback.NavigateCallback;
import com.pingan.crouter.navigate.NavigateCard;

public class SimpleNavigateCallback implements NavigateCallback {
  @Override
  public void found(NavigateCard navigateCard) {

  }

  @Override
  public void lost(NavigateCard navigateCard, String msg) {

  }

  @Override
  public void arrival(NavigateCard navigateCard) {

  }

  @Override
  public void interrupt(NavigateCard navigateCard) {

  }
}
