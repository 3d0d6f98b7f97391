// Stand-in for the litho Mist engine's config (the maker's renderer).
package com.tuya.smart.litho.mist.config;

public class DemoConfig {
    private boolean created;

    public void create() {
        created = true;
    }

    public boolean isCreated() {
        return created;
    }
}
