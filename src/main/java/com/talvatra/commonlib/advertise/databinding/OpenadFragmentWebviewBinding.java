/*
 * Holds the views of the web page fragment: a FrameLayout root that is also exposed as linearRoot,
 * the title bar, the web view component, and an error page with its container, refresh image and
 * refresh text. inflate builds openad_fragment_webview and passes the root to bind. bind resolves
 * six children by id in a fixed order and throws on the first one that is absent, naming its
 * resource. A returned binding therefore has every field set.
 */
package com.talvatra.commonlib.advertise.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvatra.commonlib.advertise.R;
import com.talvatra.commonlib.advertise.common.feature.web.view.WebTitleBar;
import com.talvatra.commonlib.advertise.common.feature.web.view.WebViewComponent;

public final class OpenadFragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout errViewContainer;

  /**
   * The root view itself, cast in bind rather than found by id, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout linearRoot;

  @NonNull
  public final ImageView refreshImg;

  @NonNull
  public final TextView refreshText;

  @NonNull
  public final LinearLayout webErrorPage;

  @NonNull
  public final WebTitleBar webTitleBar;

  @NonNull
  public final WebViewComponent webView;

  private OpenadFragmentWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout errViewContainer, @NonNull FrameLayout linearRoot,
      @NonNull ImageView refreshImg, @NonNull TextView refreshText,
      @NonNull LinearLayout webErrorPage, @NonNull WebTitleBar webTitleBar,
      @NonNull WebViewComponent webView) {
    this.rootView = rootView;
    this.errViewContainer = errViewContainer;
    this.linearRoot = linearRoot;
    this.refreshImg = refreshImg;
    this.refreshText = refreshText;
    this.webErrorPage = webErrorPage;
    this.webTitleBar = webTitleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenadFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenadFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only shapes the root's layout params; addView below attaches
    // on request, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.openad_fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenadFragmentWebviewBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the failure message can name it.
    int id;
    missingId: {
      id = R.id.err_view_container;
      LinearLayout errViewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errViewContainer == null) {
        break missingId;
      }

      // Cast between lookups, so a root that is not a FrameLayout throws ClassCastException only
      // after err_view_container was found.
      FrameLayout linearRoot = (FrameLayout) rootView;

      id = R.id.refresh_img;
      ImageView refreshImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (refreshImg == null) {
        break missingId;
      }

      id = R.id.refresh_text;
      TextView refreshText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (refreshText == null) {
        break missingId;
      }

      // The error page and its container are looked up under separate ids, so both must be present
      // in the layout.
      id = R.id.web_error_page;
      LinearLayout webErrorPage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (webErrorPage == null) {
        break missingId;
      }

      id = R.id.web_title_bar;
      WebTitleBar webTitleBar = (WebTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (webTitleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebViewComponent webView = (WebViewComponent) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new OpenadFragmentWebviewBinding((FrameLayout) rootView, errViewContainer, linearRoot,
          refreshImg, refreshText, webErrorPage, webTitleBar, webView);
    }
    // For example, if the title bar and every earlier child are found but web_view is not, id
    // holds R.id.web_view, and the message reads "Missing required view with ID: " followed by
    // package:id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
