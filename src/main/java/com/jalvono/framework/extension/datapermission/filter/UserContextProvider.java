package com.jalvono.framework.extension.datapermission.filter;

/**
 * Supplies the current user; the application defines it as a bean.
 */
@FunctionalInterface
public interface UserContextProvider {

    /**
     * @return the current user's id, or null when statements are not limited to one user
     */
    Long getUserId();
}
