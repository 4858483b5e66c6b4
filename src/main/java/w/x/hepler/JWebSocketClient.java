/*
 * WebSocket client whose callbacks only write a fixed debug line, so connection events are noted
 * in the log but nothing acts on them.
 */
package w.x.hepler;

import custom.library.tools.LogPrinter;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class JWebSocketClient extends WebSocketClient {
    public JWebSocketClient(URI serverUri) {
        // Draft_6455 selects the standard RFC 6455 WebSocket handshake and framing.
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        LogPrinter.debugError("JWebSocketClient", "onOpen()");
    }

    @Override
    public void onMessage(String message) {
        // The message text itself is neither logged nor handled.
        LogPrinter.debugError("JWebSocketClient", "onMessage()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        LogPrinter.debugError("JWebSocketClient", "onClose()");
    }

    @Override
    public void onError(Exception ex) {
        LogPrinter.debugError("JWebSocketClient", "onError()");
    }
}
