package com.jalvono.framework.security.limiter.core;

import java.lang.reflect.Method;

/**
 * <p>
 * 限流名称生成器，用来区分是采用那种方式限流，相当于生成限流的key进行区分
 * </p>
 *
 */
@FunctionalInterface
public interface RateLimiterNameGenerator {

    /**
     * 根据限流类型，生成对应的名称，标识当前限流的是哪个接口
     *
     * @param object 代理对象，相当于this，默认是调用对象
     * @param method 代理方法，默认是调用方法
     * @param args 方法参数
     */
    String generate(final Object object, final Method method, final Object... args);
}
