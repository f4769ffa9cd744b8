/*
 * Wraps a WebView's WebViewProvider in a dynamic proxy that adds lifecycle reporting and client
 * wrapping around the real provider. destroy marks the view inactive, and onPause and onResume
 * notify the TTWebContext state listener after the provider has run. setWebViewClient installs a
 * WebViewClientWrapper, and getViewDelegate returns a ViewDelegateProxy so visibility and detach
 * changes are reported too. The proxy also implements RealGetter so the unwrapped provider can be
 * recovered, and every other method is forwarded by reflection.
 */
package com.bytedance.lynx.webview.proxy;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewProvider;
import android.webkit.WebViewRenderProcess;
import android.webkit.WebViewRenderProcessClient;

import androidx.annotation.Nullable;

import com.bytedance.lynx.webview.TTWebSdk;
import com.bytedance.lynx.webview.internal.TTWebContext;
import com.bytedance.lynx.webview.internal.WebViewClientWrapper;
import com.bytedance.lynx.webview.internal.WebViewLifecycleHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Executor;

public class WebViewProviderProxy {

  /**
   * The real provider; proxied calls without special handling, and the render-process methods
   * below, go to it.
   */
  private WebViewProvider provider = null;
  private WebView webView;

  /**
   * Lets callers reach the wrapped provider through the proxy.
   */
  public static interface RealGetter {
    WebViewProvider getRealWebViewProvider();
  }

  public WebViewProviderProxy(WebView view, WebViewProvider provider) {
    this.provider = provider;
    webView = view;
  }

  /**
   * Last delegate seen from the provider and its wrapper, cached so repeated getViewDelegate calls
   * reuse the wrapper while the provider keeps returning an equal delegate.
   */
  private WebViewProvider.ViewDelegate viewDelegate = null;
  private ViewDelegateProxy viewDelegateProxy = null;
  private WebViewClientWrapper clientWrapper = null;

  public WebViewProvider getWebViewProvider() {
    InvocationHandler invocationHandler = new InvocationHandler() {
      @Override
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

        String methodName = method.getName();
        if ("destroy".equals(methodName)) {
          // Inactive is reported before the provider is destroyed, and the provider's return value
          // is passed back.
          WebViewLifecycleHelper.onWebViewInactive();
          return method.invoke(provider, args);
        } else if ("onPause".equals(methodName)) {
          // The provider pauses first. The listener then gets the WebView's hashCode as an id, or
          // 0 when no WebView was given, and null is returned because the method is void.
          method.invoke(provider, args);
          TTWebSdk.WebViewStateListener listener = TTWebContext.getInstance().getWebViewStateListener();
          if (listener != null)
            listener.onWebViewPause(webView != null ? webView.hashCode() : 0);
          return null;
        } else if ("onResume".equals(methodName)) {
          // Same order and id as onPause.
          method.invoke(provider, args);
          TTWebSdk.WebViewStateListener listener = TTWebContext.getInstance().getWebViewStateListener();
          if (listener != null)
            listener.onWebViewResume(webView != null ? webView.hashCode() : 0);
          return null;
        } else if ("setWebViewClient".equals(methodName)) {
          WebViewClient webViewClient = (WebViewClient) args[0];
          // A null client goes to the provider as is, without a wrapper.
          if (webViewClient == null) {
            provider.setWebViewClient(webViewClient);
            return null;
          }

          // A client that is already a wrapper is kept as it is, so setting a wrapped client again
          // does not wrap it twice.
          if (webViewClient instanceof WebViewClientWrapper) {
            clientWrapper = (WebViewClientWrapper) webViewClient;
          } else {
            clientWrapper = new WebViewClientWrapper(webViewClient);
          }

          provider.setWebViewClient(clientWrapper);
          return null;
        } else if ("getViewDelegate".equals(methodName)) {
          WebViewProvider.ViewDelegate delegate = provider.getViewDelegate();
          if (delegate == null) {
            // A null delegate is returned as null and leaves the cache untouched.
            return delegate;
          }
          // reuse the existing proxy while the provider returns the same delegate
          if (viewDelegate != null && delegate.equals(viewDelegate)) {
            return viewDelegateProxy.getViewDelegate();

          } else {
            viewDelegate = provider.getViewDelegate();
            viewDelegateProxy = new ViewDelegateProxy(viewDelegate);
            return viewDelegateProxy.getViewDelegate();
          }

        } else if ("getRealWebViewProvider".equals(methodName)) {
          // Answers RealGetter.getRealWebViewProvider with the unwrapped provider.
          return provider;
        } else {
          return method.invoke(provider, args);
        }
      }
    };

    // Listing RealGetter among the interfaces lets callers cast the returned proxy to RealGetter.
    WebViewProvider webViewProviderProxy = (WebViewProvider) Proxy.newProxyInstance(WebViewProviderProxy.class.getClassLoader(),
        new Class[]{WebViewProvider.class, RealGetter.class}, invocationHandler);
    return webViewProviderProxy;

  }

  @Nullable
  public WebViewRenderProcess getWebViewRenderProcess() {
    // These render-process accessors call the real provider directly, not through the proxy.
    return provider.getWebViewRenderProcess();
  }

  public WebViewRenderProcessClient getWebViewRenderProcessClient() {
    return provider.getWebViewRenderProcessClient();
  }

  public void setWebViewRenderProcessClient(@Nullable Executor executor, @Nullable WebViewRenderProcessClient webViewRenderProcessClient) {
    provider.setWebViewRenderProcessClient(executor, webViewRenderProcessClient);
  }

}
