package com.jalvono.framework.extension.datapermission.autoconfigure;

import com.baomidou.mybatisplus.extension.plugins.inner.DataPermissionInterceptor;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * Starts a bare context holding only the data permission auto-configuration. It checks that an
 * application UserContextProvider bean is required unless agile-starter.data-permission.enabled is
 * false, in which case no DataPermissionInterceptor is defined.
 */
class DataPermAutoConfigurationTest {

    private final ApplicationContextRunner runner = new ApplicationContextRunner()
            .withConfiguration(AutoConfigurations.of(DataPermAutoConfiguration.class));

    @Test
    void missingProviderFailsUnlessDisabled() {
        // Nothing supplies a UserContextProvider here, so the context fails at start.
        runner.run(context -> assertThat(context).getFailure()
                .hasRootCauseInstanceOf(NoSuchBeanDefinitionException.class));
        runner.withPropertyValues("agile-starter.data-permission.enabled=false").run(context -> assertThat(context)
                .hasNotFailed().doesNotHaveBean(DataPermissionInterceptor.class));
    }
}
