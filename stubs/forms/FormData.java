// Stand-in for the UMP internal form description.
package forms;

public final class FormData {
    /** Base URL. */
    public final String a;
    /** HTML of the form page. */
    public final String b;

    public FormData(String baseUrl, String html) {
        a = baseUrl;
        b = html;
    }
}
