/*
 * Stand-in for a library type that UiHelper only names in abstract method signatures; nothing
 * calls into it.
 */
package o;

public class c_2 {
}
