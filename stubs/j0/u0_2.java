/*
 * Stand-in for an AndroidX core callback interface with two no-argument notifications, which
 * UiHelper implements with empty bodies.
 */
package j0;

public interface u0_2 {
    void b();

    void c();
}
