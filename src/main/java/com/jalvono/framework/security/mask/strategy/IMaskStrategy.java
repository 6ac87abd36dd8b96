package com.jalvono.framework.security.mask.strategy;

/**
 * 脱敏策略接口
 * 所有具体脱敏策略都需要实现该接口
 */
public interface IMaskStrategy {

    /**
     * 执行脱敏策略
     *
     * @param value       原始值
     * @param maskChar    掩码字符
     * @param start       开始位置
     * @param end         结束位置
     * @return 脱敏后的字符串
     */
    String mask(String value, char maskChar, int start, int end);
}
