package com.jalvono.example;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * Runs the example app end to end through MockMvc, checking the per-user row filter and the
 * per-address rate limit in one sequence.
 */
@SpringBootTest
@AutoConfigureMockMvc
class ExampleApplicationTest {

    @Autowired
    MockMvc mockMvc;

    @Test
    void eachUserSeesOnlyOwnNotesAndFourthCallIsLimited() throws Exception {
        // Expects user 1 to own two rows and user 2 one.
        mockMvc.perform(get("/notes").header("X-User-Id", "1")).andExpect(status().isOk())
                .andExpect(jsonPath("$[*].USER_ID").value(contains(1, 1)));
        mockMvc.perform(get("/notes").header("X-User-Id", "2")).andExpect(status().isOk())
                .andExpect(jsonPath("$[*].USER_ID").value(contains(2)));
        // MockMvc requests share one remote address, so this is the third call on the same IP key,
        // even though the users differ.
        mockMvc.perform(get("/notes").header("X-User-Id", "1")).andExpect(status().isOk());
        // The fourth call goes past rate 3 and is rejected with the annotation's message as the
        // reason.
        mockMvc.perform(get("/notes").header("X-User-Id", "1"))
                .andExpect(status().isTooManyRequests()).andExpect(status().reason("操作过于频繁，请稍后再试"));
    }
}
