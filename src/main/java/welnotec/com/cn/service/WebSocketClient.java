/*
 * Base for WebSocket clients that connects with the RFC 6455 draft and only logs open, close and
 * error events, leaving message handling to subclasses through the library's abstract onMessage.
 */
package welnotec.com.cn.service;

import android.util.Log;

import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;

public abstract class WebSocketClient extends  org.java_websocket.client.WebSocketClient {

    public WebSocketClient(URI serverUri) {
        super(serverUri ,new Draft_6455());
    }

    @Override
    public void onError(Exception ex) {
        Log.e("JWebSocketClient", "onError()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e("JWebSocketClient", "onClose()");
    }

    @Override
    public void onOpen(ServerHandshake shake) {
        Log.e("JWebSocketClient", "onOpen()");
    }

}
