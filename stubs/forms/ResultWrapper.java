// Stand-in for the UMP internal (Dagger-style) provider.
package forms;

public interface ResultWrapper {
    Object c();
}
