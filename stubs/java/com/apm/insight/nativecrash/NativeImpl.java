/* Stand-in for the crash monitor SDK's native part (closed SDK): present so that the SDK is found. */
package com.apm.insight.nativecrash;

public class NativeImpl {
}
