// Stand-in for the UMP internal form web-view dependencies.
package forms;

public final class FormLoader {
    /** Gives the FormState. */
    public final ResultWrapper N;
    /** The ServiceProvider. */
    public final Object O;

    public FormLoader(ResultWrapper state, ServiceProvider config) {
        N = state;
        O = config;
    }
}
