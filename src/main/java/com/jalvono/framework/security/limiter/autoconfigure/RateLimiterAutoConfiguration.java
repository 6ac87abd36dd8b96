/*
 * Registers the rate limiting aspect and a fallback name generator, which the aspect uses when an
 * annotation gives no name.
 */
package com.jalvono.framework.security.limiter.autoconfigure;

import com.jalvono.framework.security.limiter.core.RateLimiterAspect;
import com.jalvono.framework.security.limiter.core.RateLimiterNameGenerator;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;

/**
 * Rate limiting auto-configuration.
 */
@AutoConfiguration
public class RateLimiterAutoConfiguration {

    /**
     * Default name: the called object's full class name and the method name.
     */
    @Bean
    @ConditionalOnMissingBean
    public RateLimiterNameGenerator rateLimiterNameGenerator() {
        // Arguments are ignored, so overloads share one name, e.g.
        // "com.jalvono.example.ExampleApplication.notes"; an application bean of this type
        // replaces this one.
        return (object, method, args) -> object.getClass().getName() + "." + method.getName();
    }

    @Bean
    public RateLimiterAspect rateLimiterAspect(RateLimiterNameGenerator rateLimiterNameGenerator) {
        return new RateLimiterAspect(rateLimiterNameGenerator);
    }
}
