/*
 * Adds a user_id equality to the WHERE condition MyBatis-Plus hands the handler, taking the id
 * from the injected UserContextProvider, which is asked again on every call.
 */
package com.jalvono.framework.extension.datapermission.handler;

import com.jalvono.framework.extension.datapermission.filter.UserContextProvider;
import com.baomidou.mybatisplus.extension.plugins.handler.DataPermissionHandler;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.LongValue;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.expression.operators.relational.EqualsTo;
import net.sf.jsqlparser.expression.operators.relational.ParenthesedExpressionList;
import net.sf.jsqlparser.schema.Column;

/**
 * Limits statements to the rows whose user_id is the current user's.
 */
public class DefaultDataPermissionHandler implements DataPermissionHandler {
    private final UserContextProvider userContextProvider;

    public DefaultDataPermissionHandler(UserContextProvider userContextProvider) {
        this.userContextProvider = userContextProvider;
    }

    @Override
    public Expression getSqlSegment(Expression where, String mappedStatementId) {
        Long userId = userContextProvider.getUserId();
        // With no user id the condition comes back as the same object, so the statement runs
        // unfiltered.
        if (userId == null) {
            return where;
        }
        Expression byUser = new EqualsTo(new Column("user_id"), new LongValue(userId));
        // The old condition is parenthesised so its OR cannot swallow the filter: "a = 1 OR b = 2"
        // becomes "(a = 1 OR b = 2) AND user_id = 7", and a missing WHERE gets the equality alone.
        return where == null ? byUser : new AndExpression(new ParenthesedExpressionList<>(where), byUser);
    }
}
