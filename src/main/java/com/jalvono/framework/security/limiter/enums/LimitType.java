package com.jalvono.framework.security.limiter.enums;

/**
 * 限流类型枚举类
 */
public enum LimitType {
    //默认限流：对某个接口进行限流
    DEFAULT,
    //IP限流：对每个IP进行限流
    IP,
    //集群限流：对限流口所在的集群进行限流
    CLUSTER
}
