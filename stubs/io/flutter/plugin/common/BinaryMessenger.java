// Stand-in for Flutter's BinaryMessenger: channels register their handler under their name.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /**
     * Takes the channel's own handler object, unlike Flutter's, which takes a
     * BinaryMessageHandler.
     */
    void setMessageHandler(String channel, Object handler);
}
