/*
 * Wires a MyBatis-Plus data-permission chain into a Spring Boot application: the interceptor
 * delegates to a handler, and the default handler is built from a UserContextProvider. Each bean
 * is @ConditionalOnMissingBean, so an application-defined bean of the same type replaces the
 * default at that link. If the application supplies no UserContextProvider, the fallback bean
 * method aborts context startup.
 */
package com.jalvono.framework.extension.datapermission.autoconfigure;

import com.jalvono.framework.extension.datapermission.filter.UserContextProvider;
import com.jalvono.framework.extension.datapermission.handler.DefaultDataPermissionHandler;
import com.baomidou.mybatisplus.extension.plugins.handler.DataPermissionHandler;
import com.baomidou.mybatisplus.extension.plugins.inner.DataPermissionInterceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.core.ResolvableType;

/**
 * Active unless agile-starter.data-permission.enabled is set to a value other than "true"; an
 * absent property counts as enabled.
 */
@AutoConfiguration
@EnableConfigurationProperties({
        DataPermissionProperties.class
})
@ConditionalOnProperty(
        prefix = "agile-starter.data-permission",
        name = "enabled",
        havingValue = "true",
        matchIfMissing = true
)
public class DataPermAutoConfiguration {
    private static final Logger log = LoggerFactory.getLogger(DataPermAutoConfiguration.class);

    static {
        // Runs once, when the class is loaded.
        log.debug("[Agile Starter] - Auto Configuration 'DataPermission' completed initialization.");
    }

    private DataPermAutoConfiguration() {

    }

    @Bean
    @ConditionalOnMissingBean
    public DataPermissionInterceptor dataPermissionInterceptor(DataPermissionHandler dataPermissionHandler) {
        // Receives whichever DataPermissionHandler the context holds, either the application's own
        // or the default defined below.
        return new DataPermissionInterceptor(dataPermissionHandler);
    }

    @Bean
    @ConditionalOnMissingBean
    public DataPermissionHandler dataPermissionHandler(UserContextProvider userContextProvider) {
        return new DefaultDataPermissionHandler(userContextProvider);
    }

    /**
     * Fails startup when the application does not supply its own UserContextProvider bean.
     */
    @Bean
    @ConditionalOnMissingBean
    public UserContextProvider userContextProvider() {
        // The guard skips building the ResolvableType argument when error logging is disabled.
        if (log.isErrorEnabled()) {
            log.error("Consider defining a bean of type '{}' in your configuration.", ResolvableType.forClass(UserContextProvider.class));
        }
        throw new NoSuchBeanDefinitionException(UserContextProvider.class);
    }

}
