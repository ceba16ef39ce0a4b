/*
 * Gives each sign-in option a fixed string name, which LoginManager compares and stores for the
 * guest.
 */
package com.brirator.core.common.constant;

public enum PlatformDef {
    HUAWEI("huawei"), GUEST("guest"), FB("facebook"), GP("google");

    private final String platformName;

    PlatformDef(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformName() {
        return platformName;
    }
}
