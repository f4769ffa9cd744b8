/*
 * Wraps a WebViewProvider.ViewDelegate in a dynamic proxy. When the window stops being visible or
 * the view detaches, the proxy reports the web view inactive to WebViewLifecycleHelper, then
 * forwards the call. All other methods pass straight to the wrapped delegate by reflection.
 */
package com.bytedance.lynx.webview.proxy;

import android.webkit.WebViewProvider;

import com.bytedance.lynx.webview.internal.WebViewLifecycleHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ViewDelegateProxy {
  private WebViewProvider.ViewDelegate viewDelegate = null;

  public ViewDelegateProxy(WebViewProvider.ViewDelegate delegate) {
    viewDelegate = delegate;
  }

  public WebViewProvider.ViewDelegate getViewDelegate() {
    InvocationHandler invocationHandler = new InvocationHandler() {

      @Override
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        String methodName = method.getName();
        if ("onWindowVisibilityChanged".equals(methodName)) {
          int arg0 = (Integer) args[0];
          // any visibility other than VISIBLE (0)
          if (arg0 != 0) {
            WebViewLifecycleHelper.onWebViewInactive();
          }
          viewDelegate.onWindowVisibilityChanged((Integer) args[0]);
          return null;
        } else if ("onDetachedFromWindow".equals(methodName)) {
          // Inactive is reported before the delegate handles the detach.
          WebViewLifecycleHelper.onWebViewInactive();
          viewDelegate.onDetachedFromWindow();
          return null;
        } else {
          return method.invoke(viewDelegate, args);
        }
      }
    };

    // Each call builds a new proxy instance; all of them share the same wrapped delegate.
    WebViewProvider.ViewDelegate viewDelegateProxy = (WebViewProvider.ViewDelegate) Proxy.newProxyInstance(ViewDelegateProxy.class.getClassLoader(), new Class[]{WebViewProvider.ViewDelegate.class}, invocationHandler);
    return viewDelegateProxy;
  }
}
