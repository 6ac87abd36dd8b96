package com.jalvono.framework.message.websocket.core;

import org.springframework.http.server.ServletServerHttpRequest;

/**
 * WebSocket客户端处理
 *
 * @ClassName: WebSocketClientService
 */
public interface WebSocketClientService {

    /**
     * 获取客户端ID
     */
    String getClientId(ServletServerHttpRequest request);
}
