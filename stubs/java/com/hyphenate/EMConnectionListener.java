// Stand-in for the Hyphenate chat SDK (no chat service here): connection state listener.
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
