package com.pingan.crouter.crouter_core;

public final class R {
  private R() {

  }
}
