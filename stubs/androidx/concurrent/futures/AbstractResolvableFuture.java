/*
 * Stand-in for AndroidX's AbstractResolvableFuture with its Listener and Waiter nodes, which
 * UiHelper only names in abstract method signatures; nothing calls into them.
 */
package androidx.concurrent.futures;

public class AbstractResolvableFuture {
    public static final class Listener {
    }

    public static final class Waiter {
    }
}
