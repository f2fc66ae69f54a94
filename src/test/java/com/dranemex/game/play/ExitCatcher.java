/*
 * Runs an action with System.exit turned into an exception. It installs a SecurityManager only for
 * the action and restores the previous one in finally, even when the action throws.
 */
package com.dranemex.game.play;

import java.security.Permission;

/**
 * Turns System.exit into an exception while an action runs, so that a test or the example can
 * see what came before the process would have ended.
 */
public final class ExitCatcher {

    private static final class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    /** Runs the action; gives the status passed to System.exit, or null when it was not called. */
    public static Integer run(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        // This needs a JVM that still allows setting a security manager at run time; recent JDKs
        // need -Djava.security.manager=allow for it.
        System.setSecurityManager(new SecurityManager() {
            // Every other permission is allowed, so the action runs as it normally would.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            action.run();
            return null;
        } catch (RuntimeException e) {
            // The exit can arrive wrapped in another exception, so the whole cause chain is
            // searched; any other failure is rethrown unchanged.
            for (Throwable cause = e; cause != null; cause = cause.getCause()) {
                if (cause instanceof ExitCalled) {
                    return ((ExitCalled) cause).status;
                }
            }
            throw e;
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
