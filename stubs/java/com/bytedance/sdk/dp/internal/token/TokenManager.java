/* Stand-in for the content SDK's token manager (com.bytedance.sdk.dp.internal.token.TokenManager, closed SDK). */
package com.bytedance.sdk.dp.internal.token;

import com.bytedance.sdk.dp.utils.LG;

public class TokenManager {
    public static final TokenManager instance = new TokenManager();

    public void onTokenRefresh() {
        LG.d("TokenManager", "token refresh");
    }
}
