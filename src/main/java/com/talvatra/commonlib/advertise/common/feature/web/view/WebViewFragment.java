/*
 * getInstance puts the URL into the fragment's arguments, and onCreateView reads it back after
 * wiring the page. The title bar, the WebViewClient and the WebChromeClient all work through the
 * shared binding field: page starts update the close button, main-frame errors show the error
 * page, and progress and title feed the bar. onDestroyView destroys the WebView before the view
 * goes away.
 */
package com.talvatra.commonlib.advertise.common.feature.web.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvatra.commonlib.advertise.databinding.OpenadFragmentWebviewBinding;

/**
 * 广告落地页：标题栏（返回、关闭、进度、标题），加载失败时显示错误页，点击刷新重新加载。
 */
public class WebViewFragment extends Fragment {
    /**
     * Argument key under which getInstance stores the URL and onCreateView reads it.
     */
    public static final String KEY_URL = "web_url";
    public OpenadFragmentWebviewBinding binding;

    public static WebViewFragment getInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString(KEY_URL, url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = OpenadFragmentWebviewBinding.inflate(inflater, container, false);
        binding.webErrorPage.setVisibility(View.GONE);
        // The close button starts hidden and is shown once a page starts with back history behind
        // it.
        binding.webTitleBar.setCloseButtonStatus(false);
        binding.webTitleBar.setOnTitleBarClickListener(new WebTitleBar.TitleBarListener() {
            @Override
            public void onBackClick() {
                // Back walks the page history first; only when there is none does it close the
                // hosting activity.
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    requireActivity().finish();
                }
            }

            @Override
            public void onCloseClick() {
                requireActivity().finish();
            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Evaluated at each page start: the first page has no history and keeps close
                // hidden, and a second page shows it.
                binding.webTitleBar.setCloseButtonStatus(view.canGoBack());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed main document shows the error page; failed images or scripts
                // inside a page leave it alone.
                if (request.isForMainFrame()) {
                    binding.webErrorPage.setVisibility(View.VISIBLE);
                }
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; below that it shows the value, for example 40 for a
                // page still loading.
                if (newProgress >= 100) {
                    binding.webTitleBar.hideProgressBar(true);
                } else {
                    binding.webTitleBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                binding.webTitleBar.setTitle(title);
            }
        });
        binding.webErrorPage.setOnClickListener(v -> {
            // The error page is hidden before reloading, so it reappears only if the reload fails
            // again.
            binding.webErrorPage.setVisibility(View.GONE);
            binding.webView.reload();
        });
        // With no arguments or no URL, nothing is loaded and the WebView stays blank.
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        if (url != null) {
            binding.webView.loadUrl(url);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed while the binding still holds it, before the base class tears
        // down the view.
        binding.webView.destroy();
        super.onDestroyView();
    }
}
