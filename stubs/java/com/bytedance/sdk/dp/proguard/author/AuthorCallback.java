/* Stand-in for the content SDK's author page callback type (com.bytedance.sdk.dp.proguard.author.AuthorCallback, closed SDK). */
package com.bytedance.sdk.dp.proguard.author;

public interface AuthorCallback {
}
