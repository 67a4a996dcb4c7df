/*
 * Stand-in for a library callback holder: ImageLoadTask's non-zero modes hand its receiver b a
 * number and an object through q.
 */
package z0;

public final class a_2 {
    public interface Receiver {
        void q(int value, Object target);
    }

    public final Receiver b;

    public a_2(Receiver receiver) {
        this.b = receiver;
    }
}
