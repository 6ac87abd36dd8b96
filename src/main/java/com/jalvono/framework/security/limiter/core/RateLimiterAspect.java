/*
 * Before each method carrying @RateLimiter or @RateLimiters, builds a counter key and counts the
 * call in a fixed window kept in a shared concurrent map. Once the count passes the rate, the call
 * is rejected with 429. Counters belong to the aspect instance and live only in memory.
 */
package com.jalvono.framework.security.limiter.core;

import com.jalvono.framework.security.limiter.annotation.RateLimiter;
import com.jalvono.framework.security.limiter.annotation.RateLimiters;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.http.HttpStatus;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.server.ResponseStatusException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Counts calls per key in fixed in-memory windows; a call past the rate gets 429.
 */
@Aspect
public class RateLimiterAspect {
    /** key -> {window start in millis, calls in the window} */
    private final Map<String, long[]> windows = new ConcurrentHashMap<>();
    private final RateLimiterNameGenerator nameGenerator;

    public RateLimiterAspect(RateLimiterNameGenerator nameGenerator) {
        this.nameGenerator = nameGenerator;
    }

    @Before("@annotation(rateLimiter)")
    public void limit(JoinPoint point, RateLimiter rateLimiter) {
        String name = rateLimiter.name().isEmpty() ? nameGenerator.generate(point.getTarget(),
                ((MethodSignature) point.getSignature()).getMethod(), point.getArgs()) : rateLimiter.name();
        String key = switch (rateLimiter.type()) {
            case DEFAULT -> name;
            // IP keys need a bound servlet request, and each remote address gets its own counter
            // under the same name.
            case IP -> name + ":" + ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes())
                    .getRequest().getRemoteAddr();
            // The CLUSTER key is the annotation's key alone, without the name.
            case CLUSTER -> rateLimiter.key();
        };
        // e.g. interval 1 with MINUTES gives 60000 ms.
        long interval = rateLimiter.unit().toMillis(rateLimiter.interval());
        long now = System.currentTimeMillis();
        // Keyed by window length too, so the rules of one @RateLimiters count apart.
        long[] window = windows.compute(key + "@" + interval, (k, w) -> w == null || now - w[0] >= interval
                ? new long[] {now, 1} : new long[] {w[0], w[1] + 1});
        // compute is atomic per key and never mutates an old array, so this holds this call's own
        // count. With rate 3, calls one to three pass and the fourth throws, until a call 60000 ms
        // or more after the window start restarts the count at 1.
        if (window[1] > rateLimiter.rate()) {
            throw new ResponseStatusException(HttpStatus.TOO_MANY_REQUESTS, rateLimiter.message());
        }
    }

    @Before("@annotation(rateLimiters)")
    public void limit(JoinPoint point, RateLimiters rateLimiters) {
        // Rules are checked in order, and the first that throws ends the loop, so later rules do
        // not count that call.
        for (RateLimiter rateLimiter : rateLimiters.value()) {
            limit(point, rateLimiter);
        }
    }
}
