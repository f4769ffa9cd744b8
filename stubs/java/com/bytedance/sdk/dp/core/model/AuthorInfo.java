/* Stand-in for the content SDK's draw feed item (com.bytedance.sdk.dp.core.model.AuthorInfo, closed SDK): the page only hands it on. */
package com.bytedance.sdk.dp.core.model;

public class AuthorInfo {
}
