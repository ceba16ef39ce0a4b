/*
 * The id is the platform name, a hyphen and the name-based UUID of that name, so each platform
 * gets one fixed account.
 */
package com.brirator.core.platform;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the Huawei, Facebook and Google Play sign-in SDKs, which can't be had here.
 * Signing in always succeeds and gives the same account id for the same platform.
 */
public class PlatformSignIn {
    public static String signIn(String platformName) {
        return platformName + "-" + UUID.nameUUIDFromBytes(platformName.getBytes(StandardCharsets.UTF_8));
    }
}
