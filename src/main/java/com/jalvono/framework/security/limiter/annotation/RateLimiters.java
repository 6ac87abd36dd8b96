/*
 * Groups several RateLimiter rules on one method and keeps them at runtime so they can be read by
 * reflection.
 */
package com.jalvono.framework.security.limiter.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p>
 * 接口限流相加注解
 * </p>
 *
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RateLimiters {

    /**
     * Each element is one RateLimiter rule, and with no default the array must always be supplied.
     */
    RateLimiter[] value();
}
