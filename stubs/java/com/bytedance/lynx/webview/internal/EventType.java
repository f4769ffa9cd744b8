/* Stand-in for the webview engine's event types (com.bytedance.lynx.webview.internal.EventType, closed SDK). */
package com.bytedance.lynx.webview.internal;

public enum EventType {
    ADBLOCK_ENGINE_LOAD_RESULT,
    ADBLOCK_BLOCK_DURATION,
    ADBLOCK_BLOCK_URL,
    ADBLOCK_PARSE_RULES_FROM_SETTING,
    ADBLOCK_PARSE_RUST_RULES_FILES,
    ADBLOCK_PARSE_RUST_RULES
}
