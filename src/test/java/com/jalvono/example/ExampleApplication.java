/*
 * Sample Spring Boot app joining both features. The header-based UserContextProvider feeds the
 * data permission handler, whose interceptor is added to MyBatis-Plus, so the unfiltered note
 * query returns only the caller's rows. The endpoint is rate limited per remote address.
 */
package com.jalvono.example;

import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.DataPermissionInterceptor;
import com.jalvono.framework.extension.datapermission.filter.UserContextProvider;
import com.jalvono.framework.security.limiter.annotation.RateLimiter;
import com.jalvono.framework.security.limiter.enums.LimitType;
import jakarta.servlet.http.HttpServletRequest;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Select;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Example host: notes of the user named by the X-User-Id header.
 */
@SpringBootApplication
@RestController
public class ExampleApplication {

    @Mapper
    public interface NoteMapper {
        /**
         * No WHERE here: the interceptor appends user_id equal to the header value at run time.
         */
        @Select("SELECT id, user_id, text FROM note")
        List<Map<String, Object>> selectNotes();
    }

    private final NoteMapper noteMapper;

    public ExampleApplication(NoteMapper noteMapper) {
        this.noteMapper = noteMapper;
    }

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @Bean
    static UserContextProvider userContextProvider(HttpServletRequest request) {
        return () -> {
            String userId = request.getHeader("X-User-Id");
            return userId == null ? null : Long.valueOf(userId);
        };
    }

    @Bean
    static MybatisPlusInterceptor mybatisPlusInterceptor(DataPermissionInterceptor dataPermissionInterceptor) {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        interceptor.addInnerInterceptor(dataPermissionInterceptor);
        return interceptor;
    }

    /**
     * Allows three calls per minute per remote address, whatever user the header names; the fourth
     * within the minute gets 429.
     */
    @GetMapping("/notes")
    @RateLimiter(type = LimitType.IP, rate = 3, interval = 1, unit = TimeUnit.MINUTES)
    public List<Map<String, Object>> notes() {
        return noteMapper.selectNotes();
    }
}
