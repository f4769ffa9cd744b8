/*
 * Wraps an app's WebViewClient so most callbacks are forwarded to it unchanged, while a few add
 * work around the forwarding. Page start records the URL. Page finish reports the view active to
 * WebViewLifecycleHelper when it is attached to a window. The request-object form of
 * shouldInterceptRequest passes the delegate's response through TTAdblockClient unless adblock is
 * disabled in the TTWebContext settings. A render-process-gone listener, when one is set, takes
 * over that callback from the delegate.
 */
package com.bytedance.lynx.webview.internal;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SafeBrowsingResponse;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.bytedance.lynx.webview.adblock.TTAdblockClient;
import com.bytedance.lynx.webview.glue.IWebViewExtension;
import com.bytedance.lynx.webview.glue.TTRenderProcessGoneDetail;

public class WebViewClientWrapper extends WebViewClient {

  /**
   * Client that receives the forwarded callbacks; it is fixed by the constructor and is not
   * replaced afterwards.
   */
  private WebViewClient delegate = null;
  private IWebViewExtension.RenderProcessGoneListener renderProcessGoneListener = null;
  /**
   * Volatile so the value written in onPageStarted is visible to shouldInterceptRequest when
   * WebView calls it on another thread.
   */
  private volatile String currentUrl;

  public WebViewClientWrapper(WebViewClient clientt) {
    delegate = clientt;
  }

  public void setRenderProcessGoneListener(
      IWebViewExtension.RenderProcessGoneListener listener) {
    // When non-null, this listener replaces the delegate in onRenderProcessGone.
    renderProcessGoneListener = listener;
  }

  @Override
  public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    delegate.doUpdateVisitedHistory(view, url, isReload);
  }

  @Override
  public void onFormResubmission(WebView view, Message dontResend, Message resend) {
    delegate.onFormResubmission(view, dontResend, resend);
  }

  @Override
  public void onLoadResource(WebView view, String url) {
    delegate.onLoadResource(view, url);
  }

  @Override
  public void onPageCommitVisible(WebView view, String url) {
    delegate.onPageCommitVisible(view, url);
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    // Only an attached view is reported active; a page that finishes in a detached view leaves the
    // lifecycle state as it is, and the delegate is called in both cases.
    if (view.isAttachedToWindow()) {
      WebViewLifecycleHelper.onWebViewActive();
    }
    delegate.onPageFinished(view,url);
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    // remembered as the page url for ad block filtering
    currentUrl = url;
    delegate.onPageStarted(view,url,favicon);
  }

  @Override
  public void onReceivedClientCertRequest(WebView view, ClientCertRequest clientCertRequest) {
    delegate.onReceivedClientCertRequest(view, clientCertRequest);
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String desc, String failingUrl) {
    delegate.onReceivedError(view, errorCode,desc, failingUrl);
  }

  @Override
  public void onReceivedHttpAuthRequest(WebView view,
                                        HttpAuthHandler handler, String host, String realm) {
    delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
  }

  @Override
  public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                  WebResourceResponse errorResponse) {
    delegate.onReceivedHttpError(view, request, errorResponse);
  }

  @Override
  public void onReceivedLoginRequest(WebView view, String realm,
                                     String account, String args) {
    delegate.onReceivedLoginRequest(view, realm, account, args);
  }

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    delegate.onReceivedSslError(view, handler, error);
  }

  @Override
  public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail detail) {
    if (renderProcessGoneListener != null) {
      // The platform detail is copied into the SDK's own type, keeping the crash flag and the
      // renderer priority at exit, and the listener's answer is returned; the delegate is not
      // called in this branch.
      TTRenderProcessGoneDetail gone = new TTRenderProcessGoneDetail(
          detail.didCrash(), detail.rendererPriorityAtExit());
      return renderProcessGoneListener.onRenderProcessGone(webView, gone);
    }
    return delegate.onRenderProcessGone(webView, detail);
  }

  @Override
  public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatId,
                                SafeBrowsingResponse response) {
    delegate.onSafeBrowsingHit(view, request, threatId, response);
  }

  @Override
  public void onScaleChanged(WebView view, float oldScale, float newScale) {
    delegate.onScaleChanged(view, oldScale, newScale);
  }

  @Override
  public void onTooManyRedirects(WebView view, Message dontResend, Message resend) {
    delegate.onTooManyRedirects(view, dontResend, resend);
  }

  @Override
  public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
    delegate.onUnhandledKeyEvent(view, event);
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

    // adblock disabled: pass the request straight through
    if (TTWebContext.getInstance().getSettings().isAdblockDisabled())
       return delegate.shouldInterceptRequest(view, request);

    // The marker header is added before the delegate runs, so the delegate sees it; the null
    // checks skip it when the request or its header map is null.
    if (request != null && request.getRequestHeaders() != null) {
      request.getRequestHeaders().put("ttweb_adblock", "true");
    }
    WebResourceResponse response = delegate.shouldInterceptRequest(view, request);
    // filterResponse gets the page URL from the latest onPageStarted, which is null if no page has
    // started yet, together with the delegate's response, which may be null. Its result is what
    // WebView receives.
    return TTAdblockClient.getInstance().filterResponse(currentUrl, request, response);
  }

  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
    // The URL-string overload skips adblock filtering and only forwards the call.
    return delegate.shouldInterceptRequest(view, url);
  }

  @Override
  public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
    return delegate.shouldOverrideKeyEvent(view, event);
  }

  @Override
  @Deprecated
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    return delegate.shouldOverrideUrlLoading(view, url);
  }

  @Override
  public void onReceivedError(WebView view, WebResourceRequest request,
                              WebResourceError error) {
    delegate.onReceivedError(view, request, error);
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    return delegate.shouldOverrideUrlLoading(view, request);
  }
}
