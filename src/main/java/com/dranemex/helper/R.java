package com.dranemex.helper;

public final class R {

    private R() {}

    public static final class string {
        public static final int app_name = 2131296256;

        private string() {
        }
    }
}
