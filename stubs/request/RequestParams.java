// Stand-in for UMP ConsentRequestParameters merged with its Builder (called members only).
package request;

public final class RequestParams {
    /** Tag for under age of consent. */
    public boolean a;

    public RequestParams() {
    }

    public RequestParams(RequestParams builder) {
        a = builder.a;
    }
}
