package app.fragments;

import app.binding.WebViewBinding;

import app.ui.base.BaseFragment;

import app.ui.util.ErrorHandler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.res.ResourcesCompat;

/**
 * Shows one page in a WebView; the target comes from newInstance through the arguments, and the
 * page title is pushed to the screen as it arrives.
 */
public class WebviewFragment extends BaseFragment {

    private WebViewBinding binding;
    private final String logTag = "WebviewFragment";

    private String url;

    public WebviewFragment() {
        // Required empty public constructor
    }

    public static WebviewFragment newInstance(String url) {
        WebviewFragment fragment = new WebviewFragment();
        // The url goes in the arguments, which the system hands back to a fragment it recreates.
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = WebViewBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Swaps the toolbar icon before loading so the back affordance is set even if loading
        // stalls.
        getToolbar().setNavigationIcon(ResourcesCompat.getDrawable(getResources(), 2131230927, null));

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                try {
                    // Titles arrive on every load, so a failure here is reported and not allowed
                    // to break the page.
                    setEmptyMessage(title);
                } catch (Exception e) {
                    ErrorHandler.reportException(logTag, e);
                }
            }
        });
        // A plain WebViewClient keeps link navigation inside this WebView.
        binding.webView.setWebViewClient(new WebViewClient());
        url = getArguments().getString("url");
        binding.webView.loadUrl(url);

    }
}
