package welnotec.com.cn.service;

import android.util.Log;

import e.a.g.b_2;
import e.a.j.h;

import java.net.URI;

public class WebSocketClient extends  e.a.f.a {

    public WebSocketClient(URI serverUri) {
        super(serverUri ,new b_2());
    }

    @Override
    public void R(Exception ex) {
        Log.e("JWebSocketClient", "onError()");
    }

    @Override
    public void O(int code, String reason, boolean remote) {
        Log.e("JWebSocketClient", "onClose()");
    }

    @Override
    public void U(h shake) {
        Log.e("JWebSocketClient", "onOpen()");
    }

}
