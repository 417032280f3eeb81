// Stand-in for the AdMob internal banner session: no ad is served, so there is nothing to destroy, pause or resume.
package adcore;

public final class AdSession {
    public void S() {
    }

    public void J() {
    }

    public void u() {
    }
}
