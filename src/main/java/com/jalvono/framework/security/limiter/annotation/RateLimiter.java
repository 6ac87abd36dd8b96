package com.jalvono.framework.security.limiter.annotation;

import com.jalvono.framework.security.limiter.enums.LimitType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 限流注解，标注在方法上自定义接口限流，如未定义限流规则，则采用默认规则
 * </p>
 *
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RateLimiter {

    /**
     * 限流类型，默认特定某接口限流
     * 1、单接口限流：一般采用默认限流规则即可，获得当前调用接口的全类名做key
     * 2、集群限流：一般用于集群总体限流，不区分调用接口，以给定的定义值做为key
     * 3、IP限流：按调用IP限流，获得调用接口和IP地址做为key
     */
    LimitType type() default LimitType.DEFAULT;

    /**
     * 限流名称
     */
    String name() default "";

    /**
     * 限流key
     */
    String key() default "";

    /**
     * 限流令牌数，表示在一个时间窗口正常流量最大值
     */
    int rate() default Integer.MAX_VALUE;

    /**
     * 限流超时时间
     */
    int interval() default 0;

    /**
     * 限流时间单位，默认：毫秒
     */
    TimeUnit unit() default TimeUnit.MILLISECONDS;

    /**
     * 限流消息提示
     */
    String message() default "操作过于频繁，请稍后再试";
}
