/*
 * Tests two kinds of request validation. A title length limit is checked through both the
 * fail-fast and the collect-all validators. Lookup requests must carry an id or a name, or an id
 * or an account.
 */
package com.bralelor.pldsec.utils;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.hutool.core.util.StrUtil;
import com.bralelor.pldsec.feign.model.request.deviceAccount.GetDeviceAccountRequest;
import com.bralelor.pldsec.feign.model.request.permission.CreatePermissionRequest;
import com.bralelor.pldsec.feign.model.request.user.GetUserRequest;
import org.junit.jupiter.api.Test;

class ValidatorUtilTest {
    @Test
    void titleOverOneHundredTwentyCharactersIsRejected() throws Exception {
        CreatePermissionRequest tooLong = CreatePermissionRequest.builder().title(StrUtil.repeat('x', 121)).build();
        // Fail-fast reports the first violation in the form "field : message".
        String fast = assertThrows(Exception.class, () -> ValidatorUtil.fastFailValidate(tooLong)).getMessage();
        assertTrue(fast.startsWith("title : "), fast);
        String all = assertThrows(Exception.class, () -> ValidatorUtil.allCheckValidate(tooLong)).getMessage();
        // The collect-all message wraps the same text as "[field:message]". Stripping the prefix
        // lets the two messages be compared without hard-coding the constraint's wording.
        assertEquals("[title:" + fast.substring("title : ".length()) + "]", all);

        // With 121 characters rejected, passing at 120 pins the limit exactly.
        CreatePermissionRequest fits = CreatePermissionRequest.builder().title(StrUtil.repeat('x', 120)).build();
        ValidatorUtil.fastFailValidate(fits);
        ValidatorUtil.allCheckValidate(fits);
    }

    @Test
    void idOrNameAndIdOrAccountChecks() {
        assertDoesNotThrow(() -> ValidatorUtil.checkIdOrNameNotEmpty(GetUserRequest.builder().id("u1").build()));
        assertDoesNotThrow(() -> ValidatorUtil.checkIdOrNameNotEmpty(GetUserRequest.builder().name("alice").build()));
        // A token alone does not satisfy the check; only an id or a name does.
        assertThrows(IllegalArgumentException.class, () -> ValidatorUtil.checkIdOrNameNotEmpty(GetUserRequest.builder().token("t").build()));

        assertDoesNotThrow(() -> ValidatorUtil.checkIdOrAccountNotEmpty(GetDeviceAccountRequest.builder().id("a1").build()));
        assertDoesNotThrow(() -> ValidatorUtil.checkIdOrAccountNotEmpty(GetDeviceAccountRequest.builder().account("root").build()));
        // A deviceId alone is likewise not enough without an id or an account.
        assertThrows(IllegalArgumentException.class,
                () -> ValidatorUtil.checkIdOrAccountNotEmpty(GetDeviceAccountRequest.builder().deviceId("d1").build()));
    }
}
