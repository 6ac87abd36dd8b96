package com.jalvono.framework.message.websocket.dao;

import org.springframework.web.socket.WebSocketSession;

/**
 * 消息通道session服务
 *
 * @ClassName: WebSocketSessionDao
 */
public interface WebSocketSessionDao {
    /**
     * 添加记录
     */
    void add(String clientId, WebSocketSession session);

    /**
     * 删除
     */
    void delete(String clientId);

    /**
     * 获取
     */
    WebSocketSession get(String clientId);
}
