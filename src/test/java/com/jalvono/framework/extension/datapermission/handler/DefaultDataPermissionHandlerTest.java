package com.jalvono.framework.extension.datapermission.handler;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * Checks both branches of getSqlSegment with fixed providers: an OR condition gains parentheses
 * before the user_id term, and a null id returns the very same expression.
 */
class DefaultDataPermissionHandlerTest {

    @Test
    void groupsAnExistingWhereAndSkipsWithoutUser() throws Exception {
        Expression where = CCJSqlParserUtil.parseCondExpression("a = 1 OR b = 2");
        assertThat(new DefaultDataPermissionHandler(() -> 7L).getSqlSegment(where, "id"))
                .hasToString("(a = 1 OR b = 2) AND user_id = 7");
        assertThat(new DefaultDataPermissionHandler(() -> null).getSqlSegment(where, "id")).isSameAs(where);
    }
}
