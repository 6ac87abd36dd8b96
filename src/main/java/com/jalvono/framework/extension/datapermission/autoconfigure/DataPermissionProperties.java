/*
 * Binds the enabled flag under agile-starter.data-permission, true when unset; the
 * auto-configuration test shows that false leaves out the DataPermissionInterceptor bean and any
 * need for a UserContextProvider.
 */
package com.jalvono.framework.extension.datapermission.autoconfigure;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Settings under agile-starter.data-permission.
 */
@ConfigurationProperties(prefix = "agile-starter.data-permission")
public class DataPermissionProperties {

    /**
     * Whether the data permission interceptor is configured.
     */
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
