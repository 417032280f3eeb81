// Stand-in for the UMP internal consent error; toFormError() gives the error the failure listeners receive.
package forms;

public final class FormException extends Exception {
    public FormException(String message, int code) {
        super(message + " (" + code + ")");
    }

    public FormException toFormError() {
        return this;
    }
}
