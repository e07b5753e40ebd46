// Stand-in for EaseUI of the Hyphenate chat SDK (no chat service here): custom chat rows; the stand-in draws plain rows only.
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
